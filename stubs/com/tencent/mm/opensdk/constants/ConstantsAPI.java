// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), which can't be had: WeChat is never
// installed here, so requests are not delivered and no answer comes back.
package com.tencent.mm.opensdk.constants;

public interface ConstantsAPI {
    int COMMAND_SENDAUTH = 1;
    int COMMAND_SENDMESSAGE_TO_WX = 2;
    int COMMAND_GETMESSAGE_FROM_WX = 3;
    int COMMAND_SHOWMESSAGE_FROM_WX = 4;
    int COMMAND_ADD_CARD_TO_EX_CARD_PACKAGE = 9;
    int COMMAND_LAUNCH_WX_MINIPROGRAM = 19;
    int COMMAND_PRELOAD_WX_MINIPROGRAM = 28;
}
