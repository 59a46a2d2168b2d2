package com.raldelix.miclaro.utilities

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.bumptech.glide.ComposeHelpers
import com.raldelix.miclaro.R
import com.raldelix.miclaro.ui.composables.ToggleMenuExpandAction
import home.menu.MenuItem2

/**
 * The home screen's expandable menu, as Kotlin callers name it: `AppUtils.ExpandableMenu(...)`
 * (AppUtils is Java, so it holds this object in a static field and the call runs an invoke
 * operator: the composable one with named arguments, or the lowered one that passes the composer
 * and its flags by hand).
 *
 * A header with [title] and a chevron toggles the list (ToggleMenuExpandAction: expanding scrolls
 * to the last entry). Each entry shows its icon, its remote title and description (the bundled
 * strings while those are blank) and runs its customOnClick when tapped, if its button is visible.
 * While [isLoading] a progress indicator stands in for the entries.
 */
object ExpandableMenuComposable {

    @Composable
    operator fun invoke(
        modifier: Modifier = Modifier,
        menuList: ArrayList<MenuItem2>,
        isLoading: Boolean,
        title: String,
        lazyListState: LazyListState
    ) {
        val isExpanded = remember { mutableStateOf(false) }
        val scope = rememberCoroutineScope()
        val toggle = remember(isExpanded, lazyListState, menuList) {
            ToggleMenuExpandAction(scope, isExpanded, lazyListState, menuList)
        }
        Card(modifier = modifier.fillMaxWidth()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = toggle)
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = title,
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.weight(1f)
                )
                Image(
                    painter = painterResource(
                        if (isExpanded.value) R.drawable.chevron_up_icon else R.drawable.chevron_down_icon
                    ),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp)
                )
            }
            if (isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(16.dp)
                )
            } else if (isExpanded.value) {
                LazyColumn(
                    state = lazyListState,
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(max = 480.dp),
                    verticalArrangement = Arrangement.Top
                ) {
                    itemsIndexed(menuList) { index, item ->
                        if (index > 0) HorizontalDivider()
                        MenuEntry(item)
                    }
                }
            }
        }
    }

    /**
     * The lowered form: bit 0 of [default] leaves the modifier at Modifier; the other arguments
     * are always given.
     */
    @JvmName("invokeLowered")
    @Suppress("UNUSED_PARAMETER")
    operator fun invoke(
        modifier: Modifier?,
        menuList: ArrayList<MenuItem2>,
        isLoading: Boolean,
        title: String,
        lazyListState: LazyListState,
        composer: Composer?,
        changed: Int,
        default: Int
    ) {
        val actualModifier = if (default and 1 != 0 || modifier == null) Modifier else modifier
        ComposeHelpers.invokeComposable(composer) {
            invoke(actualModifier, menuList, isLoading, title, lazyListState)
        }
    }

    @Composable
    private fun MenuEntry(item: MenuItem2) {
        val entryTitle = item.titleRemote.ifBlank { stringResource(item.titleResId) }
        val entryDescription = item.descriptionRemote.ifBlank { stringResource(item.descriptionResId) }
        val rowModifier = if (item.isButtonVisible) Modifier.clickable { item.customOnClick() } else Modifier
        Row(
            modifier = rowModifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(item.iconId),
                contentDescription = null,
                modifier = Modifier.size(32.dp)
            )
            Spacer(modifier = Modifier.width(12.dp))
            Column(modifier = Modifier.weight(1f)) {
                Text(text = entryTitle, style = MaterialTheme.typography.bodyLarge, fontWeight = FontWeight.SemiBold)
                if (entryDescription.isNotBlank()) {
                    Text(text = entryDescription, style = MaterialTheme.typography.bodyMedium)
                }
            }
            if (item.isButtonVisible) {
                Image(
                    painter = painterResource(R.drawable.ic_round_arrow_forward_ios_24),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp)
                )
            }
        }
    }
}
