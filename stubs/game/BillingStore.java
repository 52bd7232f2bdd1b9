/*
 * STAND-IN: replaces the outside in-app billing store behind AdFreeProduct and UnlockerProduct. It
 * makes no network call and takes no payment. Every product is unpaid: startPurchase only opens the
 * store's purchase screen (an intent that nothing here handles), and no start, setting or call of
 * the app marks a product bought. Only a test's own call to markPurchasedForTest does; the store
 * keeps that record in its own SharedPreferences file "BILLING_STORE".
 */
package game;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

public class BillingStore {

    /** Action of the store's purchase screen. */
    public static final String ACTION_PURCHASE = "game.billing.PURCHASE";
    public static final String EXTRA_PRODUCT_ID = "productId";

    private static final String PREFS = "BILLING_STORE";

    /**
     * Opens the purchase screen of a product; its answer comes back to the activity's
     * onActivityResult with the given request code.
     */
    public static void startPurchase(Activity activity, String productId, int requestCode) {
        Intent intent = new Intent(ACTION_PURCHASE).putExtra(EXTRA_PRODUCT_ID, productId);
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            DebugLog.error("No store to buy %s", productId);
        }
    }

    /** Whether the store records the product as bought. */
    public static boolean isPurchased(Context context, String productId) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(productId, false);
    }

    /**
     * FOR TESTS ONLY: records the product as bought, as if the player had paid in the store's
     * purchase screen. The app never calls this.
     */
    public static void markPurchasedForTest(Context context, String productId) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(productId, true).commit();
    }
}
