/*
 * Stores the modifier, menu items, loading flag, title and list state of one AppUtils.menuList
 * call and repeats that call whenever it is invoked with a composer.
 */
package com.raldelix.miclaro.ui.composables

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.g3_2
import androidx.compose.ui.Modifier
import com.raldelix.miclaro.utilities.AppUtils
import home.menu.MenuItem2
import java.util.ArrayList
import kotlin.jvm.internal.Lambda

class MenuListLambda(
    private val modifier: Modifier,
    private val menuList: ArrayList<MenuItem2>,
    private val isLoading: Boolean,
    private val title: String,
    private val lazyListState: LazyListState,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {

        // changedFlags gets bit 1 set before g3_2.a, so 4 becomes 5; the incoming changed is
        // ignored and defaultFlags pass through as they are.
        val safeChangedFlags = g3_2.a(changedFlags or 1)

        AppUtils.menuList(
            modifier,
            menuList,
            isLoading,
            title,
            lazyListState,
            composer,
            safeChangedFlags,
            defaultFlags
        )
    }
}
