/*
 * Groups an icon, a title and a description text view with a CardView root, and keeps a second
 * CardView field for the notice card. The constructor stores each reference as passed, with no
 * lookup or null check.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public final class WarningNoticeBinding {
    private final CardView rootView;

    public final ImageView imageView4;

    public final TextView warningDescription;

    public final CardView warningNotice;

    public final TextView warningTitle;

    public WarningNoticeBinding(CardView rootView, ImageView imageView4,
            TextView warningDescription, CardView warningNotice, TextView warningTitle) {
        this.rootView = rootView;
        this.imageView4 = imageView4;
        this.warningDescription = warningDescription;
        this.warningNotice = warningNotice;
        this.warningTitle = warningTitle;
    }
}
