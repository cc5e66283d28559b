/*
 * Holds everything one ad click action needs in a single mutable object. It is filled in by the
 * caller, passed to the handler factory, and then read by the chosen handler. usePBConstructor
 * decides which of the two type mappings reads eAdActionType, and the page type only affects the
 * PB mapping. The other fields carry report, token, experiment and page data that handlers
 * consume. setWebviewType is the only method; it writes into the nested action item and creates it
 * on demand.
 */
package com.tencent.qqlive.qadreport.adaction.baseaction;

import com.tencent.qqlive.ona.protocol.jce.AdActionItem;
import com.tencent.qqlive.ona.protocol.jce.AdH5UrlItem;
import com.tencent.qqlive.ona.protocol.jce.AdHalfPageItem;
import com.tencent.qqlive.ona.protocol.jce.AdMaxViewItem;
import com.tencent.qqlive.ona.protocol.jce.AdProfileExtraInfo;
import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.ona.protocol.jce.AdShareItem;
import com.tencent.qqlive.qadcommon.split_page.AdSplitPageParams;
import com.tencent.qqlive.qadreport.adaction.baseaction.bean.PBAdVnAction;
import com.tencent.qqlive.qadreport.adaction.baseaction.bean.PBExternalFormAction;
import com.tencent.qqlive.qadreport.adaction.baseaction.bean.PBIntelligentJumpAction;

import java.util.Map;

/**
 * 执行广告行为的核心信息
 *
 * <p>
 * usePBConstructor 用来判断是用jce还是pb的actionhandlerfactory，默认使用jce
 */
public class QADCoreActionInfo {
    /**
     * Its constants are implicitly public static final ints, and the annotation marks pageFrom as
     * taking one of these values.
     */
    public @interface PageFrom {
        int UNKNOWN = 0;
        //从bonus page跳转
        int BONUS_PAGE = 1;
    }

    /**
     * 点击额外的信息
     */
    public AdActionItem adActionItem = null;
    /**
     * The action type of the ad's AdAction (what a click does).
     */
    public int eAdActionType;
    /**
     * Every public field here can be read or written directly by any handler, so nothing keeps
     * them consistent beyond what callers set.
     */
    public AdProfileExtraInfo profileExtraInfo = null;
    public String clickId;
    public String adRedirectContext;
    /**
     * 分享信息
     */
    public AdShareItem adShareItem = null;
    /**
     * 根据回参点击时，需要的token
     */
    public String token;
    /**
     * 广告的唯一标识
     */
    public String adid = "";
    /**
     * 第三方上报需要信息
     */
    public VideoReportInfo vrReportInfo;
    /**
     * 上报行为类型
     */
    public int reportActionType;

    /**
     * 点击的位置
     */
    public String adPos;

    public String oid;
    public String soid;
    //是否需要拼接主站参数
    public boolean isNeedParse = false;
    //ams相关参数
    public String requestId;
    /**
     * 来源，可设置成来自哪里进入的，可以设置成广告类型
     */
    public int from = 1;
    /*
     * 落地页动画方向，0-默认动画效果
      */
    public int landingPageAnimationOrientation = 0;
    // isNeedParse 流程执行结束后是否下载
    public boolean isDownloadWhenNeedParse = false;
    // isNeedParse 流程中是否允许使用dialog
    public boolean isNeedShowDialogWhenNeedParse = true;
    // 在OpenFailedAction 不为空的情况下：打开失败时true会执行OpenFailedAction，false仅仅继续执行openURL
    public boolean useOpenFailedAction = false;
    // 是否从DeepLink拉起，则优先尝试使用拉取方法，否则才使用跳转方法，主要用于[双链路]事件监测
    public boolean isOpenFromDeepLink = false;
    /**
     * Each handler copies this reference into its own adExperiment in its constructor, so it must
     * be set before the factory is called.
     */
    public Map<String, String> adExperimentMap;
    public AdHalfPageItem adHalfPageItem;
    public AdMaxViewItem maxViewItem;
    /**
     * 是否进行第三方点击上报
     */
    public boolean reportThirdClick = true;
    /**
     * Defaults to true, as reportThirdClick does, so both reports stay on unless a caller turns
     * them off.
     */
    public boolean reportClick = true;

    // 积分墙上报使用，更新 report request 中 extra 内容
    public AdReport effectReport;
    //是否暂停广告下载任务
    public boolean isAdDownloadPause = false;
    // 页面类型
    public int pageType;
    // pb split page param
    public AdSplitPageParams adSplitPageParams;
    // 是否使用pb的构造函数(默认使用jce的构造函数)
    public boolean usePBConstructor = false;
    // 外链表单需要用到的数据
    public PBExternalFormAction pbExternalFormAction;

    /**
     * Used alongside the PB action type 105, which the PB mapping sends to the VN handler.
     */
    public PBAdVnAction pbAdVnAction;

    // 智能跳转需要用到的数据
    public PBIntelligentJumpAction pbIntelligentJumpAction;
    // 广告类型
    public int adType;
    // 从指定页面点击跳出主站或落地页
    @PageFrom
    public int pageFrom;

    /**
     * Can be called on a freshly built instance: it creates adActionItem and its adH5UrlItem only
     * when they are null, keeps any that exist, and overwrites just the webview type.
     */
    public void setWebviewType(int type) {
        if (adActionItem == null) {
            adActionItem = new AdActionItem();
        }
        if (adActionItem.adH5UrlItem == null) {
            adActionItem.adH5UrlItem = new AdH5UrlItem();
        }
        adActionItem.adH5UrlItem.webviewType = type;
    }
}
