/*
 * Holds four values set together by the constructor: two int codes, a list position and a long
 * content id. Every field also has a setter, so a receiver can change any of them after
 * construction, and no value is checked, so any int or long, negatives included, is stored as
 * given.
 */
package com.dorrero.main.model.eventbus;

/**
 * @Description: CollectionEvent (收藏事件)
 */

public class CollectionEvent {
    private int contentType; //收藏的内容类型
    private int collectionType; //收藏or不收藏
    private int position; //所处的位置
    private long contentId; //收藏的内容id

    /**
     * Arguments follow field order: content type, collection type, position, content id. Because
     * the first three are all int, swapping any two of them still compiles.
     */
    public CollectionEvent(int contentType, int collectionType, int position, long contentId) {
        this.contentType = contentType;
        this.collectionType = collectionType;
        this.position = position;
        this.contentId = contentId;
    }

    public int getCollectionType() {
        return collectionType;
    }

    public long getContentId() {
        return contentId;
    }

    public int getContentType() {
        return contentType;
    }

    public int getPosition() {
        return position;
    }

    public void setCollectionType(int collectionType) {
        this.collectionType = collectionType;
    }

    public void setContentId(long contentId) {
        this.contentId = contentId;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
