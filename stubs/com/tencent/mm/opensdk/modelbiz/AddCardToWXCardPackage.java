// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), which can't be had: WeChat is never
// installed here, so requests are not delivered and no answer comes back.
package com.tencent.mm.opensdk.modelbiz;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.List;

public class AddCardToWXCardPackage {
    public static final class WXCardItem {
        public String cardId;
        public String cardExtMsg;
        public int cardState;
    }

    public static class Req extends BaseReq {
        public List<WXCardItem> cardArrary;

        @Override
        public int getType() {
            return ConstantsAPI.COMMAND_ADD_CARD_TO_EX_CARD_PACKAGE;
        }
    }

    public static class Resp extends BaseResp {
        public List<WXCardItem> cardArrary;

        @Override
        public int getType() {
            return ConstantsAPI.COMMAND_ADD_CARD_TO_EX_CARD_PACKAGE;
        }
    }
}
