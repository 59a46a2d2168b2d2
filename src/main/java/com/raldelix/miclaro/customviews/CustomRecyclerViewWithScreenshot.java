package com.raldelix.miclaro.customviews;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that can hand a picture of its whole content, including the rows scrolled out of
 * sight, to a callback (the shareable payment receipt).
 */
public class CustomRecyclerViewWithScreenshot extends RecyclerView {

    public CustomRecyclerViewWithScreenshot(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Binds every row of the adapter once more into a plain vertical layout, lets it be laid out
     * at this list's width inside a hidden-height scroll view placed next to the list, and then
     * draws it into a bitmap ({@link ScreenshotLayoutListener}), which goes to
     * {@code callback.shareImage}. Nothing happens without an adapter or a parent.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void takeScreenshot(@NonNull androidx.core.view.inputmethod.c_2 callback) {
        Adapter adapter = getAdapter();
        if (adapter == null || !(getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) getParent();

        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        // The picture gets an opaque background, so it reads the same in any viewer.
        layout.setBackgroundColor(Color.WHITE);
        for (int position = 0; position < adapter.getItemCount(); position++) {
            ViewHolder holder = adapter.createViewHolder(this, adapter.getItemViewType(position));
            adapter.bindViewHolder(holder, position);
            layout.addView(holder.itemView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        // A scroll view measures its child at full height, so every row is drawn.
        ScrollView scrollView = new ScrollView(getContext());
        scrollView.addView(layout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        parent.addView(scrollView, new ViewGroup.LayoutParams(getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));

        layout.getViewTreeObserver().addOnGlobalLayoutListener(
                new ScreenshotLayoutListener(this, layout, scrollView, callback));
    }
}
