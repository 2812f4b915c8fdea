// Stand-in for ExoPlayer 2's SimpleCache (R8 name upstream.cache.i, not served): a media cache in
// a folder, bounded by its evictor. The stand-in player downloads nothing, so nothing is cached.
package com.google.android.exoplayer2.upstream.cache;

import com.google.android.exoplayer2.database.ExoDatabaseProvider;

import java.io.File;

public final class i {
    private final File dir;
    private final q4.k_2 evictor;

    public i(File dir, q4.k_2 evictor, ExoDatabaseProvider databaseProvider) {
        this.dir = dir;
        this.evictor = evictor;
    }
}
