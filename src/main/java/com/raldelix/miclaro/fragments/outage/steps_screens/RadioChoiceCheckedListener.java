/*
 * Reacts to a new selection in a choice radio group. It reads the page config stored as the
 * checked button's tag, records it as the fragment's selected choice, loads that choice's image
 * and enables the action button. Each radio button in the group must carry an
 * OutageTroubleshootPageConfig tag, or the cast fails with ClassCastException.
 */
package com.raldelix.miclaro.fragments.outage.steps_screens;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.raldelix.miclaro.fragments.outage.common.OutageTroubleshootPageConfig;

public final class RadioChoiceCheckedListener implements RadioGroup.OnCheckedChangeListener {

    private final ChoiceStepFragment fragment;

    public RadioChoiceCheckedListener(ChoiceStepFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(final RadioGroup group, final int checkedId) {
        final RadioButton radio_choice = group.findViewById(checkedId);
        final OutageTroubleshootPageConfig outageTroubleshootPageConfig = (OutageTroubleshootPageConfig)radio_choice.getTag();
        ChoiceStepFragment.setSelectedChoice(fragment, outageTroubleshootPageConfig);
        // The image URL is read back through the getter, right after the setter has stored the
        // choice.
        fragment.loadStepImage(ChoiceStepFragment.getSelectedChoice(fragment).getImageUrl());
        ChoiceStepFragment.getActionButton(fragment).setEnabled(true);
    }
}
