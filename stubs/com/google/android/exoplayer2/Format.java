// Stand-in for ExoPlayer 2's Format (com.google.android.exoplayer2, not served): a track's format,
// built with the R8-obfuscated Builder b.
package com.google.android.exoplayer2;

public final class Format {
    public static final class b {
        private String id;
        private String language;
        private long subsampleOffsetUs;

        /** setId */
        public b S(String id) {
            this.id = id;
            return this;
        }

        /** setLanguage */
        public b V(String language) {
            this.language = language;
            return this;
        }

        /** setSubsampleOffsetUs */
        public b i0(long subsampleOffsetUs) {
            this.subsampleOffsetUs = subsampleOffsetUs;
            return this;
        }
    }
}
