package blindkit;

/**
 * The user's blind-date sign-up status changed.
 */
public class BlindStatusEvent {
    public int status;

    public BlindStatusEvent(int status) {
        this.status = status;
    }
}
