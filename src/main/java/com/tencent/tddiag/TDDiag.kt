/*
 * Public entry point for the diagnosis SDK: every call is forwarded to TDosDiagnoseCore, and
 * initialize must run before the other calls. Each forwarding method first reads
 * TDosDiagnoseCore.context to confirm the core is ready. Any Throwable is rethrown unless
 * GuardUtil.debug is exactly false, in which case its stack trace is printed and the call returns
 * quietly. The deprecated upload helpers only build an UploadParam and pass it to upload, so all
 * uploads share one path.
 */
package com.tencent.tddiag

import android.app.Activity
import android.content.Context
import com.tencent.tddiag.core.TDosDiagnoseCore
import com.tencent.tddiag.protocol.UploadListener
import com.tencent.tddiag.util.GuardUtil
import com.tencent.tddiag.util.ProcessUtil
import java.io.File

/**
 * TDDiag SDK 外部接口
 */
object TDDiag {
    /**
     * 初始化 TDDiag, 是否为主进程由当前进程自动判断
     *
     * @param config TDDiag 配置
     */
    @JvmStatic
    fun initialize(context: Context, config: TDDiagConfig) {
        // Passing null for host makes initializeInternal decide main-process status from the
        // current process.
        initializeInternal(context, config, null)
    }

    /**
     * host 为空时按当前进程是否为主进程处理
     */
    @JvmStatic
    private fun initializeInternal(context: Context, config: TDDiagConfig, host: Boolean?) {
        // An Activity is swapped for its application context, so the guard and the core are handed
        // the application context rather than the Activity itself.
        var appContext = context
        if (context is Activity) {
            appContext = context.applicationContext
        }
        // This call sits outside the try block, so a failure here reaches the caller whatever the
        // debug setting is.
        GuardUtil.initGuard(appContext)
        //防止外部异常导致各种接口初始化异常
        try {
            // An explicit host wins; only a null host falls back to ProcessUtil.isMainProcess.
            TDosDiagnoseCore.init(appContext, config, host ?: ProcessUtil.isMainProcess(appContext))
        } catch (e: Throwable) {
            // Only an explicit false swallows the error: a debug value of true or null both
            // rethrow, so an unset flag behaves like debug mode.
            if (GuardUtil.debug != false) {
                throw e
            }
            e.printStackTrace()
        }
    }

    /**
     * 初始化 TDDiag, 用于多进程场景：
     * - 建议主进程使用 {@code initialize（context, config）}
     * 其他进程使用该接口
     *
     * @param config TDDiag 配置
     */
    @JvmStatic
    fun initialize(context: Context, config: TDDiagConfig, host: Boolean) {
        initializeInternal(context, config, host)
    }

    /**
     * 推送数据
     *
     * @param data 推送的数据
     */
    @JvmStatic
    fun onPush(data: String) {
        //防止外部异常导致各种接口初始化异常
        try {
            // 确认核心已初始化
            TDosDiagnoseCore.context
            // If the context read above fails because the core is not ready, that failure goes
            // through the same catch block as errors from the push itself.
            TDosDiagnoseCore.onPush(data)
        } catch (e: Throwable) {
            if (GuardUtil.debug != false) {
                throw e
            }
            e.printStackTrace()
        }
    }

    /**
     * 设置用户ID
     *
     * @param id id
     */
    @JvmStatic
    fun setUserId(id: String) {
        //防止外部异常导致各种接口初始化异常
        try {
            // 确认核心已初始化
            TDosDiagnoseCore.context
            // The user ID is handed to the core as its guid.
            TDosDiagnoseCore.setGuid(id)
        } catch (e: Throwable) {
            if (GuardUtil.debug != false) {
                throw e
            }
            e.printStackTrace()
        }
    }

    /**
     * 主动查询配置，force代表强制请求
     */
    @JvmStatic
    fun syncConfig(force: Boolean = false): Boolean {
        //防止外部异常导致各种接口初始化异常
        try {
            // 确认核心已初始化
            TDosDiagnoseCore.context
            // The core's own result is returned unchanged when no exception occurs.
            return TDosDiagnoseCore.sync(force)
        } catch (e: Throwable) {
            if (GuardUtil.debug != false) {
                throw e
            }
            e.printStackTrace()
            // A swallowed error also yields false, so callers cannot tell a failed call apart from
            // a sync that returned false.
            return false
        }
    }

    /**
     * [推荐接口]上传日志接口
     */
    @JvmStatic
    fun upload(param: UploadParam) {
        //防止外部异常导致各种接口初始化异常
        try {
            // 确认核心已初始化
            TDosDiagnoseCore.context
            // The param is converted into an upload task, and its save-sync flag is passed
            // alongside as a separate argument.
            TDosDiagnoseCore.uploadLog(param.toUploadTask(), param.isSaveSync())
        } catch (e: Throwable) {
            if (GuardUtil.debug != false) {
                throw e
            }
            e.printStackTrace()
        }
    }

    //==================================== 以下是兼容旧版本的方法 ====================================
    /**
     * 手动触发文件上传
     *
     * @param label        自定义tag
     * @param fileList     普通文件列表
     * @param summary      [可选]摘要
     * @param extraInfo    [可选]附加信息
     * @param listener     [可选]上传结果回调
     * @param saveSync     [可选]是否立即保存(默认否)
     */
    @Deprecated("Use TDDiag.upload(param) instead")
    @JvmStatic
    fun uploadFiles(
        label: String,
        fileList: List<File>,
        summary: String? = null,
        extraInfo: String? = null,
        listener: UploadListener? = null,
        saveSync: Boolean = false
    ) {
        // The listener flag is true only when a listener was given; summary and extraInfo are set
        // together in one call.
        upload(
            UploadParam(label)
                .setExtraFiles(fileList)
                .setExtraInfo(summary, extraInfo)
                .setListener(listener, listener != null)
                .setSaveSync(saveSync)
        )
    }

    /**
     * 手动触发文件上传
     *
     * @param label          自定义tag
     * @param startTimestamp 起始时间戳
     * @param endTimestamp   结束时间戳
     * @param extraPathList  指定路径列表
     * @param summary        [可选]摘要
     * @param extraInfo      [可选]附加信息
     * @param listener       [可选]上传日志回调
     * @param saveSync       [可选]是否立即保存(默认否)
     * @param sizeLimit      [可选]附件大小限制
     */
    @Deprecated("Use TDDiag.upload(param) instead")
    @JvmStatic
    fun uploadLogs(
        label: String,
        startTimestamp: Long,
        endTimestamp: Long,
        extraPathList: List<String>? = null,
        summary: String? = null,
        extraInfo: String? = null,
        listener: UploadListener? = null,
        saveSync: Boolean = false,
        sizeLimit: Long = Long.MAX_VALUE
    ) {
        val uploadParam = UploadParam(label).setTimestamp(startTimestamp, endTimestamp)
        // A null extraPathList leaves the param's paths unset instead of setting an empty list.
        if (extraPathList != null) uploadParam.setExtraPaths(extraPathList)
        upload(
            uploadParam
                .setExtraInfo(summary, extraInfo)
                .setListener(listener, listener != null)
                .setSaveSync(saveSync)
                .setSizeLimit(sizeLimit)
        )
    }

    /**
     * 根据文件路径上传
     */
    @Deprecated("Use TDDiag.upload(param) instead")
    @JvmStatic
    fun uploadPaths(
        label: String,
        pathList: List<String>,
        summary: String? = null,
        extraInfo: String? = null,
        listener: UploadListener? = null,
        saveSync: Boolean = false
    ) {
        // Works like uploadFiles but takes path strings and calls setExtraPaths instead of
        // setExtraFiles.
        upload(
            UploadParam(label)
                .setExtraPaths(pathList)
                .setExtraInfo(summary, extraInfo)
                .setListener(listener, listener != null)
                .setSaveSync(saveSync)
        )
    }
}
