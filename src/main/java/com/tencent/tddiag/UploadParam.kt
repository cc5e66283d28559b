/*
 * Gathers the options for one upload of the given label through chained setters that return this,
 * then toUploadTask copies them into an UploadTask. Extra log files can be given once, either as
 * File objects or as path strings, and both end up stored as paths. Without setters, both
 * timestamps are 0, the size limit is Long.MAX_VALUE, the cache is left out and async retry stays
 * on. saveSync is not copied into the task and is read through isSaveSync.
 */
package com.tencent.tddiag

import com.tencent.tddiag.protocol.UploadListener
import com.tencent.tddiag.upload.UploadTask
import java.io.File

class UploadParam constructor(private val label: String) {
    private var disableAsyncRetry: Boolean = false
    /**
     * Both timestamps default to 0, and setTimestamp stores them without checking that start comes
     * before end.
     */
    private var endTimestamp: Long = 0L
    private var extraInfo: String? = null
    private var extraPathList: List<String>? = null
    private var includeCache: Boolean = false
    private var listener: UploadListener? = null
    private var saveSync: Boolean = false
    /**
     * setSizeLimit stores its argument unchecked, so zero or negative values pass through to the
     * task.
     */
    private var sizeLimit: Long = Long.MAX_VALUE
    private var startTimestamp: Long = 0L
    private var summary: String? = null

    internal fun isSaveSync(): Boolean {
        return saveSync
    }

    /**
     * 关联其它日志文件
     */
    fun setExtraFiles(fileList: List<File>): UploadParam {
        // setExtraPaths uses the same guard, so only one of the two may run per instance, and a
        // second call throws IllegalStateException.
        check(extraPathList == null) { "setExtraPaths or setExtraFiles already called" }
        val list = ArrayList<String>(fileList.size)
        for (file in fileList) {
            // absolutePath resolves a relative File against the working directory at call time.
            list.add(file.absolutePath)
        }
        extraPathList = list
        return this
    }

    /**
     * @param summary 日志特征
     * @param extraInfo 自定义日志信息
     */
    fun setExtraInfo(summary: String?, extraInfo: String?): UploadParam {
        this.summary = summary
        this.extraInfo = extraInfo
        return this
    }

    /**
     * 关联其它日志文件
     */
    fun setExtraPaths(pathList: List<String>): UploadParam {
        check(extraPathList == null) { "setExtraPaths or setExtraFiles already called" }
        extraPathList = pathList
        return this
    }

    /**
     * @param includeCache 上传时包含缓存
     */
    fun setIncludeCache(includeCache: Boolean=true): UploadParam {
        this.includeCache = includeCache
        return this
    }

    /**
     * @param disableAsyncRetry 禁用后台异步重试
     */
    fun setListener(listener: UploadListener?, disableAsyncRetry: Boolean): UploadParam {
        // A null listener is accepted, and the retry flag is always set together with it.
        this.listener = listener
        this.disableAsyncRetry = disableAsyncRetry
        return this
    }

    /**
     * @param saveSync 同步保存 Label 缓存
     * */
    fun setSaveSync(saveSync: Boolean=true): UploadParam {
        this.saveSync = saveSync
        return this
    }

    fun setSizeLimit(sizeLimit: Long): UploadParam {
        this.sizeLimit = sizeLimit
        return this
    }

    /**
     * @param start 起始时间戳
     * @param end 结束时间戳
     */
    fun setTimestamp(start: Long, end: Long): UploadParam {
        startTimestamp = start
        endTimestamp = end
        return this
    }

    internal fun toUploadTask(): UploadTask {
        return UploadTask().apply {
            // Every task built from an UploadParam gets this fixed upload type.
            uploadType = 3
            label = this@UploadParam.label
            startTimestamp = this@UploadParam.startTimestamp
            endTimestamp = this@UploadParam.endTimestamp
            extraPathList = this@UploadParam.extraPathList
            summary = this@UploadParam.summary
            extraInfo = this@UploadParam.extraInfo
            listener = this@UploadParam.listener
            disableAsyncRetry = this@UploadParam.disableAsyncRetry
            sizeLimit = this@UploadParam.sizeLimit
            includeCache = this@UploadParam.includeCache
        }
    }

}
