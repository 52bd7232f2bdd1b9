/*
 * Converts PolygonOptions to and from a Parcel as a framed record of numbered fields 1 to 9; the
 * reader dispatches on each field's id, so the id-to-field mapping must match on both sides. The
 * two list fields use different writers and readers, and unknown ids are skipped. The raw Creator
 * methods forward to the typed ones.
 */
package game;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolygonOptions;

import java.util.ArrayList;

public class PolygonOptionsCreator
  implements Parcelable.Creator
{
  public static void writeToParcel(PolygonOptions options, Parcel parcel, int flags)
  {
    int header = ParcelWriter.beginObjectHeader(parcel);
    ParcelWriter.writeInt(parcel, 1, options.a());
    // Id 2 is written with writeTypedList and id 3 with writeList; the reader must use the
    // matching readTypedList and readList.
    ParcelWriter.writeTypedList(parcel, 2, options.c(), false);
    ParcelWriter.writeList(parcel, 3, options.b(), false);
    ParcelWriter.writeFloat(parcel, 4, options.d());
    // Ids 5 and 6 are both ints; the reader assigns 5 to strokeColor and 6 to fillColor, so
    // swapping them here swaps the colours.
    ParcelWriter.writeInt(parcel, 5, options.e());
    ParcelWriter.writeInt(parcel, 6, options.f());
    ParcelWriter.writeFloat(parcel, 7, options.g());
    ParcelWriter.writeBoolean(parcel, 8, options.h());
    ParcelWriter.writeBoolean(parcel, 9, options.i());
    ParcelWriter.endObjectHeader(parcel, header);
  }

  public PolygonOptions readFromParcel(Parcel parcel)
  {
    boolean geodesic = false;
    int end = ParcelReader.readObjectEnd(parcel);
    // points stays null when id 2 is absent, while holes starts as an empty list that readList
    // fills in place, so holes is never null.
    ArrayList points = null;
    ArrayList holes = new ArrayList();
    boolean visible = false;
    int fillColor = 0;
    int strokeColor = 0;
    float strokeWidth = 0.0F;
    float zIndex = 0.0F;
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
        points = ParcelReader.readTypedList(parcel, header, LatLng.a);
        break;
      case 3:
        // This creator's class loader is used to resolve the classes of the list elements.
        ParcelReader.readList(parcel, header, holes, getClass().getClassLoader());
        break;
      case 4:
        strokeWidth = ParcelReader.readFloat(parcel, header);
        break;
      case 5:
        strokeColor = ParcelReader.readInt(parcel, header);
        break;
      case 6:
        fillColor = ParcelReader.readInt(parcel, header);
        break;
      case 7:
        zIndex = ParcelReader.readFloat(parcel, header);
        break;
      case 8:
        visible = ParcelReader.readBoolean(parcel, header);
        break;
      case 9:
        geodesic = ParcelReader.readBoolean(parcel, header);
      }
    }
    // A field that overran the end leaves the position past end and raises ParcelException.
    if (parcel.dataPosition() != end)
      throw new ParcelException("Overread allowed size end=" + end, parcel);
    return new PolygonOptions(version, points, holes, strokeWidth, strokeColor, fillColor, zIndex, visible, geodesic);
  }

  public PolygonOptions[] createArray(int size)
  {
    return new PolygonOptions[size];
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
