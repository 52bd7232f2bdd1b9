/*
 * Converts PolylineOptions to and from a Parcel as a framed record of numbered fields 1 to 7; the
 * reader dispatches on each field's id, so the id-to-field mapping must match on both sides.
 * Unknown ids are skipped, and the raw Creator methods forward to the typed ones.
 */
package game;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;

public class PolylineOptionsCreator
  implements Parcelable.Creator
{
  public static void writeToParcel(PolylineOptions options, Parcel parcel, int flags)
  {
    int header = ParcelWriter.beginObjectHeader(parcel);
    // The reader assigns id 2 to points, 3 to width, 4 to color, 5 to zIndex, 6 to visible and 7
    // to geodesic, so the writer must keep those ids.
    ParcelWriter.writeInt(parcel, 1, options.a());
    ParcelWriter.writeTypedList(parcel, 2, options.b(), false);
    ParcelWriter.writeFloat(parcel, 3, options.c());
    ParcelWriter.writeInt(parcel, 4, options.d());
    ParcelWriter.writeFloat(parcel, 5, options.e());
    ParcelWriter.writeBoolean(parcel, 6, options.f());
    ParcelWriter.writeBoolean(parcel, 7, options.g());
    ParcelWriter.endObjectHeader(parcel, header);
  }

  public PolylineOptions readFromParcel(Parcel parcel)
  {
    boolean geodesic = false;
    int end = ParcelReader.readObjectEnd(parcel);
    // points stays null when id 2 is absent; the other fields default to 0 or false.
    ArrayList points = null;
    float zIndex = 0.0F;
    int color = 0;
    float width = 0.0F;
    boolean visible = false;
    int version = 0;
    while (parcel.dataPosition() < end)
    {
      int header = ParcelReader.readHeader(parcel);
      switch (ParcelReader.getFieldId(header))
      {
      // Skipping unknown ids lets a record with extra fields still be read.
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
        width = ParcelReader.readFloat(parcel, header);
        break;
      case 4:
        color = ParcelReader.readInt(parcel, header);
        break;
      case 5:
        zIndex = ParcelReader.readFloat(parcel, header);
        break;
      case 6:
        visible = ParcelReader.readBoolean(parcel, header);
        break;
      case 7:
        geodesic = ParcelReader.readBoolean(parcel, header);
      }
    }
    // A field that overran the end leaves the position past end and raises ParcelException.
    if (parcel.dataPosition() != end)
      throw new ParcelException("Overread allowed size end=" + end, parcel);
    return new PolylineOptions(version, points, width, color, zIndex, visible, geodesic);
  }

  public PolylineOptions[] createArray(int size)
  {
    return new PolylineOptions[size];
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
