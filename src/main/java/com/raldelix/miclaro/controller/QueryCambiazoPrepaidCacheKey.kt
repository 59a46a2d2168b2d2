/*
 * Zero-argument lambda that builds a cache key from the prepaid cambiazo key constant, an
 * underscore and the subscription's service number.
 */
package com.raldelix.miclaro.controller

import com.raldelix.miclaro.cachehandling.CacheKeys
import kotlin.jvm.internal.Lambda

class QueryCambiazoPrepaidCacheKey(private val prepaid: QueryCambiazoPrepaid): Lambda<Any>(0), () -> Any {

    override fun invoke(): Any {
        return CacheKeys.KEY_CAMBIAZO_PREPAID_FOR_SUBSCRIPTION + "_" +
                QueryCambiazoPrepaid.getSubscription(prepaid).serviceNumber
    }
}
