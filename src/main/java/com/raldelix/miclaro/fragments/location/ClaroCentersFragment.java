/*
 * Hosts a web page listing service centres whose URL comes from CMS. Creating the view launches a
 * task for the CAC_SCHEDULE key. ClaroCentersCmsCallback then loads that URL into the inflated
 * view. Every failure path calls showErrorDialog.
 */
package com.raldelix.miclaro.fragments.location;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.animation.core.h0_2;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.TaskLauncher;
import com.raldelix.miclaro.entities.payments.CmsMessageInformation;
import com.raldelix.miclaro.fragments.BaseFragment;
import com.raldelix.miclaro.utilities.AppUtils;

public class ClaroCentersFragment extends BaseFragment {

	/**
	 * Set in onAttach, which runs before onCreateView, so it is available when the task is
	 * launched.
	 */
	private Activity mContext;

	public final void showErrorDialog() {
		AppUtils.showDialogWithAction(mContext, R.string.empty_title, getString(R.string.error_processing_request), R.string.close, new h0_2(22));
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		mContext = (Activity) context;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.claro_centers_fragment_layout, parent, false);
		String cmsKey = CmsMessageInformation.CAC_SCHEDULE.getValue();
		// The inflated view is handed to the callback, which later finds the web view inside it.
		new TaskLauncher(mContext, cmsKey, new ClaroCentersCmsCallback(this, cmsKey, view), true);
		return view;
	}
}
