package game;

import android.os.Parcel;

/**
 * A parcel in the tagged-field format (see ParcelWriter) that can't be read: a field or an object
 * running past its end, or a field read as the wrong kind.
 */
public class ParcelException extends RuntimeException {

    /** The message also gives the parcel's position and size at the time of the error. */
    public ParcelException(String message, Parcel parcel) {
        super(message + " (parcel at " + parcel.dataPosition() + " of " + parcel.dataSize() + ")");
    }
}
