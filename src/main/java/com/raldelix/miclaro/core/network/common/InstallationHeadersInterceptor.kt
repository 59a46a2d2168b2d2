/*
 * Adds client and device identity headers to every request before passing it down the OkHttp
 * chain. Unlike the authenticated variant, it sets no content type and no access type, so it needs
 * no authentication repository.
 */
package com.raldelix.miclaro.core.network.common

import android.content.Context
import android.os.Build
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain
import java.util.UUID

class InstallationHeadersInterceptor(
    context: Context,
    private val installationUUID: String
) : BaseInterceptor(context) {

    override fun intercept(chain: Interceptor.Chain): Response {
        val interceptorChain = chain as RealInterceptorChain
        val originalRequest = interceptorChain.request()

        // header() overwrites any caller-set value for these names rather than adding a second
        // one.
        val modifiedRequest = originalRequest.newBuilder().apply {
            header(NetworkHeaderKey.OS.key, "Android")
            header(NetworkHeaderKey.OS_VERSION.key, Build.VERSION.SDK_INT.toString())
            header(NetworkHeaderKey.SOURCE_TYPE.key, "APP")
            header(NetworkHeaderKey.BUILD_VERSION.key, getAppVersion())
            header(NetworkHeaderKey.MARKET.key, "REGULAR")
            header(NetworkHeaderKey.DEVICE_BRAND.key, "${Build.BRAND}  ${Build.MODEL}")
            header(NetworkHeaderKey.INSTANCE_ID.key, installationUUID)
            // Each pass through this interceptor gets a new random UUID, while INSTANCE_ID repeats
            // the installation value given at construction.
            header(NetworkHeaderKey.APP_UUID.key, UUID.randomUUID().toString())
        }.build()

        return interceptorChain.proceed(modifiedRequest)
    }
}
