package com.raldelix.miclaro.adapters;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.raldelix.miclaro.adapters.adapteritem.WelcomeTipItem;
import com.raldelix.miclaro.fragments.TipPageFragment;

import java.util.List;

/**
 * Simple fragment pager adapter
 * implementation which handles the
 * data source for a view pager of tips.
 */

public final class TipsPagerAdapter extends FragmentPagerAdapter {

    //region Attributes
    private List<WelcomeTipItem> tipsToShow;

    /**
     * Indicates to the fragment being instantiated
     * whether the first tip page should be animated
     */
    private boolean animateFirstTipPage = true;
    //endregion

    //region Constructor
    /**
     * Public constructor.
     * @param fragmentManager to handle fragment operations.
     * @param tipsToShow to display.
     */
    public TipsPagerAdapter(FragmentManager fragmentManager, List<WelcomeTipItem> tipsToShow) {
        super(fragmentManager);
        this.tipsToShow = tipsToShow;
    }
    //endregion

    //region Overridden Methods
    @Override
    public int getCount() {
        return this.tipsToShow.size();
    }

    @Override
    public TipPageFragment getItem(int position) {
        boolean isFirstView = position == 0;
        if (!isFirstView) {
            // Once any page other than the first is built, the flag stays false for the life of
            // the adapter. A first page built after that gets ANIMATE_FIRST_TIP_PAGE false.
            this.animateFirstTipPage = false;
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("IS_FIRST_VIEW_IN_PAGER", isFirstView);
        // With a single tip, page 0 is both the first and the last page.
        bundle.putBoolean("IS_LAST_VIEW_IN_PAGER",
                position == this.tipsToShow.size() - 1);
        bundle.putBoolean("ANIMATE_FIRST_TIP_PAGE", this.animateFirstTipPage);
        // Throws IndexOutOfBoundsException if position is outside tipsToShow.
        bundle.putSerializable("TIP_TO_SHOW", this.tipsToShow.get(position));
        TipPageFragment tipPageFragment = new TipPageFragment();
        tipPageFragment.setArguments(bundle);
        return tipPageFragment;
    }
    //endregion

}
