package game;

import java.io.IOException;

import org.xml.sax.InputSource;

/**
 * Reads the universe file, which lists the worlds in order with their level counts:
 * <pre>
 * &lt;universe&gt;
 *     &lt;world levels="16"/&gt;
 *     ...
 * &lt;/universe&gt;
 * </pre>
 */
public class WorldLoader {
    private final String assetPath;

    public WorldLoader(String assetPath) {
        this.assetPath      = assetPath;
    }

    /**
     * Returns one entry per world, in file order, with the world's level count. On any
     * failure (a missing asset, a parse error, a world without a level count, or a universe
     * element that never closes) the error is logged and an empty universe is returned, so callers
     * never get null.
     */
    public Universe parse() {
        Universe            universe = null;
        InputSource         source  = null;
        XmlParser           parser  = null;
        UniverseHandler     handler = null;

        try {
            source          = new InputSource(GameApp.getCurrentActivity()
                                                     .getAssets()
                                                     .open(assetPath));
            parser          = new XmlParser();
            handler         = new UniverseHandler();

            parser.setHandler(handler);
            parser.parse(source);

            universe        = handler.getResult();
        } catch (Exception e) {
            if (GameApp.isDebugMode()) {
                e.printStackTrace();
            }
        } finally {
            if (source != null) {
                try {
                    source.getByteStream().close();
                } catch (IOException e) {
                }
            }
        }

        if (universe == null) {
            DebugLog.error("Error appeared while parsing file %s", assetPath);
            universe        = new Universe();
        }

        return universe;
    }
}
