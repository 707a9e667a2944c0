/*
 * Pairs a Stroke with an integer width and parcels both, nesting the stroke as a Parcelable.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

public class StrokeItem implements Parcelable {
    public Stroke stroke;
    public int width;

    public StrokeItem(Stroke stroke, int width) {
        this.stroke = stroke;
        this.width = width;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The order is a marker 1, then the stroke, then the width; the Parcel constructor reads
        // them back in the same order and ignores the marker.
        parcel.writeInt(1);
        parcel.writeParcelable(this.stroke, 0);
        parcel.writeInt(this.width);
    }

    public StrokeItem(Parcel parcel) {
        parcel.readInt();

        // This class's class loader is used to resolve the nested Stroke when it is read back.
        this.stroke = parcel.readParcelable(StrokeItem.class.getClassLoader());
        this.width = parcel.readInt();
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public StrokeItem createFromParcel(Parcel parcel) {
            return new StrokeItem(parcel);
        }

        public StrokeItem[] newArray(int size) {
            return new StrokeItem[size];
        }
    };
}
