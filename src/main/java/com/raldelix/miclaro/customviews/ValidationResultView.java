/*
 * Vertical layout that inflates an icon and a text view to show a validator's outcome. A pass
 * gives green text with a check icon, anything else gives red text with a close icon, and the
 * message is converted through HtmlUtils in both cases.
 */
package com.raldelix.miclaro.customviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.entities.users.inputvalidation.Validator;
import com.raldelix.miclaro.utilities.HtmlUtils;

/**
 * A view that shows the result of a {@link Validator} evaluation.
 */
public final class ValidationResultView extends LinearLayout
{
	private ImageView iconView;
	private TextView textView;
	
	public ValidationResultView(Context context)
	{
		super(context);
		
		setOrientation(LinearLayout.VERTICAL);
		
		// Inflating into this view attaches the layout's children directly, so the finds below
		// search this view.
		LayoutInflater.from(getContext()).inflate(R.layout.validation_result_view, this);
		
		iconView = findViewById(R.id.validation_result_icon);
		textView = findViewById(R.id.validation_result_text);
	}
	
	public void setValidator(Validator validator)
	{
		// The validator must not be null, and its single result chooses both the colour and the
		// icon.
		final boolean passed = validator.isPassed();
		
		final int textColorResId = passed ? R.color.green : R.color.red;
		final int iconResId = passed ? R.drawable.ic_done_green : R.drawable.close_red_32dp;
		
		textView.setTextColor(ContextCompat.getColor(getContext(), textColorResId));
		textView.setText(HtmlUtils.fromHtml(validator.getMessage()));
		
		iconView.setImageResource(iconResId);
	}
}
