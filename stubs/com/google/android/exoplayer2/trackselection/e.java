// Stand-in for ExoPlayer 2's TrackSelectionArray (R8 name e) (not served; the selected tracks; not read here).
package com.google.android.exoplayer2.trackselection;

public final class e {
}
