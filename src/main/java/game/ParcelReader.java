package game;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the tagged-field parcel format that ParcelWriter describes. A reader calls readObjectEnd,
 * then, while the position is before that end, readHeader and one field call (a read or
 * skipField) with the header it got. The header is the field's tag; the field call reads the size
 * word after it, then the value, and leaves the position at the field's end.
 */
public class ParcelReader {

    /**
     * Reads an object's header and returns the position where the object ends.
     */
    public static int readObjectEnd(Parcel parcel) {
        int tag = parcel.readInt();
        if (tag != ParcelWriter.OBJECT_TAG) {
            throw new ParcelException("Expected an object header, found 0x" + Integer.toHexString(tag), parcel);
        }
        int length = parcel.readInt();
        int end = parcel.dataPosition() + length;
        if (length < 0 || end > parcel.dataSize()) {
            throw new ParcelException("Object of length " + length + " runs past the parcel", parcel);
        }
        return end;
    }

    /** Reads the next field's tag. */
    public static int readHeader(Parcel parcel) {
        return parcel.readInt();
    }

    public static int getFieldId(int header) {
        return header & ParcelWriter.MAX_ID;
    }

    /** Passes over a field whatever its kind. */
    public static void skipField(Parcel parcel, int header) {
        int end = fieldEnd(parcel, header);
        parcel.setDataPosition(end);
    }

    public static int readInt(Parcel parcel, int header) {
        int end = openField(parcel, header, ParcelWriter.KIND_INT);
        int value = parcel.readInt();
        closeField(parcel, header, end);
        return value;
    }

    public static float readFloat(Parcel parcel, int header) {
        int end = openField(parcel, header, ParcelWriter.KIND_FLOAT);
        float value = parcel.readFloat();
        closeField(parcel, header, end);
        return value;
    }

    public static boolean readBoolean(Parcel parcel, int header) {
        int end = openField(parcel, header, ParcelWriter.KIND_BOOLEAN);
        boolean value = parcel.readInt() != 0;
        closeField(parcel, header, end);
        return value;
    }

    public static double readDouble(Parcel parcel, int header) {
        int end = openField(parcel, header, ParcelWriter.KIND_DOUBLE);
        double value = parcel.readDouble();
        closeField(parcel, header, end);
        return value;
    }

    /** Null when the field was written as null. */
    public static String readString(Parcel parcel, int header) {
        int end = openField(parcel, header, ParcelWriter.KIND_STRING);
        String value = parcel.dataPosition() == end ? null : parcel.readString();
        closeField(parcel, header, end);
        return value;
    }

    public static IBinder readIBinder(Parcel parcel, int header) {
        int end = openField(parcel, header, ParcelWriter.KIND_BINDER);
        IBinder value = parcel.dataPosition() == end ? null : parcel.readStrongBinder();
        closeField(parcel, header, end);
        return value;
    }

    public static byte[] readByteArray(Parcel parcel, int header) {
        int end = openField(parcel, header, ParcelWriter.KIND_BYTES);
        byte[] value = parcel.dataPosition() == end ? null : parcel.createByteArray();
        closeField(parcel, header, end);
        return value;
    }

    /** Builds the value with creator, which must be the creator of the type that was written. */
    public static <T> T readParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int end = openField(parcel, header, ParcelWriter.KIND_PARCELABLE);
        T value = parcel.dataPosition() == end ? null : creator.createFromParcel(parcel);
        closeField(parcel, header, end);
        return value;
    }

    public static <T> ArrayList<T> readTypedList(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int end = openField(parcel, header, ParcelWriter.KIND_TYPED_LIST);
        ArrayList<T> value = parcel.dataPosition() == end ? null : parcel.createTypedArrayList(creator);
        closeField(parcel, header, end);
        return value;
    }

    /** Appends the field's items to list; classLoader finds the classes of named Parcelables. */
    public static void readList(Parcel parcel, int header, List list, ClassLoader classLoader) {
        int end = openField(parcel, header, ParcelWriter.KIND_LIST);
        if (parcel.dataPosition() < end) {
            parcel.readList(list, classLoader);
        }
        closeField(parcel, header, end);
    }

    /** Checks the field's kind, reads its size and returns where it ends. */
    private static int openField(Parcel parcel, int header, int kind) {
        if (header >>> 16 != kind) {
            throw new ParcelException("Field " + getFieldId(header) + " is of kind " + (header >>> 16)
                    + ", read as kind " + kind, parcel);
        }
        return fieldEnd(parcel, header);
    }

    private static int fieldEnd(Parcel parcel, int header) {
        int size = parcel.readInt();
        int end = parcel.dataPosition() + size;
        if (size < 0 || end > parcel.dataSize()) {
            throw new ParcelException("Field " + getFieldId(header) + " of size " + size
                    + " runs past the parcel", parcel);
        }
        return end;
    }

    /** A value that took more bytes than its size is an error; fewer are passed over. */
    private static void closeField(Parcel parcel, int header, int end) {
        if (parcel.dataPosition() > end) {
            throw new ParcelException("Field " + getFieldId(header) + " read past its end " + end, parcel);
        }
        parcel.setDataPosition(end);
    }
}
