/*
 * Handler callback that reacts only to messages whose what is 1 and whose obj equals
 * GAServiceManager.d(). For such a message it calls c() on the manager between two GAUsage calls
 * passing true and then false. When b(manager) is above zero and c(manager) is false, it posts the
 * same kind of message again through d(manager), delayed by b(manager) times 1000 milliseconds, so
 * a value of 2 gives 2000 ms.
 */
package game;

import android.os.Handler;
import android.os.Message;

import com.google.analytics.tracking.android.GAServiceManager;
import com.google.analytics.tracking.android.GAUsage;

public class ServiceDispatchCallback implements Handler.Callback {
    final GAServiceManager serviceManager;

    public ServiceDispatchCallback(GAServiceManager manager) {
        serviceManager = manager;
    }

    public boolean handleMessage(Message message) {
        if(1 == message.what && GAServiceManager.d().equals(message.obj)) {
            GAUsage.a().a(true);
            serviceManager.c();
            GAUsage.a().a(false);
            if(GAServiceManager.b(serviceManager) > 0 && !GAServiceManager.c(serviceManager)) {
                GAServiceManager.d(serviceManager).sendMessageDelayed(GAServiceManager.d(serviceManager).obtainMessage(1, GAServiceManager.d()), (long)(GAServiceManager.b(serviceManager) * 1000));
            }
        }
        // Returning true marks every message as handled, including those this callback ignores.
        return true;
    }
}
