/*
 * Converts MarkerOptions to and from a Parcel as a framed record of numbered fields 1 to 9. The
 * writer emits each id once and the reader dispatches on the id, so both sides must keep the same
 * id-to-field mapping. Parcelable.Creator is used raw, so createFromParcel and newArray return
 * Object and forward to the typed methods.
 */
package game;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class MarkerOptionsCreator
  implements Parcelable.Creator
{
  public static void writeToParcel(MarkerOptions options, Parcel parcel, int flags)
  {
    // Every field write must sit between beginObjectHeader and the matching endObjectHeader call.
    int header = ParcelWriter.beginObjectHeader(parcel);
    // Ids here must match the cases in readFromParcel; renumbering only one side makes that field
    // read back as its default.
    ParcelWriter.writeInt(parcel, 1, options.a());
    ParcelWriter.writeParcelable(parcel, 2, options.c(), flags, false);
    ParcelWriter.writeString(parcel, 3, options.d(), false);
    ParcelWriter.writeString(parcel, 4, options.e(), false);
    ParcelWriter.writeIBinder(parcel, 5, options.b(), false);
    ParcelWriter.writeFloat(parcel, 6, options.f());
    ParcelWriter.writeFloat(parcel, 7, options.g());
    ParcelWriter.writeBoolean(parcel, 8, options.h());
    ParcelWriter.writeBoolean(parcel, 9, options.i());
    ParcelWriter.endObjectHeader(parcel, header);
  }

  public MarkerOptions readFromParcel(Parcel parcel)
  {
    // A field missing from the parcel keeps its default here: false, 0, 0.0F or null.
    boolean visible = false;
    int end = ParcelReader.readObjectEnd(parcel);
    String snippet = null;
    String title = null;
    LatLng position = null;
    IBinder icon = null;
    float anchorU = 0.0F;
    float anchorV = 0.0F;
    boolean draggable = false;
    int version = 0;
    while (parcel.dataPosition() < end)
    {
      int header = ParcelReader.readHeader(parcel);
      switch (ParcelReader.getFieldId(header))
      {
      // An unknown id is skipped, so a record with extra fields can still be read.
      default:
        ParcelReader.skipField(parcel, header);
        break;
      case 1:
        version = ParcelReader.readInt(parcel, header);
        break;
      case 2:
        position = ParcelReader.readParcelable(parcel, header, LatLng.a);
        break;
      case 3:
        title = ParcelReader.readString(parcel, header);
        break;
      case 4:
        snippet = ParcelReader.readString(parcel, header);
        break;
      case 5:
        icon = ParcelReader.readIBinder(parcel, header);
        break;
      case 6:
        anchorU = ParcelReader.readFloat(parcel, header);
        break;
      case 7:
        anchorV = ParcelReader.readFloat(parcel, header);
        break;
      case 8:
        draggable = ParcelReader.readBoolean(parcel, header);
        break;
      case 9:
        visible = ParcelReader.readBoolean(parcel, header);
      }
    }
    // The loop stops at or past end; if a field ran over the end, the position is not equal to end
    // and ParcelException is thrown.
    if (parcel.dataPosition() != end)
      throw new ParcelException("Overread allowed size end=" + end, parcel);
    return new MarkerOptions(version, position, title, snippet, icon, anchorU, anchorV, draggable, visible);
  }

  public MarkerOptions[] createArray(int size)
  {
    return new MarkerOptions[size];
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
