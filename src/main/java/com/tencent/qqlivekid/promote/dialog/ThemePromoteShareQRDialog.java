/*
 * Configures a theme-driven promotion dialog that shows a share QR code. It gives the base dialog
 * three things: the page JSON name, a request URL chosen by the debug-server switch, and no extra
 * parameters. A response string is parsed with Gson into a ShareqrModel and checked for its three
 * required sections. Each field is then copied into a ViewData keyed by section and field name,
 * which the theme controller binds onto the root view. Close and cancel clicks dismiss the dialog,
 * confirm is swallowed, and other actions go to the base class.
 */
package com.tencent.qqlivekid.promote.dialog;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.model.promote.PrContentInfoEntity;
import com.tencent.qqlivekid.model.promote.ShareqrModel;
import com.tencent.qqlivekid.protocol.ServerSwitchManager;
import com.tencent.qqlivekid.theme.ThemeController;
import com.tencent.qqlivekid.theme.property.action.ActionItem;
import com.tencent.qqlivekid.theme.utils.ThemeFileUtil;
import com.tencent.qqlivekid.theme.view.ThemeView;
import com.tencent.qqlivekid.theme.viewdata.ViewData;

import java.util.List;

import org.apache.http.NameValuePair;

public class ThemePromoteShareQRDialog extends ThemePromoteBaseDialog {
    /**
     * Used both as the page ID and as the theme file name that showDialog checks for, so changing
     * it affects both.
     */
    public static final String PAGE_HOME = "promote-share.json";
    public final String URL = "https://wx.kid.v.qq.com/app_promote/shareqr";
    /**
     * Endpoint used when the debug-server switch is on; URL is used otherwise.
     */
    public final String TEST_URL = "https://wxkid.imqq.cn/app_promote/shareqr";

    @Override
    protected String getUrl() {
        // The switch is read on each call, so a change to it applies to the next request without
        // rebuilding the dialog.
        if (ServerSwitchManager.getInstance().isDebugServer()) {
            return TEST_URL;
        } else {
            return URL;
        }
    }

    @Override
    protected String getPageID() {
        return PAGE_HOME;
    }

    @Override
    protected List<NameValuePair> getParams() {
        // Returns null rather than an empty list, so this dialog supplies no request parameters of
        // its own.
        return null;
    }

    public ThemePromoteShareQRDialog(Context context) {
        super(context);
    }

    /**
     * Left empty because all visible content comes from the data bound in onDataLoadFinish.
     */
    @Override
    protected void initView() {

    }

    @Override
    protected void onDataLoadFinish(String string) {
        // The response must contain data with pr_content_info, pr_passcode_info and
        // pr_passcode_shareqr_info. If any of these is missing, nothing is filled and onLoadFail
        // runs.
        ShareqrModel shareqrModel = new Gson().fromJson(string, ShareqrModel.class);
        // Gson returns null for an empty input string, which lands in this branch, while malformed
        // JSON throws from fromJson before this check. Only the sections are checked, so the
        // fields inside them may still be null.
        if (shareqrModel == null || shareqrModel.getData() == null
                || shareqrModel.getData().getPr_content_info() == null
                || shareqrModel.getData().getPr_passcode_info() == null
                || shareqrModel.getData().getPr_passcode_shareqr_info() == null) {
            onLoadFail();
            return;
        }

        // Keys are a section name plus a field name, such as "pr_passcode_info" and "passcode",
        // and must match the names used by the promote-share.json page.
        ViewData data = new ViewData();
        PrContentInfoEntity prContentInfoEntity = shareqrModel.getData().getPr_content_info();
        data.setItemValue("pr_content_info", "id", prContentInfoEntity.getId());
        data.setItemValue("pr_content_info", "title", prContentInfoEntity.getTitle());
        data.setItemValue("pr_content_info", "sub_title", prContentInfoEntity.getSub_title());
        data.setItemValue("pr_content_info", "desc", prContentInfoEntity.getDesc());
        data.setItemValue("pr_content_info", "logo_sqr_img", prContentInfoEntity.getLogo_sqr_img());
        data.setItemValue("pr_content_info", "avatar_sqr_img", prContentInfoEntity.getAvatar_sqr_img());
        data.setItemValue("pr_content_info", "character_ver_img", prContentInfoEntity.getCharacter_ver_img());
        data.setItemValue("pr_content_info", "cover_hor_img", prContentInfoEntity.getCover_hor_img());
        data.setItemValue("pr_content_info", "cover_big_hor_img", prContentInfoEntity.getCover_big_hor_img());
        data.setItemValue("pr_content_info", "action", prContentInfoEntity.getAction());
        data.setItemValue("pr_content_info", "action_title", prContentInfoEntity.getAction_title());
        data.setItemValue("pr_content_info", "pay_status", prContentInfoEntity.getPay_status());
        data.setItemValue("pr_content_info", "login_required", prContentInfoEntity.getLogin_required());
        data.setItemValue("pr_content_info", "login_mode", prContentInfoEntity.getLogin_mode());
        data.setItemValue("pr_content_info", "parental_control", prContentInfoEntity.getParental_control());
        data.setItemValue("pr_content_info", "wx_follow_required", prContentInfoEntity.getWx_follow_required());
        data.setItemValue("pr_content_info", "vip_mode", prContentInfoEntity.getVip_mode());
        data.setItemValue("pr_content_info", "price", prContentInfoEntity.getPrice());
        data.setItemValue("pr_content_info", "discount", prContentInfoEntity.getDiscount());
        data.setItemValue("pr_content_info", "original_price", prContentInfoEntity.getOriginal_price());
        data.setItemValue("pr_content_info", "begin_time", prContentInfoEntity.getBegin_time());
        data.setItemValue("pr_content_info", "end_time", prContentInfoEntity.getEnd_time());
        data.setItemValue("pr_content_info", "is_opened", prContentInfoEntity.getIs_opened());
        data.setItemValue("pr_content_info", "is_shared", prContentInfoEntity.getIs_shared());
        // The passcode and QR values are read from sections already checked for null above, so
        // these chained getters cannot fail on the section itself.
        data.setItemValue("pr_passcode_info", "passcode", shareqrModel.getData().getPr_passcode_info().getPasscode());
        data.setItemValue("pr_passcode_shareqr_info", "share_qr", shareqrModel.getData().getPr_passcode_shareqr_info().getShare_qr());
        data.setItemValue("pr_passcode_shareqr_info", "expire_hours", shareqrModel.getData().getPr_passcode_shareqr_info().getExpire_hours());

        // When no theme controller is set, the parsed data is dropped without error and the page
        // keeps whatever it showed before.
        if (mThemeController != null) {
            mThemeController.fillData(mThemeRootView, data);
        }
    }

    @Override
    public void onThemeClick(ThemeView view, ActionItem actionItem) {
        // A null or empty action type falls through every branch, so the click does nothing and
        // the base class is not called.
        String action = actionItem.getType();
        if (!TextUtils.isEmpty(action)) {
            // Close and cancel behave the same way, both only dismissing the dialog.
            if (action.equals("close")) {
                dismiss();
            } else if (action.equals("cancel")) {
                dismiss();
            } else if (action.equals("confirm")) {
                // 确认时不关闭弹窗
            } else {
                super.onThemeClick(view, actionItem);
            }
        }
    }


    public void showDialog(BaseActivity baseActivity) {
        // The dialog is shown only while the activity is not finishing and its mIsOnFrontShow flag
        // is set; otherwise the call does nothing.
        if (baseActivity != null && !baseActivity.isFinishing() && baseActivity.mIsOnFrontShow) {
            //检查下本地主题资源包是否包含了分享弹窗
            if (!ThemeFileUtil.isThemeExists(PAGE_HOME)) {
                return;
            }
            // A new dialog is built on the given activity and shown; the instance this method is
            // called on is not shown.
            ThemePromoteShareQRDialog dialog = new ThemePromoteShareQRDialog(baseActivity);
            dialog.show();
        }
    }

}
