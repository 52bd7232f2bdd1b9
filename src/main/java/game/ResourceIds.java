package game;

import android.content.Context;

/**
 * Looks up resource ids by name and type in the calling context's package, for code that names
 * its resources as strings. A name that does not exist gives 0.
 */
public class ResourceIds {

    public static int id(String name, Context context) {
        return get(name, "id", context);
    }

    public static int string(String name, Context context) {
        return get(name, "string", context);
    }

    public static int layout(String name, Context context) {
        return get(name, "layout", context);
    }

    public static int anim(String name, Context context) {
        return get(name, "anim", context);
    }

    public static int drawable(String name, Context context) {
        return get(name, "drawable", context);
    }

    private static int get(String name, String type, Context context) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
