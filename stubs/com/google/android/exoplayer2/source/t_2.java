// Stand-in for ExoPlayer 2's ProgressiveMediaSource (R8 name source.t_2, not served) and its
// Factory (b): a media file or stream played from start to end.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.o0_2;
import com.google.android.exoplayer2.upstream.h_2;

public final class t_2 implements l_2 {
    private final o0_2 mediaItem;

    t_2(o0_2 mediaItem) {
        this.mediaItem = mediaItem;
    }

    @Override
    public o0_2 getMediaItem() {
        return mediaItem;
    }

    public static final class b {
        private final h_2.a_2 dataSourceFactory;

        public b(h_2.a_2 dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        /** createMediaSource */
        public t_2 c(o0_2 mediaItem) {
            return new t_2(mediaItem);
        }
    }
}
