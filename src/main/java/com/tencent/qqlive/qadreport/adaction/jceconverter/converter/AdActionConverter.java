/*
 * Turns a protobuf AdAction into the JCE AdAction by mapping the action type and page type to JCE
 * integer codes and building an AdActionItem. The action's Any payload is first decoded into a
 * typed PB message chosen by action type. The message's runtime class then picks which
 * AdActionItem fields are filled, each through a JCEConvertManager conversion. The two
 * convertActionType overloads differ: one returns the integer code, the other the decoded payload.
 */
package com.tencent.qqlive.qadreport.adaction.jceconverter.converter;

import com.squareup.wire.Message;
import com.tencent.qqlive.ona.protocol.jce.AdActionItem;
import com.tencent.qqlive.ona.protocol.jce.AdDownloadItem;
import com.tencent.qqlive.ona.protocol.jce.AdH5UrlItem;
import com.tencent.qqlive.ona.protocol.jce.AdOpenAppItem;
import com.tencent.qqlive.ona.protocol.jce.AdOpenCanvasItem;
import com.tencent.qqlive.ona.protocol.jce.AdOpenMiniProgramItem;
import com.tencent.qqlive.ona.protocol.jce.AdUrlItem;
import com.tencent.qqlive.protocol.pb.AdAction;
import com.tencent.qqlive.protocol.pb.AdActionType;
import com.tencent.qqlive.protocol.pb.AdDownloadAction;
import com.tencent.qqlive.protocol.pb.AdExternalComponentItem;
import com.tencent.qqlive.protocol.pb.AdJumpAction;
import com.tencent.qqlive.protocol.pb.AdOpenAppAction;
import com.tencent.qqlive.protocol.pb.AdOpenCanvasAction;
import com.tencent.qqlive.protocol.pb.AdOpenWxAction;
import com.tencent.qqlive.protocol.pb.AdOpenWxProgramAction;
import com.tencent.qqlive.protocol.pb.AdPageType;
import com.tencent.qqlive.protocol.pb.AdParseType;
import com.tencent.qqlive.protocol.pb.AdVnAction;
import com.tencent.qqlive.protocol.pb.AdWebAction;
import com.tencent.qqlive.protocol.pb.Any;
import com.tencent.qqlive.qadreport.adaction.jceconverter.JCEConvertManager;
import com.tencent.qqlive.qadreport.adaction.jceconverter.PBParseUtils;

class AdActionConverter implements JCEConverter<AdAction, com.tencent.qqlive.ona.protocol.jce.AdAction> {
    /**
     * Returns null for null input. Otherwise the result always has an actionItem, because
     * convertAdActionItem always creates one.
     */
    @Override
    public com.tencent.qqlive.ona.protocol.jce.AdAction convert(AdAction pbAction) {
        if (pbAction == null) {
            return null;
        }
        com.tencent.qqlive.ona.protocol.jce.AdAction jceAction = new com.tencent.qqlive.ona.protocol.jce.AdAction();
        jceAction.actionType = convertActionType(pbAction.action_type);
        jceAction.pageType = convertPageType(pbAction.page_type);
        jceAction.actionItem = convertAdActionItem(pbAction);
        return jceAction;
    }

    // Maps the PB action type to the JCE action type value; 999 means unknown
    private int convertActionType(AdActionType pb) {
        // A null type and any unlisted type both map to 999.
        if (pb == null) {
            return 999;
        }
        // The codes are not contiguous: 0 to 4 for the first five types, then 100 to 107. For
        // example, AD_ACTION_TYPE_OPEN_WX gives 100.
        switch (pb) {
            case AD_ACTION_TYPE_OPEN_H5:
                return 0;
            case AD_ACTION_TYPE_DOWNLOAD:
                return 1;
            case AD_ACTION_TYPE_OPEN_APP:
                return 2;
            case AD_ACTION_TYPE_OPEN_JDH5:
                return 3;
            case AD_ACTION_TYPE_DOUBLE_LINK_OPEN_APP:
                return 4;
            case AD_ACTION_TYPE_OPEN_WX:
                return 100;
            case AD_ACTION_TYPE_OPEN_NATIVE_PAGE:
                return 101;
            case AD_ACTION_TYPE_OPEN_MINIPROGRAM:
                return 102;
            case AD_ACTION_TYPE_OPEN_CANVAS:
                return 103;
            case AD_ACTION_TYPE_OPEN_MINI_GAME:
                return 104;
            case AD_ACTION_TYPE_VN:
                return 105;
            case AD_ACTION_TYPE_EXTERNAL_CMP:
                return 106;
            case AD_ACTION_TYPE_OPEN_INTELLIGENT_JUMP:
                return 107;
            default:
                return 999;
        }
    }

    /**
     * Split maps to 1 and half landing page to 2; null and every other page type map to 0.
     */
    private int convertPageType(AdPageType pb) {
        if (pb == null) {
            return 0;
        }
        switch (pb) {
            case AD_PAGE_TYPE_SPLIT:
                return 1;
            case AD_PAGE_TYPE_HALF_LANDING_PAGE:
                return 2;
            default:
                return 0;
        }
    }

    /**
     * Only AD_PARSE_TYPE_NEED_PARSE yields 1, which QAdPBActionHandler reads as needing URL
     * parsing; null and all other values yield 0.
     */
    private int convertParseType(AdParseType pb) {
        if (pb == null) {
            return 0;
        }
        switch (pb) {
            case AD_PARSE_TYPE_NONE:
                return 0;
            case AD_PARSE_TYPE_NEED_PARSE:
                return 1;
            default:
                return 0;
        }
    }

    /**
     * Chooses the PB message class used to decode the Any payload. Several action types share one
     * class: H5, JD H5 and intelligent jump all decode as AdWebAction, and mini program and mini
     * game both decode as AdOpenWxProgramAction. A null or unlisted type returns null.
     */
    private Message convertActionType(AdActionType pbActionType, Any any) {
        Message message = null;
        if (pbActionType == null) {
            return message;
        }
        switch (pbActionType) {
            case AD_ACTION_TYPE_OPEN_H5:
            case AD_ACTION_TYPE_OPEN_JDH5:
            case AD_ACTION_TYPE_OPEN_INTELLIGENT_JUMP:
                message = PBParseUtils.parseAnyData(AdWebAction.class, any);
                break;
            case AD_ACTION_TYPE_DOWNLOAD:
                message = PBParseUtils.parseAnyData(AdDownloadAction.class, any);
                break;
            case AD_ACTION_TYPE_OPEN_APP:
            case AD_ACTION_TYPE_DOUBLE_LINK_OPEN_APP:
                message = PBParseUtils.parseAnyData(AdOpenAppAction.class, any);
                break;
            case AD_ACTION_TYPE_OPEN_WX:
                message = PBParseUtils.parseAnyData(AdOpenWxAction.class, any);
                break;
            case AD_ACTION_TYPE_OPEN_NATIVE_PAGE:
                message = PBParseUtils.parseAnyData(AdJumpAction.class, any);
                break;
            case AD_ACTION_TYPE_OPEN_MINIPROGRAM:
            case AD_ACTION_TYPE_OPEN_MINI_GAME:
                message = PBParseUtils.parseAnyData(AdOpenWxProgramAction.class, any);
                break;
            case AD_ACTION_TYPE_OPEN_CANVAS:
                message = PBParseUtils.parseAnyData(AdOpenCanvasAction.class, any);
                break;
            case AD_ACTION_TYPE_VN:
                message = PBParseUtils.parseAnyData(AdVnAction.class, any);
                break;
            case AD_ACTION_TYPE_EXTERNAL_CMP:
                message = PBParseUtils.parseAnyData(AdExternalComponentItem.class, any);
                break;
            default:
                break;
        }
        return message;
    }

    /**
     * parseType is set first and independently of the payload. The instanceof chain then branches
     * on the decoded message's class, so the action type selects the branch only through the
     * decoding step above.
     */
    private AdActionItem convertAdActionItem(AdAction pbAction) {
        AdActionItem adActionItem = new AdActionItem();
        adActionItem.parseType = convertParseType(pbAction.parse_type);
        Message message = convertActionType(pbAction.action_type, pbAction.data);
        if (message instanceof AdWebAction) {
            adActionItem.adH5UrlItem = JCEConvertManager.get().convert((AdWebAction) message);
        } else if (message instanceof AdOpenAppAction) {
            adActionItem.adOpenApp = JCEConvertManager.get().convert((AdOpenAppAction) message);
            // For open-app actions, adH5UrlItem comes from the payload's failed_web_action rather
            // than a top-level web action.
            adActionItem.adH5UrlItem = JCEConvertManager.get().convert(((AdOpenAppAction) message).failed_web_action);
        } else if (message instanceof AdDownloadAction) {
            adActionItem.adDownload = JCEConvertManager.get().convert((AdDownloadAction)message);
        } else if (message instanceof AdOpenWxProgramAction) {
            // The same payload fills both the mini-program and mini-game fields, whichever of the
            // two action types produced it.
            adActionItem.adOpenMiniProgram = JCEConvertManager.get().convert((AdOpenWxProgramAction)message);
            adActionItem.adOpenMiniGame = JCEConvertManager.get().convert((AdOpenWxProgramAction)message);
            adActionItem.adH5UrlItem = JCEConvertManager.get().convert(((AdOpenWxProgramAction) message).failed_web_action);
        } else if (message instanceof AdJumpAction) {
            adActionItem.adUrl = JCEConvertManager.get().convert((AdJumpAction)message);
        } else if (message instanceof AdOpenCanvasAction) {
            adActionItem.adOpenCanvasItem= JCEConvertManager.get().convert((AdOpenCanvasAction)message);
        } else if (message instanceof AdOpenWxAction) {
            // Open-WX has no dedicated JCE item. Its open_url is wrapped in a plain AdUrlItem
            // stored in adUrl, and failed_web_action becomes the H5 item.
            adActionItem.adH5UrlItem = JCEConvertManager.get().convert(((AdOpenWxAction) message).failed_web_action);
            AdUrlItem jumpItem = new AdUrlItem();
            jumpItem.url = ((AdOpenWxAction)message).open_url;
            adActionItem.adUrl = jumpItem;
        }
        // VN and external-component payloads match no branch, and a null payload matches none
        // either, so in those cases the item carries only parseType.
        return adActionItem;
    }
}
