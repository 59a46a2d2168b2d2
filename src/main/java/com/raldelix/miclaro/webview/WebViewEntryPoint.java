/*
 * Empty Hilt entry point installed in FragmentComponent for WebViewFragment.
 * HiltWebViewFragmentBase casts its generated component to this type.
 */
package com.raldelix.miclaro.webview;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@OriginatingElement(topLevelClass = WebViewFragment.class)
@GeneratedEntryPoint
public interface WebViewEntryPoint {
}
