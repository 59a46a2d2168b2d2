/*
 * Receives a result as a TextProvider, together with the file name it belongs to.
 */
package com.raldelix.miclaro.controller;

import app.parcel.TextProvider;

public interface ResultCallback {

    void deliverResult(String fileName, TextProvider result);

}
