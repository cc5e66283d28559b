package com.tencent.qqlivekid.view.indicator.buildins.commonnavigator.abs;

/** A tab title of CommonNavigator; it is told when its page is selected or left. */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
