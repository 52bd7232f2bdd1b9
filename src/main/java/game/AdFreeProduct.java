package game;

import android.content.Intent;

/**
 * The ad-free product of the in-app store, and the purchase logic every product shares
 * (UnlockerProduct extends it). Whether a product is bought is always asked of the store.
 * ActivityResultDispatcher.init creates the products and its release drops them, so get() is null
 * outside that window.
 */
public class AdFreeProduct {

    private static final String ID = "ad_free";
    private static final int REQUEST_PURCHASE = 7101;
    /** SaveManager key, set once the player's first purchase of any product was tracked. */
    private static final String KEY_FIRST_PURCHASE = "STORE_FIRST_PURCHASE";

    private static AdFreeProduct instance;

    private final String productId;
    private final int requestCode;

    public static AdFreeProduct get() {
        return instance;
    }

    static AdFreeProduct create() {
        instance = new AdFreeProduct(ID, REQUEST_PURCHASE);
        return instance;
    }

    static void release() {
        instance = null;
    }

    /**
     * @param requestCode the purchase request code, one per product
     */
    protected AdFreeProduct(String productId, int requestCode) {
        this.productId = productId;
        this.requestCode = requestCode;
    }

    /**
     * The same String object every time: PRODUCT_PURCHASED carries it, and receivers compare with ==.
     */
    public String getProductId() {
        return productId;
    }

    public boolean isPurchased() {
        BaseActivity activity = GameApp.getCurrentActivity();
        return activity != null && BillingStore.isPurchased(activity, productId);
    }

    /**
     * Opens the store's purchase screen on the UI thread. The answer comes back through
     * BaseActivity.onActivityResult and ActivityResultDispatcher.
     */
    public void startPurchase() {
        DebugLog.debug("Starting purchase of %s", productId);
        AnalyticsManager.trackInit(productId);
        BaseActivity.postToUiThread(new Runnable() {
            @Override
            public void run() {
                BaseActivity activity = GameApp.getCurrentActivity();
                if (activity != null) {
                    BillingStore.startPurchase(activity, productId, requestCode);
                }
            }
        });
    }

    /**
     * Takes the store's answer to this product's purchase request.
     *
     * @return false for any other request
     */
    boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != this.requestCode) {
            return false;
        }
        // The result code proves nothing; only the store's own record counts.
        if (isPurchased()) {
            onPurchased();
        } else {
            DebugLog.debug("Purchase of %s not completed (result %d)", productId, resultCode);
        }
        return true;
    }

    protected void onPurchased() {
        if (!SaveManager.getBoolean(KEY_FIRST_PURCHASE, false)) {
            SaveManager.putBoolean(KEY_FIRST_PURCHASE, true);
            AnalyticsManager.trackFirstPurchase(productId);
        }
        AnalyticsManager.trackBuy(productId);
        applyPurchase();
        EventBus.post(GameEvent.PRODUCT_PURCHASED, productId);
    }

    /**
     * What the product changes at once: here, interstitials stop. Other products override it.
     */
    protected void applyPurchase() {
        if (AdManager.current() != null) {
            AdManager.current().setEnabled(false);
        }
    }
}
