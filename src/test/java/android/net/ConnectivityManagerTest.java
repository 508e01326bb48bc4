/*
 * Tests ConnectivityManager's callback dispatch through a subclass that calls
 * notifyNetworkCallbacks, with a Recorder that logs each call. JUnit creates a new test instance
 * per method, so each test starts with a fresh manager and recorder. The tests cover state
 * changes, null, duplicate and throwing callbacks, unregistering, self-removal during dispatch,
 * the two-argument notify, and registration from another thread while a dispatch is running.
 */
package android.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class ConnectivityManagerTest {

	/**
	 * Plays the platform's glue: reports availability as a subclass does.
	 */
	static class ReportingManager extends ConnectivityManager {
		void report(boolean available) {
			notifyNetworkCallbacks(available);
		}
	}

	/**
	 * Records what it is told, and the networks it is told of.
	 */
	static class Recorder extends ConnectivityManager.NetworkCallback {
		final List<String> events = new ArrayList<String>();
		final List<Network> networks = new ArrayList<Network>();

		@Override
		public void onAvailable(Network network) {
			events.add("available");
			networks.add(network);
		}

		@Override
		public void onLost(Network network) {
			events.add("lost");
			networks.add(network);
		}
	}

	private final ReportingManager manager = new ReportingManager();

	private final Recorder recorder = new Recorder();

	@Test
	public void stateAndCallbacksFollowEachChangeOnly() {
		// The info is fetched once, before any report, so later assertions expect this same object
		// to follow the manager's state.
		NetworkInfo info = manager.getActiveNetworkInfo();
		manager.registerNetworkCallback(new NetworkRequest.Builder().build(), recorder);
		manager.report(true);
		assertTrue(info.isConnected());
		// This repeated true must not produce a second "available", and the second false further
		// down must not produce a second "lost".
		manager.report(true);
		manager.report(false);
		assertFalse(info.isConnected());
		manager.report(false);
		assertEquals(Arrays.asList("available", "lost"), recorder.events);
		assertNotNull(recorder.networks.get(0));
		// Both callbacks are expected to receive the very same Network instance.
		assertSame(recorder.networks.get(0), recorder.networks.get(1));
	}

	@Test
	public void nullAndDuplicateCallbacksAreIgnoredAndAThrowingOneDoesNotStopTheNext() {
		// A null callback is expected to be ignored without throwing.
		manager.registerNetworkCallback(null, null);
		manager.registerNetworkCallback(null, new ConnectivityManager.NetworkCallback() {
			@Override
			public void onAvailable(Network network) {
				// This callback is registered before the recorder, so the recorder still receiving
				// "available" shows that the exception did not end the dispatch.
				throw new IllegalStateException();
			}
		});
		manager.registerNetworkCallback(null, recorder);
		// A second registration of the same callback must not cause a second notification.
		manager.registerNetworkCallback(null, recorder);
		manager.report(true);
		assertEquals(Collections.singletonList("available"), recorder.events);
	}

	@Test
	public void unregisteredCallbackIsToldNothingMore() {
		manager.registerNetworkCallback(null, recorder);
		manager.unregisterNetworkCallback(recorder);
		// Unregistering a callback that was never registered is expected to pass quietly, while
		// null throws, as the last assertion checks.
		manager.unregisterNetworkCallback(new Recorder());
		manager.report(true);
		assertEquals(Collections.emptyList(), recorder.events);
		assertThrows(IllegalArgumentException.class, () -> manager.unregisterNetworkCallback(null));
	}

	@Test
	public void callbackUnregisteringItselfDuringNotificationDoesNotStopTheNext() {
		manager.registerNetworkCallback(null, new ConnectivityManager.NetworkCallback() {
			@Override
			public void onAvailable(Network network) {
				// This callback removes itself mid-dispatch, and the callback registered after it
				// must still be told.
				manager.unregisterNetworkCallback(this);
			}
		});
		manager.registerNetworkCallback(null, recorder);
		manager.report(true);
		assertEquals(Collections.singletonList("available"), recorder.events);
	}

	@Test
	public void twoArgumentNotifyFollowsItsArgumentNotTheStoredState() {
		new ReportingManager() {
			{
				// The recorder is never registered here, and the state stored in the manager stays
				// unchanged, so the call expects the passed flag and list to drive delivery.
				notifyNetworkCallbacks(true, Collections.<NetworkCallback>singletonList(recorder));
			}
		};
		assertEquals(Collections.singletonList("available"), recorder.events);
	}

	@Test
	public void registerFromAnotherThreadDuringNotificationWaitsForIt() throws InterruptedException {
		final Thread[] registrar = new Thread[1];
		manager.registerNetworkCallback(null, new ConnectivityManager.NetworkCallback() {
			@Override
			public void onAvailable(Network network) {
				// The new thread's registration must run while the dispatch is still in progress,
				// which the wait loop below arranges.
				registrar[0] = new Thread(() -> manager.registerNetworkCallback(null, recorder));
				registrar[0].start();
				// Returns once the registration is blocked on the lock, or done without it.
				while (registrar[0].isAlive() && registrar[0].getState() != Thread.State.BLOCKED) {
					Thread.yield();
				}
			}
		});
		manager.report(true);
		// Joining ensures the registration has finished before the next report.
		registrar[0].join();
		manager.report(false);
		// Only "lost" is expected, because the recorder must not receive the "available" that was
		// being dispatched while it registered.
		assertEquals(Collections.singletonList("lost"), recorder.events);
	}
}
