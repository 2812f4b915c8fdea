// Stand-in for ExoPlayer 2's Metadata (not served; in-stream metadata; none is read here).
package com.google.android.exoplayer2.metadata;

public final class Metadata {
}
