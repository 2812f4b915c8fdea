// Stand-in for ExoPlayer 2's TracksInfo (R8 name t4.u_2) (not served; the media's tracks; not read here).
package t4;

public final class u_2 {
}
