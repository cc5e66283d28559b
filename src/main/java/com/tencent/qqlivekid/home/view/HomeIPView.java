/*
 * A home IP poster cell that shows an image, a title and three background layers from a HomeIPData
 * and runs its action when tapped. bindData takes the action from QiaohuConfigManager by the
 * data's name ID and falls back to the data's own action URL. It also keeps the name ID so that
 * getReportMap can add it as "name_id" to the report map built by HomeBaseReportView. A tap with a
 * non-empty action runs it through ActionManager and then reports the poster click.
 */
package com.tencent.qqlivekid.home.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.home.model.HomeIPData;
import com.tencent.qqlivekid.qiaohu.QiaohuConfigManager;
import com.tencent.qqlivekid.utils.manager.ActionManager;
import com.tencent.qqlivekid.view.CustomTextView;
import com.tencent.qqlivekid.view.TXImageView;

import java.util.Map;

public class HomeIPView extends HomeBaseReportView implements View.OnClickListener, ICellView {

    private TXImageView mImgView;
    private CustomTextView    mTitleView;
    private View      mBgView;
    private View      mTitleBgView;
    private View      mInnerBgView;
    private String    mNameID;

    public HomeIPView(Context context) {
        super(context);
        initView(context);
    }

    public HomeIPView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, getLayoutID(), this);
        mImgView = (TXImageView) findViewById(R.id.watch_cell_img);
        mTitleView = (CustomTextView) findViewById(R.id.watch_cell_title);
        mBgView = findViewById(R.id.watch_cell_bg);
        mTitleBgView = findViewById(R.id.watch_title_bg);
        mInnerBgView = findViewById(R.id.watch_cell_bg_inner);

        setOnClickListener(this);
    }

    @Override
    public int getLayoutID() {
        return R.layout.home_cell_ip;
    }

    @Override
    public void bindData(Object obj) {
        super.bindData(obj);
        if(obj != null) {
            // Any non-null object is cast to HomeIPData, so another type throws ClassCastException
            // here.
            HomeIPData homeIPData = (HomeIPData) obj;
            setImage(homeIPData.getImageUrl());
            setTitle(homeIPData.getTitle());
            setInnerBg(homeIPData.getInnerBackground());
            setBgView(homeIPData.getBackground());
            setTitleBg(homeIPData.getTitleBackground());

            mNameID = homeIPData.getNameID();
            String action = QiaohuConfigManager.getInstance().getAction(mNameID);
            // Example: if the config manager returns an action for this name ID, that action wins
            // even when mActionUrl is set; mActionUrl is used only when the result is null.
            if(action != null) {
                setAction(action);
            } else {
                setAction(homeIPData.mActionUrl);
            }

        }
    }

    @Override
    protected Map<String, String> getReportMap() {
        Map<String, String> reportMap = super.getReportMap();
        // A null map from the base class is returned as is, without name_id.
        if(reportMap != null) {
            reportMap.put("name_id", mNameID);
        }
        return reportMap;
    }

    @Override
    public void onClick(View v) {
        EventCollector.getInstance().onViewClickedBefore(v);
        // With an empty action, nothing runs and no click is reported.
        if(!TextUtils.isEmpty(mAction)) {
            ActionManager.doAction(mAction, getContext());
            reportPosterClick();
        }
        EventCollector.getInstance().onViewClicked(v);
    }

    private void setAction(String action) {
        mAction = action;
    }

    private void setBgView(int resid) {
        if(mBgView != null) {
            mBgView.setBackgroundResource(resid);
        }
    }

    private void setInnerBg(int resid) {
        if(mInnerBgView != null) {
            mInnerBgView.setBackgroundResource(resid);
        }
    }

    private void setImage(String url) {
        if(mImgView != null) {
            mImgView.setPressDarKenEnable(false);
            // The shape, corner radius and visibility are applied again on every bind, not only
            // once at construction.
            mImgView.setImageShape(TXImageView.TXImageShape.ROUND_CORNER);
            mImgView.setCornersRadius(0);
            mImgView.updateImage(url, ScalingUtils.ScaleType.CENTER_CROP);
            mImgView.setVisibility(VISIBLE);
        }
    }

    private void setTitle(String title) {
        if(mTitleView != null) {
            mTitleView.setText(title);
        }
    }

    private void setTitleBg(int resid) {
        if(mTitleBgView != null) {
            mTitleBgView.setBackgroundResource(resid);
        }
    }

    @Override
    public void setCallback(IModuleCallback callback) {

    }
}
