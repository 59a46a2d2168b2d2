package com.raldelix.miclaro.utilities

import android.view.View
import androidx.viewbinding.ViewBindings

/**
 * View binding lookup among the descendants of root (root itself is skipped); null when absent.
 */
fun findViewByIdRecursive(id: Int, root: View): View? = ViewBindings.findChildViewById(root, id)
