/*
 * Supplies a stream to read an asset from, or throws IOException.
 */
package game;

import java.io.IOException;
import java.io.InputStream;

public interface AssetSource {
    InputStream open() throws IOException;
}
