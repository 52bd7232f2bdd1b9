/*
 * Stand-in for the map library's MarkerOptions (the library is not available here): a plain value
 * class under the getter names that MarkerOptionsCreator calls. It makes no network call.
 */
package com.google.android.gms.maps.model;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import game.MarkerOptionsCreator;

public final class MarkerOptions implements Parcelable {

    public static final MarkerOptionsCreator CREATOR = new MarkerOptionsCreator();

    private final int version;
    private final LatLng position;
    private final String title;
    private final String snippet;
    /** Binder of the marker's icon. */
    private final IBinder icon;
    private final float anchorU;
    private final float anchorV;
    private final boolean draggable;
    private final boolean visible;

    /**
     * Takes every field at once and has no setters, unlike the map library's MarkerOptions, which
     * is built from a no-argument constructor and chained setters such as position and title.
     */
    public MarkerOptions(int version, LatLng position, String title, String snippet, IBinder icon,
            float anchorU, float anchorV, boolean draggable, boolean visible) {
        this.version = version;
        this.position = position;
        this.title = title;
        this.snippet = snippet;
        this.icon = icon;
        this.anchorU = anchorU;
        this.anchorV = anchorV;
        this.draggable = draggable;
        this.visible = visible;
    }

    public int a() { return version; }
    public IBinder b() { return icon; }
    public LatLng c() { return position; }
    public String d() { return title; }
    public String e() { return snippet; }
    public float f() { return anchorU; }
    public float g() { return anchorV; }
    public boolean h() { return draggable; }
    public boolean i() { return visible; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        MarkerOptionsCreator.writeToParcel(this, parcel, flags);
    }
}
