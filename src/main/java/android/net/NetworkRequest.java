package android.net;

public class NetworkRequest {
    
	/**
	 * Identifies the request.
	 */
	public final int requestId;
	
    /**
     * @throws NullPointerException if the capabilities are null
     */
    public NetworkRequest(NetworkCapabilities nc, int legacyType, int rId) {
        if (nc == null) {
            throw new NullPointerException();
        }
        requestId = rId;
        networkCapabilities = nc;
        this.legacyType = legacyType;
    }
	
	/**
     * The capabilities of the requested network.
     */
    public final NetworkCapabilities networkCapabilities;

    /**
     * The legacy network type of the request.
     */
    public final int legacyType;
    
	@Override
    public boolean equals(Object obj) {
        if (obj instanceof NetworkRequest == false) return false;
        NetworkRequest that = (NetworkRequest)obj;
        // With identity equality on capabilities, two requests are equal only when they share the
        // same capabilities object, even with matching ids and types.
        return (that.legacyType == this.legacyType && that.requestId == this.requestId &&
                ((that.networkCapabilities == null && this.networkCapabilities == null) ||
                        ((that.networkCapabilities != null) &&
                                that.networkCapabilities.equals(this.networkCapabilities))));
    }
	
	@Override
    public int hashCode() {
        // Calls hashCode on the capabilities directly; the constructor rejects null, so this
        // cannot throw. Integer overflow simply wraps.
        return requestId + (legacyType * 1013) + (networkCapabilities.hashCode() * 1051);
    }
	
	/**
	 * Builder used to create {@link NetworkRequest} objects.
	 */
	public static class Builder {
		
		private final NetworkCapabilities mNetworkCapabilities = new NetworkCapabilities();

		/**
		 * Build {@link NetworkRequest} given the current set of capabilities.
		 */
		public NetworkRequest build() {
			// Always builds with legacy type 0 and request id 0, so requests differ only by their
			// capabilities instance, which is the same object for every build from one builder.
			return new NetworkRequest(mNetworkCapabilities, 0, 0);
		}
	}
}
