/*
 * Displays a VIP status line. A logged-in VIP sees a VIP title plus an expiry message; everyone
 * else sees a buy-VIP prompt with the expiry text cleared. The view registers with the
 * LoginManager singleton and recomputes on login, logout and user-info changes. The expiry message
 * compares the VIP end time with server time, or the device clock as a fallback, in whole days. A
 * tap wraps an encoded web address in an app deep link and hands it to ActionManager.
 */
package com.tencent.qqlivekid.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.base.log.Logger;
import com.tencent.qqlivekid.login.LoginListener;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.protocol.jce.Action;
import com.tencent.qqlivekid.protocol.jce.VipUserInfo;
import com.tencent.qqlivekid.utils.TimeUtils;
import com.tencent.qqlivekid.utils.StringUtils;
import com.tencent.qqlivekid.utils.manager.ActionManager;
import com.tencent.qqlivekid.view.event.ClickReporter;
import com.tencent.qqlivekid.view.event.ListViewListener;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class OpenVipView extends LinearLayout implements View.OnClickListener, LoginListener, ListViewListener {

    private TextView tipText;
    private TextView expirationText;

    public OpenVipView(Context context) {
        super(context);
        init(context, null);
    }

    public OpenVipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public OpenVipView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        inflate(context, R.layout.layout_open_vip_view, this);
        tipText = (TextView) findViewById(R.id.vip_tip_text);
        expirationText = (TextView) findViewById(R.id.vip_expiration_text);

        LoginManager.getInstance().register(this);
        setOnClickListener(this);
    }

    private void refreshVipState() {
        if (LoginManager.getInstance().isLogined()) {
            VipUserInfo vipInfo = LoginManager.getInstance().getVipUserInfo();
            showLoggedInVipState(vipInfo);
        } else {
            showLoggedOutState();
        }
    }

    private void showLoggedInVipState(VipUserInfo vipUserInfo) {
        if (vipUserInfo != null && vipUserInfo.isVip) {
            Logger.log("OpenVipView", "showLoggedInUI() called with: isVip = true");
            tipText.setText(R.string.tencent_video_vip);
            expirationText.setText(buildExpirationText(vipUserInfo));
        } else {
            Logger.log("OpenVipView", "showLoggedInUI() called with: isVip = false");
            showBuyVipPrompt();
        }
    }

    /**
     * endTime is in seconds, hence the multiplication by 1000. The day gap picks the string: below
     * 0 uses hollywood_vip_expired, 0 uses hollywood_vip_to_pass_0, 1 to 3 passes the count to
     * hollywood_vip_to_pass_N, and above 3 passes the end date, formatted as yyyy.MM.dd in GMT, to
     * hollywood_vip_to_pass. For example, an end time 10 days ahead prints the date, and 2 days
     * ahead prints the count 2.
     */
    private String buildExpirationText(VipUserInfo vipUserInfo) {
        long expireDays = parseDateMillis(vipUserInfo.endTime * 1000L);
        long daysBetween = daysBetween(currentDays(), expireDays);
        String expirationText;
        if (daysBetween < 0) {
            expirationText = getContext().getString(R.string.hollywood_vip_expired);
        } else if (daysBetween == 0) {
            expirationText = getContext().getString(R.string.hollywood_vip_to_pass_0);
        } else if (daysBetween > 3) {
            DateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
            sdf.setTimeZone(TimeZone.getTimeZone("GMT+0"));
            Date date = new Date(expireDays);
            expirationText = getContext().getString(R.string.hollywood_vip_to_pass, sdf.format(date));
        } else {
            expirationText = getContext().getString(R.string.hollywood_vip_to_pass_N, daysBetween);
        }
        return expirationText;
    }

    /**
     * Integer division truncates toward zero, so partial days drop. A gap of 36 hours gives 1, and
     * a gap of minus 12 hours gives 0 rather than -1, which lands in the zero-day branch.
     */
    private long daysBetween(long smdate, long bdate) {
        long between_days = (bdate - smdate) / (1000 * 3600 * 24);
        return between_days;
    }

    /**
     * A server time of 0 is treated as unavailable, and the device clock is used instead.
     */
    private long currentDays() {
        long nowMill = TimeUtils.getServerTime();
        if (0 == nowMill) {
            nowMill = System.currentTimeMillis();
        }
        return parseDateMillis(nowMill);
    }

    /**
     * The result is the given millisecond value itself, so both operands of daysBetween are raw
     * instants, not values rounded to midnight.
     */
    private long parseDateMillis(long dstDateMillis) {
        long returnTime = 0;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-DD");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        Date date = new Date(dstDateMillis);
        returnTime = date.getTime();
        return returnTime;
    }

    private void showBuyVipPrompt() {
        tipText.setText(R.string.buy_tencent_video_vip);
        expirationText.setText("");
    }

    /**
     * Logged-out users see the same prompt as logged-in users without VIP.
     */
    private void showLoggedOutState() {
        showBuyVipPrompt();
    }

    @Override
    public void onClick(View v) {
        ClickReporter.report();

        // The inner web address is encoded before being appended as the url query parameter. This
        // keeps its own ?, = and $ characters inside that parameter. The application context is
        // used, not the view's.
        String url = "txvideo://v.qq.com/HollywoodH5Activity?url=" + StringUtils.encode("http://film.qq.com/weixin/upay.html?aid=V0$$2:8003");
        Action action = new Action();
        action.url = url;
        ActionManager.doAction(action, QQLiveKidApplication.getAppContext());
    }

    @Override
    public void onLoginFinish(boolean isLogin, int type, int error, String errorMsg) {
        refreshVipState();
    }

    @Override
    public void onLoginCancel(boolean isLogin, int type) {
    }

    @Override
    public void onLogoutFinish(boolean logoutResult, int type, int error) {
        refreshVipState();
    }

    @Override
    public void onUserInfoChanged() {
        refreshVipState();
    }

    @Override
    public void onLoginStateRefresh() {
    }

}
