/*
 * Binds a Poster into a card with a rounded image, a title, a play count and corner labels.
 * setPoster skips null and the poster already bound, then stores the poster before calling
 * bindPoster. That order matters because bindPoster reads the play count from the stored field,
 * not from its argument.
 */
package com.tencent.qqlivekid.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.protocol.jce.Poster;
import com.tencent.qqlivekid.utils.CollectionUtils;
import com.tencent.qqlivekid.utils.StringFormatUtils;

public class PicTextView extends RelativeLayout {

    private TXImageView posterImage;
    private TextView titleView;
    private TextView playCountView;
    private MarkLabelView markLabelView;
    private Poster poster;

    public PicTextView(Context context) {
        super(context);
        initViews(context);
    }

    public PicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public PicTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        inflate(context, R.layout.layout_pic_text_view, this);
        posterImage = (TXImageView) findViewById(R.id.pic_text_poster_image_view);
        posterImage.setImageShape(TXImageView.TXImageShape.ROUND_CORNER);
        titleView = (TextView) findViewById(R.id.pic_text_poster_title);
        playCountView = (TextView) findViewById(R.id.pic_text_poster_play_times);
        markLabelView = (MarkLabelView) findViewById(R.id.pic_text_mark_label);
    }

    public void setPoster(Poster p) {
        // The check compares references, so changes made to the same Poster object are not
        // re-bound.
        if (p == null || p == poster) {
            return;
        }

        poster = p;
        bindPoster(p);
    }

    private void bindPoster(Poster p) {
        posterImage.updateImageView(p.imageUrl, ScalingUtils.ScaleType.CENTER_CROP,
                R.drawable.pic_background_default, true);
        titleView.setText(p.firstLine);
        // playCountL is preferred and playCount is used when it is 0 or less. If both are 0 or
        // less, the count is hidden. Example: playCountL 0 and playCount 1200 shows the formatted
        // 1200.
        long playCount = poster.playCountL;
        if (playCount <= 0) {
            playCount = poster.playCount;
        }
        if (playCount > 0) {
            playCountView.setVisibility(View.VISIBLE);
            playCountView.setText(getResources().getString(R.string.video_count,
                    StringFormatUtils.formatVideoView(playCount)));
        } else {
            playCountView.setVisibility(View.GONE);
        }

        if (!CollectionUtils.isEmpty(p.markLabelList)) {
            // Made visible before distributeLabels, which can hide it again when only position 5
            // or 6 labels exist; the 5 and 6 labels it returns are dropped here.
            markLabelView.setVisibility(View.VISIBLE);
            markLabelView.distributeLabels(p.markLabelList);
        } else {
            markLabelView.setVisibility(View.GONE);
        }
    }

}
