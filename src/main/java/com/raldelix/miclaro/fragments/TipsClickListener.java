/*
 * Handles the tip page buttons by view id. Next and previous move the tips pager one page forward
 * or back, and close runs the fragment's close animation on the clicked view.
 */
package com.raldelix.miclaro.fragments;

import android.view.View;

import com.raldelix.miclaro.R;

public final class TipsClickListener implements View.OnClickListener {

    final TipPageFragment tipPageFragment;

    public TipsClickListener(TipPageFragment tipPageFragment) {
        this.tipPageFragment = tipPageFragment;
    }

    @Override
    public void onClick(View v) {
        // Clicks from views with any other id fall through the switch and are ignored.
        switch (v.getId()) {
            case R.id.next_tip:

                TipPageFragment.getTipsPager(tipPageFragment).setCurrentItem(TipPageFragment.getTipsPager(tipPageFragment).getCurrentItem() + 1);
                break;
            case R.id.previous_tip:
                TipPageFragment.getTipsPager(tipPageFragment).setCurrentItem(TipPageFragment.getTipsPager(tipPageFragment).getCurrentItem() - 1);
                break;
            case R.id.close_tips:
                TipPageFragment.animateCloseTip(tipPageFragment, v);
        }
    }
}
