// Stand-in for ExoPlayer 2's TrackGroupArray (not served; the media's tracks; not read here).
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {
}
