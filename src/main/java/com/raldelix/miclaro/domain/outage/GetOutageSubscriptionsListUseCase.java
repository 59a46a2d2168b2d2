/*
 * Adapts GetOutageSubscriptionsListTask to the UseCase interface. execute starts the task with the
 * stored activity and forwards its success or failure unchanged to the given callback.
 */
package com.raldelix.miclaro.domain.outage;

import android.app.Activity;

import com.raldelix.miclaro.domain.UseCaseExecuteCallback;
import com.raldelix.miclaro.domain.models.UseCaseErrorTypes;
import com.raldelix.miclaro.entities.outage.OutageSubscriptionsResponse;

public class GetOutageSubscriptionsListUseCase implements UseCase<OutageSubscriptionsResponse> {
    private final Activity activity;

    public GetOutageSubscriptionsListUseCase(Activity _activity) {
        this.activity = _activity;
    }

    @Override
    public void execute(final UseCaseExecuteCallback<OutageSubscriptionsResponse> callback) {
        // Constructing the task launches the request. On a 403, or when the activity is collected,
        // neither callback method is reached.
        new GetOutageSubscriptionsListTask(this.activity, new GetOutageSubscriptionsListTask.ResultCallback() {
            @Override
            public void onFailure(UseCaseErrorTypes errorTypes) {
                callback.onFailure(errorTypes);
            }

            @Override
            public void onSuccess(OutageSubscriptionsResponse outageSubscriptionsResponse) {
                callback.onSuccess(outageSubscriptionsResponse);
            }
        });
    }
}
