/*
 * Shows a list of validation categories for the user to pick from, under a header message chosen
 * by the ActionType argument. onCreateView inflates the layout, resolves the header text from CMS
 * message keys and starts a TaskLauncher with a SelectCategoryCallback; no rows are added there.
 * populateCategories takes the same fragment, view and header, turns the visible categories from
 * the arguments into adapter rows, and flags the fragment as loaded. mAlreadyLoaded survives
 * recreation through the saved-state bundle. notifyCategorySelected passes a chosen category to
 * the listener set through setOnCategorySelectedListener.
 */
package com.raldelix.miclaro.controller.register;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.register.adapters.CategoryAdapter;
import app.validation.ValidationCategoryItem;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.TaskLauncher;
import com.raldelix.miclaro.entities.payments.CmsMessageInformation;
import com.raldelix.miclaro.entities.users.CustomerSubscriptionCategory;
import com.raldelix.miclaro.types.AdapterItemType;

import java.util.ArrayList;

public class SelectCategoryFragment extends androidx.fragment.app.Fragment {

    /**
     * Argument key for the parcelable CustomerSubscriptionCategory; only its visible categories
     * become list rows.
     */
    public static final String CUSTOMER_SUBSCRIPTIONS_CATEGORIES = "CUSTOMER_SUBSCRIPTIONS_CATEGORIES";
    /**
     * Argument key for the ActionType that picks the header; if it is missing or unmatched, the
     * header stays empty and populateCategories falls back to a string resource.
     */
    public static final String FRAGMENT_ACTION_EXTRA = "FRAGMENT_ACTION_EXTRA";
    public static final String FRAGMENT_TAG = "SELECT_CATEGORY_FRAGMENT_TAG";
    /**
     * Bundle key under which mAlreadyLoaded is kept across recreation.
     */
    private static final String ALREADY_LOADED_EXTRA = "ALREADY_LOADED_EXTRA";
    /**
     * May stay null, in which case notifyCategorySelected drops the selection.
     */
    private ValidationCategoryCallback mOnCategorySelectedListener;
    private Activity mContext;
    /**
     * Set to true after the first populateCategories. Its inverse goes to CategoryAdapter, so the
     * adapter gets true only on the first fill, and saving the flag keeps this so after
     * recreation.
     */
    private boolean mAlreadyLoaded;

    public enum ActionType {
        USER_REGISTRATION, RECOVER_CREDENTIALS
    }

    public final void setOnCategorySelectedListener(ValidationCategoryCallback callback) {
        this.mOnCategorySelectedListener = callback;
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast requires an Activity host; any other Context throws ClassCastException here.
        this.mContext = (Activity) context;
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.select_category_fragment_layout, container, false);
        ActionType fragmentAction = null;
        if(getArguments() != null) {
            fragmentAction = (ActionType) getArguments().getSerializable(FRAGMENT_ACTION_EXTRA);
        }
        // Starts empty so that an absent or unknown action leads to the default string in
        // populateCategories.
        String headerMessage  = "";
        if(ActionType.USER_REGISTRATION.equals(fragmentAction)) {
            headerMessage = CmsMessageInformation.REGISTRATION_CHOOSE_CATEGORY_TO_VALIDATE_MESSAGE.getValue();
        } else if(ActionType.RECOVER_CREDENTIALS.equals(fragmentAction)) {
            headerMessage = CmsMessageInformation.RECOVER_CREDENTIALS_CHOOSE_CATEGORY_TO_VALIDATE_MESSAGE.getValue();
        }
        // The header is both the launcher's message and part of the callback, so the callback can
        // pass it on when the rows are built.
        new TaskLauncher(mContext, headerMessage, new SelectCategoryCallback(this, rootView, headerMessage), true);
        return rootView;
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putBoolean(ALREADY_LOADED_EXTRA, mAlreadyLoaded);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Only restored when saved state exists; a fresh fragment keeps false.
            mAlreadyLoaded = savedInstanceState.getBoolean(ALREADY_LOADED_EXTRA);
        }
        super.onViewStateRestored(savedInstanceState);
    }

    /**
     * Does nothing without arguments or without the categories parcel. Visible categories keep
     * their original order, then the header row is inserted at index 0. For example, three
     * categories with one hidden give three items: header, row, row.
     */
    public static void populateCategories(SelectCategoryFragment fragment, View rootView, String headerMessage) {
        if(fragment.getArguments() != null) {
            CustomerSubscriptionCategory categories = fragment.getArguments().getParcelable(CUSTOMER_SUBSCRIPTIONS_CATEGORIES);
            if(categories != null) {
                ArrayList<ValidationCategoryItem> registerCategories = new ArrayList<>();
                for(CustomerSubscriptionCategory.ValidationCategory category: categories.getValidationCategories()) {
                    if(category.isVisible()) {
                        registerCategories.add(new ValidationCategoryItem(AdapterItemType.ROW_VIEW, category));
                    }
                }
                if(TextUtils.isEmpty(headerMessage)) {
                    headerMessage = fragment.getString(R.string.select_service_for_registration);
                }
                // The header goes in after the loop, so it sits first in the list whatever the
                // number of rows, even when there are none.
                registerCategories.add(0, new ValidationCategoryItem(AdapterItemType.HEADER_VIEW, headerMessage));
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(fragment.requireContext());
                RecyclerView recyclerView = rootView.findViewById(R.id.select_category_recycler_view);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setHasFixedSize(true);
                CategoryAdapter adapter = new CategoryAdapter(fragment.mContext, recyclerView,
                        registerCategories, new TokenValidationCallbacks(fragment), !fragment.mAlreadyLoaded);
                recyclerView.setAdapter(adapter);
                // Set only after the adapter is built, so the first call passes !false = true and
                // later calls pass false.
                fragment.mAlreadyLoaded = true;
            }
        }
    }

    /**
     * Forwards the choice only if a listener was registered.
     */
    public static void notifyCategorySelected(SelectCategoryFragment fragment,
                                               CustomerSubscriptionCategory.ValidationCategory category) {
        if(fragment.mOnCategorySelectedListener != null) {
            fragment.mOnCategorySelectedListener.selectValidationCategory(category);
        }
    }
}
