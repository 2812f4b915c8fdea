// Stand-in for ExoPlayer 2's ExoPlaybackException (not served; a playback error; the stand-in player never fails).
package com.google.android.exoplayer2;

public class ExoPlaybackException extends Exception {
}
