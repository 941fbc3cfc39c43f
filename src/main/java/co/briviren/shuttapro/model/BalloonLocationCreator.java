/*
 * Parcelable.Creator for BalloonLocation. createFromParcel delegates to the protected Parcel
 * constructor, and newArray supplies typed arrays for parcelled collections.
 */
package co.briviren.shuttapro.model;

import android.os.Parcel;
import android.os.Parcelable;

final class BalloonLocationCreator implements Parcelable.Creator<BalloonLocation> {
    @Override
    public BalloonLocation createFromParcel(Parcel in) {
        return new BalloonLocation(in);
    }

    @Override
    public BalloonLocation[] newArray(int size) {
        return new BalloonLocation[size];
    }
}
