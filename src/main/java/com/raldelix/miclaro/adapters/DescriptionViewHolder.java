/*
 * Row holder that looks up a description text, a square container, a circle container and a right
 * arrow icon once at construction. It exposes each view through a static accessor that takes the
 * holder as its argument.
 */
package com.raldelix.miclaro.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;

public final class DescriptionViewHolder extends RecyclerView.ViewHolder {
  private final ImageView rightArrowIcon;
  private final FrameLayout circleViewContainerView;
  private final FrameLayout squareViewContainerView;
  private final TextView textDescriptionView;

  /**
   * The inflated layout must contain all four ids. findViewById returns null for any id it lacks,
   * and the matching field then stays null.
   */
  public DescriptionViewHolder(@NonNull View itemView) {
    super(itemView);

    textDescriptionView = itemView.findViewById(R.id.text_description);
    squareViewContainerView = itemView.findViewById(R.id.square_container);
    circleViewContainerView = itemView.findViewById(R.id.circle_container);
    rightArrowIcon = itemView.findViewById(R.id.right_arrow_icon);
  }

  /**
   * Static accessors take the holder explicitly rather than being instance getters.
   */
  public static FrameLayout getCircleViewContainerView(DescriptionViewHolder holder) {
    return holder.circleViewContainerView;
  }

  public static ImageView getRightArrowIcon(DescriptionViewHolder holder) {
    return holder.rightArrowIcon;
  }

  public static FrameLayout getSquareViewContainerView(DescriptionViewHolder holder) {
    return holder.squareViewContainerView;
  }

  public static TextView getTextDescriptionView(DescriptionViewHolder holder) {
    return holder.textDescriptionView;
  }
}
