/*
 * String keys and event names for UniCmd reports, grouped as events, per-request base keys, the
 * solution used, network state, and extra blocks whose inner keys drop the vb_ prefix. Each value
 * is the literal key string emitted wherever the constant is used. Changing a value therefore
 * changes the reported data, while renaming a constant does not.
 */
package com.tencent.qqlive.modules.vb.unicmd.impl

/**
 * 上报相关key
 *
 */
internal object UniCmdReportConsts {

    /**
     * 几个上报事件
     */
    const val EVENT_VB_UNI_CMD = "vb_uni_cmd"
    const val EVENT_VB_UNI_CMD_TIMEOUT = "vb_uni_cmd_timeout"
    
    /**
     * UniCmd的基本key
     */
    const val K_CMD = "vb_cmd"
    /**
     * Identity, result, size, timing and sampling keys for a single request.
     */
    const val K_REQUEST_ID = "vb_request_id"
    const val K_TRACE_ID = "vb_traceId"
    const val K_CMD_TIMEOUT = "vb_timeout"
    const val K_RET_CODE = "vb_ret_code"
    const val K_BUSI_CODE = "vb_business_code"
    const val K_APP_ID = "vb_appid"
    const val K_PRIORITY = "vb_priority"
    const val K_BUSI_PROTOCOL_TYPE = "vb_busi_proto_type"
    const val K_BUSI_RETRY_INDEX = "vb_busi_retry_index"
    const val K_REQUEST_SIZE = "vb_request_size"
    const val K_UPSTREAM_SIZE = "vb_upstream_size"
    const val K_DOWNSTREAM_SIZE = "vb_downstream_size"
    const val K_RESPONSE_SIZE = "vb_response_size"
    const val K_SEND_TIME = "vb_send_time"
    const val K_SEND_REL_TIME = "vb_send_rel_time"
    const val K_SEND_INDEX = "vb_send_index"
    const val K_TOTAL_COST = "vb_total_cost"
    const val K_PACK_COST = "vb_pack_cost"
    const val K_UNPACK_COST = "vb_unpack_cost"
    const val K_CALLBACK_COST = "vb_callback_cost"
    const val K_REPORT_RATIO = "vb_report_ratio"

    /**
     * Which solution carried the request, together with its extra data and strategy.
     */
    const val K_SOLUTION_USED = "vb_solution_used"
    const val K_SOLUTION_EXTEA = "vb_solution_extra"
    const val K_SOLUTION_STRATEGY = "vb_solution_strategy"

    /**
     * Network context at the time of the request, including which step failed and the probe result
     * code.
     */
    const val K_NET_TYPE = "vb_net_type"
    const val K_NET_WEAK_LEVEL = "vb_net_weak_level"
    const val K_CLIENT_IP = "vb_clientIp"
    const val K_TARGET_IP = "vb_targetIp"   //real ip server used
    const val K_IP_TYPE = "vb_ip_type"
    const val K_ERR_STEP = "vb_err_step"
    const val K_NET_PROBE_CODE = "vb_net_probe_code"

    /**
     * Free-form extra blocks, split between base data and business data.
     */
    const val K_BASE_EXTRA = "vb_base_extra"
    const val K_BUSI_EXTRA = "vb_business_extra"

    /**
     * 方案独有的key
     */
    const val K_HTTP_EXTRA = "vb_http_extra"
    const val K_WNS_EXTRA = "vb_wns_extra"


    /**
     * 传入到请求里的额外参数key，和上面的key不重复就行，至于有没有生效，是代码实现问题
     */
    const val K_CMD_EXTRA = "vb_cmd_extra"
    /**
     * Unlike the top-level keys, these carry no vb_ prefix.
     */
    const val K_CMD_EXTRA_DOMAIN = "domain"
    const val K_CMD_EXTRA_ENV = "env"
    const val K_CMD_EXTRA_MULTI_SEND_ENABLE = "multi_send_enable"

    /**
     * Execute相关key
     */
    const val K_EXECUTE_EXTRA = "vb_execute_extra"
    /**
     * Inner keys of the execute extra, mostly per-phase costs covering queueing, backend, DNS,
     * connect, SSL, send, first byte and receive.
     */
    const val K_EXECUTE_EXTRA_TARGET_IP_SRC = "target_ip_scr"      //where the destination server ip come from
    const val K_EXECUTE_EXTRA_TRANS_PROTOCOL = "trans_protocol"    //the real protocol used
    const val K_EXECUTE_EXTRA_SOLUTION_COST = "solution_total_cost"
    const val K_EXECUTE_EXTRA_QUEUE_COST = "queue_cost"
    const val K_EXECUTE_EXTRA_BACKEND_COST = "backend_cost"
    const val K_EXECUTE_EXTRA_CONN_COST = "conn_cost"
    const val K_EXECUTE_EXTRA_DNS_COST = "dns_cost"
    const val K_EXECUTE_EXTRA_SEND_COST = "send_cost"
    const val K_EXECUTE_EXTRA_FIRST_BYTE_COST = "first_byte_cost"
    const val K_EXECUTE_EXTRA_RECV_COST = "recv_cost"
    const val K_EXECUTE_EXTRA_SSL_COST = "ssl_cost"

    /**
     * http solution相关key
     */
    const val K_HTTP_EXTRA_IS_HTTPS = "is_https"
    /**
     * Inner keys of the http extra that describe the request itself.
     */
    const val K_HTTP_EXTRA_URL = "url"
    const val K_HTTP_EXTRA_USE_CELL = "use_cell"

    /**
     * Further http extra keys for state machine and host state, the retry switch and the HTTP
     * version.
     */
    const val K_HTTP_EXTRA_STATE_MACHINE_STATE = "state_machine_state"
    const val K_HTTP_EXTRA_HOST_STATE = "host_state"
    const val K_HTTP_EXTRA_RETRY_ENABLE = "retry_enable"
    const val K_HTTP_EXTRA_HTTP_VER = "http_ver"


}
