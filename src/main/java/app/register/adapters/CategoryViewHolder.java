/*
 * Caches the title text and picture views of a category row. Both are looked up once by id when
 * the holder is created, and binding reuses them through the static getters.
 */
package app.register.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;

public final class CategoryViewHolder extends RecyclerView.ViewHolder {

    private final TextView textDescription;
    private final ImageView imageView;

    public static ImageView getImageView(CategoryViewHolder holder) {
        return holder.imageView;
    }

    public static TextView getTextDescription(CategoryViewHolder holder) {
        return holder.textDescription;
    }

    public CategoryViewHolder(View view) {
        super(view);
        textDescription = view.findViewById(R.id.service_category_title_view);
        imageView = view.findViewById(R.id.service_category_picture_view);
    }
}
