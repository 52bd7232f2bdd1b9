package game;

import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Backwards compatible utilities for android.content.SharedPreferences.Editor.
 * <p>
 * The {@link android.content.SharedPreferences.Editor#apply} method is looked up by reflection
 * since it may be missing on older platforms.
 */
public class EditorCompat {

    /**
     * Looked up once at class load. Null means this platform has no apply().
     */
    private static final Method applyMethod = findApplyMethod();

    private static Method findApplyMethod() {
        Method method = null;
        try {
            method = SharedPreferences.Editor.class.getMethod("apply");
        } catch (NoSuchMethodException e) {
            // apply() not available, commit() is used instead
        }
        return method;
    }

    /**
     * Commits modifications, using {@link SharedPreferences.Editor#apply} if it is
     * available and {@link SharedPreferences.Editor#commit} otherwise.
     * 
     * @param editor
     *            Editor to commit.
     */
    public static void applyOrCommit(SharedPreferences.Editor editor) {
        boolean commit = true;
        if (applyMethod != null) {
            try {
                // apply() updates memory at once and writes to disk in the background, while
                // commit() writes synchronously.
                applyMethod.invoke(editor);
                commit = false;
            } catch (InvocationTargetException e) {
                // Fall back to commit()
            } catch (IllegalAccessException e) {
                // Fall back to commit()
            }
        }

        // Still true if apply() is missing or its invocation threw, so the edit is saved through
        // commit() instead.
        if (commit) {
            editor.commit();
        }
    }
}
