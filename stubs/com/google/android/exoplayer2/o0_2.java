// Stand-in for ExoPlayer 2's MediaItem (R8 name o0_2, not served): what to play, with its
// subtitles, built with the obfuscated Builder c_2.
package com.google.android.exoplayer2;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public final class o0_2 {
    public final Uri uri;
    public final List<h_2> subtitles;

    o0_2(Uri uri, List<h_2> subtitles) {
        this.uri = uri;
        this.subtitles = subtitles;
    }

    /** Builder */
    public static final class c_2 {
        private Uri uri;
        private List<h_2> subtitles = new ArrayList<>();

        /** setUri */
        public c_2 F(Uri uri) {
            this.uri = uri;
            return this;
        }

        /** setSubtitles */
        public c_2 D(List<h_2> subtitles) {
            this.subtitles = new ArrayList<>(subtitles);
            return this;
        }

        /** build */
        public o0_2 a() {
            return new o0_2(uri, subtitles);
        }
    }

    /** Subtitle: a side-loaded subtitle file. */
    public static final class h_2 {
        public final Uri uri;
        public final String mimeType;
        public final String language;

        public h_2(Uri uri, String mimeType, String language) {
            this.uri = uri;
            this.mimeType = mimeType;
            this.language = language;
        }
    }
}
