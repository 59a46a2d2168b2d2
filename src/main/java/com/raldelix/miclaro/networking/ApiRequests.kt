package com.raldelix.miclaro.networking

import android.content.Context

/**
 * Builds an [ApiRequest] from named parts, for Kotlin callers: [queryParams] becomes the request's
 * query string (the Java constructor's list argument) and [headers] are added as extra headers
 * after the user and device headers.
 */
fun ApiRequest(
    context: Context,
    accessToken: String?,
    url: String,
    httpMethod: String?,
    headers: List<NameValuePair>?,
    queryParams: List<NameValuePair>?,
    jsonContent: String?,
    isLogin: Boolean
): ApiRequest {
    val request = ApiRequest(context, accessToken, url, httpMethod, jsonContent, queryParams, null, isLogin)
    headers?.forEach { request.addHeader(it.name, it.value) }
    return request
}
