/*
 * Interface with no methods that provides the shared BLANK_TILE constant.
 */
package game;

import com.google.android.gms.maps.model.Tile;

public abstract interface TileSource
{
  public static final Tile BLANK_TILE = new Tile(-1, -1, null);
}
