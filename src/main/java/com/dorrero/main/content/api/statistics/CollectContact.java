/*
 * Defines the zero-based resource type and action codes for statistics requests, IntDef
 * annotations that limit parameters to those codes, and the two request interfaces.
 */
package com.dorrero.main.content.api.statistics;

import androidx.annotation.IntDef;

import mvp.base2.MvpPresenter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface CollectContact {

    /**
     * Source retention means these annotations only drive lint checks and are absent from the
     * compiled classes.
     */
    @IntDef({RES_TYPE_NEWS,RES_TYPE_GALLERY,RES_TYPE_VIDEO})
    @Retention(RetentionPolicy.SOURCE)
    @interface ResType{}

    int RES_TYPE_NEWS=0;
    int RES_TYPE_GALLERY=1;
    int RES_TYPE_VIDEO=2;

    @IntDef({PRAISE_ACTION_ADD,PRAISE_ACTION_CANCEL})
    @Retention(RetentionPolicy.SOURCE)
    @interface PraiseActionType{}

    int PRAISE_ACTION_ADD=0;
    int PRAISE_ACTION_CANCEL=1;

    @IntDef({COLLECT_ACTION_ADD,COLLECT_ACTION_CANCEL})
    @Retention(RetentionPolicy.SOURCE)
    @interface CollectActionType{}

    int COLLECT_ACTION_ADD=0;
    int COLLECT_ACTION_CANCEL=1;

    interface PraiseListener extends MvpPresenter{
        void sendPraise(String resId, @ResType int resourceType, @PraiseActionType int action);
    }

    interface CollectListener extends MvpPresenter{
        void sendCollect(String resId, @ResType int resourceType, @CollectActionType int action);
    }

}
