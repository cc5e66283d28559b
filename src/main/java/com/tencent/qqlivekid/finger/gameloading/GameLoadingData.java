/*
 * Theme data for a game loading screen: text starts as TEXT_LOADING and state as "loading", while
 * image and title start null.
 */
package com.tencent.qqlivekid.finger.gameloading;

import com.tencent.qqlivekid.theme.DataBase;

public class GameLoadingData extends DataBase {

    public static final String TEXT_LOADING = "正在加载";
    public static final String TEXT_FAIL = "加载失败";

    public String text = TEXT_LOADING;
    public String state = "loading";
    public String image;
    public String title;

}
