// Stand-in for ExoPlayer 2's AnalyticsListener (com.google.android.exoplayer2.analytics, not served),
// under the R8-obfuscated method names the app overrides. The default bodies of these methods
// are the static methods of e3.h1_2. The stand-in player (SimpleExoPlayer) reports through o
// (playWhenReady and playback state) and j0 (whether it is playing).
package com.google.android.exoplayer2.analytics;

public interface AnalyticsListener {
    /** When an event happened (obfuscated EventTime): elapsedRealtime in ms. */
    final class a_2 {
        /**
         * This EventTime carries only the elapsedRealtime stamp, while the library's also holds
         * the timeline, window index, media period and playback positions.
         */
        public final long realtimeMs;

        public a_2(long realtimeMs) {
            this.realtimeMs = realtimeMs;
        }
    }

    /** A set of events that happened together (obfuscated Events). */
    final class b {
    }

    /**
     * Every method here is abstract, unlike the library, whose listener methods all have empty
     * default bodies, so an implementing class must define each one.
     */
    void A(a_2 p0, String p1, long p2, long p3);
    void B(a_2 p0, com.google.android.exoplayer2.Format p1, com.google.android.exoplayer2.decoder.DecoderReuseEvaluation p2);
    void C(a_2 p0, Exception p1);
    void D(a_2 p0, int p1);
    void E(a_2 p0);
    void F(a_2 p0, com.google.android.exoplayer2.o0_2 p1, int p2);
    void G(a_2 p0);
    void H(a_2 p0, g4.h_2 p1, g4.i p2, java.io.IOException p3, boolean p4);
    void I(a_2 p0);
    void J(a_2 p0, com.google.android.exoplayer2.ExoPlaybackException p1);
    void K(a_2 p0, g4.h_2 p1, g4.i p2);
    void L(a_2 p0, int p1, long p2, long p3);
    void M(a_2 p0, int p1, int p2, int p3, float p4);
    void N(a_2 p0, g4.h_2 p1, g4.i p2);
    void O(a_2 p0, int p1, com.google.android.exoplayer2.Format p2);
    void P(a_2 p0);
    void Q(a_2 p0, int p1, String p2, long p3);
    void R(a_2 p0, int p1);
    void S(a_2 p0);
    void T(a_2 p0, com.google.android.exoplayer2.a1_2 p1);
    void U(a_2 p0, int p1, long p2, long p3);
    void V(a_2 p0, j3.b p1);
    void W(a_2 p0, String p1, long p2, long p3);
    void X(a_2 p0, int p1);
    void Y(a_2 p0, t4.u_2 p1);
    void Z(a_2 p0, com.google.android.exoplayer2.audio.b p1);
    void a(a_2 p0, String p1);
    void a0(a_2 p0);
    void b(a_2 p0, long p1, int p2);
    void b0(a_2 p0, g4.h_2 p1, g4.i p2);
    void c(a_2 p0, int p1);
    void c0(a_2 p0, j3.b p1);
    void d(a_2 p0, Exception p1);
    void e(a_2 p0);
    void f(a_2 p0, int p1);
    void f0(a_2 p0, com.google.android.exoplayer2.Format p1);
    void g(a_2 p0, boolean p1);
    void g0(a_2 p0);
    void h(a_2 p0, com.google.android.exoplayer2.MediaMetadata p1);
    void h0(a_2 p0, float p1);
    void i(a_2 p0, int p1, j3.b p2);
    void i0(a_2 p0, com.google.android.exoplayer2.source.TrackGroupArray p1, com.google.android.exoplayer2.trackselection.e p2);
    void j(a_2 p0, j3.b p1);
    void j0(a_2 p0, boolean p1);
    void k(a_2 p0, String p1, long p2);
    void k0(a_2 p0, Exception p1);
    void l(a_2 p0, com.google.android.exoplayer2.metadata.Metadata p1);
    void l0(a_2 p0, com.google.android.exoplayer2.Player.f p1, com.google.android.exoplayer2.Player.f p2, int p3);
    void m(a_2 p0, g4.i p1);
    void m0(a_2 p0, String p1);
    void n(com.google.android.exoplayer2.Player p0, b p1);
    void o(a_2 p0, boolean p1, int p2);
    void o0(a_2 p0, String p1, long p2);
    void p(a_2 p0, int p1, j3.b p2);
    void p0(a_2 p0, com.google.android.exoplayer2.Format p1, com.google.android.exoplayer2.decoder.DecoderReuseEvaluation p2);
    void q(a_2 p0, int p1);
    void q0(a_2 p0, Object p1, long p2);
    void r(a_2 p0, int p1);
    void r0(a_2 p0, g4.i p1);
    void s(a_2 p0, com.google.android.exoplayer2.Format p1);
    void s0(a_2 p0, java.util.List<com.google.android.exoplayer2.metadata.Metadata> p1);
    void t(a_2 p0, long p1);
    void t0(a_2 p0, boolean p1);
    void u(a_2 p0, int p1, int p2);
    void v(a_2 p0, boolean p1);
    void v0(a_2 p0, j3.b p1);
    void w(a_2 p0, int p1, long p2);
    void x(a_2 p0, Exception p1);
    void y(a_2 p0, boolean p1);
    void z(a_2 p0, boolean p1, int p2);
}
