package android.net;

/**
 * Identifies the network handed to {@link ConnectivityManager.NetworkCallback}. Has no fields and does not
 * override equals or hashCode, so instances compare by identity.
 */
public class Network {
}
