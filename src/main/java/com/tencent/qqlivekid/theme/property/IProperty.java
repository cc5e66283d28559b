/*
 * Contract for a theme property that applies itself to a ThemeView.
 */
package com.tencent.qqlivekid.theme.property;

import com.tencent.qqlivekid.theme.view.ThemeView;

public interface IProperty {
    void apply(ThemeView themeView);
}
