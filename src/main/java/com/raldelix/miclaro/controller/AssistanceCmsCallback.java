/*
 * Fills the success screen of an AssistanceSuccessfulActivity with a CMS message once the lookup
 * for cmsKey finishes. The activity's executed action picks the branch. An outage report hands the
 * text to showOutageMessage. A FAQ feedback delete writes it to the secondary view and hides the
 * main one. Any other action writes it to the main view and hides the secondary one. When the key
 * is absent or the lookup fails, the activity's own updateMessage runs instead.
 */
package com.raldelix.miclaro.controller;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.res.ResourcesCompat;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.MapResultCallback;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.HtmlUtils;

import java.util.Map;

import kotlin.collections.r0_2;

public final class AssistanceCmsCallback implements MapResultCallback{

    final AssistanceSuccessfulActivity assistanceActivity;
    final String cmsKey;

    public AssistanceCmsCallback(AssistanceSuccessfulActivity assistanceActivity, String cmsKey) {
        this.assistanceActivity = assistanceActivity;
        this.cmsKey = cmsKey;
    }

    @Override
    public void onTaskCompletedSuccessfully(Map<String, String> cmsResult) {
        // A map without the key, including an empty map, goes to updateMessage rather than showing
        // a null message.
        if(cmsResult.containsKey(cmsKey)){
            // Putting the constant on the left of equals means a null executed action does not
            // throw; such an action ends in the last branch.
            if("com.raldelix.miclaro.CREATE_OUTAGE_REPORT".equals(AssistanceSuccessfulActivity.getExecutedAction(assistanceActivity))){
                AssistanceSuccessfulActivity.showOutageMessage(assistanceActivity, cmsResult.get(cmsKey));
            }
            else if ("com.raldelix.miclaro.FAQ_FEEDBACK_DELETE".equals(AssistanceSuccessfulActivity.getExecutedAction(assistanceActivity))){
                AssistanceSuccessfulActivity.getSecondaryMessageView(assistanceActivity).setText(HtmlUtils.fromHtml(cmsResult.get(cmsKey)));
                AssistanceSuccessfulActivity.getMessageView(assistanceActivity).setVisibility(View.GONE);
            }
            else {
                AssistanceSuccessfulActivity.getMessageView(assistanceActivity).setText(HtmlUtils.fromHtml(cmsResult.get(cmsKey)));
                AssistanceSuccessfulActivity.getSecondaryMessageView(assistanceActivity).setVisibility(View.GONE);
                // This null check is needed because equals is called on the action itself here.
                if(AssistanceSuccessfulActivity.getExecutedAction(assistanceActivity) != null &&
                        AssistanceSuccessfulActivity.getExecutedAction(assistanceActivity).equals("com.raldelix.miclaro.REPORT_FAILURE_HELP_OPTION")){
                    AssistanceSuccessfulActivity.getAssistanceComplete(assistanceActivity).setGravity(Gravity.NO_GRAVITY);
                    // The message is rebuilt to span the parent width with 36 dp side margins,
                    // placed below the animation view and no longer to the start of another view.
                    RelativeLayout.LayoutParams messageLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    int margin = AppUtils.dpToPx(assistanceActivity, 36);
                    messageLayoutParams.setMargins(margin, 0, margin, 0);
                    messageLayoutParams.addRule(RelativeLayout.BELOW, R.id.animation_view);
                    messageLayoutParams.removeRule(RelativeLayout.START_OF);
                    AssistanceSuccessfulActivity.getMessageView(assistanceActivity).setTypeface(ResourcesCompat.getFont(assistanceActivity, R.font.amx_regular));
                    AssistanceSuccessfulActivity.getMessageView(assistanceActivity).setLayoutParams(messageLayoutParams);
                    // Adds 8 pixels between lines and keeps the spacing multiplier at 1.
                    AssistanceSuccessfulActivity.getMessageView(assistanceActivity).setLineSpacing(8, 1);
                    // The animation gets a fixed 200 dp height with a 120 dp top margin.
                    RelativeLayout.LayoutParams animationLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            AppUtils.dpToPx(assistanceActivity, 200));
                    animationLayoutParams.setMargins(0, AppUtils.dpToPx(assistanceActivity, 120), 0, 0);
                    AssistanceSuccessfulActivity.getAnimationView(assistanceActivity).setLayoutParams(animationLayoutParams);
                    // The size is set in raw pixels, so 14 is multiplied by the value r0_2.x
                    // returns for the view's context.
                    AssistanceSuccessfulActivity.getMessageView(assistanceActivity).setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            (14) * r0_2.x(AssistanceSuccessfulActivity.getMessageView(assistanceActivity).getContext()));
                }
            }
        }
        else {
            assistanceActivity.updateMessage();
        }
    }

    @Override
    public void onTaskCompletedWithError(ApiResponse apiResponse) {
        // A failed lookup gets the same fallback as a missing key.
        assistanceActivity.updateMessage();
    }
}
