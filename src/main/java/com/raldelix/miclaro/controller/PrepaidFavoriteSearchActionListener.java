/*
 * Starts the nickname update on the prepaid favorite subscription screen when the keyboard's Go
 * action is pressed; any other action does nothing.
 */
package com.raldelix.miclaro.controller;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class PrepaidFavoriteSearchActionListener implements TextView.OnEditorActionListener
{
    final PrepaidFavoriteSubscriptionVisualization prepaidFavoriteSubscriptionVisualization;

    public PrepaidFavoriteSearchActionListener(final PrepaidFavoriteSubscriptionVisualization prepaidFavoriteSubscriptionVisualization)
    {
        this.prepaidFavoriteSubscriptionVisualization = prepaidFavoriteSubscriptionVisualization;
    }

    @Override
    public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event)
    {
        if (actionId == EditorInfo.IME_ACTION_GO)
        {
            PrepaidFavoriteSubscriptionVisualization.startNicknameUpdate(this.prepaidFavoriteSubscriptionVisualization);
        }
        // The method returns false even after handling Go, so the event is not marked as consumed
        // and the default handling for the action still runs.
        return false;
    }
}
