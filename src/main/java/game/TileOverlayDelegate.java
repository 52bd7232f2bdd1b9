package game;

import android.os.IInterface;

/**
 * The tile provider behind a tile overlay, as the overlay options carry it: asBinder() is the
 * binder that the options parcel under their id 2.
 */
public interface TileOverlayDelegate extends IInterface {
}
