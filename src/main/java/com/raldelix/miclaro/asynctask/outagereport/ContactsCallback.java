/*
 * Callback pair that reports either a failure or a successful result list.
 */
package com.raldelix.miclaro.asynctask.outagereport;

import java.util.List;

public abstract interface ContactsCallback<T> {
    void onFailure();

    void onSuccess(List<T> paramList);
}
