/*
 * Draws a header row over the top of a RecyclerView. When the first visible row is a title row,
 * its view becomes the current header, is remembered by adapter position in an ascending map, and
 * is drawn at the canvas origin. When the first row is a dashboard cell, the last current header
 * is drawn instead, which keeps it pinned. previousOffset carries the first row's top from one
 * frame to the next. Comparing it with the current top decides whether the header is redrawn
 * clipped or swapped for the nearest earlier saved header.
 */
package app.recycler;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.adapters.servicesummary.DashboardCellViewHolder;
import com.raldelix.miclaro.adapters.servicesummary.TitleViewHolder;

import java.util.Map;
import java.util.TreeMap;

public final class StickyHeaderDecoration extends RecyclerView.ItemDecoration {
    /**
     * Reused on each frame as the clip band covering the header's visible part.
     */
    private final Rect headerRect;
    /**
     * Header drawn while dashboard cells lead the list; stays null until a title row has been
     * first.
     */
    private View currentHeader;
    /**
     * Title views keyed by adapter position. The TreeMap iterates from the lowest position up,
     * which the lookup below relies on, and only the first view seen for each position is kept.
     */
    private final Map<Integer, View> views;
    /**
     * Top of the first row from the last frame that had a title row at or above the list top.
     */
    private int previousOffset;

    public StickyHeaderDecoration(Activity context) {
        Paint overlayPaint = new Paint();
        overlayPaint.setColor(context.getResources().getColor(R.color.light_grey));
        headerRect = new Rect();
        views = new TreeMap<>();
        previousOffset = 0;
    }

    @Override
    public final void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);

        if (parent.getChildCount() > 0) {
            View firstView = parent.getChildAt(0);
            // NO_POSITION comes back when the first view's holder has no adapter position, and
            // then nothing is drawn.
            int firstListItem = parent.getChildAdapterPosition(firstView);

            if (firstListItem != RecyclerView.NO_POSITION) {
                RecyclerView.ViewHolder holder = parent.findViewHolderForAdapterPosition(firstListItem);

                if (holder instanceof TitleViewHolder) {
                    currentHeader = holder.itemView;
                    if (!views.containsKey(firstListItem))
                        views.put(firstListItem, currentHeader);
                    // View.draw paints in the view's own coordinates, so on this untranslated
                    // canvas the header lands at the top-left of the list.
                    currentHeader.draw(canvas);
                    View nextHeader = null;
                    int topOffset = firstView.getTop();

                    // Applies only once the title row touches or passes the list top. Example: a
                    // top of -20 with a 60px header sets the clip to rows -20 to 40.
                    if (topOffset <= 0) {
                        headerRect.set(0, topOffset, parent.getWidth(), currentHeader.getHeight() + topOffset);
                        canvas.save();
                        canvas.clipRect(headerRect);

                        // A top no larger than the last frame's means the list moved up or held
                        // still, so the header is redrawn inside the clip band. A larger top means
                        // scrolling back down, and the header is swapped instead.
                        if (topOffset <= previousOffset)
                            currentHeader.draw(canvas);
                        else {

                            // take the last saved header positioned before the first visible item
                            for (Map.Entry<Integer, View> entry : views.entrySet()) {
                                // Example: with saved positions 0, 5 and 12 and a first item of
                                // 12, the loop picks the view saved at 5.
                                if (entry.getKey() < firstListItem) {
                                    nextHeader = entry.getValue();
                                } else {
                                    break;
                                }
                            }
                            // Iteration is ascending, so this is the highest saved position below
                            // the first item.
                            if (nextHeader != null)
                                currentHeader = nextHeader;
                        }
                        // Restoring drops the clip, so later drawing uses the full canvas.
                        canvas.restore();
                        previousOffset = topOffset;
                    }
                } else if (holder instanceof DashboardCellViewHolder) {
                    // Stays null until a title row has been the first visible row, so nothing is
                    // drawn before that.
                    if (currentHeader != null)
                        currentHeader.draw(canvas);
                }
            }
        }
    }
}
