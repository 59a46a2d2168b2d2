package pagetransformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Page transition of the tips pager: the page being left fades out as it slides away and the next
 * one fades in.
 */
public final class TipsPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        if (position <= -1f || position >= 1f) {
            page.setAlpha(0f);
        } else {
            page.setAlpha(1f - Math.abs(position));
        }
    }
}
