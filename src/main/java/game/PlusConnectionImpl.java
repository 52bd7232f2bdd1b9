/*
 * Connection wrapper that owns one PlusClientImpl and passes connect, disconnect, isConnected and
 * clearDefaultAccount straight to it. PlusClientBuilder.build creates it through the
 * package-private constructor.
 */
package game;

import android.content.Context;

public class PlusConnectionImpl implements PlusConnection {

	final PlusClientImpl client;

	PlusConnectionImpl(final Context context, final String clientPackageName, final String callingPackageName,
										 final String accountName, final ConnectionCallbacks connectionCallbacks,
										 final ConnectionFailedListener connectionFailedListener,
										 final String[] postActivities, final String[] createActivities,
										 final String[] scopes) {
		// Arguments go through in the same order, so the builder's requestVisibleActions arrive as
		// postActivities and its visibleActivities as createActivities.
		client = new PlusClientImpl(context, clientPackageName, callingPackageName, accountName, connectionCallbacks,
				connectionFailedListener, postActivities, createActivities, scopes);
	}

	public void connect() {
		client.connect();
	}

	public void disconnect() {
		client.disconnect();
	}

	public boolean isConnected() {
		return client.isConnected();
	}

	public void clearDefaultAccount() {
		client.clearDefaultAccount();
	}

}
