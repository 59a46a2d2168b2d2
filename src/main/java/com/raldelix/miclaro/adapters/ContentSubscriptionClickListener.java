/*
 * Handles a tap on a content subscription row. It looks up the subscription at the position
 * captured when the listener was made, then passes that position and the subscription to the
 * adapter's cancel callback.
 */
package com.raldelix.miclaro.adapters;

import android.view.View;

import com.raldelix.miclaro.controller.ManageSubscriptionsAdapterListener;
import com.raldelix.miclaro.entities.subscriptions.BlackListServices.ContentSubscriptions;

public final class ContentSubscriptionClickListener
      implements View.OnClickListener {

   final ContentSubscriptionsAdapter adapter;
   private final int mPosition;
   public ContentSubscriptionClickListener(final ContentSubscriptionsAdapter contentSubscriptionsAdapter, final int position) {

      this.adapter = contentSubscriptionsAdapter;
      this.mPosition = position;
   }

   @Override
   public void onClick(final View view) {
      // The tap is ignored when the adapter holds no callback; otherwise the callback must be a
      // ManageSubscriptionsAdapterListener, or the cast throws ClassCastException.
      if(ContentSubscriptionsAdapter.getCancelContentSubscriptionListenerCallback(adapter) != null) {
         final ContentSubscriptionActionListener listener = ContentSubscriptionsAdapter.getCancelContentSubscriptionListenerCallback(adapter);
         final int position = this.mPosition;
         final ContentSubscriptions subscription = (ContentSubscriptions) ContentSubscriptionsAdapter.getContentSubscriptions(adapter)
               .get(this.mPosition);
         ((ManageSubscriptionsAdapterListener) listener).onCancelContentSubscription(position, subscription);
      }
   }
}
