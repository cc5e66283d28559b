/*
 * Inflates a pendant layout with a top-left image and a top line, and paints both from a
 * QAdPendantItem. Both shorter constructors chain to the three-argument one, which calls initView,
 * so the views exist before setData is called. An empty image URL falls back to the default
 * drawable; an empty or unparsable line color falls back to a color resource.
 */
package com.tencent.qqlive.qaduikit.feed.UIComponent;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.qqlive.imagelib.view.TXImageView;
import com.tencent.qqlive.qaduikit.R;
import com.tencent.qqlive.qaduikit.feed.model.QAdPendantItem;

public class QAdTopLevelPendantUI extends QAdFeedBaseUI<QAdPendantItem>{
    private View mTopLineView;
    private TXImageView mLeftTopImageView;
    private static final String TAG = "QAdTopLevelPendantUI";

    public QAdTopLevelPendantUI(Context context) {
        this(context, null);
    }

    public QAdTopLevelPendantUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    protected void initView(Context context) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        mInflater.inflate(R.layout.qad_feed_top_level_pendant_view,this);
        mLeftTopImageView = (TXImageView)findViewById(R.id.ad_left_top_image_ornament);
        mTopLineView = findViewById(R.id.ad_top_line_ornament);
    }

    public QAdTopLevelPendantUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * A null item leaves both views as they are. Color.parseColor throws on a string it cannot
     * read, such as "abc", and the catch then applies the same default color as the empty case; a
     * value like "#FF0000" is applied as given.
     */
    @Override
    public void setData(QAdPendantItem headerTopAreaUiItem) {
        if (headerTopAreaUiItem == null) {
            return;
        }

        if (!TextUtils.isEmpty(headerTopAreaUiItem.getLeftTopImageUrl())) {
            mLeftTopImageView.updateImageView(headerTopAreaUiItem.getLeftTopImageUrl(), R.drawable.ad_default_left_top_pendant);
        } else {
            mLeftTopImageView.updateImageView(R.drawable.ad_default_left_top_pendant);
        }

        if (!TextUtils.isEmpty(headerTopAreaUiItem.getTopLineColor())) {
            try {
                int color = Color.parseColor(headerTopAreaUiItem.getTopLineColor());
                mTopLineView.setBackgroundColor(color);
            } catch (Exception e) {
                mTopLineView.setBackgroundColor(getResources().getColor(R.color.ad_headline_ornament));
            }
        } else {
            mTopLineView.setBackgroundColor(getResources().getColor(R.color.ad_headline_ornament));
        }
    }
}
