package com.tencent.qqlive.tvkplayer.report.factory2;

import android.content.Context;

import com.tencent.qqlive.tvkplayer.plugin.ReportPlugin;

/**
 *
 * 播放器数据上报-工厂类接口
 */
public interface ReportFactory {

    /**
     * 创建播放器数据上报插件
     *
     * @param context  上下文
     * @param platform 平台
     *
     * @return ReportPlugin
     */
    ReportPlugin createReporter(Context context, String platform);
}
