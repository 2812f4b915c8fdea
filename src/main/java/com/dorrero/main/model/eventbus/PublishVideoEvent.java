/*
 * Holds the inputs of a video post: video and cover files, video type, duration, text content,
 * tag, city id, address, a location flag and a publish type code. All values arrive through one
 * ten-argument constructor. Every value except the tag can be changed by a setter; the tag has
 * only a getter. Nothing is validated, so file existence, a non-negative duration and non-null
 * strings are left to the sender.
 */
package com.dorrero.main.model.eventbus;

import java.io.File;

/**
 * @Description: PublishVideoEvent (发布视频内容)
 */

public class PublishVideoEvent {
    private File videoFile;
    private File imageCoverFile;
    private String videoType;
    private int duration;


    private String content;
    private String competeTag;
    private long cityId;

    private String address;
    /**
     * The initial value 4 is always overwritten, because the only constructor assigns publishType
     * from its argument, so no caller ever sees it.
     */
    private int publishType = 4; //发布类型
    private boolean needShowLocation;

    /**
     * Parameter order differs from field order: the cover file comes before the video file, and
     * competeTag and publishType come early. Both files are File and several arguments are String,
     * so swapped arguments still compile; check the order at each call.
     */
    public PublishVideoEvent(File imageCoverFile, File videoFile, String competeTag, int publishType, long cityId,
                             String videoType, int duration, String content, boolean needShowLocation, String address) {
        this.imageCoverFile = imageCoverFile;
        this.videoFile = videoFile;
        this.publishType = publishType;
        this.cityId = cityId;
        this.videoType = videoType;
        this.duration = duration;
        this.content = content;
        this.needShowLocation = needShowLocation;
        this.address = address;
        this.competeTag = competeTag;
    }

    public String getAddress() {
        return address;
    }

    public long getCityId() {
        return cityId;
    }

    public String getCompeteTag() {
        return competeTag;
    }

    public String getContent() {
        return content;
    }

    public int getDuration() {
        return duration;
    }

    public File getImageCoverFile() {
        return imageCoverFile;
    }

    public int getPublishType() {
        return publishType;
    }

    public File getVideoFile() {
        return videoFile;
    }

    public String getVideoType() {
        return videoType;
    }

    public boolean isNeedShowLocation() {
        return needShowLocation;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setImageCoverFile(File imageCoverFile) {
        this.imageCoverFile = imageCoverFile;
    }

    public void setNeedShowLocation(boolean needShowLocation) {
        this.needShowLocation = needShowLocation;
    }

    public void setPublishType(int publishType) {
        this.publishType = publishType;
    }

    public void setVideoFile(File videoFile) {
        this.videoFile = videoFile;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }
}
