package game;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Writes the tagged-field parcel format that the *Creator classes use.
 *
 * An object starts with OBJECT_TAG and a length word: the number of bytes that follow the length
 * word up to the object's end. beginObjectHeader reserves the length and endObjectHeader fills it
 * in. Inside the object, each field is a tag word, (kind << 16) | id, then a size word giving the
 * bytes of the value that follows, then the value itself. The size lets a reader skip ids it does
 * not know. A null value written with allowNull has size 0; without allowNull it writes nothing.
 */
public class ParcelWriter {

    /** First word of every object; no field tag can take this value. */
    static final int OBJECT_TAG = 0x7E0B0000;

    static final int KIND_INT = 1;
    static final int KIND_FLOAT = 2;
    static final int KIND_BOOLEAN = 3;
    static final int KIND_DOUBLE = 4;
    static final int KIND_STRING = 5;
    static final int KIND_BINDER = 6;
    static final int KIND_BYTES = 7;
    static final int KIND_PARCELABLE = 8;
    static final int KIND_TYPED_LIST = 9;
    static final int KIND_LIST = 10;

    /** Field ids must fit in the tag's low 16 bits. */
    static final int MAX_ID = 0xFFFF;

    /**
     * Starts an object and returns the position of its length word, to hand to endObjectHeader.
     */
    public static int beginObjectHeader(Parcel parcel) {
        parcel.writeInt(OBJECT_TAG);
        int lengthPosition = parcel.dataPosition();
        parcel.writeInt(0);
        return lengthPosition;
    }

    /**
     * Closes the object begun at header: records the bytes written since its length word. The
     * parcel's position stays where it is.
     */
    public static void endObjectHeader(Parcel parcel, int header) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(header);
        parcel.writeInt(end - header - 4);
        parcel.setDataPosition(end);
    }

    public static void writeInt(Parcel parcel, int id, int value) {
        int field = beginField(parcel, id, KIND_INT);
        parcel.writeInt(value);
        endField(parcel, field);
    }

    public static void writeFloat(Parcel parcel, int id, float value) {
        int field = beginField(parcel, id, KIND_FLOAT);
        parcel.writeFloat(value);
        endField(parcel, field);
    }

    public static void writeBoolean(Parcel parcel, int id, boolean value) {
        int field = beginField(parcel, id, KIND_BOOLEAN);
        parcel.writeInt(value ? 1 : 0);
        endField(parcel, field);
    }

    public static void writeDouble(Parcel parcel, int id, double value) {
        int field = beginField(parcel, id, KIND_DOUBLE);
        parcel.writeDouble(value);
        endField(parcel, field);
    }

    public static void writeString(Parcel parcel, int id, String value, boolean allowNull) {
        if (value == null) {
            writeNull(parcel, id, KIND_STRING, allowNull);
            return;
        }
        int field = beginField(parcel, id, KIND_STRING);
        parcel.writeString(value);
        endField(parcel, field);
    }

    public static void writeIBinder(Parcel parcel, int id, IBinder value, boolean allowNull) {
        if (value == null) {
            writeNull(parcel, id, KIND_BINDER, allowNull);
            return;
        }
        int field = beginField(parcel, id, KIND_BINDER);
        parcel.writeStrongBinder(value);
        endField(parcel, field);
    }

    public static void writeByteArray(Parcel parcel, int id, byte[] value, boolean allowNull) {
        if (value == null) {
            writeNull(parcel, id, KIND_BYTES, allowNull);
            return;
        }
        int field = beginField(parcel, id, KIND_BYTES);
        parcel.writeByteArray(value);
        endField(parcel, field);
    }

    /**
     * Writes value through its own writeToParcel, with no class name: the reader names the creator.
     */
    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags,
            boolean allowNull) {
        if (value == null) {
            writeNull(parcel, id, KIND_PARCELABLE, allowNull);
            return;
        }
        int field = beginField(parcel, id, KIND_PARCELABLE);
        value.writeToParcel(parcel, flags);
        endField(parcel, field);
    }

    /** A list of one Parcelable type, read back with that type's creator. */
    public static <T extends Parcelable> void writeTypedList(Parcel parcel, int id, List<T> list,
            boolean allowNull) {
        if (list == null) {
            writeNull(parcel, id, KIND_TYPED_LIST, allowNull);
            return;
        }
        int field = beginField(parcel, id, KIND_TYPED_LIST);
        parcel.writeTypedList(list);
        endField(parcel, field);
    }

    /** A list of any values Parcel.writeValue takes (nested lists, named Parcelables ...). */
    public static void writeList(Parcel parcel, int id, List list, boolean allowNull) {
        if (list == null) {
            writeNull(parcel, id, KIND_LIST, allowNull);
            return;
        }
        int field = beginField(parcel, id, KIND_LIST);
        parcel.writeList(list);
        endField(parcel, field);
    }

    private static void writeNull(Parcel parcel, int id, int kind, boolean allowNull) {
        if (allowNull) {
            endField(parcel, beginField(parcel, id, kind));
        }
    }

    /** Writes the tag and a size word to fill in later; returns the size word's position. */
    private static int beginField(Parcel parcel, int id, int kind) {
        if (id <= 0 || id > MAX_ID) {
            throw new IllegalArgumentException("Field id out of range: " + id);
        }
        parcel.writeInt((kind << 16) | id);
        int sizePosition = parcel.dataPosition();
        parcel.writeInt(0);
        return sizePosition;
    }

    private static void endField(Parcel parcel, int sizePosition) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(sizePosition);
        parcel.writeInt(end - sizePosition - 4);
        parcel.setDataPosition(end);
    }
}
