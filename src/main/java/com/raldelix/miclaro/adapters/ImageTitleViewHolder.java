/*
 * Row holder that finds an image, a title and a description view once at construction, and returns
 * each through a static accessor that takes the holder.
 */
package com.raldelix.miclaro.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;

public final class ImageTitleViewHolder extends RecyclerView.ViewHolder {
  private final ImageView imageView;
  private final TextView descriptionView;
  private final TextView titleView;

  /**
   * Any of the three ids missing from the layout leaves its field null.
   */
  public ImageTitleViewHolder(@NonNull View itemView) {
    super(itemView);

    imageView = itemView.findViewById(R.id.image_view);
    descriptionView = itemView.findViewById(R.id.description_view);
    titleView = itemView.findViewById(R.id.title_view);
  }

  public static TextView getDescriptionView(ImageTitleViewHolder holder) {
    return holder.descriptionView;
  }

  public static ImageView getImageView(ImageTitleViewHolder holder) {
    return holder.imageView;
  }

  public static TextView getTitleView(ImageTitleViewHolder holder) {
    return holder.titleView;
  }
}
