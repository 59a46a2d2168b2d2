/*
 * Declares a Hilt entry point with no methods, installed in the fragment component and tied by
 * OriginatingElement to SecuredDeviceDialogFragment, so it exposes no bindings.
 */
package com.raldelix.miclaro.ui.dialog;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@OriginatingElement(
        topLevelClass = SecuredDeviceDialogFragment.class
)
@GeneratedEntryPoint
public interface DialogComponentEntryPoint {
}
