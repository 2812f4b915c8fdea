// Stand-in for the OPPO/ColorOS push SDK's pass-through data message (obfuscated g1.g_2, not
// served).
package g1;

public class g_2 {
    private final String content;

    public g_2(String content) {
        this.content = content;
    }

    /** The message content (an intent URI for this app). */
    public String j() {
        return content;
    }
}
