/*
 * Callback for the outcome of a data request: onSuccess gets the remaining, updated and deleted
 * data lists, while onFail gets only a reason string.
 */
package com.tencent.rdelivery.listener

import com.tencent.rdelivery.data.RDeliveryData

interface ReqResultListener {

    companion object {
        const val ERROR_MSG_DECODE_FAIL = "decode_fail"
        const val ERROR_MSG_NULL_REF = "null_ref"
        const val ERROR_MSG_EMPTY_RESULT = "empty_result"
        const val ERROR_MSG_ENV_CHANGED = "env_changed"
        const val ERROR_MSG_USERID_CHANGED = "userid_changed"
        const val ERROR_REQ_FREQ_LIMIT = "req_freq_limit"
    }

    /**
     * @param remainedDatas：本次更新后，仍需要应用的数据
     *
     * @param updatedDatas：本次更新后，更新的数据
     *
     * @param deletedDatas：本次更新后，已经被删除的数据
     */
    fun onSuccess(
        remainedDatas: List<RDeliveryData>, updatedDatas: List<RDeliveryData>,
        deletedDatas: List<RDeliveryData>
    )

    /**
     * Only a string reason is passed, with no exception or code, so implementers can compare it
     * against the companion constants above.
     */
    fun onFail(reason: String)
}
