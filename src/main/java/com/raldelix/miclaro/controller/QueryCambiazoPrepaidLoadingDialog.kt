/*
 * Zero-argument lambda that creates a new LoadingDialog on the prepaid screen, with the
 * please-wait and querying-information texts, each time it is invoked.
 */
package com.raldelix.miclaro.controller

import com.raldelix.miclaro.R
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog
import kotlin.jvm.internal.Lambda

class QueryCambiazoPrepaidLoadingDialog(private val prepaid: QueryCambiazoPrepaid): Lambda<Any>(0), () -> Any {

    override fun invoke(): Any {
        return LoadingDialog(prepaid, R.string.please_wait, R.string.quering_information)
    }
}
