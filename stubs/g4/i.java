// Stand-in for ExoPlayer 2's MediaLoadData (R8 name g4.i) (not served; what a load was for; nothing is loaded here).
package g4;

public final class i {
}
