// Stand-in for ExoPlayer 2's MediaMetadata (not served; the media's title, artist and so on; never read here).
package com.google.android.exoplayer2;

public final class MediaMetadata {
}
