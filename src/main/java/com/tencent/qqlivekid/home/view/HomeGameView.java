/*
 * A home game poster cell that wraps an inner HomeCellView for the image, title and VIP badge,
 * plus a background view, and launches its action when tapped. bindData accepts either a channel
 * Item, read through its params map and VIP filter, or a HomeGameData, which also sets the
 * background drawable. A tap reports the poster click first. Then, if an action is set, it opens
 * PayFilterActivity when the item is VIP-only and the user is not VIP, or otherwise runs the
 * action through ActionManager. mShowVip is the state that showVip writes and onClick reads.
 */
package com.tencent.qqlivekid.home.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.channel.XQEDataParser;
import com.tencent.qqlivekid.home.model.HomeData;
import com.tencent.qqlivekid.home.model.HomeGameData;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.protocol.pb.xqeChannel.Item;
import com.tencent.qqlivekid.setting.vipfilter.PayFilterActivity;
import com.tencent.qqlivekid.utils.manager.ActionManager;
import com.tencent.qqlivekid.view.viewtool.CustomViewTool;

public class HomeGameView extends HomeBaseReportView implements ICellView, View.OnClickListener {

    private HomeCellView mHomeCellView;
    private View mBgView;
    private boolean mShowVip;

    public HomeGameView(Context context) {
        super(context);
        // Inflation has to come before initView, which looks up views inside the inflated layout.
        inflate(context, getLayoutID(), this);
        initView();
    }

    public HomeGameView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, getLayoutID(), this);
        initView();
    }

    @Override
    public int getLayoutID() {
        return R.layout.home_cell_game;
    }

    @Override
    public void bindData(Object obj) {
        super.bindData(obj);
        if (obj != null) {
            // An Item leaves the background unchanged, so the caller sets it with
            // updateBackground; HomeIPUnionView does this before binding.
            if (obj instanceof Item) {
                mItem = (Item) obj;

                setImage(mItem.params.get("scms_pic_640x360"));
                setTitle(mItem.params.get("scms_title"));
                showVip(CustomViewTool.getVipFilter(mItem.params.get("pay_status")));
                setAction(XQEDataParser.getAction(mItem));
            } else if (obj instanceof HomeGameData) {
                HomeGameData gameData = (HomeGameData) obj;
                setImage(gameData.getImageUrl());
                setTitle(gameData.getTitle());
                showVip(gameData.showVip());
                setAction(XQEDataParser.getAction(gameData.mItemData));
                updateBackground(gameData.mGameBgRes);
            }
        }
    }

    protected void initView() {
        mHomeCellView = (HomeCellView) findViewById(R.id.home_cell_view);
        mBgView = findViewById(R.id.home_game_cell_bg);
        setOnClickListener(this);
    }

    @Override
    public void setCallback(IModuleCallback callback) {

    }

    @Override
    public void onClick(View v) {
        EventCollector.getInstance().onViewClickedBefore(v);
        // The click is reported even when there is no action to run.
        reportPosterClick();
        if (!TextUtils.isEmpty(mAction)) {
            // Example: with mShowVip true and a non-VIP user, PayFilterActivity opens with the
            // action; for a VIP user, or with mShowVip false, the action runs directly.
            if (mShowVip && !LoginManager.getInstance().isVip()) {
                PayFilterActivity.showFromGame(getContext(), mAction);
            } else {
                ActionManager.doAction(mAction, getContext());
            }
        }
        EventCollector.getInstance().onViewClicked(v);
    }

    public void setAction(String action) {
        mAction = action;
    }

    public void setHomeData(HomeData homeData) {
        mHomeData = homeData;
    }

    public void setImage(String url) {
        if (mHomeCellView != null) {
            mHomeCellView.setImage(url);
        }
    }

    public void setImage(String url, int defaultRes) {
        if (mHomeCellView != null) {
            mHomeCellView.setImage(url, defaultRes);
        }
    }

    public void setTitle(CharSequence title) {
        if (mHomeCellView != null) {
            mHomeCellView.setTitle(title);
        }
    }

    public void showVip(boolean show) {
        // The flag is stored even when the inner cell view is missing, so the VIP gate in onClick
        // still applies.
        mShowVip = show;
        if (mHomeCellView != null) {
            mHomeCellView.showVipView(mShowVip);
        }
    }

    public void updateBackground(int resid) {
        if (mBgView != null) {
            mBgView.setBackgroundResource(resid);
        }
    }
}
