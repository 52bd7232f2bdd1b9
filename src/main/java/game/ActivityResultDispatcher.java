package game;

import android.content.Intent;

/**
 * Gets the first look at activity results (BaseActivity.onActivityResult) and routes purchase
 * results to the product whose request they answer. It creates the products and releases them.
 */
public class ActivityResultDispatcher {

    private static ActivityResultDispatcher current;

    private final AdFreeProduct[] products;

    public static void init() {
        current = new ActivityResultDispatcher();
    }

    public static void release() {
        if (current != null) {
            UnlockerProduct.release();
            AdFreeProduct.release();
            current = null;
        }
    }

    public static ActivityResultDispatcher getCurrent() {
        return current;
    }

    protected ActivityResultDispatcher() {
        products = new AdFreeProduct[] { AdFreeProduct.create(), UnlockerProduct.create() };
    }

    /**
     * @return true when a product took the result
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        for (AdFreeProduct product : products) {
            if (product.onActivityResult(requestCode, resultCode, data)) {
                return true;
            }
        }
        return false;
    }
}
