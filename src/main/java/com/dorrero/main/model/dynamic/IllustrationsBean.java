/*
 * Describes one picture by object name, width and height, plus an index used only for ordering;
 * compareTo sorts beans by ascending index.
 */
package com.dorrero.main.model.dynamic;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

@Keep
public class IllustrationsBean implements Comparable<IllustrationsBean>{
    private int height;
    /**
     * transient keeps index out of Java serialization and out of serializers that skip transient
     * fields, so it must be set after loading.
     */
    private transient int index;
    private String objectName;
    private int width;

    public int getHeight() {
        return height;
    }

    public int getIndex() {
        return index;
    }

    public String getObjectName() {
        return objectName;
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public int compareTo(@NonNull IllustrationsBean illustrationsBean) {
        // Subtracts the indexes: index 2 against 5 gives -3, so the first sorts ahead; equal
        // indexes give 0.
        return this.getIndex() - illustrationsBean.getIndex();
    }
}
