package com.raldelix.miclaro.domain

import android.content.Context
import com.raldelix.miclaro.asynctask.ForbiddenAwareFloatCallback
import com.raldelix.miclaro.asynctask.TaskLauncher
import com.raldelix.miclaro.domain.models.UseCaseErrorTypes
import com.raldelix.miclaro.networking.ApiResponse
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlin.coroutines.resume

class GetOwnServicesTotalAmountDueUseCase(private val context: Context) : KUseCase<UseCaseResult<Float>> {

    private val checkInternetConnectionUseCase = CheckInternetConnectionUseCase(context)

    /**
     * Every callback outcome resumes with a result instead of throwing. A general failure
     * therefore returns UNKNOWN, not SERVER_ERROR, and a forbidden response returns
     * INVALID_SESSION.
     */
    private suspend fun getTotalAmountDue(): UseCaseResult<Float> = suspendCancellableCoroutine {
        TaskLauncher(
            context,
            object : ForbiddenAwareFloatCallback {
                override fun onFailure(httpResponse: ApiResponse) {
                    val error = UseCaseResult.Error(UseCaseErrorTypes.UNKNOWN)
                    it.resume(error)
                }

                override fun onForbidden() {
                    val error = UseCaseResult.Error(UseCaseErrorTypes.INVALID_SESSION)
                    it.resume(error)
                }

                override fun onSuccess(value: Float) {
                    val result = UseCaseResult.Success(value)
                    it.resume(result)
                }
            }
        )
    }

    override suspend fun invoke(): UseCaseResult<Float> {
        return try {
            val isConnected = checkInternetConnectionUseCase()
            if (isConnected) {
                getTotalAmountDue()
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

    /**
     * The same total for screens that collect a flow (the home screen): one result, the amount as a
     * Double with the decimal value the backend sent (87.49f gives 87.49, not the float's exact
     * 87.48999786...). The backend answers the total of the session customer's own services; the phone to
     * check and the status filter ("VIGENTE": services in force) name that query for the caller,
     * and a blank phone means that no service is selected yet, which still asks for the total.
     */
    operator fun invoke(phoneNumberToCheck: String, statusFilter: String): Flow<UseCaseResult<Double>> = flow {
        when (val result = invoke()) {
            is UseCaseResult.Success -> emit(UseCaseResult.Success(result.data.toString().toDouble()))
            is UseCaseResult.Error -> emit(result)
        }
    }
}
