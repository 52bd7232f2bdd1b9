package game;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Builds a PlusConnectionImpl from a context, the connection callbacks and
 * the requested scopes.
 */
public class PlusClientBuilder {

	/**
	 * Builder for PlusConnectionImpl.
	 */
	private Context context;
	private ArrayList scopes;

	private String packageName;
	private String appPackageName;
	private String accountName;
	private ConnectionCallbacks connectionCallbacks;
	private ConnectionFailedListener connectionFailedListener;
	private String[] requestVisibleActions;
	private String[] visibleActivities;

	/**
	 * Constructor that accepts the context of the current activity
	 */
	public PlusClientBuilder(Context context, ConnectionCallbacks connectionCallbacks,
	                         ConnectionFailedListener connectionFailedListener) {
		this.context = context;
		this.connectionCallbacks = connectionCallbacks;
		this.connectionFailedListener = connectionFailedListener;

		scopes = new ArrayList<String>();
		// Both package names come from the same context, so they are always equal.
		packageName = this.context.getPackageName();
		appPackageName = this.context.getPackageName();
		// Starts with one default login scope; addScopes replaces it rather than adding to it.
		scopes.add("https://www.googleapis.com/auth/plus.login");
	}

	/**
	 * Builds a connection from the parameters set in the constructor and its
	 * methods; uses the default account when none was set.
	 *
	 * @return the new connection
	 */
	public PlusConnectionImpl build() {
		// This writes the builder's own field, so later builds also reuse the default name.
		if (this.accountName == null) {
			this.accountName = "<<default account>>";
		}
		// Copies the list, so changing scopes after build does not affect the built connection.
		String[] scopesArray = (String[]) this.scopes.toArray(new String[this.scopes.size()]);
		return new PlusConnectionImpl( context,
				packageName,
				appPackageName,
				accountName,
				connectionCallbacks,
				connectionFailedListener,
				requestVisibleActions,
				visibleActivities,
				scopesArray);
	}

	/**
	 * Replaces the scopes your application needs.
	 *
	 * @param scopes
	 *            the scopes to use
	 * @return this PlusClientBuilder object so that you can call build() on it
	 *         later.
	 */
	public PlusClientBuilder addScopes(String... scopes) {

		//clear the scopes so that you will start from scratch.
		this.scopes.clear();

		// With no arguments, the scope list is left empty.
		this.scopes.addAll(Arrays.asList(scopes));
		return this;
	}
}
