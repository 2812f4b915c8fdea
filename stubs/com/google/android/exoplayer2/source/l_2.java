// Stand-in for ExoPlayer 2's MediaSource (R8 name source.l_2, not served): the media a player is
// given.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.o0_2;

public interface l_2 {
    /** What this source plays. */
    o0_2 getMediaItem();
}
