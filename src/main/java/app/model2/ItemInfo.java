/*
 * Plain data holder for an item's url, title, cover and count, with a getter and setter for each;
 * unset strings stay null and count starts at 0.
 */
package app.model2;

public class ItemInfo {

    private String url,title,cover;
    private int count;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getCover() {
        return cover;
    }
}
