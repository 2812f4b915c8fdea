// Stand-in for ExoPlayer 2's DefaultLoadControl (R8 name d3.b, not served) and its Builder (a_2):
// how much to buffer. The stand-in player buffers nothing, so the durations are only kept.
package d3;

public final class b {
    public final int minBufferMs;
    public final int maxBufferMs;
    public final int bufferForPlaybackMs;
    public final int bufferForPlaybackAfterRebufferMs;

    b(int minBufferMs, int maxBufferMs, int bufferForPlaybackMs, int bufferForPlaybackAfterRebufferMs) {
        this.minBufferMs = minBufferMs;
        this.maxBufferMs = maxBufferMs;
        this.bufferForPlaybackMs = bufferForPlaybackMs;
        this.bufferForPlaybackAfterRebufferMs = bufferForPlaybackAfterRebufferMs;
    }

    public static final class a_2 {
        private int min;
        private int max;
        private int forPlayback;
        private int afterRebuffer;

        /** setBufferDurationsMs */
        public a_2 e(int minBufferMs, int maxBufferMs, int bufferForPlaybackMs, int bufferForPlaybackAfterRebufferMs) {
            min = minBufferMs;
            max = maxBufferMs;
            forPlayback = bufferForPlaybackMs;
            afterRebuffer = bufferForPlaybackAfterRebufferMs;
            return this;
        }

        /** build */
        public b a() {
            return new b(min, max, forPlayback, afterRebuffer);
        }
    }
}
