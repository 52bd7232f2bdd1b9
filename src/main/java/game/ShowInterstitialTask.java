/*
 * Runnable that shows the owner's cached Chartboost interstitial; InterstitialAds.showAdNow posts
 * it to the UI thread.
 */
package game;

class ShowInterstitialTask implements Runnable
{
    final InterstitialAds owner;
    ShowInterstitialTask(InterstitialAds owner)
    {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.chartboost.showInterstitial();
    }
}
