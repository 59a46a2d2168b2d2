/*
 * Presents payment amount choices as radio rows plus an editable amount row, keeps one selection
 * among them and reports the chosen amount to an AnotherAmountSelectionListener. Each bind builds
 * a SelectableItemState for the position, carries over a prior selection under the same id and
 * stores it in a SparseArray. updateSelection walks that array to select the chosen state, clear
 * the rest, and sync radio buttons and input focus. Radio rows report their stored amount, the
 * input row reports its typed text converted to plain money, and the row at the TOTAL_BALANCE
 * ordinal becomes the default when it binds with nothing selected.
 */
package com.raldelix.miclaro.adapters;

import android.animation.Animator;
import android.app.Activity;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.adapters.adapteritem.AmountAdapterItem;
import com.raldelix.miclaro.animations.AnimatorViewHelper;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.animations.ReboundAnimatorManager;
import com.raldelix.miclaro.controller.AnotherAmountSelectionListener;
import com.raldelix.miclaro.controller.PaymentAnotherAmountActivity;
import com.raldelix.miclaro.entities.payments.CmsMessageInformation;
import com.raldelix.miclaro.formatters.MoneyFormatter;
import com.raldelix.miclaro.formatters.StringFormatter;
import com.raldelix.miclaro.types.AdapterItemType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class PaymentAnotherAmountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Activity mContext;
    /**
     * Held as AdapterMarkerInterfaceOne but cast back to AnotherAmountSelectionListener at every
     * use. The constructor only accepts an AnotherAmountSelectionListener, so those casts hold.
     */
    private final AdapterMarkerInterfaceOne mOnItemClickListener;
    /**
     * Row states keyed by itemId, (position + 1) * 100: position 0 is 100, position 2 is 300.
     * Rebinding a position replaces its entry, keeping its selection.
     */
    private final SparseArray<SelectableItemState> mLottieAnimationView;
    /**
     * Tracks the watcher attached to each input holder during its last bind, so a recycled holder
     * can drop that watcher before getting one for its new position and state.
     */
    private final Map<DescriptionInputViewHolder, TextWatcher> mDescriptionWatchers = new HashMap<>();
    private final AnimatorViewHelper mAnimatorViewHelper;
    private final ReboundAnimatorManager mReboundAnimatorManager;
    private final ArrayList<AmountAdapterItem> mPaymentAnotherAmountAdapterItems;

    public PaymentAnotherAmountAdapter(PaymentAnotherAmountActivity context,
                                       RecyclerView recyclerView,
                                       ArrayList<AmountAdapterItem> paymentAnotherAmountAdapterItems,
                                       AnotherAmountSelectionListener onItemClickListener) {
        super();
        this.mContext = context;
        this.mPaymentAnotherAmountAdapterItems = paymentAnotherAmountAdapterItems;
        this.mOnItemClickListener = onItemClickListener;
        this.mLottieAnimationView = new SparseArray<>();
        this.mAnimatorViewHelper = new AnimatorViewHelper(context, recyclerView.getLayoutManager());
        this.mReboundAnimatorManager = new ReboundAnimatorManager(context, ReboundAnimator.ReboundAnimatorType.BOTTOM_TO_TOP);
    }

    /**
     * Selects the given state first, then reports the item's stored amount and footer text
     * unchanged.
     */
    public static void selectRowAmount(PaymentAnotherAmountAdapter adapter,
                                       SelectableItemState selectableItem,
                                       AmountAdapterItem amountAdapterItem) {
        adapter.updateSelection(selectableItem);
        ((AnotherAmountSelectionListener)adapter.mOnItemClickListener)
                .updateAmount(amountAdapterItem.getAmount(), amountAdapterItem.getFooterText());
    }

    /**
     * The amount reported is the field's current text converted with PLAIN_MONEY. When getText()
     * returns null, the state is still selected but nothing is reported.
     */
    public static void selectInputAmount(PaymentAnotherAmountAdapter adapter,
                                         SelectableItemState selectableItem,
                                         DescriptionInputViewHolder descriptionInputViewHolder,
                                         AmountAdapterItem amountAdapterItem) {
        adapter.updateSelection(selectableItem);
        if (descriptionInputViewHolder.descriptionView.getText() != null) {
            String typedAmount = descriptionInputViewHolder.descriptionView.getText().toString();
            String plainAmount = adapter.formatAmount(StringFormatter.FormatType.PLAIN_MONEY, typedAmount);
            ((AnotherAmountSelectionListener)adapter.mOnItemClickListener)
                    .updateAmount(plainAmount, amountAdapterItem.getFooterText());
        }
    }

    public static AdapterMarkerInterfaceOne getOnItemClickListener(PaymentAnotherAmountAdapter adapter) {
        return adapter.mOnItemClickListener;
    }

    /**
     * The ordinal becomes the view type, and onCreateViewHolder only tests it against ROW_VIEW.
     */
    @Override
    public final int getItemViewType(int position) {
        return this.mPaymentAnotherAmountAdapterItems.get(position).getItemViewType().ordinal();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Only ROW_VIEW gets a radio row; every other view type falls through to the input row
        // below.
        if (viewType == AdapterItemType.ROW_VIEW.ordinal()) {

            View radioView = this.mContext.getLayoutInflater()
                    .inflate(R.layout.payment_another_amount_select_row, parent, false);

            AmountRadioViewHolder radioViewHolder = new AmountRadioViewHolder(radioView);

            radioViewHolder.descriptionView = radioView.findViewById(R.id.another_amount_description);
            radioViewHolder.amountView = radioView.findViewById(R.id.another_amount);
            radioViewHolder.lottieAnimationView = radioView.findViewById(R.id.selection_animation_view);
            radioViewHolder.radioButtonView = radioView.findViewById(R.id.check_circle_animated);

            return radioViewHolder;
        }

        View descriptionView = this.mContext.getLayoutInflater()
                .inflate(R.layout.payment_another_amount_with_edit_text_row, parent, false);

        DescriptionInputViewHolder descriptionInputViewHolder = new DescriptionInputViewHolder(descriptionView);

        descriptionInputViewHolder.descriptionView = descriptionView.findViewById(R.id.partial_payment_amount);
        descriptionInputViewHolder.descriptionInputLayoutView = descriptionView.findViewById(R.id.text_input_layout);
        descriptionInputViewHolder.lottieAnimationView = descriptionView.findViewById(R.id.selection_animation_view);

        // The MoneyFormatter is added once per holder at creation and is not recorded in
        // mDescriptionWatchers, so the per-bind watcher swap never removes it.
        descriptionInputViewHolder.descriptionView
                .addTextChangedListener(new MoneyFormatter(this.mContext, descriptionInputViewHolder.descriptionView, false));

        return descriptionInputViewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The branch is chosen by the holder's class, not by the item's type, so it relies on
        // onCreateViewHolder having produced the matching holder.
        if (holder instanceof DescriptionInputViewHolder) {

            DescriptionInputViewHolder descriptionInputViewHolder = (DescriptionInputViewHolder)holder;
            AmountAdapterItem amountAdapterItem = this.mPaymentAnotherAmountAdapterItems.get(position);

            // Without this removal, a recycled input holder would keep a watcher tied to the state
            // and item of its previous bind.
            TextWatcher previousWatcher = this.mDescriptionWatchers.get(descriptionInputViewHolder);
            if (previousWatcher != null) {
                descriptionInputViewHolder.descriptionView.removeTextChangedListener(previousWatcher);
            }

            // Ids are (position + 1) * 100, so positions map to distinct, ascending SparseArray
            // keys.
            int itemId = (position + 1) * 100;
            SelectableItemState selectableItem = new SelectableItemState(descriptionInputViewHolder, itemId,
                                                                         position, amountAdapterItem.hasReconnectionAmount());

            // keepSelection must run before put, because it reads the state stored under this id
            // by an earlier bind; after put it would only see the new state.
            this.keepSelection(itemId, selectableItem);
            this.mLottieAnimationView.put(itemId, selectableItem);

            // The watcher is recorded per holder before being attached, so the next bind of this
            // holder can find and remove it.
            DescriptionTextWatcher descriptionTextWatcher =
                    new DescriptionTextWatcher(this, selectableItem, descriptionInputViewHolder, amountAdapterItem);
            this.mDescriptionWatchers.put(descriptionInputViewHolder, descriptionTextWatcher);
            descriptionInputViewHolder.descriptionView
                    .addTextChangedListener(descriptionTextWatcher);

            descriptionInputViewHolder.descriptionInputLayoutView
                    .setOnClickListener(new ClickActionListener(
                            this, selectableItem, descriptionInputViewHolder, amountAdapterItem, 1));

            View itemView = descriptionInputViewHolder.itemView;
            Animator[] animators = this.mReboundAnimatorManager.getAnimators(itemView);

            this.mAnimatorViewHelper.animateItem(position, itemView, animators);

        } else {

            AmountRadioViewHolder radioViewHolder = (AmountRadioViewHolder)holder;
            AmountAdapterItem amountAdapterItem = this.mPaymentAnotherAmountAdapterItems.get(position);

            // The item's raw amount is formatted with MONEY_FOR_PRESENTATION for display only;
            // selecting the row still reports the raw amount.
            radioViewHolder.amountView
                    .setText(this.formatAmount(StringFormatter.FormatType.MONEY_FOR_PRESENTATION,
                                               amountAdapterItem.getAmount()));

            radioViewHolder.descriptionView.setText(amountAdapterItem.getDescription());

            // Same id scheme as the input row: position 3 gives id 400.
            int itemId = (position + 1) * 100;
            SelectableItemState selectableItem = new SelectableItemState(radioViewHolder, itemId,
                    position, amountAdapterItem.hasReconnectionAmount());

            this.keepSelection(itemId, selectableItem);
            this.mLottieAnimationView.put(itemId, selectableItem);
            // The radio button shows the state after keepSelection, so a row selected before
            // recycling is shown checked again.
            radioViewHolder.radioButtonView.setChecked(SelectableItemState.isSelected(selectableItem));

            // The row at the TOTAL_BALANCE ordinal is selected and reported when it binds while no
            // row is selected, which makes it the default. This depends on the item order matching
            // CmsMessageInformation.
            if (position == CmsMessageInformation.TOTAL_BALANCE.ordinal() && !this.hasSelection()) {

                this.updateSelection(selectableItem);
                ((AnotherAmountSelectionListener)this.mOnItemClickListener)
                        .updateAmount(amountAdapterItem.getAmount(), amountAdapterItem.getFooterText());
            }

            // A new listener is set on each bind, replacing the one from any earlier bind of this
            // view.
            radioViewHolder.itemView
                    .setOnClickListener(new AdapterClickListener(
                            this, selectableItem, amountAdapterItem, 2));

            View itemView = radioViewHolder.itemView;
            Animator[] animators = this.mReboundAnimatorManager.getAnimators(itemView);

            this.mAnimatorViewHelper.animateItem(position, itemView, animators);
        }
    }

    @Override
    public final int getItemCount() {
        return this.mPaymentAnotherAmountAdapterItems.size();
    }

    /**
     * Only states stored in mLottieAnimationView take part, so rows never bound are neither
     * selected nor cleared.
     */
    public final void updateSelection(SelectableItemState selectedItem) {

        // SparseArray keeps keys sorted, so states are visited in ascending id order, which is
        // position order.
        for (int outerPosition = 0; outerPosition < this.mLottieAnimationView.size(); outerPosition++) {

            SelectableItemState selectableItem = this.mLottieAnimationView.get(this.mLottieAnimationView.keyAt(outerPosition));

            // Example with states 100 (selected) and 200: selecting 200 clears 100 and unchecks
            // its radio, then marks 200 selected, calls setProgressVisible with its reconnection
            // flag and checks its radio. Selecting 100 while it is already selected stops the loop
            // at 100 and changes nothing.
            if (SelectableItemState.getId(selectedItem) == SelectableItemState.getId(selectableItem)
                    && SelectableItemState.isSelected(selectedItem)) {

                break;

            } else if (SelectableItemState.getId(selectedItem) == SelectableItemState.getId(selectableItem)
                    && !SelectableItemState.isSelected(selectableItem)) {

                // Progress visibility is only updated when a state changes from unselected to
                // selected.
                SelectableItemState.setSelected(selectableItem, true);
                ((AnotherAmountSelectionListener)this.mOnItemClickListener)
                        .setProgressVisible(SelectableItemState.hasReconnectionAmount(selectableItem));

            } else if (SelectableItemState.isSelected(selectableItem)) {

                // Any other state that was selected is cleared, which keeps a single selection.
                SelectableItemState.setSelected(selectableItem, false);

            }

            // Unselected input rows lose focus while a selected one keeps it; radio rows always
            // mirror the selected flag.
            if (SelectableItemState.getViewHolder(selectableItem) instanceof DescriptionInputViewHolder
                    && !SelectableItemState.isSelected(selectableItem)) {

                ((DescriptionInputViewHolder)SelectableItemState.getViewHolder(selectableItem)).descriptionView
                        .clearFocus();

            } else if (SelectableItemState.getViewHolder(selectableItem) instanceof AmountRadioViewHolder) {

                ((AmountRadioViewHolder)SelectableItemState.getViewHolder(selectableItem)).radioButtonView
                        .setChecked(SelectableItemState.isSelected(selectableItem));
            }
        }
    }

    /**
     * A new StringFormatter is built for each call, with the text and format type set before
     * format() runs.
     */
    public final String formatAmount(StringFormatter.FormatType formatType, String amount) {

        StringFormatter formatter = new StringFormatter(this.mContext);
        formatter.setUnFormattedString(amount);
        formatter.setFormatType(formatType);

        return formatter.format();
    }

    /**
     * Only ever sets the new state to selected, never clears it, and does nothing when no state
     * was stored under this id before.
     */
    private void keepSelection(int itemId, SelectableItemState selectableItem) {
        SelectableItemState previous = this.mLottieAnimationView.get(itemId);
        if (previous != null && SelectableItemState.isSelected(previous)) {
            SelectableItemState.setSelected(selectableItem, true);
        }
    }

    /**
     * Returns false when nothing is stored, so the first bind of the TOTAL_BALANCE row selects it
     * by default.
     */
    private boolean hasSelection() {
        for (int index = 0; index < this.mLottieAnimationView.size(); index++) {
            if (SelectableItemState.isSelected(this.mLottieAnimationView.valueAt(index))) {
                return true;
            }
        }
        return false;
    }
}
