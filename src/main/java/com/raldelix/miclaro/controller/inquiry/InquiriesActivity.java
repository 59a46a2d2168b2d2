/*
 * Hosts one of three inquiry lists (requests, claims or equipment under repair), chosen by the
 * inquiryName extra that InquiriesActivityArgs reads in onCreate. onCreate turns that name into an
 * InquiriesOption and, on a fresh start only, puts the matching fragment into main_container.
 * getServiceNumber2 maps the same option to its string resource. The toolbar back button goes
 * through onBackPressed, which closes the screen with a slide-out transition once no fragment
 * back-stack entry is left.
 */
package com.raldelix.miclaro.controller.inquiry;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.activity.EdgeToEdge;
import androidx.fragment.app.FragmentManager;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.controller.BaseActivity;
import com.raldelix.miclaro.entities.inquiry.InquiriesOption;
import com.raldelix.miclaro.fragments.inquiry.ReclamationListFragment;
import com.raldelix.miclaro.fragments.menu.EquipmentsInRepairFragment;
import com.raldelix.miclaro.fragments.menu.ProvisioningOrdersFragment;
import com.raldelix.miclaro.types.ToolbarType;

public class InquiriesActivity extends BaseActivity {

    /**
     * Set once in onCreate from the launch extras and null until then, so switching on it before
     * onCreate has run throws NullPointerException.
     */
    private InquiriesOption inquiriesOption;

    @Override
    public final void onDialogConfirmed() {

        this.finish();
        this.overridePendingTransition(R.anim.activity_transition_from_left, R.anim.activity_transition_to_right);
    }

    @Override
    public final Drawable getNavigationIcon() {

        return null;
    }

    @Override
    public final Drawable getActionIcon() {

        return null;
    }

    @Override
    public final String getServiceNumber2() {

        switch(this.inquiriesOption) {
            case REQUESTS: return this.getResources().getString(R.string.requests);
            case CLAIMS: return this.getResources().getString(R.string.claims);
            case EQUIPMENT_UNDER_REPAIR: return this.getResources().getString(R.string.equipment_repair);
            default: throw new IllegalArgumentException("Invalid inquiries option: " + inquiriesOption);
        }
    }

    @Override
    public final ToolbarType getToolbarType() {

        return ToolbarType.NAVIGATION;
    }

    @Override
    public final void onOptionsButtonClicked2() { }
    @Override
    public final void onBackButtonClicked2() {

        this.onBackPressed();
    }

    @Override
    public final void onActionButtonClicked2() { }

    @Override
    public final void onBackPressed() {

        // The base class handles the press first. The count is read afterwards, and zero means no
        // fragment entry is left to return to, so the screen finishes with the slide transition.
        super.onBackPressed();

        FragmentManager fragmentManager = this.getSupportFragmentManager();
        if(fragmentManager.getBackStackEntryCount() == 0)
            this.onDialogConfirmed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        this.setContentView(R.layout.inquiries_activity_layout);

        // valueOf needs the extra to equal a constant name exactly, such as REQUESTS, CLAIMS or
        // EQUIPMENT_UNDER_REPAIR; any other text throws IllegalArgumentException. fromBundle also
        // throws if either required extra is missing.
        this.inquiriesOption = InquiriesOption.valueOf(InquiriesActivityArgs.fromBundle(this.getIntent().getExtras()).getInquiryName());
        // After a recreation the fragment manager has already restored the list.
        if (savedInstanceState == null) switch(this.inquiriesOption) {
            case REQUESTS: this.addFragment(R.id.main_container, new ProvisioningOrdersFragment(), false); break;
            case CLAIMS: this.addFragment(R.id.main_container, new ReclamationListFragment(), false); break;
            case EQUIPMENT_UNDER_REPAIR: this.addFragment(R.id.main_container, new EquipmentsInRepairFragment(), false); break;
            default: throw new IllegalArgumentException("Invalid inquiries option: " + inquiriesOption);
        }

        // Runs after inquiriesOption is assigned, so any toolbar setup that reads
        // getServiceNumber2 sees the chosen option.
        this.initToolbar();
    }
}
