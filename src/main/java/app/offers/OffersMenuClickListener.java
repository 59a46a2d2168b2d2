/*
 * Holds a menu option and its adapter and, on click, passes the option to an adapter handler
 * chosen by a type code.
 */
package app.offers;

import android.view.View;

import com.raldelix.miclaro.entities.offers.OffersMenuOption;

public final class OffersMenuClickListener implements View.OnClickListener
{
    public final OffersMenuAdapter adapter;
    public final OffersMenuOption option;
    public final int type;

    public OffersMenuClickListener(OffersMenuAdapter adapter, OffersMenuOption option, int type)
    {
        this.type = type;
        this.adapter = adapter;
        this.option = option;
    }

    @Override
    public void onClick(View buttonView)
    {
        // Type 0 calls selectOption and any other code calls openOption, and both reach the same
        // callback.
        switch (this.type)
        {
            case 0:
                OffersMenuAdapter.selectOption(adapter, option);
                return;
            default:
                OffersMenuAdapter.openOption(adapter, option);
        }
    }
}
