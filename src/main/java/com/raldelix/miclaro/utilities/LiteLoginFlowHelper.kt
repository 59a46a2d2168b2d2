package com.raldelix.miclaro.utilities

import com.raldelix.miclaro.utilities.AppUtils.showErrorDialog
import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.raldelix.miclaro.R
import com.raldelix.miclaro.asynctask.VerifyFullUserExistenceTask
import com.raldelix.miclaro.entities.subscriptions.Subscriptions
import com.raldelix.miclaro.entities.users.UserData
import com.raldelix.miclaro.fragments.BaseFragment
import com.raldelix.miclaro.types.TransactionType
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Helper centralizado del flujo Lite Login.
 * Encapsula la decisión de navegación hacia las pantallas Lite:
 * - Si el número ya está asociado a una cuenta existente → [LiteLoginNumberRegisteredWithAccountActivity]
 * - Si el número NO tiene cuenta registrada → [LiteLoginNumberNotRegisteredWithAccount]
 */
class LiteLoginFlowHelper {
    companion object {

        /**
         * Decide y navega al flujo Lite correspondiente; [resultCallback] (Fragment o Activity)
         * inicia la pantalla. Usado por [startLiteLoginCoroutine] y [startLiteLoginFromFragment].
         */
        fun checkAssociatedNumber(activity: Activity, resultCallback: Any) {
            // Only the first subscription's service number is checked. With a null or empty list,
            // an error dialog is shown and no task is created.
            val fallbackSubscription: Subscriptions? = getFirstSubscription(activity)
            if (fallbackSubscription == null) {
                showErrorDialog(
                    activity,
                    R.string.empty_title,
                    R.string.error_processing_request,
                    R.string.close_capitalized,
                )
                return
            }
            val callback = AssociatedNumberCallback(activity, resultCallback)
            // Navigation and error handling happen in AssociatedNumberCallback, not here.
            VerifyFullUserExistenceTask(activity, fallbackSubscription.getServiceNumber(), callback)
        }

        /**
         * Variante que abre la pantalla Lite mediante [launcher], con destino opcional.
         */
        fun checkAssociatedNumberForResult(
            activity: Activity,
            launcher: ActivityResultLauncher<Intent?>,
            targetDestinationId: Int?,
        ) {
            val fallbackSubscription: Subscriptions? = getFirstSubscription(activity)
            if (fallbackSubscription == null) {
                showErrorDialog(
                    activity,
                    R.string.empty_title,
                    R.string.error_processing_request,
                    R.string.close_capitalized,
                )
                return
            }
            val callback = TargetedLiteLoginCallback(activity, targetDestinationId, launcher)
            VerifyFullUserExistenceTask(activity, fallbackSubscription.getServiceNumber(), callback)
        }

        /**
         * Opens the lite-to-full login for a lite user who chose [targetDestinationId], through
         * the caller's result [launcher]; the same flow as [checkAssociatedNumberForResult].
         */
        @Suppress("UNCHECKED_CAST")
        fun launchLiteLoginWithTarget(
            activity: Activity,
            launcher: ActivityResultLauncher<Intent>,
            targetDestinationId: Int?,
        ) = checkAssociatedNumberForResult(activity, launcher as ActivityResultLauncher<Intent?>, targetDestinationId)

        /**
         * Recupera la primera subscription del usuario, o null si no tiene ninguna.
         */
        fun getFirstSubscription(context: Activity): Subscriptions? {
            val subscriptionList = UserData.getInstance(context)
                .getSubscriptions()
            // A null list and an empty list are both treated as having no subscription.
            if (subscriptionList != null && !subscriptionList.isEmpty()) {
                return subscriptionList[0]
            }
            return null
        }

        /**
         * Lanza en el hilo principal la verificación del número asociado, usando la misma Activity
         * como destino del resultado.
         */
        fun startLiteLoginCoroutine(context: Activity) {
            MainScope().launch {
                checkAssociatedNumber(context, context)
            }
        }

        /**
         * Lanza en el hilo principal la verificación del número asociado, usando el fragment
         * como destino del resultado.
         */
        @JvmStatic
        fun startLiteLoginFromFragment(fragment: BaseFragment) {
            // This cast throws if the fragment has no activity. It is evaluated before launch, so
            // the exception reaches the caller.
            val fragmentActivity = fragment.activity as Activity
            MainScope().launch {
                checkAssociatedNumber(fragmentActivity, fragment)
            }
        }

        /** The same as [startLiteLoginCoroutine]: the activity is the result target. */
        fun startLiteLoginFromActivity(activity: Activity) = startLiteLoginCoroutine(activity)

        /**
         * Calcula si la transacción dada es disponible para Lite Login según el tipo
         * de cuenta del usuario actual. Wrapper sobre [TransactionType.isAvailableForLite].
         */
        @JvmStatic
        fun isTransactionAvailableForLite(
            fallbackSubscription: Subscriptions?,
            isIncompleteConversion: Boolean,
            transactionType: TransactionType,
        ): Boolean {
            // && binds tighter than ||, so this is true when it is not an incomplete conversion,
            // OR it is a BUY_OFFER/BUY_TURBO_CHARGER_DATA purchase on a non-null, non-postpaid
            // subscription, OR the type's own isAvailableForLite() is true. Example: an incomplete
            // conversion with BUY_OFFER on a prepaid line gives true. The same case on a postpaid
            // or null subscription falls through to isAvailableForLite().
            return !isIncompleteConversion ||
                (TransactionType.BUY_OFFER == transactionType || TransactionType.BUY_TURBO_CHARGER_DATA == transactionType) &&
                fallbackSubscription != null && !fallbackSubscription.isPostpaid ||
                transactionType.isAvailableForLite()
        }
    }
}
