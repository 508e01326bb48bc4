package android.net;

import java.util.ArrayList;
import java.util.List;

public class ConnectivityManager {
	
	protected ConnectivityManager() {
	}

	public NetworkInfo getActiveNetworkInfo() {
		// Always the same instance, so callers see later changes to its connected state.
		return networkInfo;
	}
	
	/**
	 * Base class for network callbacks. Used for notifications about network changes. Should be extended by applications and set when calling
	 * {@link ConnectivityManager#registerNetworkCallback}.
	 */
	public static class NetworkCallback {
		/**
		 * Called when the network becomes available.
		 *
		 * @param network The available {@link Network}.
		 */
		public void onAvailable(Network network) {
		}

		/**
		 * Called when the network is lost.
		 *
		 * @param network The {@link Network} lost.
		 */
		public void onLost(Network network) {
		}
	}
	
	/**
	 * Registers to receive notifications about network changes. The callbacks will continue to be called
	 * until released via
	 * {@link ConnectivityManager#unregisterNetworkCallback(NetworkCallback)}.
	 *
	 * @param request The {@link NetworkRequest} object identifying the requested network.
	 * @param networkCallback The callbacks to be utilized for the request. Ignored if null or already registered.
	 */
	public void registerNetworkCallback(NetworkRequest request, NetworkCallback networkCallback) {
		// Null and duplicate callbacks are ignored, so each callback is notified at most once per
		// change.
		synchronized (networkCallbacks) {
			if (networkCallback == null || networkCallbacks.contains(networkCallback)) return;
			networkCallbacks.add(networkCallback);
		}
	}

	/**
	 * Unregisters callbacks registered with
	 * {@link #registerNetworkCallback(NetworkRequest, NetworkCallback)}.
	 *
	 * @param networkCallback The {@link NetworkCallback} used when registering.
	 * @throws IllegalArgumentException if the callback is null
	 */
	public void unregisterNetworkCallback(NetworkCallback networkCallback) {
		if (networkCallback == null) {
            throw new IllegalArgumentException("Invalid NetworkCallback");
        }
		// Removing a callback that was never registered does nothing.
		synchronized (networkCallbacks) {
			networkCallbacks.remove(networkCallback);
		}
	}
	
	protected void notifyNetworkCallbacks(boolean available) {
		// Callbacks fire only on a change of state, so repeating the current value notifies
		// nobody. Availability is updated before the loop so callbacks see the new state.
		if (this.available != available) {
			setAvailable(available);
			notifyNetworkCallbacks(available, networkCallbacks);
		}
	}
	
	protected void setAvailable(boolean available) {
		this.available = available;
		// Keeps the NetworkInfo from getActiveNetworkInfo in step with the availability flag.
		networkInfo.setConnected(available);
	}
	
	protected void notifyNetworkCallbacks(boolean available, List<NetworkCallback> networkCallbacks) {
	    if (available) {
	    	synchronized (networkCallbacks) {
				for (NetworkCallback networkCallback : new ArrayList<NetworkCallback>(networkCallbacks)) {
					// A throwing callback is swallowed so the remaining callbacks still get
					// notified.
					try {
						networkCallback.onAvailable(this.network);
					} catch (Exception e) {
						// ignore
					}
				}
			}
	    } else {
	    	synchronized (networkCallbacks) {
				for (NetworkCallback networkCallback : new ArrayList<NetworkCallback>(networkCallbacks)) {
					try {
						networkCallback.onLost(this.network);
					} catch (Exception e) {
						// ignore
					}
				}
			}
	    }
	}
	
    protected boolean available;
	
	private final Network network = new Network();
	
	private final NetworkInfo networkInfo = new NetworkInfo();
	
	private final List<NetworkCallback> networkCallbacks = new ArrayList<NetworkCallback>();
}
