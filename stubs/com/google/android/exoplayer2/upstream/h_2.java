// Stand-in for ExoPlayer 2's DataSource (R8 name upstream.h_2, not served) and its Factory (a_2):
// where media bytes come from. The stand-in player reads no bytes.
package com.google.android.exoplayer2.upstream;

public interface h_2 {
    interface a_2 {
    }
}
