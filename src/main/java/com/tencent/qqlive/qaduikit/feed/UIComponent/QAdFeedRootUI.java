/*
 * Acts as a bare container in the feed ad layout. It binds no data, ignores layout parameters and
 * only passes itself to the base class's click wiring.
 */
package com.tencent.qqlive.qaduikit.feed.UIComponent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.qqlive.qaduikit.feed.UIParams.QAdFeedBaseUiParams;
import com.tencent.qqlive.qaduikit.feed.model.IQAdItem;
import com.tencent.qqlive.qaduikit.interfaces.OnFeedClickListener;

/**
 * 作为容器的 ViewGroup，不绑定数据
 */
public class QAdFeedRootUI  extends
        QAdFeedBaseUI {

    public static final String TAG = "QAdFeedRootUI";

    public QAdFeedRootUI(Context context) {
        this(context, null);
    }

    public QAdFeedRootUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QAdFeedRootUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setData(IQAdItem itemData) {

    }

    @Override
    public void initLayoutType(QAdFeedBaseUiParams layoutParams) {

    }

    @Override
    public void initFeedClickListener(OnFeedClickListener adFeedClickListener) {
        super.initFeedClickListener(adFeedClickListener);
        // Only the container itself is passed; children added by other code get no click wiring
        // here.
        setViewOnClickListener(this);
    }

    @Override
    public void initOnTouchListener(View.OnTouchListener onTouchListener) {
        super.initOnTouchListener(onTouchListener);
    }
}
