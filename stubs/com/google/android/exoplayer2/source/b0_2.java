// Stand-in for ExoPlayer 2's SingleSampleMediaSource (R8 name source.b0_2, not served) and its
// Factory (b): one side-loaded sample, such as a subtitle file.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.o0_2;
import com.google.android.exoplayer2.upstream.h_2;

public final class b0_2 implements l_2 {
    private final o0_2 mediaItem;
    private final long durationUs;

    b0_2(o0_2 mediaItem, long durationUs) {
        this.mediaItem = mediaItem;
        this.durationUs = durationUs;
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
        public b0_2 b(o0_2.h_2 subtitle, long durationUs) {
            return new b0_2(new o0_2.c_2().F(subtitle.uri).a(), durationUs);
        }
    }
}
