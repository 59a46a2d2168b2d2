/*
 * Navigation Component directions for moving from the inquiry screen to the inquiries destination,
 * carrying an integer inquiryId and a non-null inquiryName. The values are kept in a map and
 * copied into a Bundle by getArguments. equals and hashCode compare by these arguments, and
 * hashCode also mixes in the action id.
 */
package com.raldelix.miclaro.fragments.inquiry;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.raldelix.miclaro.R;

import java.util.HashMap;

public final class InquiryToInquiriesAction implements NavDirections {
    /**
     * Raw map keyed by argument name; each getter casts the stored value back to its type.
     */
    private final HashMap arguments = new HashMap();

    /**
     * inquiryId is stored before the null check, but a null name throws, so no object is ever
     * created without both arguments.
     */
    public InquiryToInquiriesAction(int inquiryId, String inquiryName) {
        arguments.put("inquiryId", inquiryId);
        if (inquiryName == null) {
            throw new IllegalArgumentException("Argument \"inquiryName\" is marked as non-null but was passed a null value.");
        }
        arguments.put("inquiryName", inquiryName);
    }

    public final int getInquiryId() {
        // Unboxes the stored Integer; the constructor always stores it, so the cast and unboxing
        // do not meet null.
        return ((Integer) arguments.get("inquiryId")).intValue();
    }

    public final String getInquiryName() {
        return (String) arguments.get("inquiryName");
    }

    @Override
    public final int getActionId() {
        return R.id.action_inquiryFragment_to_inquiriesActivity;
    }

    /**
     * Two actions are equal when they are the same class and have the same key presence, the same
     * inquiryId and an equal inquiryName.
     */
    @Override
    public final boolean equals(Object bundle) {
        if (this == bundle) {
            return true;
        }
        if (bundle != null && InquiryToInquiriesAction.class == bundle.getClass()) {
            InquiryToInquiriesAction that = (InquiryToInquiriesAction) bundle;
            if (arguments.containsKey("inquiryId") != that.arguments.containsKey("inquiryId")) {
                return false;
            }
            if (getInquiryId() != that.getInquiryId()) {
                return false;
            }
            if (arguments.containsKey("inquiryName") != that.arguments.containsKey("inquiryName")) {
                return false;
            }
            if (getInquiryName() != null ? !getInquiryName().equals(that.getInquiryName()) : that.getInquiryName() != null) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Builds a new Bundle on each call; the keys match the names the destination reads as
     * arguments.
     */
    @Override
    public final Bundle getArguments() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("inquiryId")) {
            int inquiryId = ((Integer) arguments.get("inquiryId")).intValue();
            __result.putInt("inquiryId", inquiryId);
        }
        if (arguments.containsKey("inquiryName")) {
            String inquiryName = (String) arguments.get("inquiryName");
            __result.putString("inquiryName", inquiryName);
        }
        return __result;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier hash over id, name and action id. For inquiryId 2 the first step
        // gives 31 × 1 + 2 = 33, then the name hash and the action id are folded in the same way.
        int result = 1;
        result = 31 * result + getInquiryId();
        result = 31 * result + (getInquiryName() != null ? getInquiryName().hashCode() : 0);
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    public final String toString() {
        return "ActionInquiryFragmentToInquiriesActivity(actionId=" + getActionId() + "){"
                + "inquiryId=" + getInquiryId()
                + ", inquiryName=" + getInquiryName()
                + "}";
    }
}
