/*
 * Static helpers that turn a path, or a string resource holding a path, into an asset-stream
 * source.
 */
package game;

public class AssetSources {

	public static String getString(int resourceId) {
		return Strings.getString(resourceId);
	}
	
	public static AssetSource assetFromPath(String path) {
		return new AssetStreamSource(path);
	}
	
	public static AssetSource assetFromResource(int resourceId) {
		return assetFromPath(getString(resourceId));
	}
}
