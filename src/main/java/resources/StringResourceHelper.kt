package resources

import android.content.Context
import androidx.annotation.StringRes

/**
 * Reads string resources for view models that hold no Context of their own (built from the
 * application context).
 */
class StringResourceHelper(private val context: Context) {

    fun getString(@StringRes resId: Int): String = context.getString(resId)
}
