/*
 * Shows the user's external subscriptions in a pull-to-refresh list. onViewCreated finds the views
 * and requests three CMS texts, and the companion setters store those texts in the fragment's
 * fields. loadEligibility runs the eligibility use case with an AmazonSubscriptionsCallback, and
 * showSubscriptions turns a subscriptions result into the list or the empty view. Because the
 * companion helpers sit inside the class, they can read and write the fragment's private state.
 * onStart wires the toolbar and refresh listener, onStop undoes that, and both onStop and
 * onDestroy cancel a running subscriptions task.
 */
package com.raldelix.miclaro.fragments.menu

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.raldelix.miclaro.domain.UseCaseExecuteCallback
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.raldelix.miclaro.R
import com.raldelix.miclaro.adapters.ServicesAdapter
import com.raldelix.miclaro.adapters.adapteritem.GenericAdapterItem2
import com.raldelix.miclaro.animations.ReboundAnimations
import com.raldelix.miclaro.animations.ReboundAnimator
import com.raldelix.miclaro.asynctask.GetUserSubscriptionsController
import com.raldelix.miclaro.asynctask.TaskLauncher
import com.raldelix.miclaro.controller.amazon.AmazonPrimeInquiryActivity
import com.raldelix.miclaro.controller.amazon.AmazonPrimeSubscriptionActivity
import com.raldelix.miclaro.customviews.dialogs.CustomDialogBuilder
import com.raldelix.miclaro.domain.amazon.GetAmazonPrimeEligibilityUseCase
import com.raldelix.miclaro.entities.amazon.AmazonSubscription
import com.raldelix.miclaro.entities.amazon.AmazonSubscriptions
import com.raldelix.miclaro.entities.payments.CmsMessageInformation
import com.raldelix.miclaro.fragments.BaseFragment
import com.raldelix.miclaro.types.AdapterItemType
import com.raldelix.miclaro.ui.activities.ToolbarHost
import com.raldelix.miclaro.ui.models.ToolbarFactoryMode
import com.raldelix.miclaro.ui.utils.SecuredDeviceHelper
import com.raldelix.miclaro.utilities.ActivityConstants
import com.raldelix.miclaro.utilities.AppUtils
import com.raldelix.miclaro.utilities.HtmlUtils
import com.raldelix.miclaro.utilities.StableHolder

open class AmazonPrimeSubscriptionFragment : BaseFragment() {

    /**
     * Read from the navigation args in onCreate and read again from the IS_LITE_USER argument in
     * onViewCreated. When true, loadCmsMessages calls StableHolder.startLiteLoginFromFragment
     * before requesting texts.
     */
    private var isLiteUser: Boolean = false
    /**
     * Holds the host activity from onAttach until onDetach. onStart and onStop dereference it with
     * !!, so they must run between those two callbacks.
     */
    private var toolbarFactory: ToolbarHost? = null
    private var iconEmptyStage: String? = null
    /**
     * showEmptyView sets its text and icon only when this is non-empty. While it is null the
     * layout's own content stays.
     */
    private var emptyStageText: String? = null
    /**
     * Becomes the header row, the first item of every list that showSubscriptions builds.
     */
    private var listTitle: String? = null
    /**
     * Created in onViewCreated. cancelSubscriptionsTask stops it only while it reports itself
     * running.
     */
    private var getUserSubscriptionsTask: GetUserSubscriptionsController? = null
    /**
     * These three lateinit views are assigned in onViewCreated and throw if read earlier. That is
     * why hideRefreshing and updateEmptyState test isInitialized first.
     */
    private lateinit var subscriptionsListContainer: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var emptyView: LinearLayout

    companion object {

        @JvmStatic
        fun handleItemAction(
            fragment: AmazonPrimeSubscriptionFragment,
            item: GenericAdapterItem2
        ) {
            // Any running subscriptions task is cancelled before the item is checked, even when
            // the item is then ignored.
            fragment.cancelSubscriptionsTask()

            // Only AmazonSubscription values are handled, so the header row and any other value
            // end here.
            if (!fragment.isAdded || item.itemValue !is AmazonSubscription) return

            val service = item.itemValue as AmazonSubscription

            when(item.itemType) {
                AdapterItemType.SUBSCRIPTION -> {
                    // An activated subscription opens the inquiry screen with plain startActivity,
                    // so no result comes back. Otherwise the subscription screen is launched for a
                    // result, which goes to the callbacks registered in activityResultLauncher.
                    if (service.hasBeenActivated()) {
                        if (!fragment.isAdded) return

                        val i = Intent(fragment.requireActivity(), AmazonPrimeInquiryActivity::class.java)
                        i.putExtra(ActivityConstants.Extras.AMAZON_PRIME_DETAIL_SUBSCRIPTION.name, service)
                        fragment.startActivity(i)
                    } else {
                        if (!fragment.isAdded) return
                        val i = Intent(fragment.requireActivity(), AmazonPrimeSubscriptionActivity::class.java)
                        i.putExtra(ActivityConstants.Extras.SERVICE.toString(), service)
                        fragment.activityResultLauncher.launch(i)
                        fragment.requireActivity().overridePendingTransition(R.anim.activity_transition_from_right, R.anim.activity_transition_stay_visible)
                    }
                }
                // A suspended subscription gets a non-cancelable dialog. Its payments button is
                // handled by AmazonPrimeSubscriptionCallbacks, and cancel only dismisses the
                // dialog.
                AdapterItemType.SUBSCRIPTION_SUSPENDED -> {
                    if (!fragment.isAdded) return

                    val callback = AmazonPrimeSubscriptionCallbacks(fragment)
                    CustomDialogBuilder(fragment.requireActivity()).apply {
                        dialogTitle = fragment.requireActivity().getString(R.string.empty_title)
                        dialogMessage = HtmlUtils.fromHtml(fragment.getString(R.string.subscription_must_be_active_for_activate_external_subscription))
                        isCancelable = false
                        enablePositiveButton()
                        positiveButtonText = fragment.getString(R.string.go_to_payments)
                        setOnPositiveButtonClickCallback(callback)
                        addNegativeButton = true
                        negativeButtonText = fragment.requireActivity().getString(R.string.cancel)
                        setOnNegativeButtonClickCallback { it.dismissDialog() }
                        build()
                    }
                }
                else -> {}
            }
        }

        @JvmStatic
        fun showRefreshing(fragment: AmazonPrimeSubscriptionFragment) {
            // Precondition: onViewCreated has assigned the container, otherwise the lateinit read
            // throws.
            fragment.subscriptionsListContainer.isRefreshing = true
        }

        @JvmStatic
        fun setEmptyStageText(fragment: AmazonPrimeSubscriptionFragment, emptyStageText: String?) {
            fragment.emptyStageText = emptyStageText
        }

        @JvmStatic
        fun setIconEmptyStage(fragment: AmazonPrimeSubscriptionFragment, iconEmptyStage: String?) {
            fragment.iconEmptyStage = iconEmptyStage
        }

        /** The names AmazonPrimeCmsCallback calls for the three CMS texts. */
        @JvmStatic
        fun setServiceSelectionTitle(fragment: AmazonPrimeSubscriptionFragment, title: String?) =
            setListTitle(fragment, title)

        @JvmStatic
        fun setEmptyStageExternalSubscriptionText(fragment: AmazonPrimeSubscriptionFragment, text: String?) =
            setEmptyStageText(fragment, text)

        @JvmStatic
        fun setAmazonPrimeEmptyStage(fragment: AmazonPrimeSubscriptionFragment, iconUrl: String?) =
            setIconEmptyStage(fragment, iconUrl)

        @JvmStatic
        fun setListTitle(fragment: AmazonPrimeSubscriptionFragment, listTitle: String?) {
            fragment.listTitle = listTitle
        }

        @JvmStatic
        fun showSubscriptions(fragment: AmazonPrimeSubscriptionFragment, subscriptions: AmazonSubscriptions?) {
            if (!fragment.isAdded) return

            // A null result and an empty list both lead to the empty view.
            if (subscriptions == null || subscriptions.subscriptions.isEmpty()) {

                fragment.showEmptyView()
            } else {
                // Shows the list of subscriptions
                val subscriptionsList = subscriptions.subscriptions
                if (fragment.isAdded) {
                    val recyclerViewAdapter: ServicesAdapter
                    val listOfItems = ArrayList<GenericAdapterItem2>()
                    // The header always comes first. With three subscriptions the adapter gets
                    // four items, and the subscriptions sit at positions 1 to 3.
                    listOfItems.add(GenericAdapterItem2(AdapterItemType.HEADER_VIEW, fragment.listTitle))

                    if (fragment.isAdded) {
                        for (service in subscriptionsList) {
                            val currentSubscription = service as AmazonSubscription
                            // Each subscription is initialized with the activity before its
                            // eligibility is read to pick the row type.
                            currentSubscription.initializeSubscriptionDetails(fragment.requireActivity())
                            val itemType = when {
                                // A result code of 2004 combined with an inactive eligibility
                                // gives a suspended row. Code 2004 while active, or any other
                                // code, gives a normal SUBSCRIPTION row.
                                currentSubscription.eligibility.resultCode == 2004 && !currentSubscription.eligibility.isActive -> AdapterItemType.SUBSCRIPTION_SUSPENDED
                                else -> AdapterItemType.SUBSCRIPTION
                            }
                            listOfItems.add(GenericAdapterItem2(itemType, currentSubscription))
                        }
                    }
                    // A new adapter is built on every call, replacing the previous list as a
                    // whole. Item selection goes to AmazonPrimeSubscriptionCallbacks.
                    recyclerViewAdapter = ServicesAdapter(fragment.activity, listOfItems, fragment.recyclerView, ReboundAnimator.ReboundAnimatorType.RIGHT_TO_LEFT)
                    recyclerViewAdapter.setItemSelectedCallback(AmazonPrimeSubscriptionCallbacks(fragment))
                    fragment.recyclerView.adapter = recyclerViewAdapter
                }
            }
        }
    }

    /**
     * This is registered as a property initializer, so it runs during construction. The Activity
     * Result API requires registration before the fragment is created, so it cannot move into
     * handleItemAction.
     */
    private val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        AmazonPrimeSubscriptionCallbacks(this) as ActivityResultCallback<ActivityResult>
    )

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast requires the host to implement ToolbarHost. Any other host makes it throw
        // ClassCastException.
        this.toolbarFactory = context as ToolbarHost?
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onViewCreated later overwrites this from the IS_LITE_USER argument, falling back to
        // false when there are no arguments.
        this.isLiteUser = AmazonPrimeSubscriptionFragmentArgs.fromBundle(arguments).isUserLite
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.external_subscriptions_fragment_layout, container, false)

    override fun onDestroy() {
        super.onDestroy()
        // cancelSubscriptionsTask acts only on a running task, so repeating it after onStop does
        // nothing extra.
        cancelSubscriptionsTask()
    }

    override fun onDetach() {
        super.onDetach()
        this.toolbarFactory = null
    }

    override fun onStart() {
        super.onStart()
        // onStart follows onViewCreated, so the lateinit container is already assigned when the
        // refresh listener is set below.
        this.toolbarFactory!!.setToolbarMode(ToolbarFactoryMode.FULL)
        this.toolbarFactory!!.setTitle(getString(R.string.external_subscriptions))
        this.toolbarFactory!!.setNavigationListener(FragmentClickListener(this, 0))
        this.subscriptionsListContainer.setOnRefreshListener(AmazonPrimeSubscriptionCallbacks(this))
    }

    override fun onStop() {
        super.onStop()
        this.toolbarFactory!!.resetToolbar()
        // This reverses the setup from onStart, and the next onStart installs a fresh refresh
        // listener.
        this.subscriptionsListContainer.isRefreshing = false
        this.subscriptionsListContainer.setOnRefreshListener(null)
        cancelSubscriptionsTask()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        this.subscriptionsListContainer = view.findViewById(R.id.subscriptions_list_container)
        AppUtils.setUpSwipeRefreshLayout(this.subscriptionsListContainer)
        this.recyclerView = view.findViewById(R.id.subscriptions_list)
        this.recyclerView.layoutManager = LinearLayoutManager(context)
        this.getUserSubscriptionsTask = GetUserSubscriptionsController(null, null, false, false, null)
        this.isLiteUser = arguments?.getBoolean(ActivityConstants.Extras.IS_LITE_USER.toString()) ?: false
        this.emptyView = view.findViewById(R.id.empty_view_container)

        if (listTitle == null) {
            loadCmsMessages()
        }

        // Loads the screen's CMS messages
        loadCmsMessages()

        // When SecuredDeviceHelper reports a validated device, its dialog is shown and the
        // lite-mode validation key is removed. commit() writes synchronously, so the key is gone
        // before this method returns.
        if (SecuredDeviceHelper.isSecuredDeviceValidated(requireContext())) {
            SecuredDeviceHelper.showSecuredDeviceDialog(requireContext(), childFragmentManager)
            requireContext().getSharedPreferences("com.raldelix.miclaro.SECURED_DEVICE_PREFERENCES", Context.MODE_PRIVATE).edit()
                .remove("com.raldelix.miclaro.LITE_MODE_SECURED_DEVICE_VALIDATION").commit()
        }

    }

    fun cancelSubscriptionsTask() {
        // Does nothing when no task exists or the task is not running.
        if (getUserSubscriptionsTask != null && getUserSubscriptionsTask!!.isTaskRunning()) getUserSubscriptionsTask!!.cancelTask()
    }

    fun loadCmsMessages() {
        if (isLiteUser) {
            StableHolder.startLiteLoginFromFragment(this)
        }
        // All three keys are requested in one task, and its result goes to AmazonPrimeCmsCallback.
        val names = ArrayList<String>()
        names.add(CmsMessageInformation.EMPTY_STAGE_EXTERNAL_SUBSCRIPTION_TEXT.value)
        names.add(CmsMessageInformation.EXTERNAL_SUBSCRIPTIONS_SERVICE_SELECTION_TITLE.value)
        names.add(CmsMessageInformation.AMAZON_PRIME_EMPTY_STAGE.value)
        val callback = AmazonPrimeCmsCallback(this)
        // Only the constructor is called and no reference is kept, so cancelSubscriptionsTask
        // cannot stop this request.
        TaskLauncher(requireActivity(), names, callback, false)
    }

    /** After the CMS texts: the subscriptions the user is eligible for are loaded. */
    fun loadSubscriptions() = loadEligibility()

    fun loadEligibility() {
        // Returns when the fragment is detached, because requireActivity below would throw.
        if (!isAdded) return
        // post queues the runnable on the UI thread, so it does not run inside this call.
        subscriptionsListContainer.post(FragmentActionRunnable(this, 2))
        GetAmazonPrimeEligibilityUseCase(requireActivity()).execute(AmazonSubscriptionsCallback(this) as UseCaseExecuteCallback<AmazonSubscriptions>)
    }

    fun showEmptyView() {
        if (!isAdded) return
        emptyView.visibility = View.VISIBLE
        val imageView = emptyView.findViewById<ImageView>(R.id.image_view)
        val textView = emptyView.findViewById<TextView>(R.id.text_view)
        // Without CMS text the view is still shown and animated, keeping the layout's own text and
        // image.
        if (!emptyStageText.isNullOrEmpty()) {
            textView.text = HtmlUtils.fromHtml(emptyStageText)
            com.bumptech.glide.load.model.u_2(requireActivity(), HtmlUtils.fromHtml(iconEmptyStage ?: "").toString(), imageView, R.drawable.external_subscription_icon_gray)
        }
        // Both views animate in from the right on every call.
        ReboundAnimations.animateViews(requireActivity(), ReboundAnimator.ReboundAnimatorType.RIGHT_TO_LEFT, null, imageView, textView)
    }

    fun hideRefreshing() {
        // The isInitialized check lets callbacks call this before onViewCreated has assigned the
        // container.
        if (this::subscriptionsListContainer.isInitialized) subscriptionsListContainer.isRefreshing = false
    }

    /** Pull-to-refresh: loads the subscriptions again. */
    fun fetchSubscriptions() = loadEligibility()

    /**
     * Hides the empty view while a new load runs; showSubscriptions shows it again when the new
     * result is empty.
     */
    fun updateEmptyState() {
        if (this::emptyView.isInitialized) emptyView.visibility = View.GONE
    }

    /**
     * A failed subscriptions load swaps in the Amazon error screen, where continue retries the
     * load and cancel leaves for the home screen.
     */
    fun showErrorState() {
        val errorFragment = com.raldelix.miclaro.fragments.amazon.AmazonErrorFragment()
        errorFragment.setOnContinueOrCancelListener(AmazonPrimeActionListener(this))
        (requireActivity() as com.raldelix.miclaro.controller.BaseActivity)
            .replaceFragmentWithFade(errorFragment, R.id.container_layout)
    }

    /**
     * Continue on the error screen: while this screen still shows, its texts and subscriptions
     * load again; otherwise the error screen is popped and this screen's view, created again,
     * loads them.
     */
    fun reloadSubscriptions() {
        // A detached fragment has no activity, so the call ends here without any effect.
        val host = activity ?: return
        if (isAdded && view != null) loadCmsMessages() else host.supportFragmentManager.popBackStack()
    }

}
