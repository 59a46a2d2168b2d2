/*
 * Holder that caches the TextView showing one digit of a validation key.
 */
package com.raldelix.miclaro.customviews;

import android.widget.TextView;

public final class ValidationKeyViewHolder
{
  public TextView validationKeyDigitTextView;
}
