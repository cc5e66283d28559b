/*
 * Groups a cover's ids, its cover ViewData, its game entries and its banner data.
 */
package com.tencent.qqlivekid.finger.game;

import com.tencent.qqlivekid.theme.viewdata.ViewData;

import java.util.ArrayList;

public class GameCoverModel {
    public String mXCID;
    public String mCID;
    public ViewData mCoverInfo;
    public ArrayList<GameCoverItemModel> mGameCoverList;
    public ArrayList<ViewData> mBanners;
}
