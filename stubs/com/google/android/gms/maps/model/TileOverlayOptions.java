/*
 * Stand-in for the map library's TileOverlayOptions (the library is not available here): a plain
 * value class under the names that TileOverlayOptionsCreator and TileOverlayHolder call. It makes
 * no network call.
 */
package com.google.android.gms.maps.model;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import game.TileOverlayDelegate;
import game.TileOverlayOptionsCreator;

public final class TileOverlayOptions implements Parcelable {

    public static final TileOverlayOptionsCreator CREATOR = new TileOverlayOptionsCreator();

    private final int version;
    /** The tile provider over the binder given to the constructor; null without one. */
    private final TileOverlayDelegate delegate;
    private final boolean visible;
    private final float zIndex;

    public TileOverlayOptions(int version, IBinder binder, boolean visible, float zIndex) {
        this.version = version;
        this.delegate = binder == null ? null : () -> binder;
        this.visible = visible;
        this.zIndex = zIndex;
    }

    /** The tile provider of options. */
    public static TileOverlayDelegate a(TileOverlayOptions options) {
        return options.delegate;
    }

    public int a() { return version; }
    public IBinder b() { return delegate == null ? null : delegate.asBinder(); }
    public float c() { return zIndex; }
    public boolean d() { return visible; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        TileOverlayOptionsCreator.writeToParcel(this, parcel, flags);
    }
}
