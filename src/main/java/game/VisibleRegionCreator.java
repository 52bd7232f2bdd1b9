/*
 * Converts VisibleRegion to and from a Parcel as a framed record of six numbered fields: four
 * corners and one bounds value. The reader dispatches on each field's id and skips unknown ones.
 * The raw Creator methods forward to the typed ones.
 */
package game;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public class VisibleRegionCreator
  implements Parcelable.Creator
{
  public static void writeToParcel(VisibleRegion region, Parcel parcel, int flags)
  {
    // Every field write must sit between beginObjectHeader and the matching endObjectHeader call.
    int header = ParcelWriter.beginObjectHeader(parcel);
    ParcelWriter.writeInt(parcel, 1, region.a());
    // Ids 2 to 5 hold the near left, near right, far left and far right corners in this order.
    // The reader passes them to the constructor in the same order.
    ParcelWriter.writeParcelable(parcel, 2, region.b, flags, false);
    ParcelWriter.writeParcelable(parcel, 3, region.c, flags, false);
    ParcelWriter.writeParcelable(parcel, 4, region.d, flags, false);
    ParcelWriter.writeParcelable(parcel, 5, region.e, flags, false);
    // Id 6 carries the bounds, which the reader takes back with readParcelable.
    ParcelWriter.writeParcelable(parcel, 6, region.f, flags, false);
    ParcelWriter.endObjectHeader(parcel, header);
  }

  public VisibleRegion readFromParcel(Parcel parcel)
  {
    // Any missing id leaves its corner or the bounds null and version 0.
    LatLngBounds bounds = null;
    int end = ParcelReader.readObjectEnd(parcel);
    int version = 0;
    LatLng farRight = null;
    LatLng farLeft = null;
    LatLng nearRight = null;
    LatLng nearLeft = null;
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
        nearLeft = ParcelReader.readParcelable(parcel, header, LatLng.a);
        break;
      case 3:
        nearRight = ParcelReader.readParcelable(parcel, header, LatLng.a);
        break;
      case 4:
        farLeft = ParcelReader.readParcelable(parcel, header, LatLng.a);
        break;
      case 5:
        farRight = ParcelReader.readParcelable(parcel, header, LatLng.a);
        break;
      case 6:
        bounds = ParcelReader.readParcelable(parcel, header, LatLngBounds.a);
      }
    }
    // A field that overran the end leaves the position past end and raises ParcelException.
    if (parcel.dataPosition() != end)
      throw new ParcelException("Overread allowed size end=" + end, parcel);
    return new VisibleRegion(version, nearLeft, nearRight, farLeft, farRight, bounds);
  }

  public VisibleRegion[] createArray(int size)
  {
    return new VisibleRegion[size];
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
