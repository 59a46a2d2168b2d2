/*
 * Treats the bonuses from the intent as a queue: each display removes the head, and confirming
 * shows the next one or closes with a fade once the list is empty. An analytics event is logged
 * for every bonus on creation, before any bonus is shown.
 */
package com.raldelix.miclaro.controller;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.analytics.AnalyticsManager;
import com.raldelix.miclaro.entities.payments.transaction.PromotionalBonus;
import com.raldelix.miclaro.types.ToolbarType;

import analytics.AnalyticsLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Shows the promotional bonuses passed in the intent, one at a time
 */

public class Bonus extends BaseActivity
{
    /* list containing promotional bonus to display when started */
    private ArrayList<PromotionalBonus> mPromotionalBonusList;
    /* widgets that will be filled with the current promotional bonus data */
    private Button mAcceptButton;
    private TextView mTitleView, mMessageView;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.bonus_layout);

        /* find all visible elements from the interface */
        mAcceptButton = findViewById(R.id.accept_button);
        mTitleView = findViewById(R.id.title_view);
        mMessageView = findViewById(R.id.message_view);

        mPromotionalBonusList = getIntent().getParcelableArrayListExtra("com.raldelix.miclaro.PROMOTIONAL_BONUSES");
        // A missing extra becomes an empty list, so the loop, showNextBonus and the isEmpty check
        // work without null checks.
        if(mPromotionalBonusList == null){
            mPromotionalBonusList = new ArrayList<>();
        }
        // One map is reused and cleared for each bonus, so each event carries only that bonus's
        // popup type and service category.
        final HashMap<String, String> parameters = new HashMap<>();
        for (PromotionalBonus bonus : mPromotionalBonusList)
        {
            parameters.clear();
            parameters.put(getString(R.string.type_event_param), bonus.getPopupType());
            parameters.put(getString(R.string.service_category_event_param), bonus.getServiceCategory());
            AnalyticsLogger.logEvent(this, AnalyticsManager.AnalyticsTool.ALL, getString(R.string.promotional_bonus_event_name), parameters);
        }
        // Shows the first bonus; with an empty list nothing is set and the views keep their layout
        // text.
        showNextBonus();
    }

    @Override
    public final void onPause()
    {
        super.onPause();
        // The listener is removed here and set again in onResume, so the accept button responds
        // only while the activity is resumed.
        mAcceptButton.setOnClickListener(null);
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        mAcceptButton.setOnClickListener(new BonusClickListener(this));
    }

    /**
     * Display the next available promotional bonus
     */
    public final void showNextBonus()
    {
        final Iterator<PromotionalBonus> iterator = mPromotionalBonusList.iterator();
        // Example: with [A, B], the first call shows A and leaves [B]; the next call shows B and
        // leaves an empty list, after which onDialogConfirmed finishes.
        if (iterator.hasNext())
        {
            final PromotionalBonus nextBonus = iterator.next();
            mTitleView.setText(nextBonus.getTitle());
            mMessageView.setText(nextBonus.getMessage());
            /* clean element from list */
            iterator.remove();
        }
    }

    @Override
    public final String getServiceNumber2()
    {
        return "";
    }

    @Override
    public final ToolbarType getToolbarType()
    {
        return null;
    }

    @Override
    public final void onOptionsButtonClicked2()
    {

    }

    @Override
    public final void onBackButtonClicked2()
    {

    }

    @Override
    public final void onActionButtonClicked2()
    {

    }

    @Override
    public final Drawable getNavigationIcon()
    {
        return null;
    }

    @Override
    public final Drawable getActionIcon()
    {
        return null;
    }

    @Override
    public final void onBackPressed()
    {
        // Back runs the same step as confirming, after the default handling.
        super.onBackPressed();
        onDialogConfirmed();
    }

    @Override
    public final void onDialogConfirmed()
    {
        // While bonuses remain, confirming advances to the next one instead of closing.
        if (!mPromotionalBonusList.isEmpty())
            showNextBonus();
        else
        {
            Bonus.this.finish();
            overridePendingTransition(R.anim.activity_transition_stay_visible,
                                      R.anim.activity_transition_fade_out_animation);
        }
    }
}
