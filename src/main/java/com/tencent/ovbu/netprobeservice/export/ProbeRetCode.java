/*
 * Lists the outcomes of a weak-network probe, each with a numeric code, the stage that produced it
 * and whether it counts as a weak-network verdict. Codes are grouped by thousands to match the
 * stage: 1000s SDK, 2000s channel, 3000s schedule, 4000s business. Callers receive one constant
 * and can read isDecidedWeakNet instead of comparing codes.
 */
package com.tencent.ovbu.netprobeservice.export;

/**
 * The result of a network probe: its code, the stage that decided it and whether it decided that
 * the network is weak.
 */
public enum ProbeRetCode {
    /**
     * SDK-stage codes describe the probe itself, such as bad input, a full task queue, or ping
     * setup and parse failures, and none marks the network weak.
     */
    PRC_SDK_DEFAULT(1000, RetType.SDK, false),
    PRC_SDK_PARAM_ERR(1001, RetType.SDK, false),
    PRC_SDK_TASK_FULL(1002, RetType.SDK, false),
    PRC_SDK_PROBE_DNS_FAIL(1003, RetType.SDK, false),
    PRC_SDK_PROBE_IP_ILLEGAL(1004, RetType.SDK, false),
    PRC_SDK_PING_NOT_RUN(1010, RetType.SDK, false),
    PRC_SDK_PING_TASK_RUNNING(1011, RetType.SDK, false),
    PRC_SDK_PING_RUN_SUCC(1012, RetType.SDK, false),
    PRC_SDK_PING_CANCEL(1013, RetType.SDK, false),
    PRC_SDK_PING_NO_TARGET(1014, RetType.SDK, false),
    PRC_SDK_PING_SETTING_ERR(1015, RetType.SDK, false),
    PRC_SDK_PING_PARSE_TRANS_NUM_ERR(1016, RetType.SDK, false),
    PRC_SDK_PING_PARSE_RTT_ERR(1017, RetType.SDK, false),
    PRC_SDK_PING_RTT_LOST(1018, RetType.SDK, false),
    PRC_SDK_PING_NO_TRANS_LINE(1019, RetType.SDK, false),
    PRC_SDK_PING_NO_RTT_LINE(1020, RetType.SDK, false),
    PRC_SDK_PING_IO_ERR(1021, RetType.SDK, false),
    PRC_SDK_PING_ERR(1022, RetType.SDK, false),
    PRC_SDK_PING_TASK_FULL(1023, RetType.SDK, false),

    /**
     * Among channel results, loss, high round-trip time, a failed DNS lookup and an unreachable
     * ping count as weak; OK and an unknown host do not.
     */
    PRC_CNL_OK(2000, RetType.CHANNEL, false),
    PRC_CNL_ALL_PACK_LOSS(2001, RetType.CHANNEL, true),
    PRC_CNL_HIGH_LOSS_HIGH_RTT(2002, RetType.CHANNEL, true),
    PRC_CNL_HIGH_LOSS_LOW_RTT(2003, RetType.CHANNEL, true),
    PRC_CNL_LOW_LOSS_HIGH_RTT(2004, RetType.CHANNEL, true),
    PRC_CNL_DNS_UNKNOWN_HOST(2005, RetType.CHANNEL, false),
    PRC_CNL_DNS_FAIL(2006, RetType.CHANNEL, true),
    PRC_CNL_PING_UNREACHABLE(2007, RetType.CHANNEL, true),

    /**
     * Schedule results mark the network weak only where high round-trip time or packet loss had no
     * contrast probe or the contrast did no better; for example, 3012 (contrast better) is not
     * weak, while 3013 (contrast not better) is.
     */
    PRC_SCH_PING_INIT(3000, RetType.SCHEDULE, false),
    PRC_SCH_OVER_SEA(3001, RetType.SCHEDULE, false),
    PRC_SCH_OVER_ISP(3002, RetType.SCHEDULE, false),
    PRC_SCH_OVER_REGION(3003, RetType.SCHEDULE, false),
    PRC_SCH_UNDEFINE_CODE(3004, RetType.SCHEDULE, false),
    PRC_SCH_NORMAL_CONTRAST_BETTER(3010, RetType.SCHEDULE, false),
    PRC_SCH_HIGH_RTT_WITHOUT_CONTRAST(3011, RetType.SCHEDULE, true),
    PRC_SCH_HIGH_RTT_AND_CONTRAST_BETTER(3012, RetType.SCHEDULE, false),
    PRC_SCH_HIGH_RTT_AND_CONTRAST_NOT_BETTER(3013, RetType.SCHEDULE, true),
    PRC_SCH_HIGH_PACK_LOSS_WITHOUT_CONTRAST(3014, RetType.SCHEDULE, true),
    PRC_SCH_HIGH_PACK_LOSS_AND_CONTRAST_BETTER(3015, RetType.SCHEDULE, false),
    PRC_SCH_HIGH_PACK_LOSS_AND_CONTRAST_NOT_BETTER(3016, RetType.SCHEDULE, true),
    PRC_SCH_ALL_PACK_LOSS_WITHOUT_CONTRAST(3017, RetType.SCHEDULE, true),
    PRC_SCH_ALL_PACK_LOSS_AND_CONTRAST_BETTER(3018, RetType.SCHEDULE, false),
    PRC_SCH_ALL_PACK_LOSS_AND_CONTRAST_NOT_BETTER(3019, RetType.SCHEDULE, true),

    /**
     * Business results point to a problem inside the business and never mark the network weak.
     */
    PRC_BIZ_INNER_ISSUE_WITHOUT_CONTRAST(4001, RetType.BUSINESS, false),
    PRC_BIZ_INNER_ISSUE_AND_CONTRAST_NOT_BETTER(4002, RetType.BUSINESS, false);

    /**
     * The stage of the probe that gave the result.
     */
    public enum RetType {
        /**
         * index runs 0 to 3 in declaration order, so it equals ordinal().
         */
        SDK(0), CHANNEL(1), SCHEDULE(2), BUSINESS(3);

        private final int index;

        RetType(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }
    }

    private final int code;
    private final RetType retType;
    private final boolean decidedWeakNet;

    ProbeRetCode(int code, RetType retType, boolean decidedWeakNet) {
        this.code = code;
        this.retType = retType;
        this.decidedWeakNet = decidedWeakNet;
    }

    public int getCode() {
        return code;
    }

    public RetType getRetType() {
        return retType;
    }

    public boolean isDecidedWeakNet() {
        return decidedWeakNet;
    }
}
