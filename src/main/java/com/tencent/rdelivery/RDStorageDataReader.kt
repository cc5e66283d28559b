/*
 * Reads RDelivery configuration entries back from a key-value store, where each key maps to the
 * JSON string of one entry. The store is created once at construction from an id generated by the
 * setting. Lookups then either check for a non-empty value or decode the JSON into RDeliveryData
 * through RequestManager, falling back to a caller-given default.
 */
package com.tencent.rdelivery

import android.text.TextUtils
import com.tencent.raft.standard.storage.IRStorage
import com.tencent.rdelivery.data.RDeliveryData
import com.tencent.rdelivery.net.RequestManager
import com.tencent.rdelivery.util.Logger
import com.tencent.rdelivery.util.getFinalTag
import org.json.JSONObject

/**
 * 从存储中读取RDelivery数据
 *
 * @param setting 配置参数
 * @param storageFactory 存储依赖注入
 */
class RDStorageDataReader(
    val setting: RDeliverySetting,
    storageFactory: IRStorage.IRStorageFactory,
) {

    companion object {
        const val TAG = "RDelivery_RDStorageDataReader"
    }

    // ========== 字段 ==========

    /* 数据存储 */
    private val dataStorage: IRStorage

    // ========== 生命周期 ==========

    init {
        val dataId = setting.generateDataStorageId()
        dataStorage = storageFactory.createIRStorage(dataId)
        Logger.d(
            TAG,
            "init storageId = $dataId",
            setting.enableDetailLog,
        )
    }

    // ========== 数据获取 ==========

    /**
     * 数据是否包含key
     *
     * @param key 参数
     * @return true 是。false 否
     */
    fun containsKey(key: String): Boolean {
        // An empty string counts as absent, the same as a missing key.
        return !TextUtils.isEmpty(dataStorage.getString(key, null))
    }

    /**
     * 根据key获取值
     *
     * @param key 配置数据的key
     * @param defaultValue 默认的RDeliveryData
     * @return RDeliveryData
     */
    @JvmOverloads
    fun getRDeliveryDataByKey(key: String, defaultValue: RDeliveryData? = null): RDeliveryData? {
        // Starts from the caller's default, which is null when the JvmOverloads overload omits it.
        var result = defaultValue
        val dataJson = dataStorage.getString(key, null)
        // A missing key keeps the default, and JSON that fails to parse or decode is logged and
        // also leaves the default.
        if (dataJson != null) {
            try {
                val rdDataJson = JSONObject(dataJson)
                result = RequestManager.decodeRDDataFromJson(
                    rdDataJson,
                    setting.extraTagStr,
                    setting.enableDetailLog
                )
            } catch (ex: Exception) {
                Logger.e(
                    getFinalTag(TAG, setting.extraTagStr),
                    "getRDeliveryDataByKey Exception",
                    ex,
                )
            }
        }
        return result
    }

}
