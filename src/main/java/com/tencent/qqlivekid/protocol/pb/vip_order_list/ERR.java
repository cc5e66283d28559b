/*
 * Maps the numeric result codes of the order-list service to named constants, with ADAPTER writing
 * each constant to the wire as its number.
 */
package com.tencent.qqlivekid.protocol.pb.vip_order_list;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ERR implements WireEnum {

    /**
     * 成功
     */
    OK(0),

    /**
     * 参数错误
     */
    PARAM(-10),

    /**
     * 登录验证错误
     */
    LOGIN_VERIFY(-11),

    GET_ORDER_LIST(-403),

    GET_ORDER_INFO(-405),

    GET_BUYERNAME(-3000);

    public static final ProtoAdapter<ERR> ADAPTER = ProtoAdapter.newEnumAdapter(ERR.class);

    private final int value;

    private ERR(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    /**
     * Looks the number up by exact match; any value outside the six listed codes, such as -404,
     * yields null rather than a constant or an exception.
     */
    public static ERR fromValue(int value) {
        switch(value) {
            case 0: return OK;
            case -10: return PARAM;
            case -11: return LOGIN_VERIFY;
            case -403: return GET_ORDER_LIST;
            case -405: return GET_ORDER_INFO;
            case -3000: return GET_BUYERNAME;
            default: return null;
        }
    }
}
