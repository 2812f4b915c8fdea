/*
 * A mutable event that carries a tag string and a boolean flag. The constructor sets both, and
 * both can be changed afterwards through the setters.
 */
package events;

/**
 * Asks the AttentionManager to make this tag the current one.
 */
public class AttentionChangeEvent {
    private String abTag;
    /**
     * The receiver alone decides what the flag means.
     */
    private boolean updateTag;

    public AttentionChangeEvent(String abTag, boolean updateTag) {
        this.abTag = abTag;
        this.updateTag = updateTag;
    }

    public String getAbTag() {
        return abTag;
    }

    public void setAbTag(String abTag) {
        this.abTag = abTag;
    }

    public boolean isUpdateTag() {
        return updateTag;
    }

    public void setUpdateTag(boolean updateTag) {
        this.updateTag = updateTag;
    }
}
