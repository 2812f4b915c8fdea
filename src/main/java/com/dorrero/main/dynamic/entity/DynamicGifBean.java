/*
 * Tracks one GIF ImageView in a list, together with where it sits and its playback state. position
 * is the view's index in the outer list. subPosition is its index in a nested list, or -1 when the
 * bean is made with the two-argument constructor. state starts at STOP_STATE and is changed only
 * by setState.
 */
package com.dorrero.main.dynamic.entity;

import android.widget.ImageView;

import androidx.annotation.IntDef;
import androidx.annotation.Keep;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Keep
public class DynamicGifBean {

    public static final int STOP_STATE = 0;
    public static final int PLAYING_STATE = 1;
    public static final int PAUSE_STATE = 2;
    public static final int NEXT_STATE = 3;

    private ImageView mImageView;
    private int subPosition;//图片所在二级级列表项的位置
    private int position;//图片所在一级集合列表项的位置
    private int gifTime;//gif播放时间
    private int state = STOP_STATE;

    public DynamicGifBean(ImageView imageView, int position) {
        // -1 marks an image that has no nested position.
        this(imageView, position, -1);
    }

    public DynamicGifBean(ImageView imageView, int position, int subPosition) {
        mImageView = imageView;
        this.position = position;
        this.subPosition = subPosition;
    }

    public int getGifTime() {
        return gifTime;
    }

    public void setGifTime(int gifTime) {
        this.gifTime = gifTime;
    }

    public ImageView getImageView() {
        return mImageView;
    }

    public void setImageView(ImageView imageView) {
        mImageView = imageView;
    }

    public int getPosition() {
        // A negative position is rejected only here, when it is read; the constructors accept it.
        if (position < 0) throw new IllegalArgumentException("position < 0");
        return position;
    }

    public int getState() {
        return state;
    }

    public void setState(@GifState int state) {
        this.state = state;
    }

    public int getSubPosition() {
        return subPosition;
    }

    /**
     * Source retention means only lint checks these values; at run time setState accepts any int.
     */
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
    @IntDef(value = {STOP_STATE, PLAYING_STATE, PAUSE_STATE, NEXT_STATE})
    public @interface GifState {

    }
}
