/*
 * RecyclerView adapter for an outage troubleshooting list made of a header row and step rows, each
 * backed by an OutageTroubleshootPageConfig. View types are AdapterItemType ordinals: HEADER_VIEW
 * gets a HeaderViewHolder4 and every other type a StepViewHolder. Binding fills the header's HTML
 * title, or a step's title, an optional legend and an optional SVG image loaded with the given
 * lifecycle, and sets a click listener that is given this adapter and the step's config.
 * dispatchSelection hands a config to the StepActionDispatcher's bind. When animation is
 * requested, the constructor builds a right-to-left rebound animator manager and each bind
 * animates its row.
 */
package app.outage.adapter;

import android.animation.Animator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.adapters.ForwardingClickListener;
import com.raldelix.miclaro.adapters.HeaderViewHolder4;
import com.raldelix.miclaro.adapters.ItemBinder;
import com.raldelix.miclaro.adapters.adapteritem.MutableAdapterItem;
import com.raldelix.miclaro.animations.AnimatorViewHelper;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.animations.ReboundAnimatorManager;
import com.raldelix.miclaro.fragments.outage.common.OutageTroubleshootPageConfig;
import com.raldelix.miclaro.fragments.outage.steps_screens.StepActionDispatcher;
import com.raldelix.miclaro.imagehandling.glideresources.SvgImageDownloadBuilder;
import com.raldelix.miclaro.types.AdapterItemType;
import com.raldelix.miclaro.utilities.HtmlUtils;

import java.util.ArrayList;

import kotlin.collections.r0_2;

public final class OutageStepsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's own list, indexed by adapter position in every bind and view-type lookup.
     */
    private final ArrayList<MutableAdapterItem> dataSource;
    /**
     * Holds the StepActionDispatcher under its ItemBinder supertype; only dispatchSelection calls
     * it.
     */
    private final ItemBinder callback;
    /**
     * Passed to every image download the adapter starts.
     */
    private final Lifecycle lifecycle;
    /**
     * Stays null unless the constructor is asked to animate; binding tests this field to decide.
     */
    private AnimatorViewHelper animatorViewHelper;
    private ReboundAnimatorManager reboundAnimatorManager;

    /**
     * The layout manager is read from the RecyclerView once, here, so the helper keeps whichever
     * manager is set at construction time.
     */
    public OutageStepsAdapter(FragmentActivity fragment,
                              RecyclerView containingRecyclerView,
                              ArrayList dataSource,
                              StepActionDispatcher callback, Lifecycle lifecycle,
                              boolean shouldAnimateViewsOnBind) {
        this.dataSource = dataSource;
        this.callback = callback;
        this.lifecycle = lifecycle;
        //if we should animate the views, create the needed objects
        if (shouldAnimateViewsOnBind) {
            animatorViewHelper = new AnimatorViewHelper(fragment, containingRecyclerView.getLayoutManager());
            reboundAnimatorManager = new ReboundAnimatorManager(fragment, ReboundAnimator.ReboundAnimatorType.RIGHT_TO_LEFT);
        }
    }

    /**
     * A static entry point taking the adapter as its receiver, which forwards the chosen config to
     * the dispatcher's bind.
     */
    public static void dispatchSelection(OutageStepsAdapter receiver,
            OutageTroubleshootPageConfig item) {
        receiver.callback.bind(item);
    }

    @Override
    public final int getItemViewType(int position) {
        return dataSource.get(position).getItemType().ordinal();
    }

    @Override
    public final int getItemCount() {
        return dataSource.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Branches on the holder's class, not the view type; a holder of neither class gets no
        // data but is still animated below.
        if (holder instanceof HeaderViewHolder4) {
            HeaderViewHolder4 headerViewHolder4 = (HeaderViewHolder4) holder;
            OutageTroubleshootPageConfig headerItemPageConfig =
                    (OutageTroubleshootPageConfig) dataSource.get(position).getItemValue();
            headerViewHolder4.textView.setText(HtmlUtils.fromHtml(headerItemPageConfig.getTitleContent()));
        } else if (holder instanceof StepViewHolder) {
            StepViewHolder stepViewHolder =
                    (StepViewHolder) holder;
            OutageTroubleshootPageConfig pageConfig =
                    (OutageTroubleshootPageConfig) dataSource.get(position).getItemValue();


            // TextUtils.isEmpty treats null and "" alike, so either one leads to the text-only
            // layout.
            if (!TextUtils.isEmpty(pageConfig.getImageUrl())) {
                Context context = stepViewHolder.itemView.getContext();
                StepViewHolder.getStepTextsContainer(stepViewHolder).setGravity(Gravity.CENTER);
                // The float product is truncated by the int cast, not rounded; a factor of 2.625
                // gives 52.5 and so 52 pixels.
                StepViewHolder.getStepTextsContainer(stepViewHolder).setPadding(((int) (r0_2.x(context) * 20.0F)),
                        0, 0, 0);
                StepViewHolder.getStepImageView(stepViewHolder).setVisibility(View.VISIBLE);
                Uri imageUri = Uri.parse(pageConfig.getImageUrl());
                // The default modem drawable is handed to the download as its placeholder.
                Drawable placeholderDrawable =
                        ContextCompat.getDrawable(context, R.drawable.default_modem);
                // A new builder and download are made on every bind, aimed at this holder's image
                // view.
                final SvgImageDownloadBuilder builder = new SvgImageDownloadBuilder(context);
                builder.setUri(imageUri);
                builder.setImageView(StepViewHolder.getStepImageView(stepViewHolder));
                builder.setPlaceholderDrawable(placeholderDrawable);
                builder.setLifecycle(lifecycle);
                builder.build().execute();
            } else {
                // Holders are recycled, so every property the image branch sets is reset here;
                // without it a reused row would keep an earlier step's centred gravity, padding or
                // visible image.
                StepViewHolder.getStepTextsContainer(stepViewHolder).setGravity(Gravity.START);
                StepViewHolder.getStepTextsContainer(stepViewHolder).setPadding(
                        0,
                        0, 0, 0);
                StepViewHolder.getStepImageView(stepViewHolder).setVisibility(View.GONE);

            }
            StepViewHolder.getStepTitleView(stepViewHolder).setText(HtmlUtils.fromHtml(pageConfig.getTitleContent()));
            // Visibility is set in both branches for the same recycling reason; an empty legend
            // hides the view rather than showing blank space.
            if (!TextUtils.isEmpty(pageConfig.getTextContent())) {
                StepViewHolder.getStepLegendView(stepViewHolder).setVisibility(View.VISIBLE);
                StepViewHolder.getStepLegendView(stepViewHolder).setText(HtmlUtils.fromHtml(pageConfig.getTextContent()));
            } else {
                StepViewHolder.getStepLegendView(stepViewHolder).setVisibility(View.GONE);
            }
            // A new listener replaces the one left from the holder's previous item.
            stepViewHolder.itemView.setOnClickListener(new ForwardingClickListener(22, this, pageConfig));
        }


        //if there is an animator for this view, animate the view
        if (animatorViewHelper != null) {
            View view = holder.itemView;
            // Runs for header and step rows alike.
            Animator[] animators = reboundAnimatorManager.createAnimators(view);
            animatorViewHelper.animate(position, view, animators);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // Any view type other than HEADER_VIEW falls through to a step row, so this adapter never
        // rejects an unknown type.
        if (viewType == AdapterItemType.HEADER_VIEW.ordinal()) {
            return new HeaderViewHolder4(LayoutInflater.from(context), parent);
        }
        return new StepViewHolder(LayoutInflater.from(context).inflate(R.layout.outage_troubleshooting_list_step_item_layout, parent, false));
    }


}
