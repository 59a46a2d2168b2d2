/*
 * Stamps each outgoing request with fixed client and device headers, per-installation and
 * per-request IDs, and an access-type header taken from the session, then passes it down the
 * OkHttp chain. It uses the base class to read the app version.
 */
package com.raldelix.miclaro.core.network.common

import android.content.Context
import android.os.Build
import com.raldelix.miclaro.domain.repositories.AuthenticationRepository
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain
import java.util.UUID

class AuthenticatedHeadersInterceptor(
    private val authenticationRepository: AuthenticationRepository,
    context: Context,
    private val installationUUID: String
) : BaseInterceptor(context) {

    override fun intercept(chain: Interceptor.Chain): Response {
        val interceptorChain = chain as RealInterceptorChain
        val originalRequest = interceptorChain.request()
        // header() replaces any value already set under the same name, so these keys always carry
        // the values set here.
        val modifiedRequest = originalRequest.newBuilder().apply {
            header(NetworkHeaderKey.CONTENT_TYPE.key, "application/json;charset=UTF-8")
            header(NetworkHeaderKey.OS.key, "Android")
            header(NetworkHeaderKey.OS_VERSION.key, Build.VERSION.SDK_INT.toString())
            header(NetworkHeaderKey.SOURCE_TYPE.key, "APP")
            header(NetworkHeaderKey.BUILD_VERSION.key, getAppVersion())
            header(NetworkHeaderKey.MARKET.key, "REGULAR")
            header(NetworkHeaderKey.DEVICE_BRAND.key, "${Build.BRAND}  ${Build.MODEL}")
            header(NetworkHeaderKey.INSTANCE_ID.key, installationUUID)
            header(
                name = NetworkHeaderKey.ACCESS_TYPE.key,
                value = if (authenticationRepository.isSessionLite()) "LITE" else "FULL"
            )
            // A fresh random UUID is made per request, while INSTANCE_ID stays fixed for the
            // installation.
            header(NetworkHeaderKey.APP_UUID.key, UUID.randomUUID().toString())
        }
        return interceptorChain.proceed(modifiedRequest.build())
    }
}
