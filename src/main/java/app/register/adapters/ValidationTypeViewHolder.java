/*
 * Holds a validation type row and caches its title TextView, found once by id when the holder is
 * created, for the adapter's static getter.
 */
package app.register.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;

public final class ValidationTypeViewHolder extends RecyclerView.ViewHolder {

    private final TextView titleView;

    public static TextView getTitleView(ValidationTypeViewHolder holder) {
        return holder.titleView;
    }

    public ValidationTypeViewHolder(View view) {
        super(view);
        titleView = view.findViewById(R.id.validation_type_title_view);
    }
}
