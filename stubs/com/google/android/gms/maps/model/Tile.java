/*
 * Stand-in for the map library's Tile (the library is not available here): a plain value class
 * with the field names that TileCreator reads. It makes no network call.
 */
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import game.TileCreator;

public final class Tile implements Parcelable {

    public static final TileCreator CREATOR = new TileCreator();

    private final int version;
    /** Width in pixels. */
    public final int b;
    /** Height in pixels. */
    public final int c;
    /** The encoded image, or null for a tile with no image. */
    public final byte[] d;

    public Tile(int version, int width, int height, byte[] data) {
        this.version = version;
        this.b = width;
        this.c = height;
        this.d = data;
    }

    public Tile(int width, int height, byte[] data) {
        this(1, width, height, data);
    }

    public int a() { return version; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        TileCreator.writeToParcel(this, parcel, flags);
    }
}
