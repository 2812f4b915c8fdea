// Stand-in for the OPPO/ColorOS push SDK's app message (obfuscated g1.a_2, not served).
package g1;

public class a_2 {
    private final String content;

    public a_2(String content) {
        this.content = content;
    }

    /** The message content. */
    public String j() {
        return content;
    }
}
