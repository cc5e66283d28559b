/*
 * Gates composition requests behind a cancel flag and leaves frame composition and resource
 * release to subclasses. A null request returns null. After cancelVideoCompositionRequests sets
 * the flag, every later request is marked canceled and also returns null, since nothing here
 * resets the flag.
 */
package com.tencent.qqlive.multimedia.tvkeditor.composition.compositor;

import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;
import com.tencent.qqlive.multimedia.tvkeditor.composition.api.ITVKVideoCompositor;
import com.tencent.qqlive.multimedia.tvkeditor.composition.api.TVKVideoCompositionRequest;
import com.tencent.qqlive.multimedia.tvkeditor.composition.api.TVKVideoCompositionResult;

public abstract class TVKVideoCompositorBase implements ITVKVideoCompositor
{
    private static final String TAG = "MediaPlayerMgr[TVKVideoCompositorBase.java]";

    protected boolean mIsShouldCancel = false;      // 标识当前的Compositor是否应该被取消

    /**
     * 开始渲染视频合成请求
     *
     * @param request 视频合成的请求
     */
    @Override
    public TVKVideoCompositionResult startVideoCompositionRequest(TVKVideoCompositionRequest request)
    {
        if (request == null) {
            TVKLogUtil.e(TAG, "startVideoCompositionRequest failed, request is null");
            return null;
        }
        // Cancel is checked after the null check, so a request is told it was canceled before null
        // is returned.
        if (mIsShouldCancel) {
            request.canceledRequest();
            TVKLogUtil.e(TAG, "startVideoCompositionRequest failed, request is canceled");
            return null;
        }
        return newFrameComposedRequest(request);
    }

    /**
     * 取消并释放
     *
     */
    @Override
    public void cancelVideoCompositionRequests()
    {
        // The flag is set before release(), so requests that arrive during or after release are
        // rejected.
        mIsShouldCancel = true;
        release();
    }


    /**
     * 释放资源
     *
     */
    protected abstract void release();

    /**
     * 根据给定的合成请求，生成一个合成结果
     *
     * @param request 给定的合成请求
     * @return 生成得合成结果
     */
    protected abstract TVKVideoCompositionResult newFrameComposedRequest(TVKVideoCompositionRequest request);
}
