// Stand-in for ExoPlayer 2's LoadEventInfo (R8 name g4.h_2) (not served; a data load; nothing is loaded here).
package g4;

public final class h_2 {
}
