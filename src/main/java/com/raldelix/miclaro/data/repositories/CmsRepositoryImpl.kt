/*
 * Fetches CMS text for an array of keys by turning each key's resource string into a code,
 * requesting those codes, and mapping each response entry back to its key as plain text. One code
 * is sent as a GET query and several as a POST with a JSON body. A missing entry, a null or
 * non-200 response, or a caught exception gives the key's placeholder string resource instead. The
 * class also returns the stored access token as the session token.
 */
package com.raldelix.miclaro.data.repositories

import android.content.Context
import cms.CmsKey
import com.raldelix.miclaro.entities.cms.CmsCodes
import com.raldelix.miclaro.entities.cms.CmsContent
import com.raldelix.miclaro.entities.cms.CmsResponses
import com.raldelix.miclaro.entities.users.Tokens
import com.raldelix.miclaro.presentation.viewmodels.LoginLiteRepository
import com.raldelix.miclaro.networking.ApiClient
import com.raldelix.miclaro.networking.ApiEndpoints
import com.raldelix.miclaro.networking.ApiRequest
import com.raldelix.miclaro.utilities.HtmlUtils
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Collections

/**
 * The context is used to read both code and placeholder string resources, and it is passed into
 * each request.
 */
class CmsRepositoryImpl(private val context: Context) : RepositoryContract, LoginLiteRepository {

    /** The access token of the stored tokens; null when none are stored or the token is empty. */
    override fun getSessionToken(): String? =
        Tokens.get(context)?.accessToken?.takeIf { it.isNotEmpty() }

    /**
     * Returns one entry per key. Exceptions caught here produce placeholders rather than
     * propagating to the caller.
     */
    suspend fun fetchCmsContents(
        keysArray: Array<CmsKey>
    ): Map<CmsKey, String> = withContext(Dispatchers.IO) {
        try {
            // Convert keys to codes
            val codes = keysArray.map { key ->
                context.resources.getString(key.keyResourceId)
            }

            // Make API call
            val response = withContext(Dispatchers.IO) {
                // The request shape follows the number of codes. With one key it is a GET with the
                // code in the query string. With two or more keys it is a POST with all codes in
                // the body.
                val method = if (codes.size == 1) "GET" else "POST"
                val relativeUrl = if (method == "GET") {
                    ApiEndpoints.getCmsTextUrl() + "?cmsCode=%1\$s"
                } else {
                    ApiEndpoints.getCmsTextUrl()
                }

                val requestUrl = if (method == "GET") {
                    // The single code is inserted into the query placeholder exactly as the
                    // resource returns it.
                    String.format(relativeUrl, codes[0])
                } else {
                    relativeUrl
                }

                val requestData: String? = if (method == "GET") {
                    null
                } else {
                    // The codes are copied into an ArrayList to build the CmsCodes body, which
                    // Gson then serializes.
                    Gson().toJson(CmsCodes(ArrayList(codes)))
                }

                val request = ApiRequest(context, null, requestUrl, method, requestData, null, null, false)
                ApiClient.performHttpRequest2(request)
            }

            // Handle response
            if (response != null && response.responseCode == 200) {
                // The parse path uses keysArray.size, which always equals codes.size. A GET reply
                // is therefore read as one CmsContent and a POST reply as a CmsResponses list.
                val responseList = if (keysArray.size == 1) {
                    Collections.singletonList(
                        Gson().fromJson(response.responseContent as String, CmsContent::class.java)
                    )
                } else {
                    Gson().fromJson(
                        response.responseContent as String,
                        CmsResponses::class.java
                    ).cmsContentList
                }

                // Map responses to keys
             return@withContext  keysArray.associateWith { key ->
                    val code = context.resources.getString(key.keyResourceId)
                    // The code is resolved again from the key's resource. If several entries share
                    // a code, the first one is used.
                    val cmsContent = responseList.find { it.cmsCodeId == code }

                    if (cmsContent == null) {
                        context.resources.getString(key.placeholderResourceId)
                    } else {
                        // The HTML body is rendered and then flattened to plain text.
                        HtmlUtils.fromHtml(cmsContent.bodyWork).toString()
                    }
                }
            } else {
                // Return default placeholders if API call fails
             return@withContext   keysArray.associateWith { key ->
                    context.resources.getString(key.placeholderResourceId)
                }
            }

        } catch (e: Exception) {
            // Even if a placeholder lookup throws, runCatching substitutes a default, so every key
            // still gets an entry.
            return@withContext keysArray.associateWith { key ->
                runCatching { context.resources.getString(key.placeholderResourceId) }
                    .getOrDefault("")
            }
        }
    }
}
