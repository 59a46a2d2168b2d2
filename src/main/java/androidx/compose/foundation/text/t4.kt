/*
 * Dispatches one-argument function references by the index field. The branches cover, by index:
 * passing a key event to h on an s4 receiver; registering end-of-apply listeners on the compose
 * view; interop focus search and focus entry for embedded views; onExit; help-menu actions;
 * loading a profile image from a Uri; and subscription-detail navigation. Each branch casts the
 * argument, and in most arms the receiver, to the types that branch expects. A receiver or
 * argument of another type therefore throws ClassCastException. Branches whose call yields nothing
 * return Unit explicitly, so invoke always produces a value.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package androidx.compose.foundation.text

import android.net.Uri
import android.view.FocusFinder
import android.view.View
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.requestInteropFocus
import androidx.compose.ui.focus.toAndroidFocusDirection
import androidx.compose.ui.graphics.toAndroidRect
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewModelScope
import com.raldelix.miclaro.R
import com.raldelix.miclaro.cachehandling.MemoryCache
import com.raldelix.miclaro.entities.HelpMenuItemType
import com.raldelix.miclaro.entities.subscriptions.Subscriptions
import com.raldelix.miclaro.presentation.viewmodels.DebugUrlEmitCoroutine
import com.raldelix.miclaro.presentation.viewmodels.DebugGitBranchEmitter
import com.raldelix.miclaro.presentation.viewmodels.DebugProductFlavorEmitCoroutine
import com.raldelix.miclaro.presentation.viewmodels.EmitPreferenceBoxesCoroutine
import com.raldelix.miclaro.presentation.viewmodels.HomeViewModel
import com.raldelix.miclaro.presentation.viewmodels.LoadImageFromUriCoroutine
import com.raldelix.miclaro.presentation.viewmodels.MyProfileViewModel
import com.raldelix.miclaro.ui.fragments.HelpFragment
import com.raldelix.miclaro.utilities.AppUtils
import kotlinx.coroutines.launch
import kotlin.jvm.internal.FunctionReferenceImpl
import androidx.compose.ui.viewinterop.onExit

// Several function references sharing one class; index selects the referenced function.
class t4(
    value: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val index: Int
): FunctionReferenceImpl(value, receiver, owner, name, signature, flags), (Any?) -> Any? {
    /**
     * Builds a bound reference of arity 1 to HelpFragment.handleOnItemSelected and fixes index 5,
     * so invoke takes the help-menu branch. The name and signature only describe the reference;
     * dispatch reads index alone.
     */
    constructor(receiver: Any?): this(
        1,
        receiver,
        HelpFragment::class.java,
        "handleOnItemSelected",
        "handleOnItemSelected(Lcom/raldelix/miclaro/entities/HelpMenuItemType;)V",
        0,
        5
    )

    override fun invoke(value: Any?): Any? {
        // Any index outside 0 to 6 falls to the last branch, which expects a HomeViewModel
        // receiver and a Subscriptions argument.
        return when (index) {
            // Passes the platform KeyEvent held by the Compose wrapper, not the wrapper itself,
            // and returns whatever h returns.
            0 -> (receiver as s4).h((value as KeyEvent).nativeKeyEvent)
            1 -> {
                (receiver as AndroidComposeView).registerOnEndApplyChangesListener(value as () -> Unit)
                Unit
            }
            // Searches for the next Android view to focus from inside the compose host and returns
            // whether focus was taken.
            2 -> {
                val focusDirection = (value as FocusDirection).value
                val hostView = receiver as AndroidComposeView
                // Directions equal to FocusDirection.Enter or FocusDirection.Exit return false
                // without any search.
                if (focusDirection != FocusDirection.Enter.value && focusDirection != FocusDirection.Exit.value) {
                    // A direction that toAndroidFocusDirection cannot map throws here instead of
                    // returning false.
                    val direction = FocusDirection(focusDirection).toAndroidFocusDirection()
                        ?: throw IllegalStateException("Invalid focus direction")
                    // A non-null rect makes the search start from that area. With no rect, the
                    // search starts from the view currently focused under the host.
                    val focusedRect = hostView.getEmbeddedViewFocusRect()
                    val rect = if (focusedRect != null) focusedRect.toAndroidRect() else null
                    val finder = FocusFinder.getInstance()
                    // For example, for FocusDirection.Left with no rect, findNextFocus runs from
                    // hostView.findFocus() with the mapped Android direction.
                    val nextView = if (rect == null) {
                        finder.findNextFocus(hostView, hostView.findFocus(), direction)
                    } else {
                        finder.findNextFocusFromRect(hostView, rect, direction)
                    }
                    // Requests focus on the found view with the same direction and rect. If no
                    // view was found, the result is false.
                    if (nextView != null) nextView.requestInteropFocus(direction, rect) else false
                } else {
                    false
                }
            }
            // Moves focus into the embedded view when it does not already hold it. The result is
            // FocusRequester.Default when focus is kept or taken, and FocusRequester.Cancel when
            // the request fails.
            3 -> {
                val focusDirection = (value as FocusDirection).value
                val view = receiver as Modifier.Node
                val asView = AppUtils.asView(view)
                // If the view or one of its descendants already holds focus, FocusRequester.Default
                // is returned and focus does not move.
                if (asView.isFocused() || asView.hasFocus()) {
                    FocusRequester.Default
                } else {
                    // The owner node is looked up twice: once as AndroidComposeView to get its
                    // focusOwner, and once as the View passed to findFocusRect.
                    val focusOwner = (AppUtils.getOwnerNode(view) as AndroidComposeView).focusOwner
                    // If the direction has no Android equivalent, the !! throws
                    // NullPointerException. Branch 2 throws IllegalStateException in that case
                    // instead.
                    if (asView.requestInteropFocus(
                            FocusDirection(focusDirection).toAndroidFocusDirection()!!,
                            AppUtils.findFocusRect(focusOwner, AppUtils.getOwnerNode(view) as View, asView)
                        )) {
                        FocusRequester.Default
                    } else {
                        FocusRequester.Cancel
                    }
                }
            }

            // Returns the result of onExit for the direction's raw Int value.
            4 -> (receiver as Modifier.Node).onExit((value as FocusDirection).value)
            5 -> {
                // Types without an arm fall into the empty else and do nothing. Every arm ends
                // with Unit returned below.
                when (value as HelpMenuItemType) {
                    // Each navigation arm hands the view model one fixed action id, wrapped in
                    // ActionOnlyNavDirections, which carries no arguments.
                    HelpMenuItemType.FREQUENTLY_ASKED_QUESTIONS -> {
                        (receiver as HelpFragment).viewModel.navigate(androidx.navigation.ActionOnlyNavDirections(R.id.action_helpFragment_to_frequentlyAskedQuestionsActivity))
                    }

                    HelpMenuItemType.REPORT_FAILURE ->  {
                        (receiver as HelpFragment).viewModel.navigate(androidx.navigation.ActionOnlyNavDirections(R.id.action_helpFragment_to_reportFailureHelpOptionActivity))
                    }

                    HelpMenuItemType.LOCATIONS -> {
                        (receiver as HelpFragment).viewModel.navigate(androidx.navigation.ActionOnlyNavDirections(R.id.action_helpFragment_to_ClaroCentersActivity))
                    }

                    HelpMenuItemType.ABOUT -> {
                        (receiver as HelpFragment).viewModel.navigate(androidx.navigation.ActionOnlyNavDirections(R.id.action_helpFragment_to_aboutActivity))
                    }

                    // The debug arms launch their coroutine in viewModelScope, so the work is
                    // cancelled if the view model is cleared. invoke returns before that work
                    // finishes.
                    HelpMenuItemType.DEBUG_QUERY_ENDPOINT_URL -> {
                        (receiver as HelpFragment).viewModel.apply {
                            viewModelScope.launch(block = DebugUrlEmitCoroutine(this))
                        }
                    }

                    HelpMenuItemType.DEBUG_CHANGE_ENDPOINT_URL -> {
                        (receiver as HelpFragment).viewModel.apply {
                            viewModelScope.launch(block = EmitPreferenceBoxesCoroutine(this))
                        }
                    }

                    HelpMenuItemType.DEBUG_QUERY_COMPILED_GIT_BRANCH -> {
                        (receiver as HelpFragment).viewModel.apply {
                            viewModelScope.launch(block = DebugGitBranchEmitter(this))
                        }
                    }

                    // Unlike the other debug arms, this one calls clear on
                    // MemoryCache.getInstance() directly on the calling thread, without launching
                    // a coroutine.
                    HelpMenuItemType.DEBUG_CLEAR_CACHE -> {
                        (receiver as HelpFragment).viewModel
                        MemoryCache.getInstance().clear()
                    }

                    HelpMenuItemType.DEBUG_QUERY_PRODUCT_FLAVOR -> {
                        (receiver as HelpFragment).viewModel.apply {
                            viewModelScope.launch(block = DebugProductFlavorEmitCoroutine(this))
                        }
                    }

                    else -> {}
                }
                Unit
            }

            // Opens a profile image from a Uri argument on a MyProfileViewModel receiver.
            6 -> {
                val uri = value as Uri
                val viewModel = receiver as MyProfileViewModel
                // The load runs in viewModelScope, so invoke returns Unit at once, before the
                // image is loaded.
                viewModel.viewModelScope.launch(block = LoadImageFromUriCoroutine(viewModel, uri))
                Unit
            }

            else -> {
                (receiver as HomeViewModel).navigateToSubscriptionDetail(value as Subscriptions)
                // An explicit Unit keeps the return value defined for a call that returns nothing.
                Unit
            }
        }
    }
}
