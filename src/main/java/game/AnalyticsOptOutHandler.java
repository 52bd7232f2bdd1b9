/*
 * Adapts OptOutSetter to a GAServiceManager, passing each opt-out change on to the wrapped
 * manager.
 */
package game;

import com.google.analytics.tracking.android.GAServiceManager;

public class AnalyticsOptOutHandler implements OptOutSetter {
    final GAServiceManager manager;

    public AnalyticsOptOutHandler(GAServiceManager manager) {
        this.manager = manager;
    }

    @Override
    public void setOptedOut(boolean optOut) {
        manager.a(optOut, GAServiceManager.a(manager));
    }
}
