/*
 * Shows a filterable list of roaming-zone countries passed in the fragment arguments.
 * onViewCreated connects a CustomFilterComponentEditText and a CountryFilterAdapter to two
 * CountriesFilterListener instances: typed text goes to filterCountries, which runs the adapter's
 * filter, and filtered lists come back through updateEmptyView, which shows or hides the empty
 * view. A header with a disclaimer is shown only when the IS_ROAMING_COUNTRIES_FLOW argument is
 * true, and the entrance animation runs only while the fragment is not yet marked loaded.
 */
package com.raldelix.miclaro.controller.offers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.adapters.CountryFilterAdapter;
import com.raldelix.miclaro.animations.ReboundAnimations;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.customviews.CustomFilterComponentEditText;
import com.raldelix.miclaro.entities.country.Country;
import com.raldelix.miclaro.fragments.BaseFragment;
import com.raldelix.miclaro.utilities.ActivityConstants;

import java.util.ArrayList;
import java.util.List;

import ui.DismissableDialog;

public class RoamingZoneCountriesFragment extends BaseFragment
{
  /**
   * Once true, the filter and header are not animated again when the view is recreated.
   */
  private boolean                 isFragmentLoadedAlready                 ;
  private RecyclerView            countriesView                           ;
  private TextView                headerText                              ;
  private View                    headerContainer                         ;
  private View                    filterView                              ;
  private View                    emptyView                               ;
  private ArrayList<Country>      countries                               ;
  private CountryFilterAdapter    countriesAdapter                        ;

  @Override
  public View onCreateView(
          LayoutInflater inflater,
          ViewGroup container,
          Bundle savedInstanceState)
  {
    return inflater.inflate(R.layout.roaming_zone_countries_fragment_layout, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    this.countriesView = view.findViewById(R.id.countries_view);
    this.countriesView.setLayoutManager(new LinearLayoutManager(this.getContext()));

    final Bundle arguments = this.getArguments();
    if (arguments != null) {
      // Stays null when there are no arguments, and the adapter is then built with a null list.
      this.countries = arguments.getParcelableArrayList(ActivityConstants.Extras.OFFER_ROAMING_ZONE_COUNTRIES.toString());
    }

    final CustomFilterComponentEditText filterComponentEditText = view.findViewById(R.id.filter_text_view);
    filterComponentEditText.setHint(R.string.search_country);

    filterComponentEditText.setFilterComponentListener(new CountriesFilterListener(this));

    this.emptyView = view.findViewById(R.id.empty_view_container);

    this.headerContainer = view.findViewById(R.id.header_container);
    if (this.headerContainer != null)
    {
      this.headerText = this.headerContainer.findViewById(R.id.text);
      this.headerContainer.setVisibility(this.getArguments() != null && this.getArguments().getBoolean(
              ActivityConstants.Extras.IS_ROAMING_COUNTRIES_FLOW.toString()) ? View.VISIBLE : View.GONE);
    }

    this.filterView = view.findViewById(R.id.filter_countries);

    final boolean isCountriesListFlow = this.getArguments() != null && this.getArguments().getBoolean(
            ActivityConstants.Extras.IS_ROAMING_COUNTRIES_FLOW.toString());

    if (isCountriesListFlow)
    {
      this.headerContainer.setTag(true);
      this.headerText.setText(R.string.countries_list_disclaimer);
    }

    final ArrayList<Country> dataSet = this.countries;

    // The adapter lives in a field, so on view recreation the existing adapter is reused and
    // attached to the new RecyclerView rather than rebuilt.
    if (this.countriesAdapter == null)
    {
      this.countriesAdapter = new CountryFilterAdapter(
              getActivity(), this.countriesView, dataSet);

      // A second listener instance receives the adapter's filtered results, whose submitItems path
      // calls updateEmptyView.
      this.countriesAdapter.setFilterResultsCallback(
              new CountriesFilterListener(this));
    }
    this.countriesView.setAdapter(this.countriesAdapter);

    final boolean fragmentForFirstTime = !this.isFragmentLoadedAlready;

    final
    FragmentActivity parentActivity = this.getActivity();

    if (parentActivity != null && fragmentForFirstTime)
    {
      ReboundAnimations.animateViews(
              parentActivity, ReboundAnimator.ReboundAnimatorType.RIGHT_TO_LEFT, null, this.filterView, this.headerContainer);
    }

    // Only a fresh start marks the fragment loaded; when restoring from saved state the flag stays
    // false, so a later recreation animates again.
    if (savedInstanceState == null && !this.isFragmentLoadedAlready)
    {
      this.isFragmentLoadedAlready = true;
    }
  }

  public static
  void filterCountries(
          RoamingZoneCountriesFragment fragment,
          String countryName)
  {
    // Does nothing before onViewCreated has built the adapter; Android's Filter runs
    // asynchronously, so results arrive after this returns.
    if (fragment.countriesAdapter != null)
    {
      fragment.countriesAdapter.getFilter().filter(countryName);
    }
  }

  public static
  void updateEmptyView(
          RoamingZoneCountriesFragment fragment,
          List<?> data)
  {
    // Skipped while the fragment is detached; an empty list shows the empty view through
    // DismissableDialog, and any other list hides it.
    if (fragment.getContext() != null)
      if (data.size() == 0)
        DismissableDialog.showEmptyView(
                fragment.getContext(), fragment.emptyView);
      else
        fragment.emptyView.setVisibility(View.GONE);
  }
}
