// Stand-in for ExoPlayer 2's PlaybackParameters (R8 name a1_2) (not served; speed and pitch; the stand-in player plays at normal speed).
package com.google.android.exoplayer2;

public final class a1_2 {
}
