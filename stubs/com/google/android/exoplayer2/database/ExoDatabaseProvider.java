// Stand-in for ExoPlayer 2's ExoDatabaseProvider (com.google.android.exoplayer2.database, not
// served): where a cache keeps its index. The stand-in player caches nothing.
package com.google.android.exoplayer2.database;

import android.content.Context;

public final class ExoDatabaseProvider {
    public ExoDatabaseProvider(Context context) {
    }
}
