/*
 * Finds the image, text container, title and legend views of a troubleshooting step row once, when
 * the holder is built. It hands them out through static accessors that take the holder, which
 * OutageStepsAdapter calls on every bind instead of searching the view tree again.
 */
package app.outage.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;

/**
 * View holder that adapts to an outage troubleshooting step item
 */
public final class StepViewHolder extends RecyclerView.ViewHolder {
    private final ImageView stepImageView;
    private final LinearLayout stepTextsContainer;
    private final TextView stepTitleView;
    private final TextView stepLegendView;

    /**
     * The inflated layout must contain all four ids; findViewById returns null for a missing one,
     * and the bind code would then fail when it uses that view.
     */
    public StepViewHolder(View itemView) {
        super(itemView);
        stepImageView = itemView.findViewById(R.id.step_image_view);
        stepTextsContainer = itemView.findViewById(R.id.step_texts_container);
        stepTitleView = itemView.findViewById(R.id.step_title_view);
        stepLegendView = itemView.findViewById(R.id.step_legend_view);
    }

    /**
     * Returns the view cached at construction; the same holds for the other three accessors.
     */
    public static ImageView getStepImageView(StepViewHolder holder) {
        return holder.stepImageView;
    }

    public static LinearLayout getStepTextsContainer(StepViewHolder holder) {
        return holder.stepTextsContainer;
    }

    public static TextView getStepTitleView(StepViewHolder holder) {
        return holder.stepTitleView;
    }

    public static TextView getStepLegendView(StepViewHolder holder) {
        return holder.stepLegendView;
    }
}
