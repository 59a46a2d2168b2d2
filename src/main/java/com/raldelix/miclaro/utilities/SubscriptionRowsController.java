/*
 * Prepares subscription objects for display and builds a collapsible list of subscription rows.
 * The static populate methods fill derived fields on each Subscriptions object: billing type,
 * category description, formatted phone number and nickname. An instance inflates one row per
 * subscription into a container and wires a toggle button through ToggleClickListener. It also
 * tracks whether the container is expanded; each toggle queues a collapse or expand animation for
 * the next pre-draw pass, flips that state and reports it to an optional ExpansionStateListener.
 */
package com.raldelix.miclaro.utilities;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.animations.CollapseAnimationListener;
import com.raldelix.miclaro.animations.ExpandAnimationListener;
import com.raldelix.miclaro.animations.ReboundAnimations;
import com.raldelix.miclaro.entities.balance.planes.PlanType;
import com.raldelix.miclaro.entities.subscriptions.Subscriptions;
import com.raldelix.miclaro.formatters.StringFormatter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class SubscriptionRowsController {
    /**
     * This is a single listener slot: setting a new one replaces the old one, and null means no
     * notification is sent.
     */
    private ExpansionStateListener eCCListenerCallback;
    /**
     * The flag starts false, so the first toggle takes the expand branch.
     */
    private boolean subscriptionsContainerIsExpanded;

    /**
     * Builds its own plan-type map and phone formatter on each call, whereas populateSubscriptions
     * shares one of each across a whole list.
     */
    public static void populateSubscription(Context context, Subscriptions subscription) {
        subscription.setBillingType();
        subscription.setServiceCategoryDescription(PlanType.getPlanTypes(context));
        subscription.setServiceNumber(new StringFormatter(context, subscription.getServiceNumber(), StringFormatter.FormatType.PHONE_NUMBER).format());
        // The nickname is computed last, after the service number has been replaced with its
        // formatted form, so getNickname sees the formatted number.
        subscription.setServiceNickname(Subscriptions.getNickname(context, subscription));
    }

    public static void populateSubscriptionWithPlanTypes(Context context, Subscriptions subscription, HashMap planTypes, StringFormatter stringFormatter) {
        subscription.setBillingType();
        subscription.setServiceCategoryDescription(planTypes);
        // The shared formatter is given this subscription's number before format() runs, because
        // the same instance serves every item in the list.
        subscription.setServiceNumber(stringFormatter.setUnFormattedString(subscription.getServiceNumber()).format());
        subscription.setServiceNickname(Subscriptions.getNickname(context, subscription));
    }

    public static void populateSubscriptions(Context context, List<Subscriptions> subscriptions) {
        // The formatter and the map are created once and reused for every element. Each
        // subscription is changed in place, and an empty list changes nothing.
        StringFormatter stringFormatter = new StringFormatter(context).setFormatType(StringFormatter.FormatType.PHONE_NUMBER);
        HashMap planTypes = PlanType.getPlanTypes(context);
        for (Subscriptions subscription : subscriptions) {
            populateSubscriptionWithPlanTypes(context, subscription, planTypes, stringFormatter);
        }
    }

    /**
     * Runs the same steps as toggleExpansion; ToggleClickListener calls this method for any mode
     * other than 0.
     */
    public static void toggleExpansionAnimated(SubscriptionRowsController controller, View rootView, View expandedView, View toggleView, ViewGroup rowContainer, ImageView arrowView) {
        // The current flag sets the direction: an expanded container collapses and a collapsed one
        // expands.
        if (controller.subscriptionsContainerIsExpanded) {
            View[] views = new View[0];
            int rotationAngle = ReboundAnimations.ROTATE_180_DEGREE;
            int height = expandedView.getHeight();
            // 8 is View.GONE, so the toggle view leaves the layout before the collapse is queued.
            toggleView.setVisibility(8);
            ViewTreeObserver viewTreeObserver = rootView.getViewTreeObserver();
            // The animation listener gets the observer it is registered on and the height read
            // above, and it runs on the next pre-draw pass rather than immediately.
            viewTreeObserver.addOnPreDrawListener(new CollapseAnimationListener(viewTreeObserver, expandedView, height, toggleView, arrowView, rowContainer, views));
        } else {
            View[] views = new View[0];
            int rotationAngle = ReboundAnimations.ROTATE_180_DEGREE;
            int height = expandedView.getHeight();
            // 0 is View.VISIBLE, so the toggle view is shown before the expand is queued.
            toggleView.setVisibility(0);
            ViewTreeObserver viewTreeObserver = rootView.getViewTreeObserver();
            viewTreeObserver.addOnPreDrawListener(new ExpandAnimationListener(viewTreeObserver,
                    expandedView, height, arrowView, rowContainer, views));
        }
        // The flag flips immediately, before the queued animation runs, so the listener receives
        // the target state; for example, collapsed (false) becomes true and onStateChanged(true)
        // fires.
        controller.subscriptionsContainerIsExpanded = !controller.subscriptionsContainerIsExpanded;
        ExpansionStateListener listener = controller.eCCListenerCallback;
        if (listener != null) {
            listener.onStateChanged(controller.subscriptionsContainerIsExpanded);
        }
    }

    /**
     * This is the method addSubscriptionRows wires up, because it builds its ToggleClickListener
     * with mode 0.
     */
    public static void toggleExpansion(SubscriptionRowsController controller, View rootView, View expandedView, View toggleView, ViewGroup rowContainer, ImageView arrowView) {
        if (controller.subscriptionsContainerIsExpanded) {
            View[] views = new View[0];
            int rotationAngle = ReboundAnimations.ROTATE_180_DEGREE;
            int height = expandedView.getHeight();
            toggleView.setVisibility(8);
            ViewTreeObserver viewTreeObserver = rootView.getViewTreeObserver();
            viewTreeObserver.addOnPreDrawListener(new CollapseAnimationListener(viewTreeObserver, expandedView, height, toggleView, arrowView, rowContainer, views));
        } else {
            View[] views = new View[0];
            int rotationAngle = ReboundAnimations.ROTATE_180_DEGREE;
            int height = expandedView.getHeight();
            toggleView.setVisibility(0);
            ViewTreeObserver viewTreeObserver = rootView.getViewTreeObserver();
            viewTreeObserver.addOnPreDrawListener(new ExpandAnimationListener(viewTreeObserver,
                    expandedView, height, arrowView, rowContainer, views));
        }
        // The bookkeeping matches the animated variant: the flag flips first and then any listener
        // is notified.
        controller.subscriptionsContainerIsExpanded = !controller.subscriptionsContainerIsExpanded;
        ExpansionStateListener listener = controller.eCCListenerCallback;
        if (listener != null) {
            listener.onStateChanged(controller.subscriptionsContainerIsExpanded);
        }
    }

    /**
     * Rows are inflated only into an empty container, so calling this again does not duplicate
     * them, but the click listener is reinstalled on every call.
     */
    public final void addSubscriptionRows(Context context, View rootView, ViewGroup rowContainer, View expandedView, View toggleView, View toggleButton, ImageView arrowView, List<Subscriptions> subscriptions) {
        if (rowContainer.getChildCount() == 0) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            Iterator it = subscriptions.iterator();
            while (it.hasNext()) {
                Subscriptions subscription = (Subscriptions) it.next();
                // Inflating with attachToRoot false takes layout params from the container; the
                // row is added explicitly at the end of the loop.
                View subscriptionRow = layoutInflater.inflate(R.layout.service_row_layout, rowContainer, false);
                ((ImageView) subscriptionRow.findViewById(R.id.minimized_service_picture)).setImageResource(subscription.getDefaultSmallImageResourceId());
                ((TextView) subscriptionRow.findViewById(R.id.service_nickname)).setText(subscription.getServiceNicknameIfAvailable());
                View mainContainer = subscriptionRow.findViewById(R.id.main_container);
                mainContainer.setPadding(0, 0, 0, 0);
                mainContainer.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
                TextView phoneNumberView = (TextView) subscriptionRow.findViewById(R.id.service_phone_number);
                // The phone-number line shows only when a nickname exists; without one the line is
                // hidden (8 is View.GONE).
                if (!TextUtils.isEmpty(subscription.getServiceNickname())) {
                    phoneNumberView.setText(subscription.getServiceNumber());
                } else {
                    phoneNumberView.setVisibility(8);
                }
                ((TextView) subscriptionRow.findViewById(R.id.service_type)).setText(subscription.getServiceCategoryDescription());
                // After next() has taken the last element, hasNext is false, so only the final row
                // loses its divider; a single subscription gets no divider.
                if (!it.hasNext()) {
                    subscriptionRow.findViewById(R.id.divider).setVisibility(8);
                }
                rowContainer.addView(subscriptionRow);
            }
        }
        toggleButton.setOnClickListener(new ToggleClickListener(this, rootView, expandedView, toggleView, rowContainer, arrowView, 0));
    }

    public final void setECCListenerCallback(ExpansionStateListener eCCListener) {
        eCCListenerCallback = eCCListener;
    }
}
