/*
 * Parcelable type that supplies its text as a String.
 */
package app.parcel;

import android.os.Parcelable;

public interface TextProvider extends Parcelable {
    String getText();
}
