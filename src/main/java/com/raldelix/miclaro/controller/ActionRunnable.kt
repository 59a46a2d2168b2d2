/*
 * Runs one of six small UI steps picked by kind, casting target to the type that step expects. A
 * target of the wrong type for its kind throws ClassCastException. Kinds 0 and 2 turn on a list's
 * refresh indicator, kind 3 scrolls a list to its end, kind 4 hands off to
 * MultiplePaymentsActivity, and every other kind turns on the refresh indicator of the
 * unregistered-services list.
 */
package com.raldelix.miclaro.controller

class ActionRunnable(val target: Any, val kind: Int): Runnable {

    override fun run() {
        // Branches are picked by exact value, so the mapping of kind numbers to targets must match
        // whoever builds this runnable.
        when (kind) {
            0 -> {
                val listener = target as ClaroLoanHolder
                ClaroLoan.getRefreshListContainer(listener.claroLoan).isRefreshing = true
            }

            1 -> {
                val task = target as PaymentAgreementSelectionActivity.GetPaymentAgreementsAsyncTask
                PaymentAgreementSelectionActivity.GetPaymentAgreementsAsyncTask.notifyBeforeTaskExecution(task)
            }

            2 -> {
                val callback = target as PaymentExtensionsErrorCallback
                val activity = callback.activity
                val swipeRefreshLayout = PaymentExtensionsActivity.getRefreshListContainer(activity)
                swipeRefreshLayout.isRefreshing = true
            }

            3 -> {
                val listener = target as ReportFailureRefreshListener
                val recyclerView = ReportFailureHelpOptionActivity.getRecyclerView(listener.reportFailureHelpOptionActivity)
                val listAdapter = ReportFailureHelpOptionActivity.getAdapter(listener.reportFailureHelpOptionActivity)
                // itemCount - 1 is the index of the last item: for example, an adapter with 5
                // items scrolls to position 4.
                recyclerView.smoothScrollToPosition(listAdapter.itemCount - 1)
            }

            4 -> {
                MultiplePaymentsActivity.showListRefreshing(target as MultiplePaymentsActivity)
            }

            else -> {
                // Any kind other than 0 to 4, negative values included, lands in this branch.
                val unregisteredServicesActivity = target as UnRegisteredServicesActivity
                val binding = UnRegisteredServicesActivity.getBinding(unregisteredServicesActivity)
                // Nothing is touched when the binding is null or the activity is already
                // finishing.
                if (binding != null && !unregisteredServicesActivity.isFinishing()) {
                    binding.unregisteredServicesListContainer.isRefreshing = true
                }
            }
        }
    }
}
