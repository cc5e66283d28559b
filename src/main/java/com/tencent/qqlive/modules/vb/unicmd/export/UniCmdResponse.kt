/*
 * Holds the outcome of one uni command: a result code, plus an error type and message on failure,
 * or on success the body bytes, the solution type and the HTTP or WNS extra maps. Every field is a
 * mutable var with a default, so callers can create an empty response and fill it in later.
 */
package com.tencent.qqlive.modules.vb.unicmd.export

/**
 * The generated equals and hashCode compare responseBody by array reference, not by its contents.
 */
data class UniCmdResponse(

    /**
     * uni command 的响应处理结果
     */
    var resultCode: Int = 0,

    /**
     * 参考[UniCmdResultCode.ERROR_TYPE_NET_FRAME]等类型，比如"NetworkFrameError"，表示网络框架相关的错误
     */
    var errorCodeType: String? = "",

    /**
     * 失败时对应的错误信息
     */
    var resultMsg: String? = null,

    /**********下面为成功时对应的返回结果**********/
    /**
     * 成功时，返回的响应内容
     */
    var responseBody: ByteArray? = null,
    var uniCmdSolutionType: UniCmdSolutionType = UniCmdSolutionType.UniCmdSolutionTypeHttp,
    var responseHttpExtra: ResponseHttpExtra? = null,
    var responseWnsExtra: ResponseWnsExtra? = null
) {

    /**
     * 只输出响应内容的长度，而不是内容本身
     */
    override fun toString(): String {
        // Logs the body's size rather than its bytes, so a 512-byte body shows as responseBody=512
        // and a missing body shows as null.
        return "UniCmdResponse(resultCode=$resultCode, " +
                "errorCodeType=$errorCodeType, " +
                "resultMsg=$resultMsg, " +
                "responseBody=${responseBody?.size}, " +
                "uniCmdSolutionType=${uniCmdSolutionType.type}, " +
                "responseHttpExtra=$responseHttpExtra, " +
                "responseWnsExtra=$responseWnsExtra)"
    }

    /**
     * http特有的响应信息
     */
    data class ResponseHttpExtra(
        var responseHeaders: Map<String, String>? = null
    )

    /**
     * wns特有的响应信息
     */
    data class ResponseWnsExtra(
        var responseExtra: Map<String, String>? = null
    )
}
