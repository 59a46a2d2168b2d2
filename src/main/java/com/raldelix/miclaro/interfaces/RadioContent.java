/*
 * Parcelable type that also supplies a title through getRadioTitle.
 */
package com.raldelix.miclaro.interfaces;

import android.os.Parcelable;

public interface RadioContent extends Parcelable {

    String getRadioTitle();

}
