/*
 * Tests NetworkRequest's defaults and equality. Two builds from one builder share a capabilities
 * object and are equal, with equal hashes. A different last constructor argument, or a separate
 * capabilities instance, makes two requests unequal. Null capabilities throws
 * NullPointerException.
 */
package android.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class NetworkRequestTest {

	@Test
	public void buildsOfOneBuilderAreEqual() {
		NetworkRequest.Builder builder = new NetworkRequest.Builder();
		NetworkRequest first = builder.build();
		NetworkRequest second = builder.build();
		assertEquals(0, first.legacyType);
		assertEquals(0, first.requestId);
		assertSame(first.networkCapabilities, second.networkCapabilities);
		assertEquals(first, second);
		assertEquals(first.hashCode(), second.hashCode());
	}

	@Test
	public void requestsDifferByIdOrCapabilitiesObject() {
		NetworkCapabilities capabilities = new NetworkCapabilities();
		NetworkRequest request = new NetworkRequest(capabilities, 0, 0);
		assertNotEquals(request, new NetworkRequest(capabilities, 0, 1));
		// This capabilities instance is freshly constructed with the same defaults, yet the two
		// requests are still expected to differ.
		assertNotEquals(request, new NetworkRequest(new NetworkCapabilities(), 0, 0));
		assertThrows(NullPointerException.class, () -> new NetworkRequest(null, 0, 0));
	}
}
