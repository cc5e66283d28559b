/*
 * Receives each command's request, response and timing statistics together.
 */
package com.tencent.qqlive.modules.vb.unicmd.export

/**
 * 命令请求的回调，每个请求只回调一次
 */
interface IUniCmdCallBack {
    fun onCmdResponse(request: UniCmdRequest, response: UniCmdResponse, statistics: UniCmdStatistics)
}
