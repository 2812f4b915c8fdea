/*
 * Carries a video's file path, thumbnail path and duration, and can be passed through an Android
 * Parcel. writeToParcel and the Parcel constructor must handle the fields in the same order: video
 * path, then thumbnail path, then duration. Otherwise values would be read into the wrong fields.
 */
package com.dorrero.main.entity.personal;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class VideoBean implements Parcelable {
    private String videoPath;
    private String thumbPath;
    private int duration;

    public VideoBean(String videoPath, String thumbPath, int duration){
        this.videoPath = videoPath;
        this.thumbPath = thumbPath;
        this.duration = duration;
    }

    public int getDuration() {
        return duration;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public String getVideoPath() {
        return videoPath;
    }


    @Override
    public int describeContents() {
        // Returns 0 because only strings and an int are written, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(videoPath);
        parcel.writeString(thumbPath);
        parcel.writeInt(duration);
    }


    /**
     * Used by the platform to rebuild instances from a Parcel and to allocate typed arrays of
     * them.
     */
    public static final Creator<VideoBean> CREATOR = new Creator<VideoBean>() {
        @Override
        public VideoBean createFromParcel(Parcel parcel) {
            return new VideoBean(parcel);
        }

        @Override
        public VideoBean[] newArray(int i) {
            return new VideoBean[i];
        }
    };

    /**
     * Reads the fields in the exact order writeToParcel wrote them; a string written as null comes
     * back as null.
     */
    public VideoBean(Parcel parcel) {
        videoPath = parcel.readString();
        thumbPath = parcel.readString();
        duration = parcel.readInt();
    }
}
