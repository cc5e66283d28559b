/*
 * Callbacks reporting a theme load error code, the loaded root view, or sub-view loading.
 */
package com.tencent.qqlivekid.theme;

import com.tencent.qqlivekid.theme.view.ThemeView;

public interface ILoaderCallback {
    void onLoadError(int errCode);

    void onLoadRootView(ThemeView rootView);

    void onLoadSubView(boolean resetAll);
}
