/*
 * Keeps the two views of an offer category row. They are found once per holder, so rebinding a
 * recycled row needs no new lookups.
 */
package app.offers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;

/**
 * Holder of an offer category row (offer_category_row_layout): the category icon and its title.
 */
public final class CellActionButtonCallback extends RecyclerView.ViewHolder {

    private final ImageView iconView;
    private final TextView titleView;

    public CellActionButtonCallback(View itemView) {
        super(itemView);
        this.iconView = itemView.findViewById(R.id.icon);
        this.titleView = itemView.findViewById(R.id.title);
    }

    /**
     * The static accessors take the holder to read from. A view whose id is absent from the layout
     * was stored as null by findViewById.
     */
    public static ImageView getIconView(CellActionButtonCallback holder) {
        return holder.iconView;
    }

    public static TextView getTitleView(CellActionButtonCallback holder) {
        return holder.titleView;
    }
}
