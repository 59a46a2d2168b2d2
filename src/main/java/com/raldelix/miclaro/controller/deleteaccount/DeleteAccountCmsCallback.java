/*
 * Handles the reply to the confirmation fragment's request for CMS texts. A successful map is used
 * only when it holds all three keys the fragment asked for. Then the texts are bound and the
 * content is animated in. A missing key or a failed request shows the generic processing-error
 * dialog on the fragment's host activity.
 */
package com.raldelix.miclaro.controller.deleteaccount;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.MapResultCallback;
import com.raldelix.miclaro.entities.payments.CmsMessageInformation;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;

import java.util.HashMap;
import java.util.Map;

public final class DeleteAccountCmsCallback implements MapResultCallback {

    final DeleteAccountConfirmationFragment fragment;

    public DeleteAccountCmsCallback(DeleteAccountConfirmationFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public final void onTaskCompletedSuccessfully(Map map) {
        // The cast requires the task to deliver a HashMap. A present key may still map to null,
        // which bindCmsMessages tolerates for the image URL and the description.
        HashMap<String, String> cmsList = (HashMap<String, String>) map;
        if(cmsList.containsKey(CmsMessageInformation.DELETE_YOUR_ACCOUNT_OF_MI_CLARO.getValue()) &&
                cmsList.containsKey(CmsMessageInformation.DELETE_ACCOUNT_IMPORTANT_WARNING.getValue()) &&
                cmsList.containsKey(CmsMessageInformation.DELETE_ACCOUNT_SVG_IMAGE_URL.getValue())){
            DeleteAccountConfirmationFragment.bindCmsMessages(fragment, cmsList);
            // Binding comes before the animation, so the views already carry their text when the
            // container becomes visible.
            DeleteAccountConfirmationFragment.showContentWithAnimation(fragment);
        }else {
            AppUtils.showMessageDialog(DeleteAccountConfirmationFragment.getHostActivity(fragment), R.string.empty_title,  R.string.error_processing_request, R.string.close);
        }
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse error) {
        AppUtils.showMessageDialog(DeleteAccountConfirmationFragment.getHostActivity(fragment), R.string.empty_title,  R.string.error_processing_request, R.string.close);
    }
}
