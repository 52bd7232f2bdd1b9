/*
 * Implements TileSource by holding the given TileOverlayOptions and the TileOverlayDelegate that
 * TileOverlayOptions.a returns for them, both set once in the constructor.
 */
package game;

import com.google.android.gms.maps.model.TileOverlayOptions;

public class TileOverlayHolder
  implements TileSource
{
  final TileOverlayOptions options;
  private final TileOverlayDelegate overlay;

  public TileOverlayHolder(TileOverlayOptions options)
  {
    this.options = options;
    this.overlay = TileOverlayOptions.a(this.options);
  }
}
