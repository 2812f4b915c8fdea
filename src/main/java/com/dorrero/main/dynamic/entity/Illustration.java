/*
 * Carries one image of a dynamic post: its full-size and thumbnail addresses, its pixel size and
 * an on-screen Rect, so a preview library can take it through IThumbViewInfo. It is written to a
 * Parcel and rebuilt from it field by field. writeToParcel and the Parcel constructor must
 * therefore list the same fields in the same order: id, dynamicId, sourceUrl, thumUrl, height,
 * width, then bounds.
 */
package com.dorrero.main.dynamic.entity;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.previewlibrary.enitity.IThumbViewInfo;

@Keep
public class Illustration implements IThumbViewInfo {
    private long id;
    private long dynamicId;
    private String sourceUrl;//原始大图
    private String thumUrl;//原始小图
    private int height;
    private int width;

    public Illustration(Parcel in) {
        id = in.readLong();
        dynamicId = in.readLong();
        sourceUrl = in.readString();
        thumUrl = in.readString();
        height = in.readInt();
        width = in.readInt();
        // Rect's class loader is needed to rebuild the nested Parcelable. A null bounds value
        // passes through writeParcelable and readParcelable as null.
        mBounds = in.readParcelable(Rect.class.getClassLoader());
    }

    /**
     * Required by Parcelable; createFromParcel delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<Illustration> CREATOR = new Parcelable.Creator<Illustration>() {

        @Override
        public Illustration createFromParcel(Parcel parcel) {
            return new Illustration(parcel);
        }

        @Override
        public Illustration[] newArray(int i) {
            return new Illustration[i];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the written contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(id);
        parcel.writeLong(dynamicId);
        parcel.writeString(sourceUrl);
        parcel.writeString(thumUrl);
        parcel.writeInt(height);
        parcel.writeInt(width);
        parcel.writeParcelable(mBounds, i);
    }

    /**
     * Only setBounds and the Parcel constructor assign it.
     */
    private Rect mBounds;

    @Override
    public Rect getBounds() {
        return mBounds;
    }

    public void setBounds(Rect mBounds) {
        this.mBounds = mBounds;
    }

    public long getDynamicId() {
        return dynamicId;
    }

    public int getHeight() {
        return height;
    }

    public long getId() {
        return id;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public String getThumUrl() {
        return thumUrl;
    }

    @Override
    public String getUrl() {
        return sourceUrl;
    }

    public int getWidth() {
        return width;
    }

    public void setDynamicId(long dynamicId) {
        this.dynamicId = dynamicId;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public void setThumUrl(String thumUrl) {
        this.thumUrl = thumUrl;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
