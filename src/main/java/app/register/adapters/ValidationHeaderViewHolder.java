/*
 * Holds a validation header row whose root view is itself the title; the constructor casts it, so
 * it must be a TextView.
 */
package app.register.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ValidationHeaderViewHolder extends RecyclerView.ViewHolder {

    private final TextView textTitle;

    public static TextView getTextTitle(ValidationHeaderViewHolder holder) {
        return holder.textTitle;
    }

    public ValidationHeaderViewHolder(View view) {
        super(view);
        textTitle = (TextView) view;
    }
}
