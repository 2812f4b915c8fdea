package events;

/**
 * A follow state (AttentionBtn's states) known for the buttons of this tag.
 */
public class AttentionStateEvent {
    private String abTag;
    private int state;

    public AttentionStateEvent(String abTag, int state) {
        this.abTag = abTag;
        this.state = state;
    }

    public String getAbTag() {
        return abTag;
    }

    public void setAbTag(String abTag) {
        this.abTag = abTag;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
