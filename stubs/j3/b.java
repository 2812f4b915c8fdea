// Stand-in for ExoPlayer 2's DecoderCounters (R8 name j3.b) (not served; there are no decoders here).
package j3;

public final class b {
}
