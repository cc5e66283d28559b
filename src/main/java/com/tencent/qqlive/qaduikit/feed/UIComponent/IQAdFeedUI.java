/*
 * Contract for a view bound to an item of type T: layout setup from UI params, data binding, skin
 * switching, and attaching click and touch listeners.
 */
package com.tencent.qqlive.qaduikit.feed.UIComponent;

import android.view.View;

import com.tencent.qqlive.qaduikit.feed.UIParams.QAdFeedBaseUiParams;
import com.tencent.qqlive.qaduikit.feed.model.IQAdItem;
import com.tencent.qqlive.qaduikit.feed.view.FeedViewSkinType;
import com.tencent.qqlive.qaduikit.interfaces.OnFeedClickListener;

interface IQAdFeedUI<T extends IQAdItem> {

    void initLayoutType(QAdFeedBaseUiParams uiParams);

    void setData(T item);

    void setSkinType(FeedViewSkinType skinType);

    void initFeedClickListener(OnFeedClickListener listener);

    void initOnTouchListener(View.OnTouchListener listener);
}
