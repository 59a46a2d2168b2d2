/*
 * Fetches the outage cases for one MSISDN and relays the result to a UseCaseExecuteCallback.
 * execute starts an OutageCasesFetcher with the stored activity and MSISDN and adapts its three
 * outcomes. A failure passes its error type through and a success passes the case list through. An
 * invalid session shows the invalid-token dialog instead.
 */
package com.raldelix.miclaro.domain.outage;

import android.app.Activity;

import com.raldelix.miclaro.asynctask.outagereport.OutageCasesCallback;
import com.raldelix.miclaro.asynctask.outagereport.OutageCasesFetcher;
import com.raldelix.miclaro.domain.UseCaseExecuteCallback;
import com.raldelix.miclaro.domain.models.UseCaseErrorTypes;
import com.raldelix.miclaro.entities.subscriptions.outagereports.CustomerOutages;
import com.raldelix.miclaro.utilities.SessionInvalidator;

import java.util.List;

public class GetOutageListByServiceUseCase implements UseCase<List<CustomerOutages.Case>> {
    private final Activity activity;
    private final String msisdn;

    /**
     * Throws IllegalArgumentException on a null activity or MSISDN, so execute never hands nulls
     * to the fetcher.
     */
    public GetOutageListByServiceUseCase(Activity _activity, String _msisdn) {
        if (_activity == null) {
            throw new IllegalArgumentException("Activity cannot be null");
        }
        if (_msisdn == null) {
            throw new IllegalArgumentException("MSISDN cannot be null");
        }
        this.activity = _activity;
        this.msisdn = _msisdn;
    }

    @Override
    public void execute(final UseCaseExecuteCallback<List<CustomerOutages.Case>> callback) {
        // A null callback is rejected before the fetcher is created, so no request starts without
        // a receiver.
        if (callback == null) {
            throw new IllegalArgumentException("Callback cannot be null");
        }
        new OutageCasesFetcher(this.activity, this.msisdn, new OutageCasesCallback() {
            @Override
            public void onFailure(UseCaseErrorTypes errorTypes) {
                callback.onFailure(errorTypes);
            }

            @Override
            public void onSuccessful(List<CustomerOutages.Case> cases) {
                callback.onSuccess(cases);
            }

            @Override
            public void onInvalidSession() {
                // The caller's callback is not notified here, so on an invalid session it receives
                // neither onSuccess nor onFailure.
                SessionInvalidator.showInvalidTokenDialog(GetOutageListByServiceUseCase.this.activity);
            }
        });
    }
}
