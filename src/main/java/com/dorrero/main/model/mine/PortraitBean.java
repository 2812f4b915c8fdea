/*
 * Holds one url and implements Parcelable so it can be put into a Parcel, writing and reading just
 * that string.
 */
package com.dorrero.main.model.mine;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.Keep;

/**
 * A preset avatar.
 */
@Keep
public class PortraitBean implements Parcelable {
    private String url;

    public PortraitBean() {
    }

    /**
     * Reads the one string writeToParcel wrote; any added field must be read here in the same
     * order it is written.
     */
    protected PortraitBean(Parcel in) {
        url = in.readString();
    }

    public static final Creator<PortraitBean> CREATOR = new Creator<PortraitBean>() {
        @Override
        public PortraitBean createFromParcel(Parcel in) {
            return new PortraitBean(in);
        }

        @Override
        public PortraitBean[] newArray(int size) {
            return new PortraitBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means no file descriptors are in the written data.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
