/*
 * Constants for the cast network messages: values for a request's type field, a device tag,
 * operation names, setting kinds and the proto version that BaseReq writes into every body it
 * builds.
 */
package com.lanvenex.projection.wan;

import com.lanvenex.icsdk.common.NetHost;

/**
 * 网络处理
 */
public class NetConstant extends NetHost {
    public static final String SERVICE_CAST                 = "cast";

    /**
     * These values go in the type field of a body; TvListReq.build writes TYPE_TV_LIST there.
     */
    public static final String TYPE_CONFIG                  = "config";
    public static final String TYPE_HEARTBEAT               = "heartbeat";
    public static final String TYPE_PHONE_LIST              = "phone_list";
    public static final String TYPE_CONTROL                 = "push";
    public static final String TYPE_TV_LIST                 = "tv_list";
    public static final String TYPE_STATS                   = "stats";
    public static final String TYPE_BIND                    = "bind";
    public static final String TYPE_UIN_TO_OPENID           = "uin_to_openid";
    public static final String TYPE_MSG                     = "msg";
    public static final String TYPE_REPORT                  = "report";
    public static final String TYPE_ACK                     = "ack";

    /**
     * proto version
     */
    public static final int VERSION                         = 20;

    public static final String DEVICE_PHONE                 = "aphone";
    /**
     * 操作类型
     */
    public static final String OPE_SET_CLARITY                      = "set_clarity";
    /**
     * OPE_DIRECT_MSG, TYPE_MSG and OPE_TYPE_DIRECT_MSG all hold "msg", so code that compares
     * strings cannot tell them apart by value alone.
     */
    public static final String OPE_SET_VOLUME                       = "set_volume";
    public static final String OPE_SHIFT_VIDEO                      = "shift_video";
    public static final String OPE_EXIT_VIDEO                       = "exit_video";
    public static final String OPE_PLAY_VIDEO                       = "play_video";
    public static final String OPE_PAUSE_VIDEO                      = "pause_video";
    public static final String OPE_ADJUST_VOLUME                    = "adjust_volume";
    public static final String OPE_DIRECT_MSG                       = "msg";

    /**
     * 设置类
     */
    public static final String OPE_TYPE_CLARITY             = "clarity";
    /**
     * Setting kinds; each pairs with the matching ControlReq field (clarity, volume, video,
     * direct_msg).
     */
    public static final String OPE_TYPE_VOLUME              = "volume";
    public static final String OPE_TYPE_VIDEO               = "video";
    public static final String OPE_TYPE_DIRECT_MSG          = "msg";
}
