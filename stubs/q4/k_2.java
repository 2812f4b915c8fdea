// Stand-in for ExoPlayer 2's LeastRecentlyUsedCacheEvictor (R8 name q4.k_2, not served): the
// cache's size bound in bytes.
package q4;

public final class k_2 {
    public final long maxBytes;

    public k_2(long maxBytes) {
        this.maxBytes = maxBytes;
    }
}
