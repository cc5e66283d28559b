/*
 * Builds log-upload status reports and sends them to the server. The requestFor* functions each
 * create a fresh ReqUpdateLogUploadStatus for start (status 1), success (status 2) or failure
 * (status 3), and fill the task fields according to uploadType. send then stamps the request with
 * client info, sequence and time. It signs the JSON body, posts it with retries, and parses the
 * reply.
 */
package com.tencent.tddiag.upload

import com.google.gson.JsonSyntaxException
import com.tencent.tddiag.protocol.AutoLogInfo
import com.tencent.tddiag.protocol.ClientInfo
import com.tencent.tddiag.protocol.PullLogCmdInfo
import com.tencent.tddiag.protocol.ReqUpdateLogUploadStatus
import com.tencent.tddiag.protocol.RspUpdateLogUploadStatus
import com.tencent.tddiag.protocol.UploadLogFailReasonType
import com.tencent.tddiag.util.AlgorithmUtil
import com.tencent.tddiag.util.LogUtil
import com.tencent.tddiag.util.RequestUtil
import java.io.IOException

object UploadStatusHelper {

  /**
   * Endpoint path that every status report is posted to.
   */
  private const val CGI_UPDATE_UPLOAD_STATUS =
    "log_status/trpc.rconfig.log_task_svr.UploadLogStatusService/UpdateLogUploadStatus"

  private const val TAG = "tddiag.upload"

  @Throws(IOException::class)
  fun ReqUpdateLogUploadStatus.send(
    appId: String,
    appKey: String,
    clientInfo: ClientInfo,
    retryCount: Int = 0
  ): RspUpdateLogUploadStatus {
    // The receiver is changed in place, so the caller's request keeps the new seq and timestamp
    // after the call.
    apply {
      this.clientInfo = clientInfo
      seq = RequestUtil.generateSequence()
      timestamp = RequestUtil.getServerTime()
    }
    val reqContent = RequestUtil.toJson(this)
    // The signature is computed over the exact reqContent string that is posted, so the request
    // must not be changed between serializing and posting.
    val headers = RequestUtil.generateSignature(appId, appKey, reqContent)

    LogUtil.i(TAG, "updateLogUploadStatus req=$reqContent")
    val rspContent = RequestUtil.postRequest(
      CGI_UPDATE_UPLOAD_STATUS, headers, reqContent, retryCount
    )
    LogUtil.i(TAG, "updateLogUploadStatus rsp=$rspContent")
    // A JsonSyntaxException is rewrapped as an IOException with the raw response appended, so
    // callers only handle the one exception type that send declares.
    try {
      return RequestUtil.fromJson(rspContent, RspUpdateLogUploadStatus::class.java)
    } catch (e: JsonSyntaxException) {
      throw IOException(e.message + " rsp=" + rspContent)
    }
  }

  fun requestForFail(task: UploadTask, @UploadLogFailReasonType reason: Int, msg: String): ReqUpdateLogUploadStatus {
    return ReqUpdateLogUploadStatus().apply {
      // Unlike the start and success reports, a failure report sets no autoLogInfo for type 3.
      when (task.uploadType) {
        1 -> pullLogCmdInfo = PullLogCmdInfo(task.taskId)
      }
      uploadType = task.uploadType
      uploadStatus = 3
      // Both extInfo and the failure message are cut with cutTo to 1024 before sending; a null
      // extraInfo stays null.
      extInfo = task.extraInfo?.let { RequestUtil.cutTo(it, 1024) }
      reasonType = reason
      uploadFailReason = RequestUtil.cutTo(msg, 1024)
    }
  }
  fun requestForStart(task: UploadTask): ReqUpdateLogUploadStatus {
    return ReqUpdateLogUploadStatus().apply {
      when (task.uploadType) {
        1 -> {
          pullLogCmdInfo = PullLogCmdInfo(task.taskId)
        }
        3 -> {
          // A null label is sent as an empty string, while summary is passed through as it is.
          autoLogInfo = AutoLogInfo(task.label ?: "", task.summary)
        }
      }
      uploadType = task.uploadType
      uploadStatus = 1
    }
  }

  @Throws(IOException::class)
  fun requestForSuccess(task: UploadTask, pubKey: String?): ReqUpdateLogUploadStatus {
    return ReqUpdateLogUploadStatus().apply {
      when (task.uploadType) {
        1 -> {
          pullLogCmdInfo = PullLogCmdInfo(task.taskId)
        }
        3 -> {
          autoLogInfo = AutoLogInfo(task.label ?: "", task.summary)
        }
      }
      uploadType = task.uploadType
      uploadStatus = 2
      cosUrl = task.url
      extInfo = task.extraInfo?.let { RequestUtil.cutTo(it, 1024) }
      // The field is left unset when pubKey is null or empty; otherwise it holds the hex form of
      // the MD5 digest of pubKey.
      if (!pubKey.isNullOrEmpty()) {
        encryptedVersion = AlgorithmUtil.toHexString(AlgorithmUtil.getMd5(pubKey))
      }
    }
  }
}
