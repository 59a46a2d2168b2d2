/*
 * Loads the user's outage contacts through UserContactsTaskLauncher and returns them to a
 * UseCaseExecuteCallback after rewriting each phone number as a formatted phone number. The
 * launcher's failure carries no detail, so the caller always sees it as SERVER_ERROR.
 */
package com.raldelix.miclaro.domain.outage;

import android.app.Activity;

import com.raldelix.miclaro.asynctask.outagereport.ContactsCallback;
import com.raldelix.miclaro.asynctask.outagereport.UserContactsTaskLauncher;
import com.raldelix.miclaro.domain.UseCaseExecuteCallback;
import com.raldelix.miclaro.domain.models.UseCaseErrorTypes;
import com.raldelix.miclaro.entities.outage.OutageContact;
import com.raldelix.miclaro.formatters.StringFormatter;

import java.util.List;

public class GetUserContactsListUseCase implements UseCase<List<OutageContact>> {
    private final Activity activity;

    public GetUserContactsListUseCase(Activity _activity) {
        this.activity = _activity;
    }

    /**
     * Formats in place: a single StringFormatter set to PHONE_NUMBER is reused for every contact.
     * It is fed each raw number, and its output is written back onto the same contact object.
     */
    private void formatPhone(List<OutageContact> contactList) {
        StringFormatter formatter = new StringFormatter(this.activity);
        formatter.setFormatType(StringFormatter.FormatType.PHONE_NUMBER);
        for (OutageContact item : contactList) {
            formatter.setUnFormattedString(item.getPhoneNumber());
            item.setPhoneNumber(formatter.format());
        }
    }

    @Override
    public void execute(final UseCaseExecuteCallback<List<OutageContact>> callback) {
        new UserContactsTaskLauncher(this.activity, new ContactsCallback<OutageContact>() {
            @Override
            public void onFailure() {
                callback.onFailure(UseCaseErrorTypes.SERVER_ERROR);
            }

            @Override
            public void onSuccess(List<OutageContact> contacts) {
                // Formatting runs before onSuccess, so the caller receives the launcher's own list
                // instance, already mutated.
                GetUserContactsListUseCase.this.formatPhone(contacts);
                callback.onSuccess(contacts);
            }
        });
    }
}
