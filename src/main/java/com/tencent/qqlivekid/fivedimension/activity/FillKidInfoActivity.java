/*
 * Collects a child's sex and birth year and month, then hands off to the five-dimension tag
 * screen. On creation it requests the user's info and builds two wheels: a year wheel covering the
 * last twelve years plus this one, and a month wheel of 1–12. Both are positioned from the
 * birthday held in Kid, or a three-years-ago default. When the current year is chosen, changeMonth
 * trims the month wheel to months up to now and restores it on leaving. Next either saves to the
 * server and continues on success in onLoadFinish, or, for a guest, stores the values in Kid and
 * continues at once.
 */
package com.tencent.qqlivekid.fivedimension.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import app.util.LogStringUtil;

import com.tencent.qmethod.pandoraex.monitor.MethodMonitor;
import com.tencent.qqlive.model.AbstractModel;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.fivedimension.model.GetUserInfoModel;
import com.tencent.qqlivekid.fivedimension.model.GetUserLabelConfModel;
import com.tencent.qqlivekid.fivedimension.model.SetUserInfoModel;
import com.tencent.qqlivekid.fivedimension.view.CustomToast;
import com.tencent.qqlivekid.fivedimension.view.NumericWheelAdapter;
import com.tencent.qqlivekid.fivedimension.view.OnWheelScrollListener;
import com.tencent.qqlivekid.fivedimension.view.WheelView;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.protocol.pb.vip_channel_userinfo.EnumBabySexType;
import com.tencent.qqlivekid.protocol.pb.vip_channel_userinfo.GetUserInfoReply;
import com.tencent.qqlivekid.protocol.pb.vip_channel_userinfo.UserBasicInfo;
import com.tencent.qqlivekid.theme.protocol.Kid;
import com.tencent.qqlivekid.view.CustomTextView;
import com.tencent.qqlivekid.view.TXImageView;

import java.util.Calendar;

public class FillKidInfoActivity extends BaseActivity implements View.OnClickListener, AbstractModel.IModelListener{
    private TXImageView mBoyImage;
    private TXImageView mGirlImage;
    private TXImageView mBoySelectBg;
    private TXImageView mGirlSelectBg;
    private WheelView mYearWheelView;
    /**
     * First year on the year wheel, twelve years before the current one; wheel index 0 maps to it,
     * giving 13 years through mThisYear.
     */
    private int mStartYear;
    private int mThisYear;
    private WheelView mMonthWheelView;
    private CustomTextView mNextButton;
    private boolean mIsBoy;
    /**
     * Zero-based Calendar.MONTH value, which equals the month wheel index because that wheel lists
     * 1 to 12.
     */
    private int mThisMonth;
    /**
     * True while the month wheel holds the shortened adapter (1 to the current month) installed by
     * changeMonth.
     */
    private boolean mThisYearSelected = false;
    /**
     * Month wheel index carried across an adapter swap in changeMonth.
     */
    private int mSelectMonth;

    public static void show(Context context) {
        Intent intent = new Intent(context, FillKidInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (LogStringUtil.getViewIdAfterClickEvent(v)) {
            case R.id.boy:
                onBoySelect();
                break;
            case R.id.girl:
                onGirlSelect();
                break;
            case R.id.next:
                onNextClick();
                break;
            case R.id.titlebar_back:
                finish();
                break;
            default:
                break;
        }
        EventCollector.getInstance().onViewClicked(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initView();
    }

    private void initData() {
        GetUserInfoModel.getInstance().register(this);
        GetUserInfoModel.getInstance().loadData();
        // This activity does not register for the label-conf model, and onLoadFinish has no branch
        // for it.
        GetUserLabelConfModel.getInstance().loadData();
    }

    private void initView() {
        setContentView(R.layout.activity_kid_info);
        mBoyImage = (TXImageView) findViewById(R.id.boy);
        mGirlImage = (TXImageView) findViewById(R.id.girl);
        mBoySelectBg = (TXImageView) findViewById(R.id.boy_select);
        mGirlSelectBg = (TXImageView) findViewById(R.id.girl_select);
        mBoyImage.setOnClickListener(this);
        mGirlImage.setOnClickListener(this);
        mNextButton = (CustomTextView) findViewById(R.id.next);
        mNextButton.setOnClickListener(this);
        findViewById(R.id.titlebar_back).setOnClickListener(this);

        Calendar calendar = Calendar.getInstance();
        mThisYear = calendar.get(Calendar.YEAR);
        mStartYear = mThisYear - 12;
        mThisMonth = calendar.get(Calendar.MONTH);
        mYearWheelView = (WheelView) findViewById(R.id.year);
        NumericWheelAdapter yearAdapter = new NumericWheelAdapter(mStartYear, mThisYear);
        yearAdapter.setSubfix("年");
        mYearWheelView.setAdapter(yearAdapter);
        mMonthWheelView = (WheelView) findViewById(R.id.month);
        NumericWheelAdapter monthAdapter = new NumericWheelAdapter(1, 12);
        monthAdapter.setSubfix("月");
        mMonthWheelView.setAdapter(monthAdapter);

        // Only the year wheel gets this listener, so month limits are recomputed when year
        // scrolling ends, never on month scrolls.
        OnWheelScrollListener listener = new OnWheelScrollListener() {

            @Override
            public void onScrollingFinished(WheelView wheel) {
                changeMonth();
            }

            @Override
            public void onScrollingStarted(WheelView wheel) {

            }
        };
        mYearWheelView.addScrollingListener(listener);

        // Must follow the adapter setup, since it sets wheel indexes and may call changeMonth.
        setData();
    }

    private void changeMonth() {
        // Compares the displayed text including the 年 suffix set in initView, so the two must stay
        // in sync.
        String itemYear = mYearWheelView.getAdapter().getItem(mYearWheelView.getCurrentItem());
        if (TextUtils.equals(itemYear, mThisYear + "年")) {
            mThisYearSelected = true;
            mSelectMonth = mMonthWheelView.getCurrentItem();
            // Months after the current one are dropped: with mThisMonth 2 the adapter lists 1 to
            // 3, and a previously selected index 7 is clamped to 2.
            NumericWheelAdapter monthAdapter = new NumericWheelAdapter(1, mThisMonth + 1);
            monthAdapter.setSubfix("月");
            mMonthWheelView.setAdapter(monthAdapter);
            mMonthWheelView.setCurrentItem(mSelectMonth >= mThisMonth ? mThisMonth
                    : mSelectMonth);
        } else {
            // The full list is restored only when leaving the current year, keeping the same
            // index; moving between earlier years leaves the adapter alone.
            if (mThisYearSelected) {
                mSelectMonth = mMonthWheelView.getCurrentItem();
                NumericWheelAdapter monthAdapter = new NumericWheelAdapter(1, 12);
                monthAdapter.setSubfix("月");
                mMonthWheelView.setAdapter(monthAdapter);
                mMonthWheelView.setCurrentItem(mSelectMonth);
                mThisYearSelected = false;
            }
        }
    }

    private void onGirlSelect() {
        mIsBoy = false;
        mBoyImage.setSelected(false);
        mGirlImage.setSelected(true);
        mBoySelectBg.setVisibility(View.GONE);
        mGirlSelectBg.setVisibility(View.VISIBLE);
    }

    private void onBoySelect() {
        mIsBoy = true;
        mBoyImage.setSelected(true);
        mGirlImage.setSelected(false);
        mBoySelectBg.setVisibility(View.VISIBLE);
        mGirlSelectBg.setVisibility(View.GONE);
    }

    private String getBirthDay() {
        String year = mYearWheelView.getAdapter().getSelectValue(mYearWheelView.getCurrentItem());
        String month = mMonthWheelView.getAdapter().getSelectValue(mMonthWheelView.getCurrentItem());
        // Pads a one-character month, so month 3 becomes 03 and the result reads year-03-01; the
        // day is always 01.
        if (month.length() == 1){
        	month = LogStringUtil.concatStrings("0", month);
        }
        return LogStringUtil.concatFourStrings(year, "-", month, "-01");
    }

    private void onNextClick() {
        // Logged-in users are saved on the server first and move on only in onLoadFinish after a
        // successful reply. Guests store sex (1 boy, 2 girl) and birthday locally in Kid and move
        // on at once.
        if (LoginManager.getInstance().isLogined()) {
            SetUserInfoModel.getInstance().register(this);
            EnumBabySexType sex_type = mIsBoy ? EnumBabySexType.EM_BABYSEX_TYPE_BOY : EnumBabySexType.EM_BABYSEX_TYPE_GIRL;
            UserBasicInfo basicInfo = new UserBasicInfo(sex_type, getBirthDay(), Kid.getInstance().getRealName(),
                    Kid.getInstance().getBabyPortraitUrl());
            SetUserInfoModel.getInstance().setUserBasicInfo(basicInfo);
            SetUserInfoModel.getInstance().loadData();
        } else {
            Kid.getInstance().setSex(mIsBoy ? 1 : 2);
            Kid.getInstance().setBirthday(getBirthDay());
            FiveTagSelectActivity.show(this);
            finish();
        }
    }

    private void setData() {
        // Same value as mStartYear, so birth year minus startYear is the year wheel index.
        int startYear = mThisYear - 12;

        if (Kid.getInstance().getBirthdayLong() > 0) {

            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(Kid.getInstance().getBirthdayLong());
            int showYear;
            int showMonth = calendar.get(Calendar.MONTH);
            // A birthday older than the wheel's first year falls back to three years ago, index
            // (Y-3)-(Y-12) = 9, with the current month.
            if (calendar.get(Calendar.YEAR) < startYear) {
                showYear = mThisYear - 3 - startYear;
                showMonth = mThisMonth;
                mYearWheelView.setCurrentItem(showYear);
                mMonthWheelView.setCurrentItem(showMonth);
            } else {
                showYear = calendar.get(Calendar.YEAR) - startYear;
                mYearWheelView.setCurrentItem(showYear);
                mMonthWheelView.setCurrentItem(showMonth);
                // Shortens the month list when the stored birthday falls in the current year.
                changeMonth();
            }
        } else {
            // With no stored birthday (value not positive), the same default applies: three years
            // back and the current month.
            mYearWheelView.setCurrentItem(mThisYear - 3 - startYear);
            mMonthWheelView.setCurrentItem(mThisMonth);
        }
        // Sex code 1 selects boy and 2 selects girl; any other value defaults to boy.
        if (Kid.getInstance().getSex() == 1) {
            onBoySelect();
        } else if (Kid.getInstance().getSex() == 2) {
            onGirlSelect();
        } else {
            onBoySelect();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both models registered here are released; SetUserInfoModel is registered only after a
        // logged-in next click.
        SetUserInfoModel.getInstance().unregister(this);
        GetUserInfoModel.getInstance().unregister(this);
    }

    @Override
    public void onLoadFinish(AbstractModel model, int err, boolean isFromCache, Object obj) {
        if (model instanceof SetUserInfoModel) {
            // Kid is updated only after the server accepts the change, matching the guest path in
            // onNextClick.
            if (err == 0) {
                Kid.getInstance().setSex(mIsBoy ? 1 : 2);
                Kid.getInstance().setBirthday(getBirthDay());
                FiveTagSelectActivity.show(this);
                finish();
            } else {
                // On failure the screen stays open so the user can press next again.
                CustomToast.showToast(this, getResources().getString(R.string.list_state_network_error_tips));
            }
        } else if (model instanceof GetUserInfoModel) {
            // err is not checked; the reply is read from the model singleton, and nothing changes
            // when it or its basic info is null.
            GetUserInfoReply reply = GetUserInfoModel.getInstance().getGetUserInfoReply();
            if (reply != null && reply.user_basic_info != null) {
                EnumBabySexType type = reply.user_basic_info.sex_type;
                // Other sex values leave the current selection.
                if (type == EnumBabySexType.EM_BABYSEX_TYPE_BOY) {
                    onBoySelect();
                } else if (type == EnumBabySexType.EM_BABYSEX_TYPE_GIRL) {
                    onGirlSelect();
                }

                if (!TextUtils.isEmpty(reply.user_basic_info.birthday_date)) {
                    Kid.getInstance().setBirthday(reply.user_basic_info.birthday_date);
                }
                // setData re-reads birthday and sex from Kid to reposition the wheels and pick the
                // sex.
                setData();
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // EventCollector is told about each touch before dispatch and again after it, with the
        // dispatch result.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event,false,true);
        boolean result = super.dispatchTouchEvent(event);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event,result,false);
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // MethodMonitor is notified before the framework handles the result.
        MethodMonitor.beforeActivityOnResult(this, requestCode,resultCode,data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        MethodMonitor.beforeActivityOnNewIntent(this, intent);
        super.onNewIntent(intent);
    }
}
