/*
 * A VipPagerView that returns a new ListenPresenter from getPresenter, so listen pages parse their
 * data with the listen rules and keep the rest of VipPagerView's behavior.
 */
package com.tencent.qqlivekid.channel.listen;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlivekid.vip.VipPagerView;
import com.tencent.qqlivekid.vip.VipPresenter;

public class ListenPagerView extends VipPagerView {
    public ListenPagerView(@NonNull Context context) {
        super(context);
    }

    public ListenPagerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected VipPresenter getPresenter() {
        return new ListenPresenter();
    }
}
