/*
 * Stand-in for the map library's PolygonOptions (the library is not available here): a plain
 * value class under the getter names that PolygonOptionsCreator calls. It makes no network call.
 */
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import game.PolygonOptionsCreator;

public final class PolygonOptions implements Parcelable {

    public static final PolygonOptionsCreator CREATOR = new PolygonOptionsCreator();

    private final int version;
    /** The outline, a list of LatLng. */
    private final List points;
    /** The holes, a list of lists of LatLng. */
    private final List holes;
    private final float strokeWidth;
    private final int strokeColor;
    private final int fillColor;
    private final float zIndex;
    private final boolean visible;
    private final boolean geodesic;

    public PolygonOptions(int version, List points, List holes, float strokeWidth, int strokeColor,
            int fillColor, float zIndex, boolean visible, boolean geodesic) {
        this.version = version;
        this.points = points;
        this.holes = holes;
        this.strokeWidth = strokeWidth;
        this.strokeColor = strokeColor;
        this.fillColor = fillColor;
        this.zIndex = zIndex;
        this.visible = visible;
        this.geodesic = geodesic;
    }

    public int a() { return version; }
    public List b() { return holes; }
    public List c() { return points; }
    public float d() { return strokeWidth; }
    public int e() { return strokeColor; }
    public int f() { return fillColor; }
    public float g() { return zIndex; }
    public boolean h() { return visible; }
    public boolean i() { return geodesic; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        PolygonOptionsCreator.writeToParcel(this, parcel, flags);
    }
}
