package game;

/**
 * Opens credits from the settings popup and reports the credits achievement on every open.
 */
class CreditsClickHandler implements ClickListener {
    final SettingsPopup settingsPopup;
    private final Screen manager;

    CreditsClickHandler(SettingsPopup settingsPopup, Screen manager) {
        this.settingsPopup = settingsPopup;
        this.manager       = manager;
    }

    @Override
    public void onClick(TouchArea touchArea, float x, float y) {
        SettingsPopup scene = settingsPopup;
        CreditsPopup creditsPopup = CreditsPopup.show(manager);

        // The credits popup becomes a child of the settings popup.
        scene.attachChild(creditsPopup);

        AchievementReporter.get().reportCredits();
    }
}
