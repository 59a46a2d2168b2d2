/*
 * Holds a header row whose root view is itself the title; the constructor casts the whole view, so
 * it must be a TextView.
 */
package app.register.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class RegisterTitleViewHolder extends RecyclerView.ViewHolder {

    private final TextView textTitle;

    public static TextView getTextTitle(RegisterTitleViewHolder holder) {
        return holder.textTitle;
    }

    public RegisterTitleViewHolder(View view) {
        super(view);
        textTitle = (TextView) view;
    }
}
