/*
 * Stand-in for the map library's VisibleRegion (the library is not available here): a plain value
 * class with the field names that VisibleRegionCreator reads. It makes no network call.
 */
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import game.VisibleRegionCreator;

public final class VisibleRegion implements Parcelable {

    public static final VisibleRegionCreator CREATOR = new VisibleRegionCreator();

    private final int version;
    public final LatLng b;
    public final LatLng c;
    public final LatLng d;
    public final LatLng e;
    public final LatLngBounds f;

    /** The four corners (near left, near right, far left, far right) and their bounds. */
    public VisibleRegion(int version, LatLng nearLeft, LatLng nearRight, LatLng farLeft,
            LatLng farRight, LatLngBounds bounds) {
        this.version = version;
        this.b = nearLeft;
        this.c = nearRight;
        this.d = farLeft;
        this.e = farRight;
        this.f = bounds;
    }

    public int a() { return version; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        VisibleRegionCreator.writeToParcel(this, parcel, flags);
    }
}
