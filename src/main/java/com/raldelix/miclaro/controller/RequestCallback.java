package com.raldelix.miclaro.controller;

import com.raldelix.miclaro.asynctask.NetworkCallback;

/**
 * The {@link NetworkCallback} of the requests that post their answer back through a handler
 * (favorite number details, postpaid roaming changes): onSuccess for a 200 answer, onFailure for
 * any other.
 */
public interface RequestCallback extends NetworkCallback {
}
