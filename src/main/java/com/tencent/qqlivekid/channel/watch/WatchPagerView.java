/*
 * A VipPagerView whose only change is to load and shape its data through a new WatchPresenter,
 * created on each getPresenter call.
 */
package com.tencent.qqlivekid.channel.watch;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlivekid.vip.VipPagerView;
import com.tencent.qqlivekid.vip.VipPresenter;

public class WatchPagerView extends VipPagerView {
    public WatchPagerView(@NonNull Context context) {
        super(context);
    }

    public WatchPagerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected VipPresenter getPresenter() {
        return new WatchPresenter();
    }
}
