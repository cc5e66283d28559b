/*
 * Holds the mutable state of one log upload job, which the helper functions read and update. The
 * @JvmField fields are what save writes to storage as JSON and what loadTasks reads back. The
 * @Transient fields carry progress for the current run only, and Java and default Gson
 * serialization skip them. retryCount is checked against the retry limit both by canRetry and when
 * stored tasks are loaded.
 */
package com.tencent.tddiag.upload

import com.tencent.tddiag.protocol.ClientInfo
import com.tencent.tddiag.protocol.TmpCosSecretInfo
import com.tencent.tddiag.protocol.UploadListener
import com.tencent.tddiag.protocol.UploadType
import kotlin.jvm.JvmField

/**
 * 日志上传任务描述
 */
class UploadTask {

  /**
   * 上传类型
   */
  @JvmField
  @UploadType
  var uploadType: Int = 0

  /**
   * 任务key
   */
  @JvmField
  var taskKey: String? = null

  /**
   * 上传id
   */
  @JvmField
  var uploadId: String? = null

  /**
   * 按标签上传时的标签
   */
  @JvmField
  var label: String? = null

  /**
   * 按标签上传时的描述
   */
  @JvmField
  var summary: String? = null

  /**
   * 上传失败重试次数
   */
  @JvmField
  var retryCount: Int = 0

  /**
   * 日志压缩包最大限制
   */
  @JvmField
  var sizeLimit: Long = 0

  /**
   * 其它路径
   */
  @JvmField
  var extraPathList: List<String>? = null

  /**
   * 扩展信息
   */
  @JvmField
  var extraInfo: String? = null

  /**
   * 对接拉日志平台的任务id
   */
  @JvmField
  var taskId: Long = 0L

  /**
   * 日志起始时间
   */
  @JvmField
  var startTimestamp: Long = 0L

  /**
   * 日志结束时间
   */
  @JvmField
  var endTimestamp: Long = 0L

  /**
   * 是否包含当前缓存
   */
  @JvmField
  var includeCache: Boolean = false

  /**
   * 压缩文件名称
   */
  @JvmField
  var zipName: String? = null

  /**
   * 客户端信息
   */
  @JvmField
  var clientInfo: ClientInfo? = null

  @JvmField
  var objectKey: String? = null

  /**
   * requestForSuccess copies this value into the cosUrl of the success report.
   */
  @JvmField
  var url: String? = null

  @Transient
  var listener: UploadListener? = null
  /**
   * When true, canRetry returns false whatever the reason or retry count.
   */
  @Transient
  var disableAsyncRetry: Boolean = false
  @Transient
  var ticket: TmpCosSecretInfo? = null
  @Transient
  var urlPrefix: String? = null
  @Transient
  var zipSize: Long = 0L
  @Transient
  var etagList: Array<String>? = null
  @Transient
  var partCount: Int = 0
  @Transient
  var tmpPath: String? = null
  @Transient
  var packStartTime: Long = 0L
  @Transient
  var uploadStartTime: Long = 0L
  @Transient
  var finishStartTime: Long = 0L
}
