/*
 * Loads one level from an asset file by parsing it with XmlParser and a LevelHandler. Any
 * exception while opening or parsing is swallowed, and its stack trace is printed only in debug
 * mode. The failure then becomes a null return after an error log, so callers must check for null.
 */
package game;

import java.io.IOException;

import org.xml.sax.InputSource;

public class LevelLoader {
    private final String assetPath;

    public LevelLoader(String assetPath) {
        this.assetPath      = assetPath;
    }

    public LevelData load() {
        LevelData       level   = null;
        InputSource     source  = null;
        XmlParser       parser  = null;
        LevelHandler    handler = null;

        try {
            source          = new InputSource(GameApp.getCurrentActivity()
                                                     .getAssets()
                                                     .open(assetPath));
            parser          = new XmlParser();
            handler         = new LevelHandler();

            parser.setHandler(handler);
            parser.parse(source);

            level           = handler.getResult();
        } catch (Exception e) {
            if (GameApp.isDebugMode()) {
                e.printStackTrace();
            }
        } finally {
            // The stream is closed only if opening succeeded. A failure while closing is ignored
            // and does not affect the returned level.
            if (source != null) {
                try {
                    source.getByteStream().close();
                } catch (IOException e) {
                }
            }
        }

        // This is also reached when parsing finished without a closed level element, because
        // getResult is then still null.
        if (level == null) {
            DebugLog.error("Error appeared while parsing file %s", assetPath);
        }

        return level;
    }
}
