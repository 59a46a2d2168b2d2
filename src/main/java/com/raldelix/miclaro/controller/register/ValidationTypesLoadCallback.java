/*
 * Completes the description request started by
 * ValidationTypesFragment.loadValidationTypeDescriptions. Each CMS key in the result is turned
 * back into its ValidationType through the key map built there, and the text is stored in the
 * fragment's sorted map, which this class shares rather than copies. The filled map, view and
 * title are then passed to populateValidationTypes; on failure only the fragment's error dialog is
 * shown.
 */
package com.raldelix.miclaro.controller.register;

import android.view.View;

import com.raldelix.miclaro.asynctask.MapResultCallback;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.types.ValidationType;

import java.util.HashMap;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Fills the validation type descriptions loaded from the CMS and hands them to {@link ValidationTypesFragment}.
 */
public final class ValidationTypesLoadCallback implements MapResultCallback
{
    final View fragmentView;
    final String fragmentTitle;
    final Map validationTypesCmsCodesMap;
    final SortedMap validationTypesDescriptionMap;
    final ValidationTypesFragment fragment;

    public ValidationTypesLoadCallback(
            ValidationTypesFragment fragment, TreeMap validationTypesDescriptionMap,
            HashMap validationTypesCmsCodesMap, View fragmentView, String fragmentTitle)
    {
        this.fragment = fragment;
        this.fragmentView = fragmentView;
        this.fragmentTitle = fragmentTitle;
        this.validationTypesDescriptionMap = validationTypesDescriptionMap;
        this.validationTypesCmsCodesMap = validationTypesCmsCodesMap;
    }

    @Override
    public final void onTaskCompletedSuccessfully(Map result)
    {
        HashMap<String, String> itemsMap = (HashMap<String, String>) result;
        // Insertion order does not matter here, because the TreeMap orders rows by its comparator.
        for (String key : itemsMap.keySet())
            this.validationTypesDescriptionMap.put(
                    (ValidationType)validationTypesCmsCodesMap.get(key), itemsMap.get(key));
        ValidationTypesFragment.populateValidationTypes(this.fragment, this.fragmentView, this.fragmentTitle,
                                                    this.validationTypesDescriptionMap);
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse taskOutput) {
        this.fragment.showErrorDialog();
    }
}
