/*
 * Receives the outcome of an outage-case lookup: a list of cases, a typed use-case error, or a
 * signal that the session is invalid.
 */
package com.raldelix.miclaro.asynctask.outagereport;

import com.raldelix.miclaro.domain.models.UseCaseErrorTypes;
import com.raldelix.miclaro.entities.subscriptions.outagereports.CustomerOutages;

import java.util.List;

public interface OutageCasesCallback {
    void onSuccessful(List<CustomerOutages.Case> casesList);

    void onFailure(UseCaseErrorTypes useCaseErrorTypes);

    void onInvalidSession();
}
