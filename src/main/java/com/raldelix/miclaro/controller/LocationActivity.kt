/*
 * Hosts a map fragment and a list fragment of locations in one container, switched through a
 * two-tab TabLayout, with a main action bar that a search bar replaces while in search mode. Each
 * fragment is created and added with a tag the first time it is shown, and is hidden or shown on
 * later switches. Every fragment change is staged in the shared fragmentTransaction field and then
 * passed to commitPendingTransaction, which commits at once while resumed or defers the commit to
 * onResume. Click listeners are attached in onResume and detached in onPause, and the search text
 * watcher lives until the activity finishes.
 */
package com.raldelix.miclaro.controller

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentTransaction
import com.raldelix.miclaro.R
import com.raldelix.miclaro.fragments.locationsmap.LocationsListFragment
import com.raldelix.miclaro.fragments.locationsmap.LocationsMapFragment
import com.raldelix.miclaro.utilities.AppUtils
import com.google.android.material.tabs.TabLayout

/**
 * Activity that shows the locations on a map and in a list, with a search bar.
 */
class LocationActivity : AppCompatActivity() {
  /**
   * True from onResume to onPause; commitPendingTransaction reads it to decide between committing
   * now and deferring.
   */
  private var activityResumed = false
  private lateinit var back: FrameLayout

  /**
   * Holds the most recently begun transaction; each show method overwrites it just before calling
   * commitPendingTransaction.
   */
  private var fragmentTransaction: FragmentTransaction? = null
  /**
   * Set when a commit was deferred while not resumed; onResume commits the staged transaction and
   * clears it.
   */
  private var fragmentTransactionPendingForCommit = false

  private var locationsListFragment: LocationsListFragment? = null
  private var locationsMapFragment: LocationsMapFragment? = null

  private lateinit var mainActionBar: LinearLayout
  private lateinit var nearMe: FrameLayout
  /**
   * Reset to false in onCreate, so the near-me button starts GONE until showNearMeButton runs.
   */
  private var nearMeActionButtonVisible = false

  private lateinit var searchActionBar: LinearLayout
  private var searchActionButtonVisible = false
  private lateinit var searchBack: FrameLayout
  private lateinit var searchButton: FrameLayout
  private lateinit var searchDeleteAll: FrameLayout
  /**
   * Read by onBackPressed, so a back press first leaves search mode instead of closing the screen.
   */
  private var searchMode = false
  private lateinit var searchText: EditText
  private var searchWatcher: LocationSearchWatcher? = null
  /**
   * True only between enterSearchMode and exitSearchMode; read by others through
   * isSelectListTabAfterTextChanged.
   */
  private var selectListTabAfterTextChanged = false

  private lateinit var tabLayout: TabLayout

  /**
   * Hides the keyboard and switches to the map tab before moving the map; the map fragment must
   * already exist or the !! throws.
   */
  fun showLocationOnMap(
    latitude: Double,
    longitude: Double
  ) {
    AppUtils.setSoftInputVisible(this, searchText, false)
    selectTab(LocationViewMode.MAP)
    locationsMapFragment!!.moveMapToPosition(latitude, longitude)
  }

  /**
   * With false only the text is cleared (as exitSearchMode does); with true the list tab is also
   * selected and the keyboard opened.
   */
  fun clearSearchText(setListModeAndOpenKeyboard: Boolean) {
    searchText.setText("")
    if (setListModeAndOpenKeyboard) {
      selectTab(LocationViewMode.LIST)
      AppUtils.setSoftInputVisible(this, searchText, true)
    }
  }

  /**
   * Needs fragmentTransaction to have been set first; commitAllowingStateLoss lets a commit made
   * after state saving go through without throwing.
   */
  fun commitPendingTransaction() {
    if (activityResumed) {
      fragmentTransaction!!.commitAllowingStateLoss()
    } else {
      fragmentTransactionPendingForCommit = true
    }
  }

  /**
   * The flag is cleared before the text is cleared, so a text watcher reacting to that change
   * already reads false.
   */
  fun exitSearchMode() {
    selectListTabAfterTextChanged = false
    searchMode = false
    clearSearchText(false)
    AppUtils.setSoftInputVisible(this, searchText, false)
    mainActionBar.visibility = View.VISIBLE
    searchActionBar.visibility = View.INVISIBLE
  }

  /**
   * Relies on each mode's ordinal matching its tab position, with MAP added at index 0 and LIST at
   * 1 in onCreate; an index with no tab leaves the selection unchanged.
   */
  fun selectTab(locationViewMode: LocationViewMode) {
    val tab = tabLayout.getTabAt(locationViewMode.ordinal)
    if (tab != null) tab.select()
  }

  fun showNearMeButton() {
    nearMeActionButtonVisible = true
    nearMe.visibility = View.VISIBLE
  }

  fun showSearchButton() {
    searchActionButtonVisible = true
    searchButton.visibility = View.VISIBLE
  }

  /**
   * Does nothing until the list fragment has been created.
   */
  fun refreshLocationsList() {
    if (locationsListFragment != null) locationsListFragment!!.populateLocationsList()
  }

  public override fun onActivityResult(
    requestCode: Int,
    resultCode: Int,
    data: Intent?
  ) {
    // Only results for request code 1002 are forwarded, and only once the map fragment exists;
    // super is called in every case.
    if (requestCode == 1002) {
      if (locationsMapFragment != null) locationsMapFragment!!.onActivityResult(requestCode, resultCode, data)
    }

    super.onActivityResult(requestCode, resultCode, data)
  }

  override fun onBackPressed() {
    if (searchMode) {
      exitSearchMode()
      return
    }

    super.onBackPressed()
    overridePendingTransition(R.anim.activity_transition_from_left, R.anim.activity_transition_to_right)
  }

  public override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Draw the content behind the system bars.
    enableEdgeToEdge()
    // A recreated activity starts with both fragment fields null, so fragments restored under the
    // same tags are removed before showLocationsMap or showLocationsList adds new ones beside
    // them.
    if (savedInstanceState != null) {
      removePreviousSavedFragments()
    }
    setContentView(R.layout.locations_layout)

    mainActionBar = findViewById(R.id.main_action_bar)
    searchActionBar = findViewById(R.id.search_action_bar)
    searchBack = findViewById(R.id.search_back)
    searchText = findViewById(R.id.search_text)
    searchDeleteAll = findViewById(R.id.search_delete_all)

    nearMeActionButtonVisible = false
    searchActionButtonVisible = false

    tabLayout = findViewById(R.id.tab_layout)
    // Each tab inflates its own copy of the tab layout, with an icon selector and label, and is
    // tagged with its LocationViewMode.
    var tabViewLayout = LayoutInflater.from(this).inflate(R.layout.tab_view_layout, null)
    var tabView = tabViewLayout.findViewById<TextView>(R.id.tab_view)
    tabView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.map_tab_icon_selector, 0, 0, 0)
    tabView.setText(getString(R.string.map_uppercase))
    val mapTab = tabLayout.newTab().setCustomView(tabView).setTag(LocationViewMode.MAP)
    tabViewLayout = LayoutInflater.from(this).inflate(R.layout.tab_view_layout, null)
    tabView = tabViewLayout.findViewById(R.id.tab_view)
    tabView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.list_tab_icon_selector, 0, 0, 0)
    tabView.setText(getString(R.string.list_uppercase))
    val listTab = tabLayout.newTab().setCustomView(tabView).setTag(LocationViewMode.LIST)
    // The listener is registered before the tabs are added, so the selections made while adding
    // tabs and selecting the default tab reach it.
    tabLayout.addOnTabSelectedListener(LocationTabListener(this))
    tabLayout.addTab(mapTab)
    tabLayout.addTab(listTab)
    // Index 0 is the map tab, the first one added above.
    val defaultTab = tabLayout.getTabAt(DEFAULT_TAB_INDEX)
    if (defaultTab != null) {
      defaultTab.select()
    }

    mainActionBar.visibility = View.VISIBLE
    searchActionBar.visibility = View.INVISIBLE

    val backArrow = findViewById<ImageView>(R.id.back_arrow)
    backArrow.setColorFilter(ContextCompat.getColor(this, R.color.red))
    back = findViewById(R.id.back)

    val title = findViewById<TextView>(R.id.title)
    title.text = this.resources.getString(R.string.claro_locations)

    // The title bar's help and right icon slots are reused as the search and near-me buttons.
    searchButton = findViewById(R.id.help_icon_container)
    // Both flags were just reset to false, so both buttons start GONE here.
    if (searchActionButtonVisible)
      searchButton.visibility = View.VISIBLE
    else
      searchButton.visibility = View.GONE

    val searchButtonIcon = findViewById<ImageView>(R.id.help)
    searchButtonIcon.setImageResource(R.drawable.search_red_32dp)

    nearMe = findViewById(R.id.right_icon_container)
    if (nearMeActionButtonVisible)
      nearMe.visibility = View.VISIBLE
    else
      nearMe.visibility = View.GONE

    val nearMeIcon = findViewById<ImageView>(R.id.right_icon)
    nearMeIcon.setImageResource(R.drawable.near_me_red_32dp)

    // Remove divider line
    val titleBarDivider = findViewById<View>(R.id.title_bar_divider)
    titleBarDivider.visibility = View.GONE

    searchMode = false
  }

  /**
   * Title bar listeners are dropped on every pause, but the search bar listeners and watcher only
   * when finishing; onResume adds a watcher only when none is held.
   */
  public override fun onPause() {
    super.onPause()
    activityResumed = false

    back.setOnClickListener(null)
    searchButton.setOnClickListener(null)
    nearMe.setOnClickListener(null)

    if (this.isFinishing()) {
      searchBack.setOnClickListener(null)
      searchWatcher?.let { searchText.removeTextChangedListener(it) }
      searchWatcher = null
      searchDeleteAll.setOnClickListener(null)
    }
  }

  override fun onRequestPermissionsResult(
    requestCode: Int,
    permissions: Array<String>,
    grantResults: IntArray
  ) {
    // Only request code 4 is forwarded to the map fragment, if it exists; super always runs.
    if (requestCode == 4) {
      if (locationsMapFragment != null)
        locationsMapFragment!!.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
  }

  public override fun onResume() {
    super.onResume()
    activityResumed = true

    // activityResumed is set first, otherwise commitPendingTransaction would defer the commit
    // again.
    if (fragmentTransactionPendingForCommit) {
      commitPendingTransaction()
      fragmentTransactionPendingForCommit = false
    }

    // New listener instances are attached on each resume, replacing the ones cleared in onPause.
    back.setOnClickListener(LocationClickListener(this))
    searchButton.setOnClickListener(LocationClickListener(this))
    nearMe.setOnClickListener(LocationClickListener(this))

    searchBack.setOnClickListener(LocationClickListener(this))
    // The null check keeps a second watcher from being added on later resumes, since the watcher
    // is only removed when the activity finishes.
    if (searchWatcher == null) {
      searchWatcher = LocationSearchWatcher(this)
      searchText.addTextChangedListener(searchWatcher)
    }
    searchDeleteAll.setOnClickListener(LocationClickListener(this))
  }

  /**
   * Tasks of the map fragment are cancelled whenever the activity leaves the screen.
   */
  public override fun onStop() {
    super.onStop()
    if (locationsMapFragment != null)
      locationsMapFragment!!.cancelRunningTasks()
  }

  /**
   * Removes the previously saved map and list fragments, if they exist.
   */
  private fun removePreviousSavedFragments() {
    try {
      if (supportFragmentManager.fragments != null &&
        supportFragmentManager.fragments.size > 0) {
        // These tags match the ones used when the fragments are added in showLocationsMap and
        // showLocationsList.
        var savedFragment = supportFragmentManager.findFragmentByTag("LocationsMapFragment")
        if (savedFragment != null) {
          val savedFragmentTransaction = supportFragmentManager.beginTransaction()
          savedFragmentTransaction.remove(savedFragment)
          savedFragmentTransaction.commit()
          AppUtils.log(android.util.Log.INFO,
            AppUtils.buildLogTag(LocationActivity::class.java, "removePreviousSavedFragments()", "Information"),
            "Removed fragment: " + savedFragment.tag)
        }

        savedFragment = supportFragmentManager.findFragmentByTag("LocationsListFragment")
        if (savedFragment != null) {
          val savedFragmentTransaction = supportFragmentManager.beginTransaction()
          savedFragmentTransaction.remove(savedFragment)
          savedFragmentTransaction.commit()
          AppUtils.log(android.util.Log.INFO,
            AppUtils.buildLogTag(LocationActivity::class.java, "removePreviousSavedFragments()", "Information"),
            "Removed fragment: " + savedFragment.tag)
        }

        // Run the pending removals right away.
        supportFragmentManager.executePendingTransactions()
      }
    } catch (e: Exception) {
      // Failures here are ignored.
    }
  }

  /**
   * The locations list fragment, if it has been created.
   */
  val locationsListFragment1: LocationsListFragment?
    get() = locationsListFragment

  /**
   * Checks if is select list tab after text changed.
   *
   * @return true, if select list tab after text changed
   */
  val isSelectListTabAfterTextChanged: Boolean
    get() = selectListTabAfterTextChanged

  /**
   * The first call creates and adds the list fragment; later calls hide the map, if present, and
   * show the list in two separately committed transactions.
   */
  fun showLocationsList() {
    if (locationsListFragment == null) {
      locationsListFragment = LocationsListFragment()
      fragmentTransaction = supportFragmentManager.beginTransaction()
      fragmentTransaction!!.add(R.id.fragment_container, locationsListFragment!!, "LocationsListFragment")
      commitPendingTransaction()
    } else {
      if (locationsMapFragment != null) {
        fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction!!.hide(locationsMapFragment!!)
        commitPendingTransaction()
      }
      fragmentTransaction = supportFragmentManager.beginTransaction()
      fragmentTransaction!!.show(locationsListFragment!!)
      commitPendingTransaction()
    }
  }

  /**
   * Mirror of showLocationsList: the first call adds the map fragment, later calls hide the list
   * and show the map.
   */
  fun showLocationsMap() {
    if (locationsMapFragment == null) {
      locationsMapFragment = LocationsMapFragment()
      fragmentTransaction = supportFragmentManager.beginTransaction()
      fragmentTransaction!!.add(R.id.fragment_container, locationsMapFragment!!, "LocationsMapFragment")
      commitPendingTransaction()
    } else {
      if (locationsListFragment != null) {
        fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction!!.hide(locationsListFragment!!)
        commitPendingTransaction()
      }
      fragmentTransaction = supportFragmentManager.beginTransaction()
      fragmentTransaction!!.show(locationsMapFragment!!)
      commitPendingTransaction()
    }
  }

  /**
   * The map is moved to the last known location only if the map fragment already exists.
   */
  fun showMapTab() {
    selectTab(LocationViewMode.MAP)
    if (locationsMapFragment != null) locationsMapFragment!!.moveToLastKnownLocation()
  }

  /**
   * The flag is set before the list tab is selected, so code reacting to that selection already
   * sees search mode.
   */
  fun enterSearchMode() {
    selectListTabAfterTextChanged = true
    searchMode = true
    selectTab(LocationViewMode.LIST)
    mainActionBar.visibility = View.GONE
    searchActionBar.visibility = View.VISIBLE
    AppUtils.setSoftInputVisible(this, searchText, true)
  }

  companion object {
    /**
     * Tab position selected in onCreate when the screen opens.
     */
    const val DEFAULT_TAB_INDEX = 0

    /** Static forms of the screen's actions, for the Java listeners that drive it. */
    @JvmStatic
    fun showLocationsList(activity: LocationActivity) = activity.showLocationsList()

    @JvmStatic
    fun showLocationsMap(activity: LocationActivity) = activity.showLocationsMap()

    /**
     * Reads the same private field that locationsListFragment1 exposes.
     */
    @JvmStatic
    fun getLocationsListFragment(activity: LocationActivity): LocationsListFragment? = activity.locationsListFragment

    @JvmStatic
    fun enterSearchMode(activity: LocationActivity) = activity.enterSearchMode()

    @JvmStatic
    fun showMapTab(activity: LocationActivity) = activity.showMapTab()

    @JvmStatic
    fun isSelectListTabAfterTextChanged(activity: LocationActivity): Boolean = activity.isSelectListTabAfterTextChanged
  }
}
