/*
 * Stand-in for the map library's LatLng (the library is not available here): a plain value class
 * that parcels itself in the project's tagged-field format. It makes no network call.
 */
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import game.ParcelException;
import game.ParcelReader;
import game.ParcelWriter;

public final class LatLng implements Parcelable {

    /** The creator that the *Creator classes pass to ParcelReader. */
    public static final LatLngCreator a = new LatLngCreator();
    public static final LatLngCreator CREATOR = a;

    public final double latitude;
    public final double longitude;

    /**
     * Stores both values as given, unlike the map library's LatLng, which clamps latitude to
     * -90..90 and wraps longitude into -180..180.
     */
    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeDouble(parcel, 1, latitude);
        ParcelWriter.writeDouble(parcel, 2, longitude);
        ParcelWriter.endObjectHeader(parcel, header);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof LatLng)) return false;
        LatLng that = (LatLng) other;
        return Double.compare(latitude, that.latitude) == 0 && Double.compare(longitude, that.longitude) == 0;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(latitude) * 31 + Double.hashCode(longitude);
    }

    public static final class LatLngCreator implements Parcelable.Creator<LatLng> {
        @Override
        public LatLng createFromParcel(Parcel parcel) {
            int end = ParcelReader.readObjectEnd(parcel);
            double latitude = 0;
            double longitude = 0;
            while (parcel.dataPosition() < end) {
                int header = ParcelReader.readHeader(parcel);
                switch (ParcelReader.getFieldId(header)) {
                case 1:
                    latitude = ParcelReader.readDouble(parcel, header);
                    break;
                case 2:
                    longitude = ParcelReader.readDouble(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
                }
            }
            if (parcel.dataPosition() != end)
                throw new ParcelException("Overread allowed size end=" + end, parcel);
            return new LatLng(latitude, longitude);
        }

        @Override
        public LatLng[] newArray(int size) {
            return new LatLng[size];
        }
    }
}
