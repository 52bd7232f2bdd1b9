/*
 * Stand-in for the map library's PolylineOptions (the library is not available here): a plain
 * value class under the getter names that PolylineOptionsCreator calls. It makes no network call.
 */
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import game.PolylineOptionsCreator;

public final class PolylineOptions implements Parcelable {

    public static final PolylineOptionsCreator CREATOR = new PolylineOptionsCreator();

    private final int version;
    /** A list of LatLng. */
    private final List points;
    private final float width;
    private final int color;
    private final float zIndex;
    private final boolean visible;
    private final boolean geodesic;

    public PolylineOptions(int version, List points, float width, int color, float zIndex,
            boolean visible, boolean geodesic) {
        this.version = version;
        this.points = points;
        this.width = width;
        this.color = color;
        this.zIndex = zIndex;
        this.visible = visible;
        this.geodesic = geodesic;
    }

    public int a() { return version; }
    public List b() { return points; }
    public float c() { return width; }
    public int d() { return color; }
    public float e() { return zIndex; }
    public boolean f() { return visible; }
    public boolean g() { return geodesic; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        PolylineOptionsCreator.writeToParcel(this, parcel, flags);
    }
}
