/*
 * Builds a loading screen entity holding one centred, word-wrapped text label. The text is the
 * loading_message string, or a random item of loading_messages when that string is empty. The
 * default font is preloaded at size 70 before the label takes it.
 */
package game;

import android.content.res.Resources;

import fr.norvatro.sheep.R;

public class LoadingMessageScreen extends Entity {

    public LoadingMessageScreen() {
        FontManager.preloadFont(R.string.asset_font_default, 70);

        String message = pickLoadingMessage();
        DebugLog.debug("Selected loading mesage: %s", message);
        TextStyle ts = new TextStyle(TextWrap.WORDS, 574, Alignment.CENTER);

        Font font = FontManager.getFont(R.string.asset_font_default, 70);
        TextLabel box = new TextLabel(20, 0, font, message, ts,  GameApp.getCurrentActivity().getVertexBufferManager());
        // The label is drawn at 65 percent of the size-70 font.
        box.setScale(.65f);
        attachChild(box);
    }

    private static String pickLoadingMessage() {
        Resources resources = GameApp2.getCurrentActivity().getResources();
        String message = resources.getString(R.string.loading_message);
        if (message.length() == 0) {
            String [] messages = GameApp2.getCurrentActivity().getResources().getStringArray(R.array.loading_messages);
            message = messages[RandomUtils.nextInt(messages.length)];
        }
        return message;
    }
}
