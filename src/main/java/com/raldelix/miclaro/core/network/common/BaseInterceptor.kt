/*
 * Gives interceptors the installed app's version name, looked up from the package manager on each
 * call.
 */
package com.raldelix.miclaro.core.network.common

import android.content.Context
import okhttp3.Interceptor

abstract class BaseInterceptor(private val context: Context) : Interceptor{
    fun getAppVersion(): String {
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        return packageInfo.versionName.toString()
    }
}
