/*
 * Dispatches clicks on the prepaid favorite subscription screen by view id. Changing the favorite
 * starts a configurations task, and the edit view enters nickname edit mode. Back leaves edit mode
 * before it leaves the screen, and the confirm button starts the nickname update.
 */
package com.raldelix.miclaro.controller;

import android.view.View;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.PrepaidFavoriteConfigurationsTask;

public final class PrepaidFavoriteClickListener implements View.OnClickListener {
    private final PrepaidFavoriteSubscriptionVisualization prepaidFavoriteSubscriptionVisualization;

    public PrepaidFavoriteClickListener(PrepaidFavoriteSubscriptionVisualization prepaidFavoriteSubscriptionVisualization) {
        this.prepaidFavoriteSubscriptionVisualization = prepaidFavoriteSubscriptionVisualization;
    }

    @Override
    public void onClick(View v) {
        // Views without a matching case are ignored.
        switch (v.getId()) {
            case R.id.change_favorite_subscription_view: {
                PrepaidFavoriteConfigurationsListener configurationsListener =
                        new PrepaidFavoriteConfigurationsListener(prepaidFavoriteSubscriptionVisualization);
                // The new task is not stored; the configurations listener it receives is bound to
                // the same screen.
                new PrepaidFavoriteConfigurationsTask(prepaidFavoriteSubscriptionVisualization, true, configurationsListener);
                break;
            }
            case R.id.edit_favorite_subscription_nickname_view:
                PrepaidFavoriteSubscriptionVisualization.enterEditMode(prepaidFavoriteSubscriptionVisualization);
                break;
            case R.id.back:
                // While editing, back only leaves edit mode, so one press cancels the edit and a
                // second press leaves the screen.
                if(PrepaidFavoriteSubscriptionVisualization.isInEditMode(prepaidFavoriteSubscriptionVisualization)){
                    prepaidFavoriteSubscriptionVisualization.exitEditMode();
                }else{
                    prepaidFavoriteSubscriptionVisualization.onBackPressed();
                }
                break;
            case R.id.confirm_button:
                PrepaidFavoriteSubscriptionVisualization.startNicknameUpdate(prepaidFavoriteSubscriptionVisualization);
                break;
        }
    }
}
