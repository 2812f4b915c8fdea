package blind;

/**
 * A flower was sent to the person at this position of the gender list.
 */
public class BlindFlowerEvent {
    public String gender;
    public int position;

    public BlindFlowerEvent(String gender, int position) {
        this.gender = gender;
        this.position = position;
    }
}
