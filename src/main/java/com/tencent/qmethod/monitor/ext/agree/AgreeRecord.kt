/*
 * Holds one user agreement event: a policy type code, policy text and version, an action code, the
 * user identity, extra key/value pairs, the page and a creation timestamp. Each setter stores its
 * argument unchanged and returns the same instance, so calls can be chained before one of the
 * report methods hands the record to AgreeManager. Equality and hashing look only at the creation
 * time.
 */
package com.tencent.qmethod.monitor.ext.agree

import java.util.Objects

/**
 * Agree数据封装
 */
class AgreeRecord {

    /**
     * Policy types are four-character strings and actions and user types are ints; the setters
     * accept any value, so these constants are the only guide to valid input.
     */
    companion object {
        //策略类型-隐私策略
        const val POLICY_TYPE_PRIVACY_POLICY = "0001"

        //策略类型-隐私数据处理规则
        const val POLICY_TYPE_PRIVACY_DATA_HANDLE = "1000"

        //策略类型-额外功能
        const val POLICY_TYPE_EXTERN_FUNCTION = "0002"

        //策略类型-需要单独同意-个性化推荐
        const val POLICY_TYPE_NEED_AGREE_RECOMMEND = "0100"

        //策略类型-需要单独同意-个性化广告
        const val POLICY_TYPE_NEED_AGREE_ADVERTISE = "0101"

        //策略类型-需要单独同意-参与用户体验改进计划
        const val POLICY_TYPE_NEED_AGREE_EXP_IMPROVE = "0102"

        //策略类型-需要单独同意-数据出境第三方
        const val POLICY_TYPE_NEED_AGREE_THIRD_SHARE = "0103"

        //策略类型-需要单独同意-是否允许跨主体场景处理数据
        const val POLICY_TYPE_NEED_AGREE_DATA_ACROSS = "0104"

        //行为类型-不同意
        const val ACTION_DISAGREE = 0

        //行为类型-同意
        const val ACTION_AGREE = 1

        //行为类型-查看
        const val ACTION_VIEW = 2

        //行为类型-提交
        const val ACTION_COMMIT = 3

        //用户类型 账号
        const val USER_TYPE_ACCOUNT = 1

        //用户类型 游客
        const val USER_TYPE_GUEST = 2
    }

    private var policyType: String = ""
    private var info: String = ""
    private var version: String = ""
    /**
     * No method in this class sets the user fields, so userType stays 0 (neither USER_TYPE_ACCOUNT
     * nor USER_TYPE_GUEST) until other code in the module assigns it.
     */
    internal var userType: Int = 0
    internal var userId: String? = null
    internal var organizationId: String? = null
    private var action: Int = 0
    /**
     * Later puts with the same key overwrite earlier ones.
     */
    internal val extInfo = hashMapOf<String, String>()
    /**
     * Captured when the record is constructed, not when it is reported.
     */
    internal var eventTime: Long = System.currentTimeMillis()
    private var curPage: String = ""

    fun setPolicyType(type: String): AgreeRecord {
        this.policyType = type
        return this
    }

    fun setPolicyInfo(info: String): AgreeRecord {
        this.info = info
        return this
    }

    fun setPolicyVersion(version: String): AgreeRecord {
        this.version = version
        return this
    }

    fun setAction(action: Int): AgreeRecord {
        this.action = action
        return this
    }

    fun putExtraInfo(key: String, value: String): AgreeRecord {
        extInfo[key] = value
        return this
    }

    /**
     * 上报上次设置的account信息
     */
    fun reportAccountAfterLogin() {
        // Unlike reportAccount and reportGuest, no identity is passed here.
        AgreeManager.reportAccountAfterLogin(this)
    }

    fun reportAccount(account: String) {
        AgreeManager.reportAccount(account, this)
    }

    fun reportGuest(guestId: String) {
        AgreeManager.reportGuest(guestId, this)
    }

    fun getAction(): Int {
        return action
    }

    fun getPolicyType(): String {
        return policyType
    }

    fun getVersion(): String {
        return version
    }

    fun getInfo(): String {
        return info
    }

    fun getCurPage(): String {
        return curPage
    }

    fun setCurrentPage(curPage: String): AgreeRecord {
        this.curPage = curPage
        return this
    }

    /**
     * Two records created in the same millisecond compare equal even if every other field differs,
     * and a record whose other fields change keeps its equality and hash.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AgreeRecord) return false
        if (eventTime != other.eventTime) return false
        return true
    }

    override fun hashCode(): Int {
        return Objects.hash(eventTime)
    }
}
