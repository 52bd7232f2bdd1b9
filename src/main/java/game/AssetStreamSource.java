/*
 * AssetSource that opens its stored path through the current activity's AssetManager each time
 * open is called.
 */
package game;

import java.io.IOException;
import java.io.InputStream;

public class AssetStreamSource implements AssetSource {

	protected final String path;
	
    public AssetStreamSource(final String path) {
    	this.path = path;
    }
    
	@Override
	public InputStream open() throws IOException
	{
	    return GameApp.getCurrentActivity().getAssets().open(this.path);
	}

}
