/*
 * Stand-in for the map library's LatLngBounds (the library is not available here): a plain value
 * class that parcels itself in the project's tagged-field format. It makes no network call.
 */
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import game.ParcelException;
import game.ParcelReader;
import game.ParcelWriter;

public final class LatLngBounds implements Parcelable {

    /** The creator that VisibleRegionCreator passes to ParcelReader. */
    public static final BoundsCreator a = new BoundsCreator();
    public static final BoundsCreator CREATOR = a;

    public final LatLng southwest;
    public final LatLng northeast;

    /**
     * Takes the corners as given with no check, unlike the map library's LatLngBounds, which
     * throws IllegalArgumentException when the northeast latitude is below the southwest one.
     */
    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeParcelable(parcel, 1, southwest, flags, false);
        ParcelWriter.writeParcelable(parcel, 2, northeast, flags, false);
        ParcelWriter.endObjectHeader(parcel, header);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof LatLngBounds)) return false;
        LatLngBounds that = (LatLngBounds) other;
        return Objects.equals(southwest, that.southwest) && Objects.equals(northeast, that.northeast);
    }

    @Override
    public int hashCode() {
        return Objects.hash(southwest, northeast);
    }

    public static final class BoundsCreator implements Parcelable.Creator<LatLngBounds> {
        @Override
        public LatLngBounds createFromParcel(Parcel parcel) {
            int end = ParcelReader.readObjectEnd(parcel);
            LatLng southwest = null;
            LatLng northeast = null;
            while (parcel.dataPosition() < end) {
                int header = ParcelReader.readHeader(parcel);
                switch (ParcelReader.getFieldId(header)) {
                case 1:
                    southwest = ParcelReader.readParcelable(parcel, header, LatLng.a);
                    break;
                case 2:
                    northeast = ParcelReader.readParcelable(parcel, header, LatLng.a);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
                }
            }
            if (parcel.dataPosition() != end)
                throw new ParcelException("Overread allowed size end=" + end, parcel);
            return new LatLngBounds(southwest, northeast);
        }

        @Override
        public LatLngBounds[] newArray(int size) {
            return new LatLngBounds[size];
        }
    }
}
