package sign;

/**
 * The daily sign-in rules text from the app settings (set at start-up).
 */
public final class SignRuleConfig {
    public static String signRule = "";

    private SignRuleConfig() {
    }
}
