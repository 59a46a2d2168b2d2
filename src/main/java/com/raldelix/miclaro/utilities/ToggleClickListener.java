/*
 * Click handler that forwards a press to one of SubscriptionRowsController's static toggle
 * methods, passing along the controller and the views captured at construction. The mode fixed at
 * construction picks the method: 0 calls toggleExpansion and any other value calls
 * toggleExpansionAnimated. The handler keeps no state of its own, because the expanded flag lives
 * in the controller.
 */
package com.raldelix.miclaro.utilities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public final class ToggleClickListener implements View.OnClickListener {
        public final int mode;
        public final SubscriptionRowsController owner;
        public final View rootView;
        public final View expandedView;
        public final View toggleView;
        public final ViewGroup rowContainer;
        public final ImageView arrowView;

        public ToggleClickListener(SubscriptionRowsController owner, View rootView, View expandedView, View toggleView, ViewGroup rowContainer, ImageView arrowView, int mode) {
            this.mode = mode;
            this.owner = owner;
            this.rootView = rootView;
            this.expandedView = expandedView;
            this.toggleView = toggleView;
            this.rowContainer = rowContainer;
            this.arrowView = arrowView;
        }

        @Override
        public final void onClick(View v) {
            // The clicked view v is not used, since everything the toggle needs comes from the
            // fields.
            switch (mode) {
                case 0: {
                    SubscriptionRowsController.toggleExpansion(owner, rootView, expandedView, toggleView, rowContainer, arrowView);
                    return;
                }

                default: {
                    SubscriptionRowsController.toggleExpansionAnimated(owner, rootView, expandedView, toggleView, rowContainer, arrowView);
                    return;
                }

            }
        }
    }
