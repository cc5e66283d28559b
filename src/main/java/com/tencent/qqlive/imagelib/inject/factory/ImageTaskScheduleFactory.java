/*
 * Static factory whose only method returns a new DraweeFirstFrameTaskScheduleMgr on each call, so
 * callers never share one instance.
 */
package com.tencent.qqlive.imagelib.inject.factory;

import com.tencent.qqlive.imagelib.inject.drawee.DraweeFirstFrameTaskScheduleMgr;

/**
 * 创建图片管理类工厂
 */
public final class ImageTaskScheduleFactory {
    private ImageTaskScheduleFactory(){}

    public static DraweeFirstFrameTaskScheduleMgr createDraweeFirstFrameScheduleMgr(){
        return new DraweeFirstFrameTaskScheduleMgr();
    }
}
