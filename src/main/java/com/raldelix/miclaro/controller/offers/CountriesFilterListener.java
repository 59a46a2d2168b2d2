/*
 * Bridges the country list's text filter and its adapter back to a RoamingZoneCountriesFragment:
 * typed text is forwarded to filterCountries, and each filtered item list is forwarded to
 * updateEmptyView, which shows or hides the empty view.
 */
package com.raldelix.miclaro.controller.offers;

import com.raldelix.miclaro.adapters.ItemsCallback;
import com.raldelix.miclaro.customviews.TextEntryContract;

import java.util.ArrayList;

public final
class CountriesFilterListener
    implements ItemsCallback,
               TextEntryContract
{
  public final RoamingZoneCountriesFragment fragment;

  public CountriesFilterListener(final RoamingZoneCountriesFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onTextEntered(final String textHint)
  {
    RoamingZoneCountriesFragment.filterCountries(this.fragment, textHint);
  }

  @Override
  public void submitItems(ArrayList items)
  {
    RoamingZoneCountriesFragment.updateEmptyView(this.fragment, items);
  }
}
