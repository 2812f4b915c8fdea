// Stand-in for the OPPO/ColorOS push SDK's command message (obfuscated g1.b, not served).
package g1;

public class b {
}
