/*
 * A serializable pair of values, whether playback was running and the position, that is stored and
 * read back through its getters and setters.
 */
package com.libs.common.media.model;

/**
 * What HBVideoView keeps across a configuration change.
 */
public class HBVideoPlayerStatusModel implements java.io.Serializable {
    private boolean isPlaying;
    private long position;

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean isPlaying) {
        this.isPlaying = isPlaying;
    }

    public long getPosition() {
        return position;
    }

    public void setPosition(long position) {
        this.position = position;
    }
}
