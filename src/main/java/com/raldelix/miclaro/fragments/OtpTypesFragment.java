/*
 * Shows the OTP delivery options as a list and reports the chosen one to the hosting activity.
 * onCreateView takes the option list from the cache, or loads it through OtpTypesLoadCallback
 * behind a loading dialog. Either way, loadCmsHeaderAndPopulate then fetches a CMS title, and
 * OtpTypesCmsCallback calls populateOtpTypes to build the header and rows. mAlreadyLoaded survives
 * state saves and turns off the entry animation after the first population. The listener must be
 * set through setOnOtpTechnologySelected before onTechnologySelected runs.
 */
package com.raldelix.miclaro.fragments;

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

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.adapters.otptypes.OtpTypeAdapter;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.asynctask.TaskLauncher;
import com.raldelix.miclaro.cachehandling.CacheConstants;
import com.raldelix.miclaro.cachehandling.CacheFacade;
import com.raldelix.miclaro.controller.dalsanex.OtpSendTech;
import com.raldelix.miclaro.controller.dalsanex.OtpTypesActivity;
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.entities.payments.CmsMessageInformation;
import com.raldelix.miclaro.entities.thridparty.OtpTypes;
import com.raldelix.miclaro.types.AdapterItemType;
import dalsanex.model.OtpSendOption;

import java.util.ArrayList;

public class OtpTypesFragment extends BaseFragment  {

    /**
     * Bundle key under which mAlreadyLoaded is saved and restored.
     */
    private static final String
            ALREADY_LOADED_EXTRA = "ALREADY_LOADED_EXTRA";

    private RecyclerView mRecyclerView;
    /**
     * Set in onAttach, which runs before onCreateView; the dialogs, task launchers and adapter all
     * use it.
     */
    private Activity mContext;
    private OtpTechnologySelectListener mOnOtpTechnologySelected;
    /**
     * Stays false until the first populateOtpTypes, and is restored from saved state so a
     * recreated view does not replay the animation.
     */
    private boolean mAlreadyLoaded;

    /**
     * Maps the chosen option to its OtpSendTech and forwards it to OtpTypesActivity. With no
     * listener set, the field read on the cast null fails.
     */
    public static void onTechnologySelected(OtpTypesFragment owner, OtpSendOption otpSendOption) {
        OtpTechnologySelectListener mOnOtpTechnologySelected = owner.mOnOtpTechnologySelected;
        OtpSendTech mOtpSendTech = otpSendOption.getOtpSendTech();
        // The listener wraps the hosting activity, which receives the chosen technology.
        OtpTypesActivity.Companion.selectOtpTech(
                (OtpTypesActivity) ((com.google.firebase.crashlytics.internal.a_2) mOnOtpTechnologySelected).b,
                mOtpSendTech);
    }
    /**
     * Gives the callbacks the attached activity so they can show dialogs on it.
     */
    public static Activity getHostActivity(OtpTypesFragment owner) {
        return owner.mContext;
    }
    /**
     * Rebuilds the list on each call: an optional header holding the title, then one row per OTP
     * type in array order. For example, a title and three types give four items with the header
     * first, while a null title and a null array give an empty list.
     */
    public static void populateOtpTypes(OtpTypesFragment owner,String otpTypeTitle,
            OtpTypes[] otpTypes) {
        // A new LinearLayoutManager is installed on every call and read back below for the
        // adapter.
        owner.mRecyclerView.setLayoutManager(new LinearLayoutManager(owner.mRecyclerView.getContext()));

        final Activity mContext = owner.mContext;
        final RecyclerView.LayoutManager mLayoutManager = owner.mRecyclerView.getLayoutManager();

        // Raw ArrayList holding both header and row items, all of them OtpSendOption.
        final ArrayList mListItems =
                new ArrayList<>();
        if (!TextUtils.isEmpty(otpTypeTitle)) {
            final OtpSendOption mHeader = new OtpSendOption();
            mHeader.setType(AdapterItemType.HEADER_VIEW);
            mHeader.setTitle(otpTypeTitle);
            mListItems.add(mHeader);
        }

        if (otpTypes != null) {
            for (OtpTypes type : otpTypes) {
                OtpSendOption mRow = new OtpSendOption();
                mRow.setType(AdapterItemType.ROW_VIEW);
                // Each row takes its send technology from the type id, its image from the image
                // URL and its title from the description.
                mRow.setOtpSendTechById(type.getId());
                mRow.setImageResource(type.getImageUrl());
                mRow.setTitle(type.getDescription());
                mListItems.add(mRow);
            }
        }

        // A null animator type means no entry animation, so only the first population slides the
        // items in from right to left.
        ReboundAnimator.ReboundAnimatorType mAnimatorType =
                owner.mAlreadyLoaded ? null :
                        ReboundAnimator.ReboundAnimatorType.RIGHT_TO_LEFT;

        OtpTypeAdapter mAdapter =
                new OtpTypeAdapter(mContext, mLayoutManager,
                        mListItems, mAnimatorType, owner.getLifecycle());
        mAdapter.setCallback(new FragmentCallbackAdapter(owner));
        owner.mRecyclerView.setAdapter(mAdapter);

        // Set after the adapter is attached, so any later population in this fragment skips the
        // animation.
        owner.mAlreadyLoaded = true;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be an Activity; any other Context throws ClassCastException here.
        mContext = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mRootView = inflater.inflate(R.layout.otp_send_tech_fragment_layout,
                container, false);
        mRecyclerView = mRootView.findViewById(R.id.otp_recyclerView);

        // Reads the OTP_TYPES key, which OtpTypesLoadCallback fills after a network load.
        String mOtpTypesJsonArray = CacheFacade.getCached(
                CacheConstants.CacheKeys.OTP_TYPES.toString());
        // A hit skips the loading dialog and the network call and goes straight to the CMS title
        // lookup.
        if (mOtpTypesJsonArray != null) {
            OtpTypes[] mOtpTypes = androidx.navigation.o_2.fromJson(OtpTypes[].class, mOtpTypesJsonArray);
            loadCmsHeaderAndPopulate(mOtpTypes);
        } else {
            // On a miss, the dialog stays up until OtpTypesLoadCallback dismisses it on success or
            // on error.
            LoadingDialog mLoadingDialog = new LoadingDialog(mContext,
                    R.string.please_wait, R.string.quering_information);
            mLoadingDialog.showDialog();

            OtpTypesLoadCallback mLoadCallback = new OtpTypesLoadCallback(this, mLoadingDialog);
            // The launcher instance is not kept; results reach this fragment only through the
            // callback.
            new TaskLauncher(mContext, mLoadCallback);
        }
        return mRootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Persists whether the list was already shown, so the animation is not repeated after
        // recreation.
        outState.putBoolean(ALREADY_LOADED_EXTRA, mAlreadyLoaded);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Only a restored bundle changes the flag; a fresh creation keeps the default false.
            mAlreadyLoaded = savedInstanceState.getBoolean(ALREADY_LOADED_EXTRA);
        }
        super.onViewStateRestored(savedInstanceState);
    }

    public void loadCmsHeaderAndPopulate(OtpTypes[] otpTypes) {
        // The token target type value is both the CMS request key and the key OtpTypesCmsCallback
        // reads from the result map.
        String CMS_KEY = CmsMessageInformation.TOKEN_TARGET_TYPE.getValue();
        OtpTypesCmsCallback cmsCallback = new OtpTypesCmsCallback(
                this, CMS_KEY, otpTypes);
        new TaskLauncher(mContext, CMS_KEY, cmsCallback, true);
    }

    /**
     * The parameter has the same type that onTechnologySelected casts the listener to, so that
     * cast holds for anything set here.
     */
    public void setOnOtpTechnologySelected(
            com.google.firebase.crashlytics.internal.a_2 onOtpTechnologySelected) {
        mOnOtpTechnologySelected = onOtpTechnologySelected;
    }
}
