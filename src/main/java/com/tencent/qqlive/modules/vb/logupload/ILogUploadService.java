package com.tencent.qqlive.modules.vb.logupload;

import android.app.Application;

import java.util.List;
import java.util.Map;

/**
 * Every method returns nothing; results arrive only through the callbacks. The two
 * uploadLogToNetWithFilter overloads are told apart by their parameter types: one takes a time
 * range in milliseconds, the other an IFileFilter. uploadLogToNet takes its span in hours instead,
 * so a value cannot be passed between them unchanged. uploadFileToNetWithFilter has the same
 * parameters as the IFileFilter overload, so the method name alone picks between them.
 */
public interface ILogUploadService {
    /**
     * 初始化日志上报SDK
     * @param appId 业务方申请的上报appid
     * @param application 当前app实例的引用
     * @param baseInfoCallback 当前App的基本信息
     * @param VBLogReporter 数据上报
     */
    void init(String appId, Application application, ILogBaseInfoCallback baseInfoCallback, IVBLogReporter VBLogReporter);

    /**
     * 微信分享
     * @param type 分享类型
     * @param callback 结果回调
     */
    void shareToWX(final String type, final ILogUploadCallBack callback);

    /**
     * 上传日志
     * @param fileNameKeys 要上传的文件名关键字（多个）
     * @param uploadExtendInfo 上传的额外信息
     * @param tag 本次上传的自定义标签
     * @param maxTimeSpanInHour 文件上传时间跨度，单位小时
     * @param callBack 上传结果回调
     */
    void uploadLogToNet(final List<String> fileNameKeys, final Map<String, String> uploadExtendInfo,
                    final String tag, final long maxTimeSpanInHour, final IUploadCallback callBack);

    /**
     * 上传日志（按时间范围上传指定文件名）
     *
     * @param fileNameKeys 要上传的文件名关键字（多个）
     * @param startTime 文件起始时间 单位 ms
     * @param endTime 文件截止时间 单位 ms
     * @param attachInfo 上传的额外信息
     * @param reportType 本次上传的自定义标签
     * @param callback 上传结果回调
     */
    void uploadLogToNetWithFilter(final List<String> fileNameKeys, final long startTime, final long endTime,
                                  final Map<String, String> attachInfo, final String reportType, final IUploadCallback callback);


    /**
     * 上传日志
     * @param filePaths 外部自定的打包文件路径
     * @param params 上传的额外信息
     * @param reportType 本次上传的自定义标签
     * @param callback 上传结果回调
     */
    void uploadFileToNet(final List<String> filePaths, final Map<String, String> params, final String reportType,
                     final IUploadCallback callback);

    /**
     * 上传日志
     * @param filePaths 外部自定的打包文件路径
     * @param fileFilter 文件过滤器，符合配置的文件才会上传
     * @param params 上传的额外信息
     * @param reportType 本次上传的自定义标签
     * @param callback 上传结果回调
     */
    void uploadFileToNetWithFilter(final List<String> filePaths, final IFileFilter fileFilter,
                                   final Map<String, String> params, final String reportType,
                                   final IUploadCallback callback);

    /**
     * 上传日志
     * @param filePaths 外部自定的打包文件路径
     * @param filterRule 满足业务方过滤需求的对象
     * @param attachInfo 上传的额外信息
     * @param reportType 本次上传的自定义标签
     * @param callback 上传结果回调
     */
    void uploadLogToNetWithFilter(final List<String> filePaths, final IFileFilter filterRule,
                                  final Map<String, String> attachInfo, final String reportType,
                                  final IUploadCallback callback);
}
