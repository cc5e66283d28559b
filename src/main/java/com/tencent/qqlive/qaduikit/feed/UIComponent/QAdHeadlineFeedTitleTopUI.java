/*
 * Shows the headline ad's top title row: a round advertiser icon, a title, a message line and an
 * ad tag image, all loaded from one layout. initView finds the child views, and the later calls
 * use those references. Each child view is checked for null before use, so a layout without one of
 * the ids still works. setSkinType picks the tag drawable for the skin, initLayoutType applies
 * margins from top-row params, and setData fills only the icon, title and message from a
 * QAdTitleItem.
 */
package com.tencent.qqlive.qaduikit.feed.UIComponent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.qqlive.imagelib.view.TXImageView;
import com.tencent.qqlive.qaduikit.R;
import com.tencent.qqlive.qaduikit.feed.UIParams.QAdFeedBaseUiParams;
import com.tencent.qqlive.qaduikit.feed.UIParams.QAdFeedTopUiParams;
import com.tencent.qqlive.qaduikit.feed.constants.QAdFeedUIHelper;
import com.tencent.qqlive.qaduikit.feed.model.QAdTitleItem;
import com.tencent.qqlive.qaduikit.feed.view.FeedViewSkinType;
import com.tencent.qqlive.qaduikit.interfaces.OnFeedClickListener;

public class QAdHeadlineFeedTitleTopUI extends QAdFeedTitleTopUI {

    TXImageView mAdvertiserThumb;
    TextView mAdvertiseTitle;
    TextView mAdvertiseMessage;
    ImageView mInsTagView;

    public QAdHeadlineFeedTitleTopUI(Context context) {
        this(context, null);
    }

    public QAdHeadlineFeedTitleTopUI(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QAdHeadlineFeedTitleTopUI(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initFeedClickListener(OnFeedClickListener clickListener) {
        super.initFeedClickListener(clickListener);
        // The icon, title, message, tag and the row itself all forward clicks to the same
        // listener, so a tap anywhere on the row is reported. setViewOnClickListener receives null
        // for any view that initView did not find.
        setViewOnClickListener(mAdvertiserThumb, mAdvertiseTitle, mAdvertiseMessage, mInsTagView, this);
    }

    @Override
    public void initLayoutType(QAdFeedBaseUiParams uiParams) {
        // Other param types are ignored, so the margins then keep whatever values they already
        // had.
        if (uiParams instanceof QAdFeedTopUiParams) {
            QAdFeedTopUiParams topUiParams = (QAdFeedTopUiParams) uiParams;
            // The cast assumes the parent gives margin-capable LayoutParams; any other
            // LayoutParams type makes the cast throw. The value is null before the view is
            // attached, and then no margin is applied.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
            if (params != null) {
                // The left margin comes from a dimension looked up by the "WF" key and the params'
                // size type. The top and bottom margins come straight from the top-row params.
                params.leftMargin = QAdFeedUIHelper.getDimenWithUiStype("WF", uiParams.getUiSizeType());
                params.bottomMargin = topUiParams.getMarginBottom();
                params.topMargin = topUiParams.getMarginTop();
            }
        }
    }

    @Override
    protected void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.qad_feed_headline_title_top_view, this);
        this.setId(R.id.ad_ins_top_title_root);
        mAdvertiserThumb = this.findViewById(R.id.ad_ins_top_icon);
        mAdvertiseTitle = this.findViewById(R.id.ad_ins_top_title);
        mAdvertiseMessage = this.findViewById(R.id.ad_ins_top_message);
        mInsTagView = this.findViewById(R.id.ad_poster_ins_tag);

        if (mAdvertiserThumb != null) {
            mAdvertiserThumb.setImageShape(TXImageView.TXImageShape.Circle);// 设置成圆形
        }

    }

    @Override
    public void setSkinType(FeedViewSkinType skinType) {
        super.setSkinType(skinType);
        // Only the DEFAULT skin counts as light; every other skin type gets the dark tag drawable.
        boolean isLightMode = (skinType == FeedViewSkinType.DEFAULT);
        if (mInsTagView != null) {
            mInsTagView.setImageResource(isLightMode ? R.drawable.feed_ad_tag : R.drawable.feed_ad_tag_dark);
        }
    }

    @Override
    public void setData(QAdTitleItem feedData) {
        // A null item returns early, so the views keep the icon and text they already show.
        if (feedData == null) {
            return;
        }

        if (mAdvertiserThumb != null) {
            // The placeholder background drawable is passed as the default image for the icon URL.
            mAdvertiserThumb.updateImageView(feedData.iconUrl, R.drawable.qad_photo_default_bkg);
        }

        if (mAdvertiseMessage != null) {
            mAdvertiseMessage.setText(feedData.message);
        }

        if (mAdvertiseTitle != null) {
            mAdvertiseTitle.setText(feedData.title);
        }
    }

}
