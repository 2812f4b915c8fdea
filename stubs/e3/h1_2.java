// Stand-in for ExoPlayer 2's AnalyticsListener default methods, which R8 moved into the static
// class e3.h1_2 (not served): each takes the listener first, and, as in ExoPlayer, does nothing.
package e3;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

public final class h1_2 {
    private h1_2() {
    }

    public static void A(AnalyticsListener listener, AnalyticsListener.a_2 p0, int p1, long p2) {
    }

    public static void B(AnalyticsListener listener, com.google.android.exoplayer2.Player p0, AnalyticsListener.b p1) {
    }

    public static void C(AnalyticsListener listener, AnalyticsListener.a_2 p0, boolean p1) {
    }

    public static void D(AnalyticsListener listener, AnalyticsListener.a_2 p0, boolean p1) {
    }

    public static void E(AnalyticsListener listener, AnalyticsListener.a_2 p0, g4.h_2 p1, g4.i p2) {
    }

    public static void F(AnalyticsListener listener, AnalyticsListener.a_2 p0, g4.h_2 p1, g4.i p2) {
    }

    public static void G(AnalyticsListener listener, AnalyticsListener.a_2 p0, g4.h_2 p1, g4.i p2, java.io.IOException p3, boolean p4) {
    }

    public static void H(AnalyticsListener listener, AnalyticsListener.a_2 p0, g4.h_2 p1, g4.i p2) {
    }

    public static void I(AnalyticsListener listener, AnalyticsListener.a_2 p0, boolean p1) {
    }

    public static void J(AnalyticsListener listener, AnalyticsListener.a_2 p0, com.google.android.exoplayer2.o0_2 p1, int p2) {
    }

    public static void K(AnalyticsListener listener, AnalyticsListener.a_2 p0, com.google.android.exoplayer2.MediaMetadata p1) {
    }

    public static void L(AnalyticsListener listener, AnalyticsListener.a_2 p0, com.google.android.exoplayer2.metadata.Metadata p1) {
    }

    public static void M(AnalyticsListener listener, AnalyticsListener.a_2 p0, boolean p1, int p2) {
    }

    public static void N(AnalyticsListener listener, AnalyticsListener.a_2 p0, com.google.android.exoplayer2.a1_2 p1) {
    }

    public static void O(AnalyticsListener listener, AnalyticsListener.a_2 p0, int p1) {
    }

    public static void P(AnalyticsListener listener, AnalyticsListener.a_2 p0, int p1) {
    }

    public static void Q(AnalyticsListener listener, AnalyticsListener.a_2 p0, com.google.android.exoplayer2.ExoPlaybackException p1) {
    }

    public static void R(AnalyticsListener listener, AnalyticsListener.a_2 p0) {
    }

    public static void S(AnalyticsListener listener, AnalyticsListener.a_2 p0, boolean p1, int p2) {
    }

    public static void T(AnalyticsListener listener, AnalyticsListener.a_2 p0, int p1) {
    }

    public static void U(AnalyticsListener listener, AnalyticsListener.a_2 p0, com.google.android.exoplayer2.Player.f p1, com.google.android.exoplayer2.Player.f p2, int p3) {
    }

    public static void V(AnalyticsListener listener, AnalyticsListener.a_2 p0, Object p1, long p2) {
    }

    public static void W(AnalyticsListener listener, AnalyticsListener.a_2 p0, int p1) {
    }

    public static void X(AnalyticsListener listener, AnalyticsListener.a_2 p0) {
    }

    public static void Y(AnalyticsListener listener, AnalyticsListener.a_2 p0) {
    }

    public static void Z(AnalyticsListener listener, AnalyticsListener.a_2 p0, boolean p1) {
    }

    public static void a(AnalyticsListener listener, AnalyticsListener.a_2 p0, com.google.android.exoplayer2.audio.b p1) {
    }

    public static void a0(AnalyticsListener listener, AnalyticsListener.a_2 p0, boolean p1) {
    }

    public static void b(AnalyticsListener listener, AnalyticsListener.a_2 p0, Exception p1) {
    }

    public static void b0(AnalyticsListener listener, AnalyticsListener.a_2 p0, java.util.List<com.google.android.exoplayer2.metadata.Metadata> p1) {
    }

    public static void c(AnalyticsListener listener, AnalyticsListener.a_2 p0, String p1, long p2) {
    }

    public static void c0(AnalyticsListener listener, AnalyticsListener.a_2 p0, int p1, int p2) {
    }

    public static void d(AnalyticsListener listener, AnalyticsListener.a_2 p0, String p1, long p2, long p3) {
    }

    public static void d0(AnalyticsListener listener, AnalyticsListener.a_2 p0, int p1) {
    }

    public static void e(AnalyticsListener listener, AnalyticsListener.a_2 p0, String p1) {
    }

    public static void e0(AnalyticsListener listener, AnalyticsListener.a_2 p0, com.google.android.exoplayer2.source.TrackGroupArray p1, com.google.android.exoplayer2.trackselection.e p2) {
    }

    public static void f(AnalyticsListener listener, AnalyticsListener.a_2 p0, j3.b p1) {
    }

    public static void f0(AnalyticsListener listener, AnalyticsListener.a_2 p0, g4.i p1) {
    }

    public static void g(AnalyticsListener listener, AnalyticsListener.a_2 p0, j3.b p1) {
    }

    public static void g0(AnalyticsListener listener, AnalyticsListener.a_2 p0, Exception p1) {
    }

    public static void h(AnalyticsListener listener, AnalyticsListener.a_2 p0, com.google.android.exoplayer2.Format p1) {
    }

    public static void h0(AnalyticsListener listener, AnalyticsListener.a_2 p0, String p1, long p2) {
    }

    public static void i(AnalyticsListener listener, AnalyticsListener.a_2 p0, com.google.android.exoplayer2.Format p1, com.google.android.exoplayer2.decoder.DecoderReuseEvaluation p2) {
    }

    public static void i0(AnalyticsListener listener, AnalyticsListener.a_2 p0, String p1, long p2, long p3) {
    }

    public static void j(AnalyticsListener listener, AnalyticsListener.a_2 p0, long p1) {
    }

    public static void j0(AnalyticsListener listener, AnalyticsListener.a_2 p0, String p1) {
    }

    public static void k(AnalyticsListener listener, AnalyticsListener.a_2 p0, int p1) {
    }

    public static void k0(AnalyticsListener listener, AnalyticsListener.a_2 p0, j3.b p1) {
    }

    public static void l(AnalyticsListener listener, AnalyticsListener.a_2 p0, Exception p1) {
    }

    public static void l0(AnalyticsListener listener, AnalyticsListener.a_2 p0, j3.b p1) {
    }

    public static void m(AnalyticsListener listener, AnalyticsListener.a_2 p0, int p1, long p2, long p3) {
    }

    public static void m0(AnalyticsListener listener, AnalyticsListener.a_2 p0, long p1, int p2) {
    }

    public static void n(AnalyticsListener listener, AnalyticsListener.a_2 p0, int p1, long p2, long p3) {
    }

    public static void n0(AnalyticsListener listener, AnalyticsListener.a_2 p0, com.google.android.exoplayer2.Format p1) {
    }

    public static void o(AnalyticsListener listener, AnalyticsListener.a_2 p0, int p1, j3.b p2) {
    }

    public static void o0(AnalyticsListener listener, AnalyticsListener.a_2 p0, com.google.android.exoplayer2.Format p1, com.google.android.exoplayer2.decoder.DecoderReuseEvaluation p2) {
    }

    public static void p(AnalyticsListener listener, AnalyticsListener.a_2 p0, int p1, j3.b p2) {
    }

    public static void p0(AnalyticsListener listener, AnalyticsListener.a_2 p0, int p1, int p2, int p3, float p4) {
    }

    public static void q(AnalyticsListener listener, AnalyticsListener.a_2 p0, int p1, String p2, long p3) {
    }

    public static void q0(AnalyticsListener listener, AnalyticsListener.a_2 p0, t4.u_2 p1) {
    }

    public static void r(AnalyticsListener listener, AnalyticsListener.a_2 p0, int p1, com.google.android.exoplayer2.Format p2) {
    }

    public static void r0(AnalyticsListener listener, AnalyticsListener.a_2 p0, float p1) {
    }

    public static void s(AnalyticsListener listener, AnalyticsListener.a_2 p0, g4.i p1) {
    }

    public static void t(AnalyticsListener listener, AnalyticsListener.a_2 p0) {
    }

    public static void u(AnalyticsListener listener, AnalyticsListener.a_2 p0) {
    }

    public static void v(AnalyticsListener listener, AnalyticsListener.a_2 p0) {
    }

    public static void w(AnalyticsListener listener, AnalyticsListener.a_2 p0) {
    }

    public static void x(AnalyticsListener listener, AnalyticsListener.a_2 p0, int p1) {
    }

    public static void y(AnalyticsListener listener, AnalyticsListener.a_2 p0, Exception p1) {
    }

    public static void z(AnalyticsListener listener, AnalyticsListener.a_2 p0) {
    }
}
