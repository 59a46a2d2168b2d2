package com.bumptech.glide

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavController
import androidx.navigation.navArgument
import com.raldelix.designsystem.themes.AppColors
import com.raldelix.miclaro.R
import com.raldelix.miclaro.controller.offers.BuyRoamingOfferActivity
import com.raldelix.miclaro.entities.subscriptions.Subscriptions
import com.raldelix.miclaro.presentation.viewmodels.CmsContentViewModel
import com.raldelix.miclaro.presentation.viewmodels.OptionsListState
import com.raldelix.miclaro.ui.screens.LazyListBuilder

/**
 * Helpers of the screens: navigation arguments, the roaming CMS key prefix, the layout sums of the
 * image node, and the "my services" cards and lists of the home screen with their loading
 * placeholders.
 */
object e {

    /**
     * A navigation argument named name, set up by builder (its type, default and nullability).
     */
    @JvmStatic
    fun navigationArgument(name: String, builder: (NavArgumentBuilder) -> Unit): NamedNavArgument = navArgument(name) { builder(this) }

    /**
     * The prefix of the roaming CMS keys of a service: "mobile" plus its billing suffix, and a
     * dot. For example "mobile.int.postpaid." for an international postpaid service; callers append
     * the key name.
     */
    @JvmStatic
    fun roamingCmsKeyPrefix(subscription: Subscriptions): String = "mobile" + BuyRoamingOfferActivity.buildBillingSuffix(subscription) + "."

    /**
     * value kept within minimum..maximum: below gives minimum, above gives maximum.
     */
    @JvmStatic
    fun clamp(value: Int, minimum: Int, maximum: Int): Int = value.coerceIn(minimum, maximum)

    /**
     * The same for a float (the image node keeps a painter's intrinsic side within the
     * constraints' bounds).
     */
    @JvmStatic
    fun clamp(value: Float, minimum: Float, maximum: Float): Float = value.coerceIn(minimum, maximum)

    /**
     * A width and a height packed into one long the way IntSize packs them: width in the high 32
     * bits, height in the low 32.
     */
    @JvmStatic
    fun packIntSize(width: Int, height: Int): Long = (width.toLong() shl 32) or (height.toLong() and 0xFFFFFFFFL)

    /**
     * A text button, for the secondary actions of the dialogs.
     */
    @JvmStatic
    @Composable
    fun secondaryTextButton(modifier: Modifier = Modifier, onClick: () -> Unit, label: String) {
        TextButton(onClick = onClick, modifier = modifier.fillMaxWidth()) {
            Text(label, color = Color(AppColors.getRedPrimaryColor().toULong()))
        }
    }

    /**
     * The list of options under its header; each option leads on through the navigation
     * controller. A spinner stands in while the options first load.
     */
    @Composable
    fun optionsList(state: OptionsListState, navController: NavController) {
        Column(modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
            state.headerText?.let {
                Text(it, fontSize = 20.sp, modifier = Modifier.padding(top = 24.dp, bottom = 16.dp))
            }
            if (state.isInitialLoading) {
                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
            } else {
                LazyColumn(modifier = Modifier.fillMaxWidth(), content = LazyListBuilder(state, navController))
            }
        }
    }

    @JvmStatic
    @JvmName("optionsListWithComposer")
    fun optionsList(state: OptionsListState, navController: NavController, composer: Composer?, changed: Int) {
        ComposeHelpers.invokeComposable(composer) { optionsList(state, navController) }
    }

    /**
     * The options screen: the bar with the back button over the options of the CMS content view
     * model. viewModel comes from Hilt when the caller leaves it out.
     */
    @Composable
    fun optionsScreen(viewModel: CmsContentViewModel?, navController: NavController) {
        val model = viewModel ?: hiltViewModel<CmsContentViewModel>()
        val state = model.uiState.collectAsState()
        Scaffold(
            topBar = {
                R0Composables.Toolbar(
                    state.value.headerText ?: "",
                    { navController.navigateUp() },
                    painterResource(R.drawable.arrow_back_black),
                    Color(AppColors.getWhite().toULong())
                )
            },
            containerColor = Color.Transparent
        ) { padding ->
            Box(modifier = Modifier.fillMaxSize().padding(padding)) {
                optionsList(state.value, navController)
            }
        }
    }

    @JvmStatic
    @JvmName("optionsScreenWithComposer")
    fun optionsScreen(viewModel: CmsContentViewModel?, navController: NavController, composer: Composer?, changed: Int, default: Int) {
        val model = if (default and 1 != 0) null else viewModel
        ComposeHelpers.invokeComposable(composer) { optionsScreen(model, navController) }
    }

    /**
     * The loading placeholder of the "my services" card: its title line and one service row, in
     * the skeleton look.
     */
    @Composable
    fun myServicesCardPlaceholder(modifier: Modifier = Modifier) {
        Column(modifier = modifier.fillMaxWidth().padding(16.dp)) {
            Box(modifier = h_2.skeletonBackground(Modifier.width(120.dp).height(16.dp)))
            Box(modifier = h_2.skeletonBackground(Modifier.padding(top = 12.dp).fillMaxWidth().height(72.dp)))
        }
    }

    @JvmStatic
    @JvmName("myServicesCardPlaceholderWithComposer")
    fun myServicesCardPlaceholder(modifier: Modifier?, composer: Composer?, changed: Int, default: Int) {
        val actual = if (default and 1 != 0 || modifier == null) Modifier else modifier
        ComposeHelpers.invokeComposable(composer) { myServicesCardPlaceholder(actual) }
    }

    /**
     * The "my services" card for one service: the label over the service card, or its loading
     * placeholder.
     */
    @Composable
    fun myServicesCard(modifier: Modifier = Modifier, myServicesLabel: String, isLoading: Boolean, subscription: Subscriptions, onClick: (Subscriptions) -> Unit) {
        Column(modifier = modifier.fillMaxWidth().padding(16.dp)) {
            Text(myServicesLabel, fontSize = 16.sp, fontWeight = FontWeight.Medium)
            if (isLoading) {
                serviceCardPlaceholder(Modifier.padding(top = 12.dp))
            } else {
                serviceCard(Modifier.padding(top = 12.dp), subscription, onClick)
            }
        }
    }

    @JvmStatic
    @JvmName("myServicesCardWithComposer")
    fun myServicesCard(modifier: Modifier?, myServicesLabel: String, isLoading: Boolean, subscription: Subscriptions, onClick: (Subscriptions) -> Unit,
          composer: Composer?, changed: Int, default: Int) {
        val actual = if (default and 1 != 0 || modifier == null) Modifier else modifier
        ComposeHelpers.invokeComposable(composer) { myServicesCard(actual, myServicesLabel, isLoading, subscription, onClick) }
    }

    /**
     * As myServicesCard, with the manage link at the end of the label line.
     */
    @Composable
    fun myServicesCardWithManageLink(modifier: Modifier = Modifier, myServicesLabel: String, manageLabel: String, isLoading: Boolean, subscription: Subscriptions,
          manageOnClick: () -> Unit, onClick: (Subscriptions) -> Unit) {
        Column(modifier = modifier.fillMaxWidth().padding(16.dp)) {
            LabelRow(myServicesLabel, manageLabel, manageOnClick)
            if (isLoading) {
                serviceCardPlaceholder(Modifier.padding(top = 12.dp))
            } else {
                serviceCard(Modifier.padding(top = 12.dp), subscription, onClick)
            }
        }
    }

    @JvmStatic
    @JvmName("myServicesCardWithManageLinkWithComposer")
    fun myServicesCardWithManageLink(modifier: Modifier?, myServicesLabel: String, manageLabel: String, isLoading: Boolean, subscription: Subscriptions,
          manageOnClick: () -> Unit, onClick: (Subscriptions) -> Unit, composer: Composer?, changed: Int, default: Int) {
        val actual = if (default and 1 != 0 || modifier == null) Modifier else modifier
        ComposeHelpers.invokeComposable(composer) { myServicesCardWithManageLink(actual, myServicesLabel, manageLabel, isLoading, subscription, manageOnClick, onClick) }
    }

    /**
     * One service as a list row: its nickname (or number) over its number and category.
     */
    @Composable
    fun serviceRow(modifier: Modifier = Modifier, subscription: Subscriptions, onClick: (Subscriptions) -> Unit) {
        Column(modifier = modifier.fillMaxWidth().clickable { onClick(subscription) }.padding(vertical = 12.dp)) {
            Text(subscription.serviceNicknameIfAvailable ?: subscription.serviceNumber ?: "", fontSize = 16.sp, fontWeight = FontWeight.Medium)
            Text(
                listOfNotNull(subscription.serviceNumber, subscription.serviceCategoryDescription).joinToString(" · "),
                fontSize = 14.sp
            )
        }
    }

    @JvmStatic
    @JvmName("serviceRowWithComposer")
    fun serviceRow(modifier: Modifier?, subscription: Subscriptions, onClick: (Subscriptions) -> Unit, composer: Composer?, changed: Int, default: Int) {
        val actual = if (default and 1 != 0 || modifier == null) Modifier else modifier
        ComposeHelpers.invokeComposable(composer) { serviceRow(actual, subscription, onClick) }
    }

    /**
     * The "my services" cards side by side, with the manage link on the label line; loading
     * placeholders stand in while the services load.
     */
    @Composable
    fun myServicesCardsRow(modifier: Modifier = Modifier, myServicesLabel: String, manageLabel: String, isLoading: Boolean, subscriptions: List<Subscriptions>,
          manageOnClick: () -> Unit, onItemSelected: (Subscriptions) -> Unit) {
        Column(modifier = modifier.fillMaxWidth().padding(vertical = 16.dp)) {
            Box(modifier = Modifier.padding(horizontal = 16.dp)) {
                LabelRow(myServicesLabel, manageLabel, manageOnClick)
            }
            LazyRow(
                modifier = Modifier.fillMaxWidth().padding(top = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                if (isLoading) {
                    items(3) { index -> serviceCardPlaceholder(Modifier.padding(start = if (index == 0) 16.dp else 0.dp)) }
                } else {
                    items(subscriptions) { subscription ->
                        serviceCard(Modifier.padding(start = if (subscription === subscriptions.first()) 16.dp else 0.dp), subscription, onItemSelected)
                    }
                }
            }
        }
    }

    @JvmStatic
    @JvmName("myServicesCardsRowWithComposer")
    fun myServicesCardsRow(modifier: Modifier?, myServicesLabel: String, manageLabel: String, isLoading: Boolean, subscriptions: List<Subscriptions>,
          manageOnClick: () -> Unit, onItemSelected: (Subscriptions) -> Unit, composer: Composer?, changed: Int, default: Int) {
        val actual = if (default and 1 != 0 || modifier == null) Modifier else modifier
        ComposeHelpers.invokeComposable(composer) { myServicesCardsRow(actual, myServicesLabel, manageLabel, isLoading, subscriptions, manageOnClick, onItemSelected) }
    }

    /**
     * One service as a card: nickname (or number), number and category on a white card that
     * opens the service when tapped.
     */
    @Composable
    fun serviceCard(modifier: Modifier = Modifier, subscription: Subscriptions, onClick: (Subscriptions) -> Unit) {
        Card(
            modifier = modifier.width(200.dp).clickable { onClick(subscription) },
            shape = RoundedCornerShape(8.dp),
            colors = CardDefaults.cardColors(containerColor = Color(AppColors.getWhite().toULong()))
        ) {
            serviceRow(Modifier.padding(horizontal = 12.dp), subscription, onClick)
        }
    }

    @JvmStatic
    @JvmName("serviceCardWithComposer")
    fun serviceCard(modifier: Modifier?, subscription: Subscriptions, onClick: (Subscriptions) -> Unit, composer: Composer?, changed: Int, default: Int) {
        val actual = if (default and 1 != 0 || modifier == null) Modifier else modifier
        ComposeHelpers.invokeComposable(composer) { serviceCard(actual, subscription, onClick) }
    }

    /**
     * The loading placeholder of one service card, in the skeleton look.
     */
    @Composable
    fun serviceCardPlaceholder(modifier: Modifier = Modifier) {
        Box(modifier = h_2.skeletonBackground(modifier.width(200.dp).height(72.dp)))
    }

    @JvmStatic
    @JvmName("serviceCardPlaceholderWithComposer")
    fun serviceCardPlaceholder(modifier: Modifier?, composer: Composer?, changed: Int, default: Int) {
        val actual = if (default and 1 != 0 || modifier == null) Modifier else modifier
        ComposeHelpers.invokeComposable(composer) { serviceCardPlaceholder(actual) }
    }

    @Composable
    private fun LabelRow(label: String, manageLabel: String, manageOnClick: () -> Unit) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(label, fontSize = 16.sp, fontWeight = FontWeight.Medium, modifier = Modifier.weight(1f))
            TextButton(onClick = manageOnClick) {
                Text(manageLabel, color = Color(AppColors.getRedPrimaryColor().toULong()))
            }
        }
    }
}
