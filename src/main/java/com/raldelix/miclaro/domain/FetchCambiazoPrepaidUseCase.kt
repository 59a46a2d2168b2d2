/*
 * Loads a subscription's cambiazo prepaid data, returning the cached copy under fileName when
 * present and otherwise fetching it over HTTP. The network path checks connectivity first, builds
 * the endpoint from the stored customer and the subscription's serviceId, and maps the status code
 * to a UseCaseResponse whose success flag and error type describe the outcome. This method writes
 * a 200 body to the cache only when it is not flagged as an error, so failed responses are
 * requested again on the next call.
 */
package com.raldelix.miclaro.domain

import android.content.Context

import androidx.navigation.o_2

import com.bumptech.glide.f_2
import com.raldelix.miclaro.cachehandling.CacheFacade
import com.raldelix.miclaro.domain.models.UseCaseErrorTypes
import com.raldelix.miclaro.domain.models.UseCaseResponse
import com.raldelix.miclaro.entities.CambiazoPrepaidResult
import com.raldelix.miclaro.entities.subscriptions.Subscriptions
import com.raldelix.miclaro.entities.users.Tokens
import com.raldelix.miclaro.entities.users.UserData
import com.raldelix.miclaro.networking.ApiClient
import com.raldelix.miclaro.networking.ApiEndpoints
import com.raldelix.miclaro.networking.ApiRequest
import com.raldelix.miclaro.networking.ApiResponse
import com.google.gson.Gson

import dagger.hilt.android.qualifiers.ApplicationContext

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FetchCambiazoPrepaidUseCase(@ApplicationContext private val context: Context) {
    suspend fun execute(subscriptions: Subscriptions, fileName:String): UseCaseResponse<CambiazoPrepaidResult> {
        var cambiazoPrepaidResult:CambiazoPrepaidResult?
        val cachedContent=CacheFacade.getCached(fileName)
        if(cachedContent != null)
        {
            // A cache hit returns success with no connectivity check and no isError test on the
            // cached content.
            cambiazoPrepaidResult= o_2.fromJson(CambiazoPrepaidResult::class.java, cachedContent)
            return UseCaseResponse(true, UseCaseErrorTypes.NONE, cambiazoPrepaidResult)

        }else{
            // it exists no cached content, do network operation
            if(f_2.isNetworkAvailable(context).not()){
                // there is not internet connection, return
                return UseCaseResponse(false, UseCaseErrorTypes.NO_INTERNET, null)

            }


            try
            {
                // make network request
                val token=Tokens.getAccessToken(context)
                val customer=UserData.getInstance(context).customer
                // "/cambiazo" is appended before formatting, and the result is filled with userId
                // and then serviceId, so the format's placeholders must take them in that order.
                val endpoint= String.format(ApiEndpoints.getSubscriptionByIdFormat()+"/cambiazo", customer.userId,subscriptions.serviceId)
                val request= ApiRequest(
                    token,
                    endpoint,
                    null,
                    context
                )

                // Only the HTTP call moves to Dispatchers.IO; the cache read and the token and
                // user lookups run on the caller's dispatcher.
                val response: ApiResponse = withContext(Dispatchers.IO){
                        ApiClient.performHttpRequest2(request = request)
                }

                 return  when(response.responseCode){
                     (200)-> {
                         // A body that is not a String throws ClassCastException here, which the
                         // catch below returns as EXCEPTION.
                         val jsonResult=response.responseContent as String
                         cambiazoPrepaidResult= Gson().fromJson<CambiazoPrepaidResult>(jsonResult, CambiazoPrepaidResult::class.java)
                         // A null cambiazoPrepaid or a null isError also passes this check, so
                         // such a body is cached and returned as success.
                         if(cambiazoPrepaidResult.cambiazoPrepaid?.isError != true)
                         {
                             // Only a body not flagged as error is cached.
                             CacheFacade.putCachedWithDefaultExpiration(
                                 fileName,
                                 jsonResult
                             )
                             UseCaseResponse(true, UseCaseErrorTypes.NONE, cambiazoPrepaidResult)
                         }else{
                             // there was a error, although the (status code) response was (200)
                             UseCaseResponse(false, UseCaseErrorTypes.SERVER_ERROR, null)

                         }

                     }
                     (403)-> UseCaseResponse(false, UseCaseErrorTypes.FORBIDDEN, null)
                     (500)-> UseCaseResponse(false, UseCaseErrorTypes.SERVER_ERROR, null)
                     else->{
                         // Any other status, for example 401 or 404, is reported as
                         // NETWORK_FAILED.
                         UseCaseResponse(false, UseCaseErrorTypes.NETWORK_FAILED, null)
                     }
                 }
            }catch (ex:Exception){
                return  UseCaseResponse(false, UseCaseErrorTypes.EXCEPTION, null)

            }


        }


    }

}
