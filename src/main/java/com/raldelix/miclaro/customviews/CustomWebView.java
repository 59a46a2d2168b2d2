/*
 * WebView that tells a BottomReachedListener when the end of the page is visible, and has a switch
 * for JavaScript. The check runs after every draw, which catches pages short enough to need no
 * scrolling, and on every scroll change. Neither path records that it already fired, so the
 * listener can be called many times.
 */
package com.raldelix.miclaro.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class CustomWebView extends WebView 
{
	private BottomReachedListener onBottomReachedListener;
	
	public CustomWebView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public final void enableJavaScript(boolean enabled)
	{
		final WebSettings settings = getSettings();
		settings.setJavaScriptEnabled(enabled);
	}
	
	/** Applies the settings the pages need: JavaScript on or off. */
	public final void configureSettings(boolean javaScriptEnabled)
	{
		enableJavaScript(javaScriptEnabled);
	}

	@Override
	public final void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		
		if (onBottomReachedListener != null)
		{
			// Example: a scroll range of 800 with a height of 1000 means the whole page fits, so
			// it reports the bottom at once.
			int scrollRange = computeVerticalScrollRange();
			int height = this.getHeight();
			if (scrollRange <= height)
			{
			    onBottomReachedListener.onBottomReached();
			}
		}
	}
	
	@Override
	public final void onScrollChanged(int left, int top, int oldLeft, int oldTop)
	{
		// The bottom is reached when top plus height covers the range. For example, range 3000,
		// height 1000 and top 2000 give 0, which counts.
		if ((onBottomReachedListener != null) && (computeVerticalScrollRange() - (top + getHeight()) <= 0))
		{
			onBottomReachedListener.onBottomReached();
		}
		super.onScrollChanged(left, top, oldLeft, oldTop);
	}
	
	public void setOnBottomReachedListener(BottomReachedListener onBottomReachedListener)
	{
		this.onBottomReachedListener = onBottomReachedListener;
	}
}
