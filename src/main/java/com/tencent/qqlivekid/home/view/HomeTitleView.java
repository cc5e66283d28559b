/*
 * Module title header made of a text title over a background image. bindData accepts only
 * HomeTitleData and ignores anything else. It sets the title text, replacing one specific title
 * with the everyone_is_watching string. It picks the short-video background when XQEDataParser
 * classifies the module data as short video, and the regular module title background otherwise.
 */
package com.tencent.qqlivekid.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.channel.XQEDataParser;
import com.tencent.qqlivekid.home.model.HomeTitleData;
import com.tencent.qqlivekid.view.CustomTextView;
import com.tencent.qqlivekid.view.KidFrameLayout;

public class HomeTitleView extends KidFrameLayout implements ICellView {

    protected ImageView mBackground;
    private CustomTextView mTitleView;


    public HomeTitleView(Context context) {
        super(context);
        initView(context);
    }

    @Override
    public int getLayoutID() {
        return R.layout.home_mod_with_title;
    }

    public void setCallback(IModuleCallback callback) {
    }

    /**
     * Only an exact match is replaced; every other title is passed through unchanged.
     */
    private void setTitleText(String title) {
        if ("猜你喜欢".equals(title)) {
            mTitleView.setText(getContext().getResources().getString(R.string.everyone_is_watching));
        } else {
            mTitleView.setText(title);
        }
    }

    public void bindData(Object object) {
        if (object instanceof HomeTitleData) {
            HomeTitleData data = (HomeTitleData) object;
            setTitleText(data.mTitle);
            updateBackground(data);
        }
    }

    protected void initView(Context context) {
        inflate(context, getLayoutID(), this);
        mTitleView = (CustomTextView) findViewById(R.id.cell_title);
        mBackground = (ImageView) findViewById(R.id.cell_title_bg);
    }

    /**
     * Overridable by subclasses. The default switches between exactly two drawables, based on the
     * module data.
     */
    protected void updateBackground(HomeTitleData data) {
        if (XQEDataParser.isShortVideo(data.mModuleData)) {
            mBackground.setImageResource(R.drawable.short_video_title_bg);
        } else {
            mBackground.setImageResource(R.drawable.home_mod_title_bg);
        }
    }

    public HomeTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
}
