/*
 * Runnable that asks the owner's Chartboost object to cache an interstitial;
 * InterstitialAds.cacheAd posts it to the UI thread.
 */
package game;

class CacheInterstitialTask implements Runnable
{
    final InterstitialAds owner;
    CacheInterstitialTask(InterstitialAds owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        owner.chartboost.cacheInterstitial();
    }
}
