/*
 * Synchronized connected flag, readable by any caller but settable only inside package
 * android.net.
 */
package android.net;

public class NetworkInfo {
	
	public synchronized boolean isConnected() {
		return connected;
	}
	
	synchronized void setConnected(boolean connected) {
		this.connected = connected;
	}
	
	private boolean connected;
}
