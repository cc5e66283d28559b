/*
 * Static factory that hands out a fresh DraweeFirstFrameImageDelegate on every call; the private
 * constructor blocks instantiation.
 */
package com.tencent.qqlive.imagelib.inject.factory;

import com.tencent.qqlive.imagelib.inject.drawee.DraweeFirstFrameImageDelegate;

/**
 * 构造各种图图片核心操作管理接口
 */
public final class ImageDelegateFactory {

    private ImageDelegateFactory(){}

    public static DraweeFirstFrameImageDelegate createDraweeImageDelegate(){
        return new DraweeFirstFrameImageDelegate();
    }
}
