package charset;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Charset of the small text files the app keeps (e.g. util.UniqueIdStore).
 */
public final class Charsets {
    public static final Charset FILE_CHARSET = StandardCharsets.UTF_8;

    private Charsets() {
    }
}
