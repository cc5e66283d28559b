/*
 * Shared keys for intents, preferences and broadcasts, message command ids, connection types and
 * error codes. It also holds the mutable endpoint and interval defaults that PushConfig.initConfig
 * overwrites at runtime. Most values are final, but the preference-style keys and the DEFAULT_
 * fields are plain statics.
 */
package com.tencent.qqlive.module.push;

class PushConstants {

    static final String LAUNCH_FROM = "launch_from";
    static final String SEQ_ID = "seq_id";
    static final String IS_FORCE_START = "is_force_start";
    static final String IS_REGISTER_AGAIN = "is_register_again";
    static final String LAST_RECEIVE_MSG_SEQ = "last_msg_seq"; //最后一个接收到且正常的消息序列
    static final String IS_OTHER_APP_LAUNCH = "is_other_app_launch"; //是否是其他App启动的
    static final String KEY_PREFIX = "key_private_list_";
    static final String START_FROM_REMOTR = "start_from_remote"; //外部APP触发的启动

    //外部app启动该app的时候的一些信息
    static final String PUSH_LAUNCH_FROM = "push_launch_from";
    static final String PUSH_LAUNCH_FROM_PKG = "launch_from_pkg";
    /**
     * Not final. PushManager also uses DEVICE_ID as the intent extra key for the device id it
     * passes to PushService.
     */
    static String APP_ID = "push_app_id";
    static String ACCESS_KEY = "push_access_key";
    static String DEVICE_ID = "push_device_id";
    static String PrefsName = "push_prefs";
    //广播事件
    static final String ACTION_RECEIVE_PUSH_MSG = "action_receive_push_msg";
    static final String ACTION_REGISTER_START = "action_register_start";
    static final String ACTION_REGISTER_FAIL = "action_register_fail";
    static final String ACTION_REGISTER_SUC = "action_register_suc";
    static final String ACTION_SERVICE_START = "action_service_start";
    static final String PARAM_MSG = "param_push_msg";
    static final String PARAM_CODE = "param_code";
    //上报数据
    static final String PUSH_MSG_ID = "push_msg_id";
    static final String PUSH_REPORT_KEY = "push_report_key";
    static final String PUSH_REPORT_PARAM = "push_report_param";
    static final String QQLIVE_PUSH_SDK = "qqlive_push_sdk";
    static String HEART_HOST = "heart_host";
    static String HEART_PORT = "heart_port";
    static String POLL_HOST = "poll_host";
    static String POLL_PORT = "poll_port";
    /**
     * Has no initializer, so this field and DEFAULT_POLL_HOST are null until PushConfig.initConfig
     * sets them; DEFAULT_POLL_HOST then holds "host:port".
     */
    static String DEFAULT_PUSH_HOST;
    static int DEFAULT_PUSH_PORT = 10010;
    /**
     * 5 * 60 * 1000 = 300000 and the poll interval below is 3 * 60 * 1000 = 180000.
     * PushManager.startKeepAlive doubles the push interval, giving 600000 by default. Only the
     * CommonPushConfig overload of initConfig replaces these two.
     */
    static long DEFAULT_PUSH_INTERVAL = 5 * 60 * 1000L;
    static long DEFAULT_POLL_INTERVAL = 3 * 60 * 1000L;
    static String DEFAULT_POLL_HOST;
    //消息相关
    static final short MSG_COMMAND_JCE_PUSH = 0x701;
    static final short MSG_COMMAND_PUSH_MSG = 0x203;
    static final short MSG_COMMAND_PUSH_ACK = 0x204;
    static final short MSG_COMMAND_HEART = 0x702;
    static final short MSG_COMMAND_OTHER_PUSH = 0x801;
    static final short MSG_COMMAND_ACK_OTHER_PUSH = 0x802;
    //连接类型
    static final int PUSH_CONNECT_TYPE_UNKONW = 0;
    static final int PUSH_CONNECT_TYPE_POLL = 1;
    static final int PUSH_CONNECT_TYPE_HEART = 2;
    //连接推送服务错误
    static final int ERR_CODE_CONNECT_TIME_OUT = 910001;
    static final int ERR_CODE_CONNECT_UNABLE = 910002;
    static final int ERR_CODE_CONNECT_FAIL = 910003;
    static final int ERR_CODE_SIZE_INVALID = 910004;
    static final int ERR_CODE_RECEIVE_DATA = 910005;
    static final int ERR_CODE_UN_KNOW_CHANNEL_TYPE = 910006;
    static final int ERR_CODE_REGISTER_FAIL = -1001;
}
