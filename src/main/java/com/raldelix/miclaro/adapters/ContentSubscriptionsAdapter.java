package com.raldelix.miclaro.adapters;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.animations.AnimatorViewHelper;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.animations.ReboundAnimatorManager;
import com.raldelix.miclaro.controller.ManageSubscriptionsAdapterListener;
import com.raldelix.miclaro.entities.subscriptions.BlackListServices.ContentSubscriptions;
import com.raldelix.miclaro.formatters.StringFormatter;
import com.raldelix.miclaro.utilities.AppUtils;

import java.util.ArrayList;

/**
 * Adaptador de la lista de suscripciones de contenido.
 */
public final class ContentSubscriptionsAdapter extends RecyclerView.Adapter
{
    /**
     * Cancel clicks are reported through this callback, which ContentSubscriptionClickListener
     * reads with the static getter.
     */
    private final ContentSubscriptionActionListener mCancelContentSubscriptionListenerCallback;
    /**
     * This is the caller's list itself, not a copy, so removals and clears here also change it for
     * the caller.
     */
    private final ArrayList<ContentSubscriptions> mContentSubscriptions;
    private final ReboundAnimatorManager mReboundAnimatorManager;
    private final AnimatorViewHelper mAnimatorViewHelper;
    private final StringFormatter mStringFormatter;
    private final Context mContext;

    public ContentSubscriptionsAdapter(Activity activity,
                                       ArrayList contentSubscriptions,
                                       RecyclerView parentList,
                                       ManageSubscriptionsAdapterListener onItemSelectedListenerCallback) {
        this.mContext = activity;
        this.mContentSubscriptions = contentSubscriptions;
        this.mCancelContentSubscriptionListenerCallback = onItemSelectedListenerCallback;
        mStringFormatter = new StringFormatter(activity);
        // Prices are shown as money. One formatter is created here and reused by every bind.
        mStringFormatter.setFormatType(StringFormatter.FormatType.MONEY_FOR_PRESENTATION);
        // The animation helper reads the list's layout manager now, so the RecyclerView must have
        // one before this adapter is built.
        mAnimatorViewHelper = new AnimatorViewHelper(activity, parentList.getLayoutManager());
        mReboundAnimatorManager = new ReboundAnimatorManager(activity, ReboundAnimator.ReboundAnimatorType.RIGHT_TO_LEFT);
    }

    public static ContentSubscriptionActionListener getCancelContentSubscriptionListenerCallback(ContentSubscriptionsAdapter adapter) {
        return adapter.mCancelContentSubscriptionListenerCallback;
    }

    public static ArrayList getContentSubscriptions(ContentSubscriptionsAdapter adapter) {
        return adapter.mContentSubscriptions;
    }

    /**
     * Empties the shared list and redraws every row.
     */
    public final void clearContentSubscriptions() {
        mContentSubscriptions.clear();
        notifyDataSetChanged();
    }

    public final void removeContentSubscription(int positionInAdapter)
    {
        // The list must shrink before notifying, so that getItemCount already matches when the
        // RecyclerView reacts.
        mContentSubscriptions.remove(positionInAdapter);
        notifyItemRemoved(positionInAdapter);

    }

    @Override
    public final int getItemCount()
    {
        return mContentSubscriptions.size();
    }

    /**
     * Una vez buscamos y creamos la vista o elemento visual del adapter aqu&iacute; es donde lo asociamos a la
     * posici&oacute;n dentro del adapter y se define su ViewHolder.
     * @param viewHolder Es el ViewHolder del elemento.
     * @param position Es la posici&oacute;n absoluta del elemento en nuestro adapter.
     */
    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position)
    {
        // Every holder must come from onCreateViewHolder below, which builds only this one type,
        // or the cast throws.
        final ContentSubscriptionViewHolder subscriptionViewHolder = (ContentSubscriptionViewHolder) viewHolder;
        final ContentSubscriptions contentSubscriptions = mContentSubscriptions.get(position);
        // The formatter is shared by all rows, so the raw price must be set right before format()
        // runs for this row's price view.
        mStringFormatter.setUnFormattedString(String.valueOf(contentSubscriptions.getContentSubscription().getPriceWithTax()));
        subscriptionViewHolder.nameView.setText(contentSubscriptions.getContentSubscription().getDescription());
        subscriptionViewHolder.shortCodeValueView.setText(contentSubscriptions.getContentSubscription().getShortCode());
        subscriptionViewHolder.frequencyValueView.setText(contentSubscriptions.getContentSubscription().getBillingFrequency());
        subscriptionViewHolder.priceValueView.setText(mStringFormatter.format());
        // The listener reads the holder's current adapter position when the button is clicked.
        subscriptionViewHolder.cancelContentSubscriptionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentPosition = subscriptionViewHolder.getAdapterPosition();
                if (currentPosition != RecyclerView.NO_POSITION) {
                    new ContentSubscriptionClickListener(ContentSubscriptionsAdapter.this, currentPosition).onClick(v);
                }
            }
        });
        // The cast truncates density before multiplying. Density 2.75 gives 2 * 10 = 20 px, and
        // density 1.5 gives 10 px.
        int itemMargin = (int) mContext.getResources().getDisplayMetrics().density * 10;
        // Only the last row gets extra bottom space, square_button_height plus itemMargin. Other
        // rows get half the margin below, for example 20 / 2 = 10 px.
        if(mContentSubscriptions.size() - 1 == position) {
            AppUtils.setMargins(subscriptionViewHolder.contentSubscriptionMainContainer, itemMargin, 0, itemMargin, mContext.getResources().getDimensionPixelSize(R.dimen.square_button_height) + itemMargin);
        } else {
            AppUtils.setMargins(subscriptionViewHolder.contentSubscriptionMainContainer, itemMargin, 0, itemMargin, itemMargin / 2);
        }

        // Aplicamos la animación al elemento.
        Animator[] animators = this.mReboundAnimatorManager.getAnimators(subscriptionViewHolder.contentSubscriptionMainContainer);
        // The helper gets the position together with the same container the animators were built
        // for.
        mAnimatorViewHelper.animate(position, subscriptionViewHolder.contentSubscriptionMainContainer, animators);
    }

    /**
     * Se ocupa cuando necesitamos crear o inflar la vista del elemento.
     * @param viewGroup Es el padre de donde va a ser colocado nuestra vista o elemento de nuestro Adapter.
     * @param i El tipo de viewHolder, es decir, si el item de nuestro adapt&eacute;r es muy distinto entonces podemos tener un n&uacute;meros de ViewHolders.
     * @return Se recibe viewHolder para cada una de las vistas o elementos del adapt&eacute;r
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
    {
        /*
         * Hacemos inflate de la vista que de cada elemento de la lista
         */
        View v = androidx.navigation.o_2.inflate(viewGroup, R.layout.manage_content_subscriptions_row, viewGroup, false);
        /*
         * Y luego asociamos las variables y obtenemos referencia a cada uno de los widgets que debemos
         * mostrar y asociarles el valor especificado de cada atributo de nuestro objeto
         * @see ContentSubscription
         */
        ContentSubscriptionViewHolder viewHolder = new ContentSubscriptionViewHolder(v);
        // The holder's fields are filled here, after construction, and onBindViewHolder reads all
        // six of them.
        viewHolder.contentSubscriptionMainContainer = ((CardView) v.findViewById(R.id.content_subscription_main_container));
        viewHolder.nameView = ((TextView) v.findViewById(R.id.name_view));
        viewHolder.shortCodeValueView = ((TextView) v.findViewById(R.id.short_code_value_view));
        viewHolder.frequencyValueView = ((TextView) v.findViewById(R.id.frequency_value_view));
        viewHolder.priceValueView = ((TextView) v.findViewById(R.id.price_value_view));
        viewHolder.cancelContentSubscriptionButton = ((Button) v.findViewById(R.id.cancel_content_subscription_button));

        return viewHolder;
    }
}
