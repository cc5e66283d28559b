/*
 * Contract for a theme page controller: theme views dispatch clicks to it, read bound data by key
 * or data ID, ask it to show, hide or fill views, and query orientation and dark mode.
 */
package com.tencent.qqlivekid.theme;

import com.tencent.qqlivekid.theme.property.action.ActionList;
import com.tencent.qqlivekid.theme.view.ThemeView;
import com.tencent.qqlivekid.theme.viewdata.ViewData;

import java.util.ArrayList;

public interface IController {

    void handleClick(ThemeView clickView, ArrayList<ActionList> actionLists, String key);

    /**
     * Takes a from string instead of the key that handleClick receives.
     */
    void handleInnerClick(ThemeView themeView, ArrayList<ActionList> actionLists, String from);

    String getDataByKey(ThemeView renderView, String key);

    String getDataByID(String dataID, String key);

    void showView(ThemeView renderViewByID);

    void hideView(ThemeView renderViewByID);

    boolean isKeyWord(ThemeView renderView, String key);

    void fillData(ThemeView renderView, ViewData data);

    boolean isLandscape();

    boolean isDarkMode();
}
