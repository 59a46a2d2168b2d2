/*
 * Shows offer menu categories as a list built from the fragment arguments. The list starts with an
 * optional legend header. Each option follows, with its row type taken from its classification,
 * and header options are followed directly by their sub menus. Taps on rows go to the host
 * activity through OffersMenuListener. When nothing is listed, the empty view is animated in
 * instead. The contentAnimated flag means the entry animation for the list runs only the first
 * time the list appears.
 */
package com.raldelix.miclaro.controller.offers;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.offers.OffersMenuAdapter;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.adapters.ItemBinder;
import com.raldelix.miclaro.adapters.adapteritem.MutableAdapterItem;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.entities.offers.OffersMenuOption;
import com.raldelix.miclaro.entities.offers.OffersMenuOptionClassification;
import com.raldelix.miclaro.fragments.BaseFragment;
import com.raldelix.miclaro.types.AdapterItemType;
import com.raldelix.miclaro.utilities.ActivityConstants;

import java.util.ArrayList;

public class OffersMenuFragment extends BaseFragment {

    /**
     * Set in both onAttach overloads. The host must be an AppCompatActivity that implements
     * OffersMenuListener, or the casts throw.
     */
    private AppCompatActivity context;
    private RecyclerView offerCategoriesView;
    private View emptyView;
    private OffersMenuListener fragmentContract;
    /**
     * Stays false until the list has been shown once. Later calls to onCreateView on the same
     * instance then pass a null animator type, so the list does not animate again.
     */
    private boolean contentAnimated;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = (AppCompatActivity) context;
        fragmentContract = (OffersMenuListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.offer_menu_fragment_layout, container, false);

        offerCategoriesView = ((RecyclerView) fragmentView.findViewById(R.id.recycler_view));
        emptyView = fragmentView.findViewById(R.id.empty_view_layout);

        // The toolbar title is set only when arguments exist. A missing EXTRA_ACTIVITY_TITLE key
        // passes null.
        if (null != getArguments())
            fragmentContract.setToolbarTitle(getArguments().getString("EXTRA_ACTIVITY_TITLE"));

        // Raw list because it holds MutableAdapterItem wrappers with different item types.
        ArrayList adapterItems = new ArrayList<>();

        if (null != getArguments()) {
            String legend = getArguments().getString("EXTRA_LEGEND", null);
            // TextUtils.isEmpty treats both null and "" as no legend, so no header row is added.
            if (!TextUtils.isEmpty(legend)) {
                MutableAdapterItem legendItem = new MutableAdapterItem();
                legendItem.setItemType(AdapterItemType.HEADER_VIEW);
                legendItem.setItemValue(new OffersMenuOption().setLegend(legend));
                adapterItems.add(legendItem);
            }
            // An option whose classification maps to no item type is skipped entirely. Its sub
            // menus are skipped with it.
            ArrayList<OffersMenuOption> offersMenuOptions = getArguments().getParcelableArrayList("EXTRA_ITEMS");
            if (null != offersMenuOptions) {
                for (OffersMenuOption offersMenuOption : offersMenuOptions) {
                    AdapterItemType itemType = getAdapterItemType(offersMenuOption);
                    if (null != itemType) {
                        MutableAdapterItem item = new MutableAdapterItem();
                        item.setItemType(itemType);
                        item.setItemValue(offersMenuOption);
                        adapterItems.add(item);
                        // Header options list their sub menus right below them
                        if (OffersMenuOptionClassification.HEADER.equals(offersMenuOption.getClassification())) {
                            // A sub menu is added only when its own classification maps to a type.
                            // A sub menu that is itself a header becomes a section header, but its
                            // own sub menus are not expanded, because only one level is walked.
                            ArrayList<OffersMenuOption> subMenus = offersMenuOption.getSubMenus();
                            for (OffersMenuOption subMenu : subMenus) {
                                itemType = getAdapterItemType(subMenu);
                                if (null != itemType) {
                                    item = new MutableAdapterItem();
                                    item.setItemType(itemType);
                                    item.setItemValue(subMenu);
                                    adapterItems.add(item);
                                }
                            }
                        }
                    }
                }
            }
        }

        if (adapterItems.size() > 0) {
            // The listener casts the bound value to OffersMenuOption. The legend row also holds an
            // OffersMenuOption, so every item in the list satisfies the cast.
            ItemBinder clickListener = ignored -> notifyOptionSelected(OffersMenuFragment.this,
                (OffersMenuOption) ignored);
            offerCategoriesView.setLayoutManager(new LinearLayoutManager(offerCategoriesView.getContext()));
            // If the list has already animated, the type is null. Otherwise it is RIGHT_TO_LEFT
            // when there are no arguments, or the REBOUND_ANIMATOR_TYPE argument, which is null if
            // that key is absent.
            ReboundAnimator.ReboundAnimatorType reboundAnimatorType =
                    !contentAnimated ? (null == getArguments() ? ReboundAnimator.ReboundAnimatorType.RIGHT_TO_LEFT :
                            (ReboundAnimator.ReboundAnimatorType) getArguments().getSerializable(ActivityConstants.Extras.REBOUND_ANIMATOR_TYPE.toString()))
                            : null;
            OffersMenuAdapter adapter = new OffersMenuAdapter(context, offerCategoriesView, reboundAnimatorType, adapterItems,
                    getLifecycle(), clickListener);
            offerCategoriesView.setAdapter(adapter);
            // Set only after the adapter is attached, so only a list that was actually shown turns
            // off later animations.
            contentAnimated = true;
        } else
            fragmentContract.animateViewIn(emptyView, contentAnimated ? null :
                    (null == getArguments() ? ReboundAnimator.ReboundAnimatorType.RIGHT_TO_LEFT :
                            (ReboundAnimator.ReboundAnimatorType)
                                    getArguments().getSerializable(ActivityConstants.Extras.REBOUND_ANIMATOR_TYPE.toString())));

        return fragmentView;
    }

    public static void notifyOptionSelected(OffersMenuFragment offersMenuFragment, OffersMenuOption offersMenuOption) {
        offersMenuFragment.fragmentContract.onOffersMenuOptionChosen(offersMenuOption);
    }

    /**
     * Maps a classification to a row type. HEADER gives SECTION_HEADER, REGULAR and
     * DYNAMIC_ROAMING give ROW_VIEW, and SIMPLE_LIST gives SIMPLE_ROW. Any other value, including
     * null, returns null, which callers treat as "do not show". Calling equals on the constant
     * keeps a null classification from throwing.
     */
    public static AdapterItemType getAdapterItemType(OffersMenuOption offersMenuOption) {
        if (OffersMenuOptionClassification.HEADER.equals(offersMenuOption.getClassification()))
            return AdapterItemType.SECTION_HEADER;
        else {
            if (OffersMenuOptionClassification.REGULAR.equals(offersMenuOption.getClassification()) ||
                    OffersMenuOptionClassification.DYNAMIC_ROAMING.equals(offersMenuOption.getClassification()))
                return AdapterItemType.ROW_VIEW;
            else if (OffersMenuOptionClassification.SIMPLE_LIST.equals(offersMenuOption.getClassification()))
                return AdapterItemType.SIMPLE_ROW;
        }
        return null;
    }

    /**
     * Repeats the casts of the Context overload, so the host is stored whichever overload runs.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = (AppCompatActivity) activity;
        fragmentContract = (OffersMenuListener) activity;
    }
}
