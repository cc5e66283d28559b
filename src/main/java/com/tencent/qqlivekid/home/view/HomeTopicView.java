/*
 * Topic cell with two states: a topic state showing the image, title and a background taken from
 * the data, and a default placeholder state. bindData calls the parent's bindData, then shows the
 * topic state for HomeTopicData and the default state for anything else, including null. The click
 * listener is attached in the topic state and removed in the default state, so only topic cells
 * respond to taps. onClick is not declared here, so it comes from the parent class.
 */
package com.tencent.qqlivekid.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.drawee.drawable.ScalingUtils;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.channel.HomeStyle;
import com.tencent.qqlivekid.home.model.HomeData;
import com.tencent.qqlivekid.home.model.HomeTopicData;
import com.tencent.qqlivekid.view.CustomTextView;
import com.tencent.qqlivekid.view.TXImageView;

public class HomeTopicView extends HomeBaseReportView implements View.OnClickListener, ICellView {

    protected TXImageView mImgView;
    protected CustomTextView mTitleView;
    private View mBgView;
    private View mDefaultBgView;

    /**
     * Inflation happens here, before initView, because initView only looks up views and assumes
     * the layout is already attached.
     */
    public HomeTopicView(Context context) {
        super(context);
        inflate(context, getLayoutID(), this);
        initView();
    }

    @Override
    public int getLayoutID() {
        return R.layout.home_cell_topic;
    }

    public void setCallback(IModuleCallback callback) {
    }

    /**
     * The topic branch uses the data's own background resource, and the image loads without a
     * pixel size hint.
     */
    public void bindData(Object object) {
        super.bindData(object);
        if (object instanceof HomeTopicData) {
            HomeTopicData data = (HomeTopicData) object;
            String title = data.getTitle();
            String url = data.getImageUrl();
            String action = data.mActionUrl;
            setImage(url);
            setTitle(title);
            setAction(action);
            updateBackground(data.getBackground());
            showTopicView();
        } else {
            showDefaultView();
        }
    }

    /**
     * The image gets rounded corners of HOME_CELL_PIC_CORNER with press darkening off. Only
     * mImgView is null-checked here, while the show methods use all four views directly.
     */
    protected void initView() {
        mImgView = (TXImageView) findViewById(R.id.home_cell_img);
        if (mImgView != null) {
            mImgView.setPressDarKenEnable(false);
            int corner = HomeStyle.HOME_CELL_PIC_CORNER;
            mImgView.setImageShape(TXImageView.TXImageShape.ROUND_CORNER);
            mImgView.setCornersRadius(corner);
        }
        mTitleView = (CustomTextView) findViewById(R.id.home_cell_title);
        mBgView = findViewById(R.id.home_cell_bg);
        mDefaultBgView = findViewById(R.id.topic_default_container);
    }

    public void setAction(String action) {
        mAction = action;
    }

    /**
     * Stores the data in the inherited mHomeData field without touching any view.
     */
    public void setHomeData(HomeData data) {
        mHomeData = data;
    }

    public void setImage(String url, int px) {
        if (mImgView != null) {
            mImgView.updateImage(url, ScalingUtils.ScaleType.CENTER_CROP, px);
        }
    }

    public void setImage(String url) {
        if (mImgView != null) {
            mImgView.updateImage(url, ScalingUtils.ScaleType.CENTER_CROP);
        }
    }

    public void setTitle(String text) {
        if (mTitleView != null) {
            mTitleView.setText(text);
        }
    }

    /**
     * Hides the topic views, shows the placeholder and clears the click listener. A cell rebound
     * from topic data to other data therefore stops responding to taps.
     */
    public void showDefaultView() {
        mDefaultBgView.setVisibility(View.VISIBLE);
        mTitleView.setVisibility(View.GONE);
        mImgView.setVisibility(View.GONE);
        mBgView.setVisibility(View.GONE);
        setOnClickListener(null);
    }

    public void showTopicView() {
        mImgView.setVisibility(View.VISIBLE);
        mBgView.setVisibility(View.VISIBLE);
        mTitleView.setVisibility(View.VISIBLE);
        mDefaultBgView.setVisibility(View.GONE);
        setOnClickListener(this);
    }

    /**
     * res is an Android resource id; passing 0 removes the background, as
     * View.setBackgroundResource does.
     */
    public void updateBackground(int res) {
        mBgView.setBackgroundResource(res);
    }

    public HomeTopicView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, getLayoutID(), this);
        initView();
    }
}
