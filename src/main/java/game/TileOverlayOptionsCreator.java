/*
 * Converts TileOverlayOptions to and from a Parcel as a framed record of four numbered fields; the
 * reader dispatches on each field's id, so the ids must match on both sides. Unknown ids are
 * skipped, and the raw Creator methods forward to the typed ones.
 */
package game;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.TileOverlayOptions;

public class TileOverlayOptionsCreator
  implements Parcelable.Creator
{
  public static void writeToParcel(TileOverlayOptions options, Parcel parcel, int flags)
  {
    int header = ParcelWriter.beginObjectHeader(parcel);
    ParcelWriter.writeInt(parcel, 1, options.a());
    // Id 2 carries an IBinder, which the reader takes back with readIBinder.
    ParcelWriter.writeIBinder(parcel, 2, options.b(), false);
    // Id 3 is written from d() before id 4 from c(). The reader maps them by id back to the visible
    // and zIndex arguments.
    ParcelWriter.writeBoolean(parcel, 3, options.d());
    ParcelWriter.writeFloat(parcel, 4, options.c());
    ParcelWriter.endObjectHeader(parcel, header);
  }

  public TileOverlayOptions readFromParcel(Parcel parcel)
  {
    // Missing fields keep false, 0.0F, null or 0 as their defaults.
    boolean visible = false;
    int end = ParcelReader.readObjectEnd(parcel);
    float zIndex = 0.0F;
    IBinder binder = null;
    int version = 0;
    while (parcel.dataPosition() < end)
    {
      int header = ParcelReader.readHeader(parcel);
      switch (ParcelReader.getFieldId(header))
      {
      default:
        ParcelReader.skipField(parcel, header);
        break;
      case 1:
        version = ParcelReader.readInt(parcel, header);
        break;
      case 2:
        binder = ParcelReader.readIBinder(parcel, header);
        break;
      case 3:
        visible = ParcelReader.readBoolean(parcel, header);
        break;
      case 4:
        zIndex = ParcelReader.readFloat(parcel, header);
      }
    }
    // A field that overran the end leaves the position past end and raises ParcelException.
    if (parcel.dataPosition() != end)
      throw new ParcelException("Overread allowed size end=" + end, parcel);
    return new TileOverlayOptions(version, binder, visible, zIndex);
  }

  public TileOverlayOptions[] createArray(int size)
  {
    return new TileOverlayOptions[size];
  }

  @Override
  public Object createFromParcel(Parcel parcel)
  {
    return readFromParcel(parcel);
  }

  @Override
  public Object[] newArray(int size)
  {
    return createArray(size);
  }
}
