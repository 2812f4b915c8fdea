/*
 * Mutable photo entry pairing an image url with a selected flag; the constructor needs both, and
 * the setters let a list toggle selection in place.
 */
package others;

public class BlindPhotoItem {
    private String url;
    private boolean selected;

    public BlindPhotoItem(String url, boolean selected) {
        this.url = url;
        this.selected = selected;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
