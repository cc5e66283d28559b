/*
 * A VipPagerView whose only change is to return a new LearnPresenter from getPresenter, so learn
 * pages keep VipPagerView's behavior with a presenter of their own type.
 */
package com.tencent.qqlivekid.channel.learn;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlivekid.vip.VipPagerView;
import com.tencent.qqlivekid.vip.VipPresenter;

public class LearnPagerView extends VipPagerView {
    public LearnPagerView(@NonNull Context context) {
        super(context);
    }

    public LearnPagerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected VipPresenter getPresenter() {
        return new LearnPresenter();
    }
}
