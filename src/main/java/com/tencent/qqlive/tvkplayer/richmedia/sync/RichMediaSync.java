package com.tencent.qqlive.tvkplayer.richmedia.sync;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.api.richmedia.sync.ITVKRichMediaSynchronizer;
import com.tencent.thumbplayer.api.richmedia.ITPRichMediaSynchronizer;

/**
 *  Rich Media 同步器
 **/
public interface RichMediaSync extends ITVKRichMediaSynchronizer {

    /**
     * 准备Rich Media 监听器
     */
    interface PrepareListener {

        /**
         * Rich Media 准备完成
         */
        void onRichMediaPrepared();

        /**
         * Rich Media 准备失败
         */
        void onRichMediaPrepareFailed();
    }

    /**
     * 设置准备Rich Media 监听器
     * @param prepareListener
     */
    void setPrepareListener(PrepareListener prepareListener);

    /**
     * 加载Rich Media 源
     * @param richMediaSource
     */
    void loadSource(@NonNull String richMediaSource);

    /**
     *  是否已准备
     */
    boolean isPrepared();

    /**
     * 准备Rich Media 源
     */
    void prepare();

    /**
     * 清空Rich Media 源
     */
    void clearSource();

    /**
     * 停止Rich Media 同步，回收资源
     */
    void stopSync();

    /**
     * 获取Rich Media 同步器实例
     */
    ITPRichMediaSynchronizer getSynchronizer();


}
