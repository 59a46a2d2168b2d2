package com.raldelix.miclaro.controller;

import android.text.InputFilter;
import android.text.InputType;
import android.widget.RadioGroup;

import com.raldelix.miclaro.R;

/**
 * Adapts the id number field of {@link RegisterCreditCardActivity} to the id type
 * checked in the radio group.
 */
public final class RegisterCreditCardIdTypeListener implements RadioGroup.OnCheckedChangeListener
{
    /**
     * The id number field and its formatter belong to the activity; this listener only
     * reconfigures them.
     */
    final RegisterCreditCardActivity activity;

    /**
     * @param registerCreditCardActivity An instance of {@link RegisterCreditCardActivity}
     *                                 class
     */
    public RegisterCreditCardIdTypeListener(RegisterCreditCardActivity registerCreditCardActivity) {
        activity = registerCreditCardActivity;
    }

    /**
     * Called when the checked radio button has changed.
     *
     * @param radioGroup The group in which the checked radio button has
     *            changed
     * @param checkedId The unique identifier of the newly checked radio button
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId){
        // Reads the group's current selection instead of checkedId. Both name the same button
        // here.
        if(radioGroup.getCheckedRadioButtonId() == R.id.id_type_cedula){
            // Clearing first keeps a value typed for the other id type from carrying over into
            // this format.
            RegisterCreditCardActivity.getIdNumberView(activity).setText("");
            RegisterCreditCardActivity.getIdNumberView(activity).setHint(activity.getString(R.string.id_type_cedula_hint));
            // Removing before adding keeps exactly one formatter attached. Otherwise, repeated
            // checks would stack duplicate watchers and format each edit several times.
            RegisterCreditCardActivity.getIdNumberView(activity).removeTextChangedListener(RegisterCreditCardActivity.getIdNumberFormatter(activity));
            RegisterCreditCardActivity.getIdNumberView(activity).addTextChangedListener(RegisterCreditCardActivity.getIdNumberFormatter(activity));
            // Cedula input is capped at the activity's cedula length and digits only.
            RegisterCreditCardActivity.getIdNumberView(activity).setFilters(new InputFilter[] { new InputFilter.LengthFilter(RegisterCreditCardActivity.getIdTypeCedulaLength(activity)) });
            RegisterCreditCardActivity.getIdNumberView(activity).setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            // Other id types clear the hint, drop the formatter and any length cap, and take
            // upper-case free text.
            RegisterCreditCardActivity.getIdNumberView(activity).setText("");
            RegisterCreditCardActivity.getIdNumberView(activity).setHint("");
            RegisterCreditCardActivity.getIdNumberView(activity).removeTextChangedListener(RegisterCreditCardActivity.getIdNumberFormatter(activity));
            RegisterCreditCardActivity.getIdNumberView(activity).setFilters(new InputFilter[] { });
            RegisterCreditCardActivity.getIdNumberView(activity).setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        }
    }
}
