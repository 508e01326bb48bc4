/*
 * Empty final type whose instances compare by identity, using Object's equals.
 */
package android.net;

public final class NetworkCapabilities {
}
