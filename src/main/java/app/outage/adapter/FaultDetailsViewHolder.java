/*
 * Keeps the title and value views of one fault detail row. They are looked up once, when the
 * holder is created, and read back through the static getters.
 */
package app.outage.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;

/**
 * Holder of one fault detail row (fault_reporting_details_section_layout): a title and its value.
 */
public final class FaultDetailsViewHolder extends RecyclerView.ViewHolder {

    private final TextView titleView;
    private final TextView valueView;

    /**
     * findViewById gives null for an id that the inflated layout lacks.
     */
    public FaultDetailsViewHolder(View itemView) {
        super(itemView);
        this.titleView = itemView.findViewById(R.id.title);
        this.valueView = itemView.findViewById(R.id.value);
    }

    public static TextView getTitleView(FaultDetailsViewHolder holder) {
        return holder.titleView;
    }

    public static TextView getValueView(FaultDetailsViewHolder holder) {
        return holder.valueView;
    }
}
