/*
 * Shows the top title row for an in-feed ad: a round icon, a title, an optional subtitle, an
 * optional message and an ad tag. setData first lets the superclass handle the item, then fills
 * the icon, subtitle and message. Last, checkCenterTopTitle reads the subtitle text that was just
 * set. From it, checkCenterTopTitle decides whether the subtitle shows and how far down the title
 * sits. The title view is a superclass field, but this class looks it up in initView, so it is
 * shared with the superclass.
 */
package com.tencent.qqlive.qaduikit.feed.UIComponent;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qqlive.imagelib.view.TXImageView;
import com.tencent.qqlive.qaduikit.R;
import com.tencent.qqlive.qaduikit.feed.model.QAdTitleItem;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;
import com.tencent.qqlive.qaduikit.feed.view.FeedViewSkinType;
import com.tencent.qqlive.qaduikit.interfaces.OnFeedClickListener;

public class QAdInsFeedTitleTopUI extends QAdFeedTitleTopUI {
    private TXImageView mAdTopIconImg;
    private ImageView mInsTagView;
    private TextView mAdTopMessageView;
    private TextView mAdTopSubTitleView;//可能会是空

    public QAdInsFeedTitleTopUI(Context context) {
        this(context, null);
    }

    public QAdInsFeedTitleTopUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QAdInsFeedTitleTopUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.qad_ins_feed_title_top_view, this);
        this.setId(R.id.ad_ins_top_title_root);
        mAdTopIconImg = this.findViewById(R.id.ad_ins_top_icon);
        // This assigns the inherited title field, so checkCenterTopTitle and the click wiring
        // below use this layout's title view.
        mAdTopTitleView = this.findViewById(R.id.ad_ins_top_title);
        mAdTopSubTitleView = this.findViewById(R.id.ad_ins_top_sub_title);
        mAdTopMessageView = this.findViewById(R.id.ad_ins_top_message);
        mInsTagView = this.findViewById(R.id.ad_poster_ins_tag);

        if (mAdTopIconImg != null) {
            mAdTopIconImg.setImageShape(TXImageView.TXImageShape.Circle);// 设置成圆形
        }

    }

    @Override
    public void setSkinType(FeedViewSkinType skinType) {
        super.setSkinType(skinType);
        boolean isLightMode = (skinType == FeedViewSkinType.DEFAULT);
        if (mInsTagView != null) {
            mInsTagView.setImageResource(isLightMode ? R.drawable.feed_ad_tag : R.drawable.feed_ad_tag_dark);
        }
    }

    /**
     * When the subtitle is empty, the title gets an 11dp top margin. For example, subtitle ""
     * makes the subtitle GONE and sets the title topMargin to dip2px(11). Subtitle "abc" makes it
     * VISIBLE and resets the margin to 0. The margin only changes when the title sits in a
     * RelativeLayout.
     */
    private void checkCenterTopTitle() {
        if (mAdTopSubTitleView == null || mAdTopTitleView == null) {
            return;
        }

        if (TextUtils.isEmpty(mAdTopSubTitleView.getText())) {
            mAdTopSubTitleView.setVisibility(GONE);
            //没有副标题时隐藏副标题，并给标题加上边距
            ViewGroup.LayoutParams lp = mAdTopTitleView.getLayoutParams();
            if (lp instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) lp;
                params.topMargin = QAdUIUtils.dip2px(11.0f);
            }
        } else {
            mAdTopSubTitleView.setVisibility(VISIBLE);
            ViewGroup.LayoutParams lp = mAdTopTitleView.getLayoutParams();
            if (lp instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) lp;
                params.topMargin = 0;
            }
        }
    }

    @Override
    public void initFeedClickListener(OnFeedClickListener clickListener) {
        // The listener goes into the inherited field directly, without calling super. All six
        // targets, including the row itself, then share it.
        mOnFeedClickListener = clickListener;
        setViewOnClickListener(mAdTopIconImg, mAdTopTitleView, mAdTopSubTitleView, mAdTopMessageView, mInsTagView, this);
    }

    @Override
    public void setData(QAdTitleItem feedData) {
        if (feedData == null) {
            return;
        }
        // The superclass sees the item only after the null check, so it never receives null.
        super.setData(feedData);

        if (mAdTopIconImg != null) {
            mAdTopIconImg.updateImageView(feedData.iconUrl, R.drawable.qad_photo_default_bkg);
        }

        if (mAdTopSubTitleView != null) {
            // This must run before checkCenterTopTitle, which reads this text to choose the
            // layout.
            mAdTopSubTitleView.setText(feedData.subTitle);
        }

        if (mAdTopMessageView != null) {
            // A null or empty message hides the view instead of showing a blank line. A non-empty
            // one also makes the view visible again if an earlier item had hidden it.
            if (!TextUtils.isEmpty(feedData.message)) {
                mAdTopMessageView.setText(feedData.message);
                mAdTopMessageView.setVisibility(VISIBLE);
            } else {
                mAdTopMessageView.setVisibility(GONE);
            }
        }

        // This runs last, so the subtitle check sees the text of the current item.
        checkCenterTopTitle();
    }
}
