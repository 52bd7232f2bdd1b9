package game;

/**
 * The unlocker product: every level playable and levels skippable. It starts its purchase when the
 * lost popup posts PURCHASE_UNLOCKER. The purchase logic is AdFreeProduct's.
 */
public class UnlockerProduct extends AdFreeProduct implements EventObserver {

    private static final String ID = "unlocker";
    private static final int REQUEST_PURCHASE = 7102;

    private static UnlockerProduct instance;

    public static UnlockerProduct get() {
        return instance;
    }

    static UnlockerProduct create() {
        instance = new UnlockerProduct();
        EventBus.register(GameEvent.PURCHASE_UNLOCKER, instance);
        return instance;
    }

    static void release() {
        if (instance != null) {
            EventBus.unregister(GameEvent.PURCHASE_UNLOCKER, instance);
            instance = null;
        }
    }

    protected UnlockerProduct() {
        super(ID, REQUEST_PURCHASE);
    }

    /**
     * Screens read the unlocker through isPurchased, and LevelScreen reacts to PRODUCT_PURCHASED,
     * so nothing else changes here.
     */
    @Override
    protected void applyPurchase() {
    }

    @Override
    public void onEvent(int eventId, Object... params) {
        if (eventId == GameEvent.PURCHASE_UNLOCKER.getId()) {
            startPurchase();
        }
    }
}
