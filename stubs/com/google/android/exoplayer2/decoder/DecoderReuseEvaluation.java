// Stand-in for ExoPlayer 2's DecoderReuseEvaluation (not served; there are no decoders here).
package com.google.android.exoplayer2.decoder;

public final class DecoderReuseEvaluation {
}
