/*
 * Empty Hilt entry point installed in the activity component for CambiazoWebViewActivity;
 * injectDependencies casts the component to this type.
 */
package com.raldelix.miclaro.webview.cambiazo;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = com.raldelix.miclaro.webview.cambiazo.CambiazoWebViewActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface CambiazoActivityEntryPoint {
}
