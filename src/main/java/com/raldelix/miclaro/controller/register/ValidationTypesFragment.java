/*
 * Builds the validation type list in asynchronous steps. onCreateView inflates the layout and
 * starts a TaskLauncher for the header CMS text, giving CmsCodeTaskCallback this fragment and the
 * view. The static loadValidationTypes reads a subscription or a validation category from the
 * arguments and passes its types to loadValidationTypeDescriptions. That method requests one
 * description per type, and ValidationTypesLoadCallback fills a sorted map and calls
 * populateValidationTypes to bind the RecyclerView. notifyValidationTypeSelected forwards a chosen
 * type to the listener set by setCallback, and alreadyLoaded, kept across instance state, sets the
 * adapter's first-load flag.
 */
package com.raldelix.miclaro.controller.register;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.entities.payments.CmsMessageInformation;
import com.raldelix.miclaro.entities.subscriptions.Subscriptions;
import com.raldelix.miclaro.entities.users.CustomerSubscriptionCategory;
import com.raldelix.miclaro.fragments.BaseFragment;
import com.raldelix.miclaro.types.AdapterItemType;
import com.raldelix.miclaro.types.ValidationType;
import com.raldelix.miclaro.utilities.ActivityConstants;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.asynctask.TaskLauncher;

import app.register.adapters.ValidationTypeAdapter;
import app.validation.ValidatedItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Lists the {@link ValidationType}s available for the subscription stored in
 * {@link ActivityConstants.Extras#SERVICE} or for the validation category passed in
 * {@link #VALIDATION_CATEGORY_EXTRA}, and lets the user pick one.
 */
public class ValidationTypesFragment extends BaseFragment
{
    /**
     * Host activity cast in onAttach; both launchers and the error dialog use it, so these paths
     * need the fragment attached.
     */
    private Activity mContext;
    /**
     * False until populateValidationTypes first binds the list; saved and restored so a recreated
     * fragment keeps the value.
     */
    private boolean alreadyLoaded;
    /**
     * Set through setCallback; notifyValidationTypeSelected dereferences it directly, so it must
     * be set before any selection is reported.
     */
    private ValidationTypeListener callback;
    private static final String ALREADY_LOADED_EXTRA = "ALREADY_LOADED_EXTRA";
    public static final String VALIDATION_CATEGORY_EXTRA = "VALIDATION_CATEGORY_EXTRA";

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is returned with no rows; the list is filled later from the callbacks, once
        // the CMS texts arrive.
        View validationTypesFragment = inflater.inflate(R.layout.multiple_validation_types_fragment_layout,
                                                        container, false);
        final String validationTypesHeader =
                     CmsMessageInformation.REGISTRATION_CHOOSE_VALIDATION_METHOD_FOR_CATEGORY_MESSAGE.getValue();
        CmsCodeTaskCallback callback = new CmsCodeTaskCallback(this,validationTypesFragment,validationTypesHeader);
        // The cast requires the host to be an Activity, as onAttach also assumes.
        TaskLauncher taskLauncher = new TaskLauncher((Activity) this.getContext(), validationTypesHeader,
                                                     callback,true);
        return validationTypesFragment;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = (Activity)context;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState)
    {
        // Persisting the flag makes a recreated fragment pass false to the adapter instead of
        // true.
        outState.putBoolean(ALREADY_LOADED_EXTRA, this.alreadyLoaded);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onViewStateRestored(@Nullable Bundle savedInstanceState)
    {
        // A null bundle means a fresh start, so the flag keeps its default false.
        if (savedInstanceState != null) this.alreadyLoaded = savedInstanceState.getBoolean(ALREADY_LOADED_EXTRA);
        super.onViewStateRestored(savedInstanceState);
    }

    public final void setCallback(ValidationTypeListener callback) {
        this.callback = callback;
    }

    public static void notifyValidationTypeSelected(ValidationTypesFragment fragment,
                                                    final ValidationType validationType) {
        fragment.callback.onValidationTypeSelected(validationType);
    }

    public static void loadValidationTypes(ValidationTypesFragment fragment, final View fragmentView,
                                           final String fragmentTitle)
    {
        // Without arguments there is neither a subscription nor a category to read.
        if (fragment.getArguments() == null) {
            fragment.showErrorDialog();
            return;
        }
        // The subscription under the SERVICE key wins; the category extra is read only when no
        // subscription is present.
        Subscriptions userAccount = (Subscriptions)fragment.getArguments().
                                          getSerializable(ActivityConstants.Extras.SERVICE.toString());
        if (userAccount != null) {
            String correctTitle = fragmentTitle;
            // The category placeholder string resource inside the CMS title is replaced by the
            // subscription's category description; a null title stays null, and later no header
            // row is added.
            if (correctTitle != null) correctTitle =
                            correctTitle.replace(fragment.getString(R.string.placeholder_category_description),
                                                 userAccount.getServiceCategoryDescription());
            fragment.loadValidationTypeDescriptions(fragmentView,
                                                userAccount.getValidationTypes(), correctTitle);
            return;
        }
        // Fallback source: a parcelable category, whose getTextTitle fills the same placeholder.
        CustomerSubscriptionCategory.ValidationCategory validationCategory =
                     fragment.getArguments().getParcelable(VALIDATION_CATEGORY_EXTRA);
        if (validationCategory != null) {
            String correctTitle = fragmentTitle;
            if (correctTitle != null) correctTitle =
                        correctTitle.replace(fragment.getString(R.string.placeholder_category_description),
                                             validationCategory.getTextTitle());
            fragment.loadValidationTypeDescriptions(fragmentView, validationCategory.getValidationTypes(), correctTitle);
            return;
        }
        // Neither source is present, so nothing can be listed.
        fragment.showErrorDialog();
    }

    public final void loadValidationTypeDescriptions(
            View fragmentView, List<ValidationType> validationTypes, String correctTitle)
    {
        // cmsCodesMap maps each generated CMS key back to its type; validationTypesMap, ordered by
        // a ValidationTypeComparator built from the incoming list, later holds type to
        // description.
        Map<String, ValidationType> cmsCodesMap = new HashMap<>();
        SortedMap<ValidationType, String> validationTypesMap =
                   new TreeMap<>(new ValidationTypeComparator(validationTypes));
        // Each key is the REGISTRATION_VALIDATION_TYPE_DESCRIPTION format filled with the type
        // name lowercased in the default locale; a type listed twice yields a single key.
        for (ValidationType validationType : validationTypes)
            cmsCodesMap.put(String.format(CmsMessageInformation.REGISTRATION_VALIDATION_TYPE_DESCRIPTION.getValue(),
                            validationType.toString().toLowerCase(Locale.getDefault())), validationType);
        // The raw casts hold because both maps were created just above as HashMap and TreeMap.
        ValidationTypesLoadCallback callback =
                    new ValidationTypesLoadCallback(this, (TreeMap) validationTypesMap,
                                    (HashMap) cmsCodesMap, fragmentView, correctTitle);
        // Keys come from the map's key set, so duplicates are already gone and their order is the
        // HashMap's, not the input list's.
        TaskLauncher taskLauncher = new TaskLauncher(this.mContext,
                                    new ArrayList(cmsCodesMap.keySet()), callback, true);
    }

    public static void populateValidationTypes(ValidationTypesFragment fragment, View fragmentView,
                                               String fragmentTitle, Map<ValidationType, String> validationTypesMap)
    {
        // A header item comes first when a title exists, then one row per type in the map's key
        // order, which for the TreeMap from loadValidationTypeDescriptions is the comparator
        // order.
        ArrayList<ValidatedItem> validationTypesItems = new ArrayList<>();
        if (fragmentTitle != null)
            validationTypesItems.add(new ValidatedItem(AdapterItemType.HEADER_VIEW, fragmentTitle));
        for (ValidationType validationType : validationTypesMap.keySet())
            validationTypesItems.add(new ValidatedItem(AdapterItemType.ROW_VIEW,
                                     validationType, validationTypesMap.get(validationType)));
        RecyclerView validationTypesRecyclerView = fragmentView.findViewById(R.id.validation_types_rv);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(fragment.requireContext());
        validationTypesRecyclerView.setLayoutManager(layoutManager);
        validationTypesRecyclerView.setHasFixedSize(true);
        // The adapter gets true only on the first population; alreadyLoaded becomes true right
        // after, so any later call passes false.
        ValidationTypeAdapter adapter =
                     new ValidationTypeAdapter(validationTypesRecyclerView, validationTypesItems,
                                               !fragment.alreadyLoaded, new TokenValidationCallbacks(fragment));
        validationTypesRecyclerView.setAdapter(adapter);
        fragment.alreadyLoaded = true;
    }

    /**
     * Generic processing-error dialog, shown for missing arguments and by
     * ValidationTypesLoadCallback when the description request fails.
     */
    public final void showErrorDialog() {
        AppUtils.showDialog(this.mContext,
                    R.string.empty_title,
                    R.string.error_processing_request,
                    R.string.accept);
    }
}
