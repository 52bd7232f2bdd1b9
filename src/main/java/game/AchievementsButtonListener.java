/*
 * Touch handler for the main menu's achievements button. Each touch first reports a menu
 * interaction, then asks the achievement manager to show the achievements.
 */
package game;

class AchievementsButtonListener implements TouchListener {
    final MainMenuScreen screen;

    AchievementsButtonListener(MainMenuScreen screen) {
        this.screen         = screen;
    }

    @Override
    public void onTouch(Touchable touchable, float x, float y) {
        AchievementReporter.get().reportMenu();
        AchievementManager.getInstance().showAchievements();
    }
}
