/*
 * AppCompatTextView subclass that adds no behaviour, only the two-argument constructor used when
 * it is inflated from XML.
 */
package com.raldelix.miclaro.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public final class CustomTextView extends AppCompatTextView
{
	public CustomTextView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
