/*
 * Converts Tile to and from a Parcel as a framed record of four numbered fields; the reader
 * dispatches on each field's id and skips unknown ones. The raw Creator methods forward to the
 * typed ones.
 */
package game;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.Tile;

public class TileCreator
  implements Parcelable.Creator
{
  public static void writeToParcel(Tile tile, Parcel parcel, int flags)
  {
    int header = ParcelWriter.beginObjectHeader(parcel);
    // The reader assigns id 1 to version, 2 to width, 3 to height and 4 to the byte data, so the
    // ids here must stay in step with it.
    ParcelWriter.writeInt(parcel, 1, tile.a());
    ParcelWriter.writeInt(parcel, 2, tile.b);
    ParcelWriter.writeInt(parcel, 3, tile.c);
    ParcelWriter.writeByteArray(parcel, 4, tile.d, false);
    ParcelWriter.endObjectHeader(parcel, header);
  }

  public Tile readFromParcel(Parcel parcel)
  {
    int height = 0;
    int end = ParcelReader.readObjectEnd(parcel);
    // data stays null when id 4 is absent; version, width and height default to 0.
    byte[] data = null;
    int width = 0;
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
        width = ParcelReader.readInt(parcel, header);
        break;
      case 3:
        height = ParcelReader.readInt(parcel, header);
        break;
      case 4:
        data = ParcelReader.readByteArray(parcel, header);
      }
    }
    // A field that overran the end leaves the position past end and raises ParcelException.
    if (parcel.dataPosition() != end)
      throw new ParcelException("Overread allowed size end=" + end, parcel);
    return new Tile(version, width, height, data);
  }

  public Tile[] createArray(int size)
  {
    return new Tile[size];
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
