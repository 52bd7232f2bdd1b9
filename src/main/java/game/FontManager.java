/*
 * Singleton cache of loaded fonts, keyed by resource id and pixel size. Fonts are meant to be
 * loaded up front through preloadFont. getFont returns the cached font; on a miss it reports a
 * failure and then loads the font anyway. The color is not part of the key, so a later request
 * with another color gets the font that was cached first. createInstance must run before any
 * static call.
 */
package game;

import android.graphics.Color;

public class FontManager 
{
	protected static FontManager 		instance;
	protected ObjectMap 			fontCache = new ObjectMap();
	
	
	public static FontManager createInstance() 
	{
		instance = new FontManager();
		return instance;
	}

	
	public static void release() 
	{
		if(instance != null) 
		{
			// Only drops the reference; fonts already in the cache are not unloaded here.
			instance = null;
		}
	}


	protected FontManager() 
	{ }
	
	
	protected Font loadFont(BaseActivity game, int stringId, int fontPx, int colorInt) 
	{
		DebugLog.debug("Loading font %s with size %d", AssetSources.getString(stringId), fontPx);
		// Fonts of 60 px and up get a 512x512 texture, smaller ones 256x256; e.g. 48 px gives 256.
		final int size = fontPx >= 60 ? 512 : 256;
	    Texture texture = new Texture(game.getEngine(), size, size, TextureFormat.DEFAULT);
	    Font font = FontFactory.createFont(game.getFontEngine(), 
	    		texture, 
	    		game.getAssets(), 
	    		AssetSources.getString(stringId), 
	    		fontPx, 
	    		true, 
	    		colorInt);
	    font.load();
	    // Putting under an existing key replaces the font stored for the same id and size.
	    fontCache.put(fontKey(stringId, fontPx), font);
	    return font;
	}
	
	
	public static void preloadFont(int stringId, int fontPx) 
	{
		preloadFont(stringId, fontPx, Color.BLACK);
	}
	

	public static void preloadFont(int stringId, int fontPx, int colorInt) 
	{
		if(GameApp2.isDebugMode()) 
		{
			// In debug mode only, preloading the same id and size twice is reported as a failure.
			DebugLog.assertFalse(instance.fontCache.get(fontKey(stringId, fontPx)) != null, 
					"Font %d with size %d already loaded", stringId, fontPx);
		}
		
		instance.loadFont(GameApp2.getCurrentActivity(), 
				stringId, 
				fontPx, 
				colorInt);
	}
	
	
	public static Font getFont(int stringId, int fontPx )
	{
		return getFont(stringId, fontPx, Color.BLACK);
	}
	
	
	public static Font getFont(int stringId, int fontPx, int colorInt) 
	{
		DebugLog.debug("FontManager.getFont(%d, %d)", stringId, fontPx);
		
		Font font = (Font)instance.fontCache.get(fontKey(stringId, fontPx));

		if(font == null) 
		{
			DebugLog.fail("Fonts should be preloaded.");
			font = instance.loadFont(GameApp2.getCurrentActivity(), stringId, fontPx, colorInt);
		}
		
		return font;
	}

	
	// Resource id in the high 32 bits, size in the low bits.
	protected static long fontKey(int resourceId, int sizePx) 
	{
		// The size is masked to its low 28 bits; e.g. id 0x7f050001 with size 24 gives
		// 0x7f05000100000018.
		return ((long)resourceId << 32 | (sizePx & 0x0FFFFFFFL));
	}
}
