/*
 * When the CMS messages load, builds the reclamation details list of ReclamationDetailsActivity
 * from the details and applied credits passed in the activity's launch intent. Each detail with
 * visible key or value text becomes a row item. One disclaimer item, carrying the whole selection
 * and a CMS-provided image value, is added last. The list then feeds a ReclamationDetailsAdapter
 * set on the activity's RecyclerView, while a failed load shows a generic error dialog instead.
 */
package com.raldelix.miclaro.controller.inquiry;

import android.content.Intent;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.adapters.adapteritem.ReclamationDetailsAdapterItem;
import com.raldelix.miclaro.adapters.ReclamationDetailsAdapter;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.asynctask.MapResultCallback;
import com.raldelix.miclaro.entities.payments.CmsMessageInformation;
import com.raldelix.miclaro.entities.reclamations.AppliedCredit;
import com.raldelix.miclaro.entities.reclamations.DetailSelected;
import com.raldelix.miclaro.entities.reclamations.ReclamationDetails;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.types.AdapterItemType;
import com.raldelix.miclaro.utilities.ActivityConstants;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.HtmlUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * A task listener implementation that passes the details of the selected reclamation
 * into a RecyclerViews' Adapter.
 */
public final class ReclamationDetailsTaskListener implements MapResultCallback {

    /**
     * The screen whose intent supplies the data and whose RecyclerView receives the adapter; both
     * callbacks use it.
     */
    private final ReclamationDetailsActivity reclamationDetailsActivity;

    public ReclamationDetailsTaskListener(ReclamationDetailsActivity reclamationDetailsActivity) {

        this.reclamationDetailsActivity = reclamationDetailsActivity;
    }

    @Override
    public final void onTaskCompletedSuccessfully(Map cmsMessages) {

        ReclamationDetailsActivity reclamationDetailsActivity = this.reclamationDetailsActivity;

        Intent callingIntent = reclamationDetailsActivity.getIntent();

        // Both extras must hold arrays of exactly these types, or the casts throw
        // ClassCastException.
        ReclamationDetails[] reclamationDetails = (ReclamationDetails[])callingIntent.getSerializableExtra(ActivityConstants.Extras.RECLAMATION_DETAILS.toString());
        AppliedCredit[] appliedCredits = (AppliedCredit[])callingIntent.getSerializableExtra(ActivityConstants.Extras.RECLAMATION_DETAILS_APPLIED_CREDIT.toString());
        ArrayList<DetailSelected> detailSelectedArrayList = new ArrayList<>();
        detailSelectedArrayList.add(new DetailSelected(reclamationDetails, appliedCredits));
        // The list holds exactly one element, so this array always has length 1 and index 0 is the
        // selection built from the two extras.
        DetailSelected[] detailSelectedArray = detailSelectedArrayList.toArray(new DetailSelected[0]);

        RecyclerView reclamationDetailsRecyclerView = reclamationDetailsActivity.findViewById(R.id.reclamations_detail_view);

        ArrayList<ReclamationDetailsAdapterItem> reclamationDetailsItemList = new ArrayList<>();

        if(detailSelectedArray != null && detailSelectedArray.length > 0) {

            for (ReclamationDetails reclamationDetail : detailSelectedArray[0].getReclamationDetails()){

                // HTML is converted only to decide whether the row has visible text, while the
                // item keeps the raw ReclamationDetails. A null key or value counts as empty.
                String key = reclamationDetail.getKey() != null ? String.valueOf(HtmlUtils.fromHtml(reclamationDetail.getKey())) : "";
                String value = reclamationDetail.getValue() != null ? String.valueOf(HtmlUtils.fromHtml(reclamationDetail.getValue())) : "";

                // A row is kept when either side has text: a null key with the value "Pending"
                // gives a row, while both null or both empty are skipped.
                if(!TextUtils.isEmpty(key) || !TextUtils.isEmpty(value)) {

                    ReclamationDetailsAdapterItem reclamationDetailsAdapterItem = new ReclamationDetailsAdapterItem();
                    reclamationDetailsAdapterItem.setType(AdapterItemType.ROW_VIEW);
                    reclamationDetailsAdapterItem.setReclamationDetails(reclamationDetail);
                    reclamationDetailsItemList.add(reclamationDetailsAdapterItem);
                }
            }
        }

        // cmsMessages must be a HashMap for this cast, and a missing GREEN_CIRCLE_CHECK entry
        // leaves the disclaimer's image value null.
        String disclaimerValue = (String)((HashMap)cmsMessages).get(CmsMessageInformation.GREEN_CIRCLE_CHECK.getValue());
        // Appended after every row, so the disclaimer always sits at the bottom of the list, even
        // when no row passed the filter.
        ReclamationDetailsAdapterItem reclamationDetailsAdapterItem = new ReclamationDetailsAdapterItem();
        reclamationDetailsAdapterItem.setType(AdapterItemType.DISCLAIMER_VIEW);
        reclamationDetailsAdapterItem.setDetailSelected(detailSelectedArray != null && detailSelectedArray.length > 0 ? detailSelectedArray[0] : null);
        reclamationDetailsAdapterItem.setImageResource(disclaimerValue);
        reclamationDetailsItemList.add(reclamationDetailsAdapterItem);

        // The layout manager is set before the adapter is built because the adapter's constructor
        // receives getLayoutManager(). In the other order the adapter would get whatever manager
        // the view held before.
        reclamationDetailsRecyclerView.setLayoutManager(new LinearLayoutManager(reclamationDetailsRecyclerView.getContext()));
        ReclamationDetailsAdapter reclamationDetailsAdapter = new ReclamationDetailsAdapter(reclamationDetailsActivity, reclamationDetailsRecyclerView.getLayoutManager(), reclamationDetailsItemList, ReboundAnimator.ReboundAnimatorType.BOTTOM_TO_TOP);
        reclamationDetailsRecyclerView.setAdapter(reclamationDetailsAdapter);
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse apiResponse) {

        // Ignores the response contents and always shows the same generic processing-error dialog
        // on the activity.
        ReclamationDetailsActivity reclamationDetailsActivity = this.reclamationDetailsActivity;

        String errorMessage = reclamationDetailsActivity.getString(R.string.error_processing_request);
        AppUtils.showMessageDialog(reclamationDetailsActivity, R.string.empty_title, errorMessage, R.string.close_capitalized);
    }
}
