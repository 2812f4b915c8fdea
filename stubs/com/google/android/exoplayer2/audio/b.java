// Stand-in for ExoPlayer 2's AudioAttributes (R8 name audio.b, not served), built with the
// obfuscated Builder b_2. The stand-in player makes no sound, so they are only kept.
package com.google.android.exoplayer2.audio;

public final class b {
    public final int contentType;
    public final int usage;

    b(int contentType, int usage) {
        this.contentType = contentType;
        this.usage = usage;
    }

    public static final class b_2 {
        private int contentType;
        private int usage = 1;

        /** setContentType */
        public b_2 c(int contentType) {
            this.contentType = contentType;
            return this;
        }

        /** setUsage */
        public b_2 e(int usage) {
            this.usage = usage;
            return this;
        }

        /** build */
        public b a() {
            return new b(contentType, usage);
        }
    }
}
