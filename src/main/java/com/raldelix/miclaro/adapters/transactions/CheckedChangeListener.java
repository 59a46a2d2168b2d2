/*
 * Turns a compound button's toggle into an action chosen by flag. Flags 0 and 1 both cast tag to
 * PaymentButtonViewHolder and click its row, so checking the radio has the same effect as tapping
 * the row. Any other flag passes the event to LibraryLambdas.run with tag cast to Chip.
 */
package com.raldelix.miclaro.adapters.transactions;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener
{
    public final int    flag;
    public final Object tag;

    public CheckedChangeListener(Object tag,int flag)
    {
        this.flag = flag;
        this.tag  = tag;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        switch (this.flag)
        {
            case 0:
                PaymentButtonViewHolder newHolder = (PaymentButtonViewHolder) this.tag;
                newHolder.itemView.performClick();
                break;
            case 1:
                newHolder = (PaymentButtonViewHolder) this.tag;
                newHolder.itemView.performClick();
                break;
            default:
                // Here tag must be a Chip, or the cast throws ClassCastException.
                com.raldelix.miclaro.utilities.LibraryLambdas.run((Chip) this.tag, Chip.class, "lambda$new$0", buttonView, isChecked);
                break;
        }

    }
}
