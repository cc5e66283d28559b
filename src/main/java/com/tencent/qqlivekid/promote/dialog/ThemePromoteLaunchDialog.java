/*
 * Shows the promote launch dialog, which displays one content item together with a passcode and a
 * scannable image with its expiry. The layout needs no view lookups, so initView is empty and the
 * work happens in onDataLoadFinish. There the JSON is parsed with Gson into a ScanqrModel, and its
 * three blocks are copied into one ViewData, one group per block. The theme controller then binds
 * that ViewData to the root view. Clicks are resolved by action type, and close and cancel dismiss
 * the dialog.
 */
package com.tencent.qqlivekid.promote.dialog;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.model.promote.PrContentInfoEntity;
import com.tencent.qqlivekid.model.promote.ScanqrModel;
import com.tencent.qqlivekid.protocol.ServerSwitchManager;
import com.tencent.qqlivekid.theme.property.action.ActionItem;
import com.tencent.qqlivekid.theme.utils.ThemeFileUtil;
import com.tencent.qqlivekid.theme.view.ThemeView;
import com.tencent.qqlivekid.theme.viewdata.ViewData;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 引流弹窗
 */
public class ThemePromoteLaunchDialog extends ThemePromoteBaseDialog {
    /**
     * Live and test endpoints. getUrl picks one based on ServerSwitchManager.
     */
    public final String URL = "https://wx.kid.v.qq.com/app_promote/scanqr";
    public final String TEST_URL = "https://wxkid.imqq.cn/app_promote/scanqr";
    /**
     * Page file checked by showDialog and returned by getPageID.
     */
    public static final String PAGE_HOME = "promote-launch.json";

    public ThemePromoteLaunchDialog(Context context) {
        super(context);
    }



    /**
     * Does nothing unless the activity is alive and in front and the theme page file is present.
     */
    public static void showDialog(BaseActivity context) {
        if (context != null && !context.isFinishing() && context.mIsOnFrontShow) {
            if (!ThemeFileUtil.isThemeExists(PAGE_HOME)) {
                // 如果主题不存在，不展示Dialog
                return;
            }
            ThemePromoteLaunchDialog dialog = new ThemePromoteLaunchDialog(context);
            dialog.show();
        }
    }

    /**
     * Nothing to look up here; all values reach the layout through fillData in onDataLoadFinish.
     */
    @Override
    protected void initView() {

    }

    @Override
    protected String getUrl() {
        if (ServerSwitchManager.getInstance().isDebugServer()) {
            return TEST_URL;
        } else {
            return URL;
        }
    }

    @Override
    protected void onDataLoadFinish(String contents) {
        // The result must be non-null, and data must contain pr_content_info, pr_passcode_info and
        // pr_passcode_scanqr_info. If one is missing, nothing is filled and onLoadFail runs.
        ScanqrModel scanqrModel = new Gson().fromJson(contents, ScanqrModel.class);
        if (scanqrModel == null || scanqrModel.getData() == null
                || scanqrModel.getData().getPr_content_info() == null
                || scanqrModel.getData().getPr_passcode_info() == null
                || scanqrModel.getData().getPr_passcode_scanqr_info() == null) {
            onLoadFail();
            return;
        }

        // A new ViewData is built on each load, so values from an earlier load do not linger.
        ViewData viewData = new ViewData();
        // Each group name matches the JSON block it is copied from, so the layout uses the same
        // names as the response.
        String field = "pr_content_info";
        PrContentInfoEntity entity = scanqrModel.getData().getPr_content_info();
        // Not every key of the content block is copied: type and pr_content_id have no entry here.
        viewData.setItemValue(field, "id", entity.getId());
        viewData.setItemValue(field, "title", entity.getTitle());
        viewData.setItemValue(field, "sub_title", entity.getSub_title());
        viewData.setItemValue(field, "desc", entity.getDesc());
        viewData.setItemValue(field, "logo_sqr_img", entity.getLogo_sqr_img());
        viewData.setItemValue(field, "avatar_sqr_img", entity.getAvatar_sqr_img());
        viewData.setItemValue(field, "character_ver_img", entity.getCharacter_ver_img());
        viewData.setItemValue(field, "cover_hor_img", entity.getCover_hor_img());
        viewData.setItemValue(field, "cover_big_hor_img", entity.getCover_big_hor_img());
        viewData.setItemValue(field, "action", entity.getAction());
        viewData.setItemValue(field, "action_title", entity.getAction_title());
        viewData.setItemValue(field, "pay_status", entity.getPay_status());
        viewData.setItemValue(field, "login_required", entity.getLogin_required());
        viewData.setItemValue(field, "login_mode", entity.getLogin_mode());
        viewData.setItemValue(field, "parental_control", entity.getParental_control());
        viewData.setItemValue(field, "wx_follow_required", entity.getWx_follow_required());
        viewData.setItemValue(field, "vip_mode", entity.getVip_mode());
        viewData.setItemValue(field, "price", entity.getPrice());
        viewData.setItemValue(field, "discount", entity.getDiscount());
        viewData.setItemValue(field, "original_price", entity.getOriginal_price());
        viewData.setItemValue(field, "begin_time", entity.getBegin_time());
        viewData.setItemValue(field, "end_time", entity.getEnd_time());
        viewData.setItemValue(field, "is_opened", entity.getIs_opened());
        viewData.setItemValue(field, "is_shared", entity.getIs_shared());

        field = "pr_passcode_info";
        // Only passcode is copied; passcode_segment is not.
        viewData.setItemValue(field, "passcode", scanqrModel.getData().getPr_passcode_info().getPasscode());

        field = "pr_passcode_scanqr_info";
        viewData.setItemValue(field, "scan_qr", scanqrModel.getData().getPr_passcode_scanqr_info().getScan_qr());
        // expire_seconds is copied as the response text without conversion; for example, "120"
        // stays the string "120".
        viewData.setItemValue(field, "expire_seconds", scanqrModel.getData().getPr_passcode_scanqr_info().getExpire_seconds());

        // Without a theme controller nothing is shown, and the assembled data is dropped.
        if (mThemeController != null) {
            mThemeController.fillData(mThemeRootView, viewData);
        }
    }

    @Override
    public void onThemeClick(ThemeView themeView, ActionItem actionItem) {
        // Same rule as the contents dialog: close and cancel dismiss and confirm is ignored. Any
        // other type reaches the base, which acts only on close and cancel.
        String id = actionItem.getType();
        if (!TextUtils.isEmpty(id)) {
            if (id.equals("close")) {
                // 关闭
                dismiss();
            } else if (id.equals("cancel")) {
                // 取消
                dismiss();
            } else if (id.equals("confirm")) {
                // 确认
            } else {
                super.onThemeClick(themeView, actionItem);
            }
        }
    }

    @Override
    protected String getPageID() {
        return PAGE_HOME;
    }

    @Override
    protected List<NameValuePair> getParams() {
        // No request parameters are supplied for this dialog.
        return null;
    }
}
