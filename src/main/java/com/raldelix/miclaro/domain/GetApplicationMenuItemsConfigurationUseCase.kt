/*
 * Fetches the application information from the backend and turns its menu items into a map keyed
 * by each item's option type, wrapped in a UseCaseResult. invoke first checks connectivity and
 * returns NO_INTERNET without making a request when offline. Otherwise runRequest suspends on the
 * callback-based ApplicationInformationFetcher until one of its callbacks resumes or cancels the
 * coroutine. Any exception that reaches invoke becomes SERVER_ERROR, including the cancellation
 * raised on a fetch error.
 */
package com.raldelix.miclaro.domain

import android.app.Activity
import com.raldelix.miclaro.asynctask.ApplicationInformationCallback
import com.raldelix.miclaro.asynctask.ApplicationInformationFetcher
import com.raldelix.miclaro.domain.models.UseCaseErrorTypes
import com.raldelix.miclaro.entities.ApplicationMenuItemType
import com.raldelix.miclaro.entities.application.ApplicationInformation
import com.raldelix.miclaro.entities.application.ApplicationMenuItem
import com.raldelix.miclaro.networking.ApiResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class GetApplicationMenuItemsConfigurationUseCase(private val context: Activity) :
    KUseCase<UseCaseResult<HashMap<ApplicationMenuItemType, ApplicationMenuItem>?>> {

    private val checkInternetConnectionUseCase = CheckInternetConnectionUseCase(context)

    /**
     * The continuation ends when a callback resumes it with the map or cancels it; cancelling
     * makes this call throw a CancellationException to invoke.
     */
    private suspend fun runRequest(): HashMap<ApplicationMenuItemType, ApplicationMenuItem>? = suspendCancellableCoroutine {
        try {
            val task = ApplicationInformationFetcher(context, object : ApplicationInformationCallback {
                override fun onTaskCompletedSuccessfully(information: ApplicationInformation?, miClaroUpdateAvailable: Boolean) {
                    val menuItemsHashMap = if (information != null) {
                        val menuItems = HashMap<ApplicationMenuItemType, ApplicationMenuItem>()
                        // Items with a null option type are skipped, and when two items share a
                        // type the later one replaces the earlier. Null information resumes with
                        // null, so invoke returns Success(null) rather than an error.
                        for (item in information.menuItems) {
                            val menuItemOptionType = item.optionType
                            if (menuItemOptionType != null) {
                                menuItems[menuItemOptionType] = item
                            }
                        }
                        menuItems
                    } else {
                        null
                    }
                    it.resume(menuItemsHashMap)
                }

                override fun onTaskCompletedWithError(apiResponse: ApiResponse?) {
                    it.cancel(CancellationException(apiResponse.toString()))
                }
            })
            task.fetch()
        } catch (e: Exception) {
            e.printStackTrace()
            it.cancel(e)
        }
    }

    override suspend fun invoke(): UseCaseResult<HashMap<ApplicationMenuItemType, ApplicationMenuItem>?> {
        return try {
            val isConnected = checkInternetConnectionUseCase()
            if (isConnected) {
                val menuItemsHashMap = runRequest()
                UseCaseResult.Success(menuItemsHashMap)
            } else {
                val error = UseCaseResult.Error(UseCaseErrorTypes.NO_INTERNET)
                error
            }
        } catch (e: Exception) {
            e.printStackTrace()
            val error = UseCaseResult.Error(UseCaseErrorTypes.SERVER_ERROR)
            error
        }
    }
}
