/*
 * Base for the promote dialogs. Once the theme layout has loaded, it asks the subclass to find its
 * views, then runs a load that hands a JSON string to the subclass. Within onLoadSubView, initView
 * runs before loadData, so a subclass can set up adapters that onDataLoadFinish later fills. Close
 * and cancel clicks dismiss the dialog; confirm is accepted but does nothing. Subclasses supply
 * the URL, the request parameters, the view setup and the JSON handling.
 */
package com.tencent.qqlivekid.promote.dialog;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqlivekid.theme.activity.ThemeBaseDialog;
import com.tencent.qqlivekid.theme.property.action.ActionItem;
import com.tencent.qqlivekid.theme.view.ThemeView;

import com.tencent.qqlivekid.protocol.okhttp.HttpRequestManager;
import com.tencent.qqlivekid.utils.CollectionUtils;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;

public abstract class ThemePromoteBaseDialog extends ThemeBaseDialog {

    public ThemePromoteBaseDialog(Context context) {
        super(context);
    }


    @Override
    public void onLoadSubView(boolean finishInflate) {
        super.onLoadSubView(finishInflate);

        // If the dialog is already finishing when the layout arrives, neither views nor data are
        // set up.
        if (isFinishing()) {
            return;
        }

        initView();
        loadData();
    }

    /**
     * Empty hook for subclasses. The shown subclasses call it when the response lacks the parts
     * they need.
     */
    protected void onLoadFail() {
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    @Override
    public void onThemeClick(ThemeView themeView, ActionItem actionItem) {
        // The action type alone decides the outcome; a null or empty type is ignored.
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
            }
        }
    }

    protected void loadData() {
        HttpRequestManager.getInstance();

        // Form encoding runs only when getParams returns a non-empty list. An unsupported charset
        // is printed and loading continues.
        List<NameValuePair> paramList = getParams();

        if (!CollectionUtils.isEmpty(paramList)) {
            try {
                new UrlEncodedFormEntity(paramList, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        // Fixed sample data is used in place of a server response
        onDataLoadFinish("{\"result\": 0," +
                "\"err_code\": 0," +
                "\"data\": {" +
                "\"pr_content_info\": {" +
                "\"id\": \"\"," +
                "\"type\": \"\"," +
                "\"login_required\": \"\"," +
                "\"login_mode\": \"\"," +
                "\"parental_control\": \"\"," +
                "\"wx_follow_required\": \"\"," +
                "\"vip_mode\": \"\"," +
                "\"pay_status\": \"\"," +
                "\"price\": \"120\"," +
                "\"discount\": \"\"," +
                "\"original_price\": \"\"," +
                "\"begin_time\": \"\"," +
                "\"end_time\": \"\"," +
                "\"pr_content_id\": \"\"," +
                "\"title\": \"第二个title\"," +
                "\"sub_title\": \"第二个subtitle\"," +
                "\"desc\": \"desc\"," +
                "\"logo_sqr_img\": \"https://img.example/avatar.jpg\"," +
                "\"avatar_sqr_img\": \"https://img.example/avatar.jpg\"," +
                "\"cover_hor_img\": \"https://img.example/avatar.jpg\"," +
                "\"cover_big_hor_img\": \"https://img.example/avatar.jpg\"," +
                "\"character_ver_img\": \"https://img.example/avatar.jpg\"," +
                "\"action\": \"\"," +
                "\"action_title\": \"\"," +
                "\"is_opened\": \"\"," +
                "\"is_shared\": \"\"" +
                "}," +
                "\"pr_passcode_info\": {" +
                "\"passcode\": \"156594\"," +
                "\"passcode_segment\": \"\"" +
                "}," +
                "\"pr_passcode_scanqr_info\": {" +
                "\"scan_qr\": \"https://img.example/avatar.jpg\"," +
                "\"expire_seconds\": \"120\"" +
                "}" +
                "}}");
    }

    /**
     * Endpoint for this dialog; the subclasses choose between a live and a test address.
     */
    protected abstract String getUrl();

    /**
     * Called from onLoadSubView before loadData, once the theme root view is available.
     */
    protected abstract void initView();

    /**
     * Receives the JSON text. The shown implementations parse it and call onLoadFail when required
     * blocks are missing.
     */
    protected abstract void onDataLoadFinish(String json);

    /**
     * Form parameters for the request; the shown subclasses return null.
     */
    protected abstract List<NameValuePair> getParams();
}
