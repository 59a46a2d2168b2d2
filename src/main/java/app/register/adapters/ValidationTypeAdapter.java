/*
 * Feeds a RecyclerView with validation choices made of header rows and selectable type rows. The
 * ordinal of each item's type is its view type. onCreateViewHolder maps row and header ordinals to
 * their holders and any other ordinal to a bare view that onBindViewHolder leaves empty. Binding
 * sets HTML-parsed titles, a bottom margin on headers and a click listener on rows, and when
 * enabled it runs a rebound animation. notifyValidationTypeSelected hands the tapped item's
 * validation type to the ValidationTypesFragment held by the callback.
 */
package app.register.adapters;

import android.animation.Animator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.o_2;
import androidx.recyclerview.widget.RecyclerView;

import app.validation.ValidatedItem;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.adapters.ForwardingClickListener;
import com.raldelix.miclaro.animations.AnimatorViewHelper;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.animations.ReboundAnimatorManager;
import com.raldelix.miclaro.controller.register.TokenValidationCallbacks;
import com.raldelix.miclaro.controller.register.ValidationTypesFragment;
import com.raldelix.miclaro.types.AdapterItemType;
import com.raldelix.miclaro.types.ValidationType;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.HtmlUtils;

import java.util.ArrayList;
import java.util.List;

public final class ValidationTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final TokenValidationCallbacks callback;
    private final AnimatorViewHelper animatorViewHelper;
    private final List<ValidatedItem> dataSource;
    private final ReboundAnimatorManager reboundAnimatorManager;
    private final boolean animateRows;

    /**
     * The callback must be non-null and its target a ValidationTypesFragment; only the item's
     * validation type reaches the fragment, not the item itself.
     */
    public static void notifyValidationTypeSelected(ValidationTypeAdapter adapter, ValidatedItem item) {
        final TokenValidationCallbacks callback = adapter.callback;
        final ValidationType type = item.getValidationType();
        // the listener holds the fragment that handles the selection
        ValidationTypesFragment.notifyValidationTypeSelected(
                (ValidationTypesFragment) callback.target, type);
    }

    /**
     * The RecyclerView's context is cast to Activity for both animation helpers, so it must be an
     * Activity. The list is stored as passed.
     */
    public ValidationTypeAdapter(RecyclerView recyclerView,
                                 ArrayList data,
                                 boolean animateRows,
                                 TokenValidationCallbacks callback) {
        this.dataSource = data;
        this.callback = callback;
        this.animatorViewHelper = new AnimatorViewHelper(
                (Activity) recyclerView.getContext(),
                recyclerView.getLayoutManager());
        this.reboundAnimatorManager = new ReboundAnimatorManager(
                (Activity) recyclerView.getContext(),
                ReboundAnimator.ReboundAnimatorType.RIGHT_TO_LEFT);
        this.animateRows = animateRows;
    }

    @Override
    public final int getItemViewType(int position) {
        final ValidatedItem temp = dataSource.get(position);
        // Row and header ordinals must match the comparisons in onCreateViewHolder; any other type
        // ends up as a blank view.
        return temp.getItemType().ordinal();
    }

    @Override
    public final int getItemCount() {
        return dataSource.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == AdapterItemType.ROW_VIEW.ordinal()) {
            final View view = o_2.inflate(parent, R.layout.multiple_validation_types_row_layout, parent, false);
            return new ValidationTypeViewHolder(view);
        } else if (viewType == AdapterItemType.HEADER_VIEW.ordinal()) {
            final View view = o_2.inflate(parent, R.layout.register_title_layout, parent, false);
            return new ValidationHeaderViewHolder(view);
        } else {
            // Any other item type gets an empty View held in a plain ViewHolder.
            final View view = new View(parent.getContext());
            // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract. It
            // matches neither branch in onBindViewHolder, so its view stays blank.
            return new RecyclerView.ViewHolder(view) { };
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ValidationTypeViewHolder) {
            final ValidationTypeViewHolder holder = (ValidationTypeViewHolder) viewHolder;
            final ValidatedItem item = dataSource.get(position);

            ValidationTypeViewHolder.getTitleView(holder).setText(HtmlUtils.fromHtml(item.getTitle()));
            // The listener is replaced on every bind, so a recycled row forwards the item it shows
            // now.
            holder.itemView.setOnClickListener(new ForwardingClickListener(23, this, item));

            if (animateRows) {
                final Animator[] animators = reboundAnimatorManager.createAnimators(holder.itemView);
                animatorViewHelper.animateView(position, holder.itemView, animators);
            }

        } else if (viewHolder instanceof ValidationHeaderViewHolder) {
            final ValidationHeaderViewHolder holder = (ValidationHeaderViewHolder) viewHolder;
            final ValidatedItem item = dataSource.get(position);

            ValidationHeaderViewHolder.getTextTitle(holder).setText(HtmlUtils.fromHtml(item.getTitle()));
            ViewGroup.MarginLayoutParams mParams =
                    (ViewGroup.MarginLayoutParams) ValidationHeaderViewHolder.getTextTitle(holder).getLayoutParams();
            // Keeps the current left, top and right margins and sets only the bottom margin to 36.
            AppUtils.setMargins(ValidationHeaderViewHolder.getTextTitle(holder), mParams.leftMargin, mParams.topMargin,
                    mParams.rightMargin, 36);

            // Animators are rebuilt on each bind and passed to the helper with the row's position.
            if (animateRows) {
                final Animator[] animators = reboundAnimatorManager.createAnimators(holder.itemView);
                animatorViewHelper.animateView(position, holder.itemView, animators);
            }
        }
    }
}
