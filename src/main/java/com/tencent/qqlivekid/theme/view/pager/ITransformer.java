/*
 * Callback given each pager child together with its signed offset ratio from the pager center.
 */
package com.tencent.qqlivekid.theme.view.pager;

import android.view.View;

/**
 * 根据子view相对中心的偏移比例做变换
 */
public interface ITransformer {
    void transformView(View child, float d);
}
