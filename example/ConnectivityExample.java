import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;

/**
 * Plays the platform's part: reports each state named on the command line ("up" or "down") and prints
 * what a registered callback receives.
 * <p>
 * Run after the build with {@code java -cp target/classes example/ConnectivityExample.java up down down up}.
 */
public class ConnectivityExample {

	/**
	 * The platform's glue: reports availability to the manager.
	 */
	static class PlatformConnectivityManager extends ConnectivityManager {
		void report(boolean available) {
			notifyNetworkCallbacks(available);
		}
	}

	public static void main(String[] args) {
		PlatformConnectivityManager manager = new PlatformConnectivityManager();
		NetworkRequest request = new NetworkRequest.Builder().build();
		ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
			@Override
			public void onAvailable(Network network) {
				System.out.println("  onAvailable(" + network + ")");
			}

			@Override
			public void onLost(Network network) {
				System.out.println("  onLost(" + network + ")");
			}
		};
		manager.registerNetworkCallback(request, callback);
		// Callbacks fire only on a change, so "up down down up" prints no callback line for the
		// second "down".
		for (String state : args) {
			System.out.println(state);
			// Anything but exactly "up", case included, reports the network as down.
			manager.report("up".equals(state));
			// The info follows each report, so this prints the state just set.
			System.out.println("  isConnected: " + manager.getActiveNetworkInfo().isConnected());
		}
		manager.unregisterNetworkCallback(callback);
	}
}
