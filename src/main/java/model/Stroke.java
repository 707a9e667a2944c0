/*
 * Holds a stroke as a list of points plus two integer dimensions, builds a scaled Path from the
 * points and round-trips through a Parcel.
 */
package model;

import android.graphics.Path;
import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Stroke implements Parcelable {
    public final ArrayList<PointF> points = new ArrayList<>();
    public int strokeWidth;
    public int strokeHeight;

    public Stroke() {
    }

    /**
     * A factor of exactly 1 returns the stored point itself rather than a copy, so callers must
     * not modify the result.
     */
    public static PointF scalePoint(PointF pointF, float scaleKoef) {
        if (scaleKoef == 1.0F) {
            return pointF;
        }
        return new PointF(pointF.x * scaleKoef, pointF.y * scaleKoef);
    }

    /**
     * Points p0, p1, p2 give moveTo p0, a quadTo with control p0 ending at p1, then lineTo p2; one
     * point gives only moveTo and no points an empty path.
     */
    public final Path toPath(float scaleKoef) {
        PointF fromPt;
        Path path = new Path();
        if (points.size() > 0) {
            PointF prevPt = scalePoint(points.get(0), scaleKoef);
            path.moveTo(prevPt.x, prevPt.y);
            int i = 1;
            while (i < points.size() - 1) {
                fromPt = scalePoint(points.get(i), scaleKoef);
                path.quadTo(prevPt.x, prevPt.y, fromPt.x, fromPt.y);
                i++;
                prevPt = fromPt;
            }
            if (points.size() > 1) {
                fromPt = scalePoint(points.get(points.size() - 1), scaleKoef);
                path.lineTo(fromPt.x, fromPt.y);
            }
        }
        return path;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The leading 1 is read and discarded by the Parcel constructor, so both sides must keep
        // this field order.
        parcel.writeInt(1);
        parcel.writeInt(strokeWidth);
        parcel.writeInt(strokeHeight);
        parcel.writeTypedList(points);
    }

    public Stroke(Parcel parcel) {
        parcel.readInt();
        strokeWidth = parcel.readInt();
        strokeHeight = parcel.readInt();
        points.addAll(parcel.createTypedArrayList(PointF.CREATOR));
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public Stroke createFromParcel(Parcel parcel) {
            return new Stroke(parcel);
        }

        public Stroke[] newArray(int size) {
            return new Stroke[size];
        }
    };
}
