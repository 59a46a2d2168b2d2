package android.support.v4.media;

import android.os.Parcel;
import android.os.Parcelable;

import com.raldelix.miclaro.customviews.ValidationKeySavedState;

/**
 * Parcelable creators; kind 13 rebuilds the saved state of the validation key view. Any other kind
 * is not a known parcel and throws.
 */
public final class c_2 implements Parcelable.Creator {
    public final int kind;

    public c_2(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        if (this.kind == 13) {
            return new ValidationKeySavedState(source);
        }
        throw new IllegalArgumentException("No parcel creator for kind " + this.kind);
    }

    @Override
    public final Object[] newArray(int size) {
        if (this.kind == 13) {
            return new ValidationKeySavedState[size];
        }
        throw new IllegalArgumentException("No parcel creator for kind " + this.kind);
    }
}
