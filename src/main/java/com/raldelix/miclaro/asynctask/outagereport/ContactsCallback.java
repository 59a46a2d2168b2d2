package com.raldelix.miclaro.asynctask.outagereport;

import java.util.List;

/**
 * onSuccess receives the raw list parsed from a 200 body; onFailure carries no detail.
 */
public abstract interface ContactsCallback {
    void onFailure();

    void onSuccess(List paramList);
}
