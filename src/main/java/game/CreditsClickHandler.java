/*
 * Credits-button listener for the settings popup: it shows the credits popup, attaches it under
 * the settings popup and reports the credits view to achievements.
 */
package game;

class CreditsClickHandler implements ClickListener {
    final SettingsPopup settingsPopup;
    private final Screen screen;

    CreditsClickHandler(SettingsPopup settingsPopup, Screen screen) {
        this.settingsPopup = settingsPopup;
        this.screen        = screen;
    }

    @Override
    public void onClick(TouchArea touchArea, float x, float y) {
        CreditsPopup creditsPopup = CreditsPopup.show(screen);

        settingsPopup.attachChild(creditsPopup);

        AchievementReporter.get().reportCredits();
    }
}
