package flower;

import androidx.annotation.Keep;

/**
 * The server's answer to a flower, sign-up or read-history call; nothing of it is read.
 */
@Keep
public class FlowerResult {
}
