// Stand-in for ExoPlayer 2's DefaultDataSourceFactory (com.google.android.exoplayer2.upstream, not
// served): reads file, content, raw-resource and http URIs in ExoPlayer; the stand-in player
// reads no bytes.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public final class DefaultDataSourceFactory implements h_2.a_2 {
    public DefaultDataSourceFactory(Context context) {
    }
}
