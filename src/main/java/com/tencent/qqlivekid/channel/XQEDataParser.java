/*
 * Turns channel modules received as protobuf Module and Item objects into a flat list of HomeData
 * cells for the home and channel grids, and derives jump action URLs and report maps from the same
 * items. parseModule picks a layout builder from the module's scms_mtype, or from module_id for
 * short video. Each builder creates cells with a type code, HomeStyle sizes, the item or module,
 * and an action from getAction; several then drop cells that would leave a partial row and prepend
 * a title cell. parseModules and parseHomeModules run this for each module and append the results
 * into one list, and the home variant passes the running list size to the recommend and
 * short-video builders as the module's start position. Everything is static with no mutable state;
 * the report helpers reuse getCid, getXcid, getVid and getXitemId and choose a mod_id from the
 * hosting Context.
 */
package com.tencent.qqlivekid.channel;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.album.AlbumActivity;
import com.tencent.qqlivekid.channel.learn.LearnActivity;
import com.tencent.qqlivekid.channel.listen.ListenActivity;
import com.tencent.qqlivekid.channel.watch.WatchActivity;
import com.tencent.qqlivekid.config.model.xqe.BR;
import com.tencent.qqlivekid.game.activity.InteractiveTheaterActivity;
import com.tencent.qqlivekid.home.ChannelConfig;
import com.tencent.qqlivekid.home.HomeActivity;
import com.tencent.qqlivekid.home.change.ModuleInfo;
import com.tencent.qqlivekid.home.model.HistoryDataLoader;
import com.tencent.qqlivekid.home.model.HomeData;
import com.tencent.qqlivekid.home.model.HomeGameData;
import com.tencent.qqlivekid.home.model.HomeHistoryData;
import com.tencent.qqlivekid.home.model.HomeIPData;
import com.tencent.qqlivekid.home.model.HomeTitleData;
import com.tencent.qqlivekid.home.model.HomeTopicData;
import com.tencent.qqlivekid.protocol.pb.xqeChannel.Item;
import com.tencent.qqlivekid.protocol.pb.xqeChannel.Module;
import com.tencent.qqlivekid.protocol.pb.xqeChannel.Topic;
import com.tencent.qqlivekid.protocol.pb.xqeChannel.TopicReply;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.qqlivekid.utils.manager.ActionManager;
import com.tencent.qqlivekid.vip.VipActivity;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * All members are static, so each call builds fresh lists and HomeData objects from its arguments,
 * HomeStyle constants and a few lookups (ChannelConfig, BR, HistoryDataLoader, ActionManager).
 */
public class XQEDataParser {
    private static final String TAG = "XQEDataParser";

    /**
     * Row width used by getShortVideoData when trimming, so its cell count is cut down to a
     * multiple of this value.
     */
    private static final int DEFAULT_ROW_COUNT = 2;

    /**
     * Values of an item's scms_ctype param. They select the cell builder in the mix and square
     * layouts and the id keys used by getAction, getCid and the other id getters. An item without
     * scms_ctype is treated as SCMS_TYPE_DEFAULT in addMixCell and getSquareModule.
     */
    public static final String SCMS_TYPE_DEFAULT = "default";
    public static final String SCMS_TYPE_NORMALURL = "normalUrl";
    public static final String SCMS_TYPE_PLAYLIST = "playlist";
    public static final String SCMS_TYPE_PALBUM = "penguinAlbum";
    public static final String SCMS_TYPE_PDBIDVIDEO = "penguinDbIDVideo";
    public static final String SCMS_TYPE_BOATTOPIC = "boatTopic";
    public static final String SCMS_TYPE_THEME = "theme";
    public static final String SCMS_TYPE_NAMELIST = "namelist";
    public static final String SCMS_TYPE_GAMEVIDEO = "gameVideo";
    public static final String SCMS_TYPE_DOTVIDEO = "dotVideo";
    public static final String SCMS_TYPE_DRAMA = "drama";
    public static final String SCMS_TYPE_LISTEN = "listen";
    public static final String SCMS_TYPE_GAMEALBUM = "gameAlbum";

    /**
     * Compared with Module.module_id, not with a param, to route a module to getShortVideoData.
     */
    public static final String MODULE_SHORT_VIDEO = "xqe_short_video";
    /**
     * Compared with the module's scms_ctype; together with a home channel id it marks a recommend
     * module and selects the recommend title rules in getModuleTitle.
     */
    public static final String MODULE_RECOMMEND_TYPE = "xqe_rec_cid";
    /**
     * Values of the module's scms_mtype param, dispatched by parseModule; type_320 has no branch
     * there, so it falls through to the default mix path.
     */
    public static final String MODULE_TYPE_313 = "type_313";
    public static final String MODULE_TYPE_314 = "type_314";
    public static final String MODULE_TYPE_315 = "type_315";
    public static final String MODULE_TYPE_35 = "type_35";
    public static final String MODULE_TYPE_316 = "type_316";
    public static final String MODULE_TYPE_317 = "type_317";
    public static final String MODULE_TYPE_318 = "type_318";
    public static final String MODULE_TYPE_319 = "type_319";
    public static final String MODULE_TYPE_320 = "type_320";
    public static final String MODULE_TYPE_321 = "type_321";
    public static final String MODULE_TYPE_324 = "type_324";


    private static final boolean USE_SERVER_ACTION = true;// 使用服务器的action
    private static final boolean USE_SERVER_BLOCK = false;// 使用服务器的屏蔽

    /**
     * Phone entry: startIndex -1 makes parseModule314 use the non-pad vertical layout, and
     * rowCount 2 trims mix rows to pairs.
     */
    public static List<HomeData> parseModule(Module mModuleData) {
        return parseModule(mModuleData, 2, -1);
    }

    /**
     * Pad entry: startIndex is the module's running position, which getVerDataForPad uses to
     * continue its every-fifth large-cell pattern and getShortVideoData stores in the change
     * cell's ModuleInfo.
     */
    public static List<HomeData> parseModuleForPad(Module mModuleData, int startIndex) {
        return parseModule(mModuleData, 2, startIndex);
    }

    /**
     * A missing params map or an unmatched type goes to parseModuleDefault. The type_314 and
     * type_35/315 branches read params again, which is reached only when params is non-null,
     * because mType came from it. rowCount only affects the default mix path (type_318 always uses
     * rows of 2), and startIndex only matters for type_314 and the short-video default.
     */
    public static List<HomeData> parseModule(Module mModuleData, int rowCount, int startIndex) {
        String mType = "";
        if (mModuleData.params != null) {
            mType = mModuleData.params.get("scms_mtype");
        }
        if (TextUtils.equals(mType, MODULE_TYPE_313)) {
            return getListenData(mModuleData);
        } else if (TextUtils.equals(mType, MODULE_TYPE_314)) {
            return parseModule314(mModuleData, startIndex);
        } else if (TextUtils.equals(mType, MODULE_TYPE_35) || TextUtils.equals(mType, MODULE_TYPE_315)) {
            // For local-content modules the module's own scms_ctype names the local cell kind, not
            // an item type.
            String ctype = mModuleData.params.get("scms_ctype");
            return getLocalData(ctype, mModuleData);
        } else if (TextUtils.equals(mType, MODULE_TYPE_316)) {
            return getIPData(mModuleData);
        } else if (TextUtils.equals(mType, MODULE_TYPE_317)) {
            return getXQEData(mModuleData);
        } else if (TextUtils.equals(mType, MODULE_TYPE_318)) {
            return getMixData(mModuleData);
        } else if (TextUtils.equals(mType, MODULE_TYPE_319)) {
            return getVHData(mModuleData);
        } else if (TextUtils.equals(mType, MODULE_TYPE_321)) {
            return getIPModule(mModuleData);
        } else if(TextUtils.equals(mType,MODULE_TYPE_324)){
            return getSquareModule(mModuleData);
        }
        return parseModuleDefault(mModuleData, rowCount, startIndex);
    }

    /**
     * Short video modules are matched by module_id, not by scms_mtype, so they are recognized here
     * only when no scms_mtype branch in parseModule matched first.
     */
    private static List<HomeData> parseModuleDefault(Module mModuleData, int rowCount, int startIndex) {
        if (TextUtils.equals(mModuleData.module_id, MODULE_SHORT_VIDEO)) {
            return getShortVideoData(mModuleData, startIndex);
        }
        return getMixData(mModuleData, rowCount);
    }

    /**
     * scms_style_layout "1" means vertical cells; any other value, including a missing one, gives
     * horizontal pairs. A non-negative startIndex selects the pad variant of the vertical layout.
     */
    private static List<HomeData> parseModule314(Module mModuleData, int startIndex) {
        String type = mModuleData.params.get("scms_style_layout");
        if (TextUtils.equals("1", type)) {
            if (startIndex >= 0) {
                return getVerDataForPad(mModuleData, startIndex);
            } else {
                return getVerData(mModuleData);
            }
        } else {
            return getHorData(mModuleData);
        }
    }

    /**
     * 音频样式，一行2个
     */
    public static List<HomeData> getListenData(Module mModuleData) {
        // Builds one type-7 listen cell per item and drops the last one when the count is odd, so
        // the two-per-row grid never ends in a half row; for example 5 items give 4 cells. A null
        // item list yields an empty list.
        LinkedList<HomeData> dataList = new LinkedList<>();
        if (mModuleData.items == null) {
            return dataList;
        }

        for (int i = 0; i < mModuleData.items.size(); i++) {

            Item mItemData = mModuleData.items.get(i);
            if (block(mItemData)) {
                continue;
            }
            HomeData data = getListenCell(mItemData);
            // Each cell keeps a reference to its module; the report code later reads module_id,
            // module_name and channel_id through it.
            data.mModuleData = mModuleData;
            dataList.add(data);
        }
        int len = dataList.size();
        if (len == 0) {
            return dataList;
        }
        if (len % 2 == 1) {// 最后一个不显示
            dataList.remove(len - 1);
        }
        return dataList;
    }

    /**
     * 音频样式，每7个中第一个显示大图
     */
    public static List<HomeData> getListenDataLarge(Module mModuleData, int listCount) {
        // listCount is the number of listen cells placed before this batch, so the large-cell
        // pattern continues across calls: positions run listCount, listCount+1, and so on, and
        // each position divisible by 7 gets the large single-row cell. With listCount 5 the third
        // item (position 7) is large. Unlike getListenData, nothing is trimmed.
        LinkedList<HomeData> dataList = new LinkedList<>();
        if (mModuleData.items == null) {
            return dataList;
        }
        int count = listCount;
        for (int i = 0; i < mModuleData.items.size(); i++) {

            Item mItemData = mModuleData.items.get(i);
            if (block(mItemData)) {
                continue;
            }
            HomeData data;
            if (count % 7 == 0) {
                data = getListenCellLarge(mItemData);
            } else {
                data = getListenCell(mItemData);
            }
            data.mModuleData = mModuleData;
            dataList.add(data);
            // count advances only for items that were added, so skipped items do not shift the
            // pattern.
            count++;
        }

        return dataList;
    }

    /**
     * IP cells (type 8) are paired two per row and an odd final cell is dropped. The color index
     * is the item's position in module.items, not its position among the output cells.
     */
    private static List<HomeData> getIPData(Module mModuleData) {
        List<HomeData> dataList = new ArrayList<>();
        if (mModuleData.items == null) {
            return dataList;
        }

        for (int i = 0; i < mModuleData.items.size(); i++) {
            Item mItemData = mModuleData.items.get(i);
            if (block(mItemData)) {
                continue;
            }
            HomeIPData data = getHomeIPData(mItemData);
            data.setColorIndex(i);
            data.mModuleData = mModuleData;
            dataList.add(data);
        }
        int len = dataList.size();
        if (len == 0) {
            return dataList;
        }
        if (len % 2 == 1) {// 最后一个不显示
            dataList.remove(len - 1);
        }
        return dataList;
    }

    /**
     * Builds a type-8 IP cell with pic type 3 and the IP cell size; the caller sets the module and
     * the color index.
     */
    private static HomeIPData getHomeIPData(Item mItemData) {
        HomeIPData data = new HomeIPData();
        data.mType = 8;
        data.mWidthInPX = HomeStyle.IP_CELL_WIDTH;
        data.mHeightInPX = HomeStyle.IP_CELL_HEIGHT;
        data.mItemData = mItemData;
        data.mPicType = 3;
        data.mPicCorner = HomeStyle.HOME_CELL_PIC_CORNER;
        data.mActionUrl = getAction(mItemData);
        return data;
    }

    /**
     * Returns either nothing or one full-row type-4 cell that carries the whole module instead of
     * a single item; the home_cell_ip_union layout renders from mModuleData. Whether it appears
     * depends only on the first three items, as checked by isIPModuleAvailable.
     */
    private static List<HomeData> getIPModule(Module mModuleData) {
        List<HomeData> dataList = new ArrayList<>();
        if (!isIPModuleAvailable(mModuleData)) {
            return dataList;
        }

        HomeData data = new HomeData();
        data.mWidthInPX = HomeStyle.IP_MODULE_WIDTH;
        data.mHeightInPX = HomeStyle.IP_MODULE_HEIGHT;
        data.mResID = R.layout.home_cell_ip_union;
        data.mType = 4;
        data.mSingleRow = true;
        data.mModuleData = mModuleData;
        data.mPicType = 4;

        dataList.add(data);
        return dataList;
    }

    /**
     * Requires at least 3 items. Items 0 and 1 must not be boatTopic, listen or playlist, and item
     * 2 must be boatTopic or theme; items after index 2 are not examined. For example [default,
     * penguinAlbum, theme, ...] passes, while [default, playlist, theme] fails on the second item.
     */
    private static boolean isIPModuleAvailable(Module mModuleData) {
        if (mModuleData == null) {
            return false;
        }

        List<Item> items = mModuleData.items;
        if (items == null || items.size() < 3) {
            return false;
        }

        Item item = mModuleData.items.get(0);
        if (blockIPItem(item)) {
            LogService.d(TAG, "block first ");
            return false;
        }

        item = mModuleData.items.get(1);
        if (blockIPItem(item)) {
            LogService.d(TAG, "block second ");
            return false;
        }

        item = mModuleData.items.get(2);
        if (block(item) || !isTopic(item)) {
            LogService.d(TAG, "block third ");
            return false;
        }
        return true;
    }

    /**
     * True for the boatTopic and theme ctypes. Expects item.params to be non-null, since get is
     * called on it directly.
     */
    public static boolean isTopic(Item item) {
        String scmsCType = item.params.get("scms_ctype");
        return TextUtils.equals(SCMS_TYPE_BOATTOPIC, scmsCType)
                || TextUtils.equals(SCMS_TYPE_THEME, scmsCType);
    }

    /**
     * theme is allowed in the first two slots even though isTopic accepts it; boatTopic, listen
     * and playlist are rejected.
     */
    private static boolean blockIPItem(Item item) {
        if (block(item)) {
            return true;
        }

        String scmsCType = item.params.get("scms_ctype");
        return TextUtils.equals(SCMS_TYPE_BOATTOPIC, scmsCType)
                || TextUtils.equals(SCMS_TYPE_LISTEN, scmsCType)
                || TextUtils.equals(SCMS_TYPE_PLAYLIST, scmsCType);
    }

    /**
     * Removes cells from the tail until the count is a multiple of rowCount, so no partial row is
     * shown: 7 cells with rowCount 2 lose 1, and 8 cells with rowCount 3 lose 2. A rowCount of 1
     * or less leaves the list unchanged. Works in place on the LinkedList, which is why the
     * builders collect cells there before copying them into the result.
     */
    private static void handleRowCount(int rowCount, LinkedList<HomeData> dataList) {
        if (Utils.isEmpty(dataList)) {
            return;
        }

        int itemSize = dataList.size();
        if (rowCount > 1) {
            int remaider = itemSize % rowCount;
            for (int i = 0; i < remaider; i++) {// 不够一行的丢弃
                LogService.d(TAG, "mix module remove last one ");
                dataList.removeLast();
            }
        }
    }

    /**
     * Returns a full-row type-14 title cell, or null when no title applies. mModSize is the number
     * of cells left after trimming; 0 means the module shows nothing, so it gets no title either.
     * The title comes from scms_title for the recommend ctype, from module_name for short video,
     * and from getNormalModuleTitle otherwise unless scms_is_hide_title is "1". Reads params
     * directly, so params must be non-null here.
     */
    private static HomeTitleData getModuleTitle(Module mModuleData, int mModSize) {
        if (mModSize == 0) { // 全部屏蔽
            return null;
        }

        HomeTitleData data = null;
        String ctype = mModuleData.params.get("scms_ctype");

        String headTitle = null;
        boolean isRecc = isRecommendModule(mModuleData);

        boolean hasTitle_ctype = false;
        // For the recommend ctype a missing server title falls back to the built-in title only
        // when isRecommendModule also holds, meaning a home-channel module; otherwise no title is
        // produced.
        if (TextUtils.equals(MODULE_RECOMMEND_TYPE, ctype)) {
            headTitle = mModuleData.params.get("scms_title");
            if (TextUtils.isEmpty(headTitle)) {// 服务器没配，读本地的
                if (isRecc) {
                    headTitle = "大家都在看";
                    hasTitle_ctype = true;
                }
            } else {
                hasTitle_ctype = true;
            }
        } else if (isShortVideoModule(mModuleData)) {
            headTitle = mModuleData.module_name;
            if (!TextUtils.isEmpty(headTitle)) {
                hasTitle_ctype = true;
            }
        } else {
            String hide = mModuleData.params.get("scms_is_hide_title");
            headTitle = getNormalModuleTitle(mModuleData);
            if (!TextUtils.isEmpty(headTitle) && !TextUtils.equals(hide, "1")) {
                hasTitle_ctype = true;
            }
        }

        if (hasTitle_ctype) {
            data = new HomeTitleData();
            data.mType = 14;
            data.mModSize = mModSize;
            data.mResID = R.layout.home_mod_with_title;
            data.mTitle = headTitle;
            data.mWidthInPX = HomeStyle.MODULE_TITLE_WIDTH;
            data.mHeightInPX = HomeStyle.MODULE_TITLE_HEIGHT;
            // mPaddingRect is changed in place; only top, bottom and left are set here.
            Rect rect = data.mPaddingRect;
            rect.top = HomeStyle.MODULE_TITLE_PADDING_TOP;
            rect.bottom = HomeStyle.MODULE_TITLE_PADDING_BOTTOM;
            rect.left = HomeStyle.MODULE_TITLE_PADDING_LEFT;
            data.mSingleRow = true;
            data.mModuleData = mModuleData;
        }

        return data;
    }

    /**
     * Prefers scms_ZT_leaf_head and falls back to scms_report_head when the first is null or
     * empty.
     */
    private static String getNormalModuleTitle(Module mModuleData) {
        String headTitle = mModuleData.params.get("scms_ZT_leaf_head");
        if (TextUtils.isEmpty(headTitle)) {
            headTitle = mModuleData.params.get("scms_report_head");
        }
        return headTitle;
    }

    /**
     * Public mix entry with rows of 2, reached from parseModule for type_318 modules.
     */
    public static List<HomeData> getMixData(Module mModuleData) {
        return getMixData(mModuleData, 2);
    }

    /**
     * Mix layout: cells are built by pairing in addMixCell, trimmed to full rows, and then given a
     * title if any cell remains. The title sees the trimmed count, so a module whose cells were
     * all trimmed shows neither title nor cells.
     */
    private static List<HomeData> getMixData(Module mModuleData, int rowCount) {
        List<HomeData> dataList = new ArrayList<>();
        if (mModuleData.items == null) {
            return dataList;
        }

        LinkedList<HomeData> cellList = new LinkedList<>();
        addMixCell(mModuleData, cellList);
        handleRowCount(rowCount, cellList);

        HomeTitleData titleData = getModuleTitle(mModuleData, cellList.size());
        if (titleData != null) {
            LogService.d(TAG, "add mix title " + cellList.size());
            dataList.add(titleData);
        }

        // The title goes first so it comes before its module's cells in the flat list.
        dataList.addAll(cellList);

        return dataList;
    }

    /**
     * Walks the items with a pairing state kept in isCellOld: -1 means no half row is open, 1 an
     * open normal or game half, 3 an open square half, and 5 an open listen half. Each add helper
     * appends exactly one cell and toggles between open and closed, so an odd count means a half
     * row is still open; with rowCount 2, handleRowCount drops it. Example: default, default,
     * theme gives two horizontal cells that close a pair, then theme opens state 3 and is trimmed.
     * Ctypes not listed, such as namelist or gameAlbum, add no cell and leave the state unchanged.
     */
    private static void addMixCell(Module mModuleData, LinkedList<HomeData> cellList) {
        // 待配对的上一个单元类型，-1表示没有
        int isCellOld = -1;
        for (int i = 0; i < mModuleData.items.size(); i++) {

            Item mItemData = mModuleData.items.get(i);
            if (block(mItemData)) {
                continue;
            }

            // An empty or missing ctype becomes default, which getMixCellType renders as a type-2
            // horizontal cell.
            String mCtype = mItemData.params.get("scms_ctype");
            if (TextUtils.isEmpty(mCtype)) {
                mCtype = SCMS_TYPE_DEFAULT;
            }
            LogService.d(TAG, "add mix data " + mCtype);

            if (TextUtils.equals(SCMS_TYPE_NORMALURL, mCtype) || TextUtils.equals(SCMS_TYPE_PLAYLIST, mCtype)
                    || TextUtils.equals(SCMS_TYPE_PALBUM, mCtype) || TextUtils.equals(SCMS_TYPE_PDBIDVIDEO, mCtype)
                    || TextUtils.equals(SCMS_TYPE_DEFAULT, mCtype)) {
                isCellOld = addNormalCell(mModuleData, cellList, isCellOld, mItemData, mCtype);

            } else if (TextUtils.equals(SCMS_TYPE_BOATTOPIC, mCtype)
                    || TextUtils.equals(SCMS_TYPE_THEME, mCtype)) {
                isCellOld = addSquareCell(mModuleData, cellList, isCellOld, i, mItemData, mCtype);

            } else if (TextUtils.equals(SCMS_TYPE_DRAMA, mCtype)
                    || TextUtils.equals(SCMS_TYPE_DOTVIDEO, mCtype)
                    || TextUtils.equals(SCMS_TYPE_GAMEVIDEO, mCtype)) {
                isCellOld = addGameCell(mModuleData, cellList, isCellOld, mItemData, mCtype);

            } else if (TextUtils.equals(SCMS_TYPE_LISTEN, mCtype)) {
                isCellOld = addListenCell(mModuleData, cellList, isCellOld, mItemData);
            }
        }
    }

    /**
     * State 5 marks an open listen half. A listen item closes a listen half or opens a new one.
     * After an open normal or game half (1) or square half (3), it is handed to addNormalCell as a
     * default horizontal cell, which either closes the normal pair or restyles the open square
     * cell.
     */
    private static int addListenCell(Module mModuleData,
                                     LinkedList<HomeData> cellList, int isCellOld, Item mItemData) {
        if (isCellOld == 5) { // 与上一个配对
            isCellOld = -1;
            HomeData data = getListenCell(mItemData);
            data.mModuleData = mModuleData;
            cellList.add(data);
        } else if (isCellOld == -1) { // 没有则新建一个
            isCellOld = 5;
            HomeData data = getListenCell(mItemData);
            data.mModuleData = mModuleData;
            cellList.add(data);
        } else { // 类型不同，按普通单元处理
            isCellOld = addNormalCell(mModuleData, cellList, isCellOld, mItemData, SCMS_TYPE_DEFAULT);
        }
        return isCellOld;
    }

    /**
     * State 3 marks an open square half. i is the item's index in module.items and becomes the
     * topic color index. When a normal or listen half is open, the item goes to addNormalCell as a
     * default horizontal cell.
     */
    private static int addSquareCell(Module mModuleData, LinkedList<HomeData> cell, int isCellOld, int i, Item mItemData, String mCtype) {
        if (isCellOld == -1) { // 没有则新建一个
            isCellOld = 3;
            HomeData data = getSquareCell(mItemData, mCtype, i);
            data.mModuleData = mModuleData;
            cell.add(data);
        } else if (isCellOld == 3) {// 与上一个配对
            isCellOld = -1;
            HomeData data = getSquareCell(mItemData, mCtype, i);
            data.mModuleData = mModuleData;
            cell.add(data);
        } else { // 类型不同，按普通单元处理
            isCellOld = addNormalCell(mModuleData, cell, isCellOld, mItemData, SCMS_TYPE_DEFAULT);
        }
        return isCellOld;
    }

    /**
     * Drama, dotVideo and gameVideo cells share state 1 with normal cells, so a game cell can pair
     * with a horizontal cell. After an open square or listen half, that earlier cell is restyled
     * as a type-2 cell at WIDTH_LARGE, this cell is appended, and the state is reset to -1 so the
     * next item starts a new pair.
     */
    private static int addGameCell(Module mModuleData, LinkedList<HomeData> cell, int isCellOld, Item mItemData, String mCtype) {
        if (isCellOld == -1) { // 没有则新建一个
            isCellOld = 1;
            HomeData data = getGameCell(mItemData, getMixCellType(mCtype));
            data.mModuleData = mModuleData;
            cell.add(data);
        } else if (isCellOld == 1) { // 与上一个配对
            isCellOld = -1;
            HomeData data = getGameCell(mItemData, getMixCellType(mCtype));
            data.mModuleData = mModuleData;
            cell.add(data);
        } else { // 类型不同，上一个改为横排大图
            isCellOld = -1;
            // State 3 or 5 is only set after a cell was appended, so the list is non-empty here
            // and the last element is the unpaired cell.
            HomeData data = cell.get(cell.size() - 1);
            data.mType = 2;
            data.mWidthInPX = HomeStyle.WIDTH_LARGE;
            data.mModuleData = mModuleData;
            data = getGameCell(mItemData, getMixCellType(mCtype));
            data.mModuleData = mModuleData;
            cell.add(data);
        }
        return isCellOld;
    }

    /**
     * Horizontal cell pairing; the ctype picks the cell type through getMixCellType. When the
     * state is 3 or 5 it behaves like addGameCell and restyles the open square or listen cell as a
     * wide type-2 cell.
     */
    private static int addNormalCell(Module mModuleData, LinkedList<HomeData> cell, int isCellOld, Item mItemData, String mCtype) {
        if (isCellOld == -1) { // 没有则新建一个
            isCellOld = 1;
            HomeData data = getHorCell(mItemData, mCtype);
            data.mModuleData = mModuleData;
            cell.add(data);
        } else if (isCellOld == 1) { // 与上一个配对
            isCellOld = -1;
            HomeData data = getHorCell(mItemData, mCtype);
            data.mModuleData = mModuleData;
            cell.add(data);

        } else { // 类型不同，上一个改为横排大图
            isCellOld = -1;
            HomeData data = cell.get(cell.size() - 1);
            data.mType = 2;
            data.mWidthInPX = HomeStyle.WIDTH_LARGE;
            data = getHorCell(mItemData, mCtype);
            data.mModuleData = mModuleData;
            cell.add(data);
        }
        return isCellOld;
    }

    /**
     * Maps an item ctype to a cell type code: normalUrl 9, gameVideo 10, dotVideo 12, drama 13,
     * playlist 17. Anything else, including empty, default, penguinAlbum and penguinDbIDVideo,
     * gives 2.
     */
    private static int getMixCellType(String sType) {
        int type = 2;
        if (TextUtils.isEmpty(sType)) {
            return type;
        }

        if (TextUtils.equals(SCMS_TYPE_NORMALURL, sType)) {
            type = 9;
        } else if (TextUtils.equals(SCMS_TYPE_GAMEVIDEO, sType)) {
            type = 10;
        } else if (TextUtils.equals(SCMS_TYPE_DRAMA, sType)) {
            type = 13;
        } else if (TextUtils.equals(SCMS_TYPE_DOTVIDEO, sType)) {
            type = 12;
        } else if (TextUtils.equals(SCMS_TYPE_PLAYLIST, sType)) {
            type = 17;
        }
        return type;
    }

    /**
     * The returned cell always has mType 10; the type argument only chooses mGameBgRes. For type
     * 10, scms_game_type "2", "3" or "4" picks a specific background and any other value gets the
     * fallback. Types 12 and 13 have fixed backgrounds, and other types do not set one.
     */
    private static HomeGameData getGameCell(Item item, int type) {
        HomeGameData data = new HomeGameData();
        data.mType = 10;
        data.mWidthInPX = HomeStyle.WIDTH_LARGE;
        data.mHeightInPX = HomeStyle.HEIGHT_NORMAL;
        data.mItemData = item;
        data.mPicType = 1;
        data.mPicCorner = HomeStyle.HOME_CELL_PIC_CORNER;
        data.mActionUrl = getAction(item);

        if (type == 10) {
            String scmsGameType = item.params.get("scms_game_type");
            if (TextUtils.equals("2", scmsGameType)) {
                data.mGameBgRes = R.drawable.cell_bg_huiben;
            } else if (TextUtils.equals("3", scmsGameType)) {
                data.mGameBgRes = R.drawable.cell_bg_kge;
            } else if (TextUtils.equals("4", scmsGameType)) {
                data.mGameBgRes = R.drawable.cell_bg_xuexi;
            } else {
                data.mGameBgRes = R.drawable.cell_bg_tuya;
            }
        } else if (type == 12) {
            data.mGameBgRes = R.drawable.cell_bg_zhishika;
        } else if (type == 13) {
            data.mGameBgRes = R.drawable.cell_bg_hudongju;
        }
        return data;
    }

    private static HomeData getHorCell(Item item, String mCtype) {
        int type = getMixCellType(mCtype);
        return getHorCell(item, type);
    }

    /**
     * Shared horizontal cell: wide, normal height, pic type 1, with the action resolved from the
     * item; callers attach mModuleData.
     */
    private static HomeData getHorCell(Item nodeInfo, int type) {

        HomeData data = new HomeData();
        data.mType = type;
        data.mWidthInPX = HomeStyle.WIDTH_LARGE;
        data.mHeightInPX = HomeStyle.HEIGHT_NORMAL;
        data.mPicType = 1;
        data.mItemData = nodeInfo;
        data.mPicCorner = HomeStyle.HOME_CELL_PIC_CORNER;
        data.mActionUrl = getAction(nodeInfo);
        return data;
    }

    /**
     * Listen cells are type 7 at the listen cell size; getListenCellLarge below is the type-22
     * single-row variant.
     */
    private static HomeData getListenCell(Item item) {
        HomeData data = new HomeData();
        data.mType = 7;
        data.mWidthInPX = HomeStyle.LISTEN_CELL_WIDTH;
        data.mHeightInPX = HomeStyle.LISTEN_CELL_HEIGHT;
        data.mItemData = item;
        data.mPicType = 1;
        data.mPicCorner = HomeStyle.HOME_CELL_PIC_CORNER;
        data.mActionUrl = getAction(item);
        return data;
    }

    private static HomeData getListenCellLarge(Item item) {
        HomeData data = new HomeData();
        data.mType = 22;
        data.mWidthInPX = HomeStyle.LISTEN_CELL_WIDTH_LARGE;
        data.mHeightInPX = HomeStyle.LISTEN_CELL_HEIGHT_LARGE;
        data.mItemData = item;
        data.mPicType = 1;
        data.mPicCorner = HomeStyle.HOME_CELL_PIC_CORNER;
        data.mActionUrl = getAction(item);
        data.mSingleRow = true;
        return data;
    }

    /**
     * colorIndex comes from the item's index in its module and is handed to
     * HomeTopicData.setColorIndex.
     */
    private static HomeTopicData getTopicData(Item mItemData, int colorIndex) {
        HomeTopicData data = new HomeTopicData();
        data.mType = 11;
        data.mWidthInPX = HomeStyle.WIDTH_NORMAL;
        data.mHeightInPX = HomeStyle.HEIGHT_NORMAL;
        data.mItemData = mItemData;
        data.mPicType = 1;
        data.setColorIndex(colorIndex);
        data.mPicCorner = HomeStyle.HOME_CELL_PIC_CORNER;
        data.mActionUrl = getAction(mItemData);
        return data;
    }

    /**
     * Wide type-2 cells, two per row. The last cell is dropped when the count is odd, so 3 items
     * give 2 cells; no title is added.
     */
    private static List<HomeData> getHorData(Module mModuleData) {
        List<HomeData> dataList = new ArrayList<>();
        if (mModuleData.items == null) {
            return dataList;
        }

        for (int i = 0; i < mModuleData.items.size(); i++) {
            Item mItemData = mModuleData.items.get(i);
            if (block(mItemData)) {
                continue;
            }

            HomeData data = new HomeData();
            data.mType = 2;
            data.mWidthInPX = HomeStyle.WIDTH_LARGE;
            data.mHeightInPX = HomeStyle.HEIGHT_NORMAL;
            data.mItemData = mItemData;
            data.mPicType = 1;
            data.mPicCorner = HomeStyle.HOME_CELL_PIC_CORNER;
            data.mActionUrl = getAction(mItemData);
            data.mModuleData = mModuleData;
            dataList.add(data);
        }
        int len = dataList.size();
        if (len == 0) {
            return dataList;
        }
        if (len % 2 == 1) {// 最后一个不显示
            dataList.remove(len - 1);
        }
        return dataList;
    }

    /**
     * scms_style_layout "0" means all horizontal, "1" all vertical, and any other value, including
     * a missing one, mixed: the first kept item becomes a large single-row vertical cell and the
     * rest are horizontal pairs. Trimming follows the layout: horizontal keeps an even count,
     * mixed keeps an odd count (one large cell plus pairs), and vertical keeps all. For example,
     * mixed with 6 cells drops one, leaving 1 large cell and 2 pairs.
     */
    private static List<HomeData> getVHData(Module mModuleData) {
        List<HomeData> dataList = new ArrayList<>();
        if (mModuleData.items == null) {
            return dataList;
        }
        int sub = 0;// 0：横排，1：竖排，2：混合
        String scmsStyle = mModuleData.params.get("scms_style_layout");
        if(TextUtils.equals("0",scmsStyle)){
            sub = 0;
        }
        else if(TextUtils.equals("1",scmsStyle)){
            sub = 1;
        }
        else {
            sub = 2;
        }
        LinkedList<HomeData> cell = new LinkedList<>();
        boolean first = true;// 是否第一项
        for (Item item : mModuleData.items) {
            if (block(item)) {
                continue;
            }
            if (sub == 0) { // 横排
                HomeData data = getHorCell(item, 2);
                data.mModuleData = mModuleData;
                cell.add(data);
            } else if (sub == 2) { // 混合
                if (first) {
                    HomeData data = getVerCellByType(item, 1, 2);
                    data.mModuleData = mModuleData;
                    cell.add(data);
                    first = false;
                } else {
                    HomeData data = getHorCell(item, 2);
                    data.mModuleData = mModuleData;
                    cell.add(data);
                }
            } else { // 竖排
                HomeData data = getVerCellByType(item, 1, 2);
                data.mModuleData = mModuleData;
                cell.add(data);
            }
        }

        // An empty result is returned directly, without a title.
        int size = cell.size();
        if (size == 0) {
            return cell;
        }
        if (sub == 0) {
            if (size % 2 == 1) {// 最后一个不显示
                cell.remove(size - 1);
            }
        } else if (sub == 2) {
            if (size % 2 == 0) {// 最后一个不显示
                cell.remove(size - 1);
            }
        }

        HomeTitleData titleData = getModuleTitle(mModuleData, cell.size());
        if (titleData != null) {
            dataList.add(titleData);
        }
        dataList.addAll(cell);

        return dataList;
    }

    /**
     * Local cells built from on-device state instead of item data. Each known ctype yields at most
     * one full-row cell; an unknown or empty ctype yields an empty list.
     */
    private static List<HomeData> getLocalData(String ctype, Module mModuleData) {
        List<HomeData> dataList = new ArrayList<>();
        if (TextUtils.isEmpty(ctype)) {
            return dataList;
        }

        switch (ctype) {
            case "extend_five_input":
                HomeData data = new HomeData();
                data.mWidthInPX = HomeStyle.USER_CHART_CELL_WIDTH;
                data.mHeightInPX = HomeStyle.USER_CHART_CELL_HEIGHT;
                data.mResID = R.layout.home_cell_user_chart;
                data.mType = 6;
                data.mSingleRow = true;
                data.mModuleData = mModuleData;
                dataList.add(data);
                break;
            case "extend_play_history":
                // The history cell is added only when the loader returned at least one history
                // entry.
                HomeHistoryData historyData = HistoryDataLoader.loadData();
                if (historyData.mDataList != null && historyData.mDataList.size() > 0) {
                    historyData.mSingleRow = true;
                    dataList.add(historyData);
                }
                break;
            case "extend_vip_account":
                HomeData vipData = new HomeData();
                vipData.mType = 18;
                vipData.mWidthInPX = HomeStyle.HOME_CELL_SINGLE_WIDTH_LARGE;
                vipData.mHeightInPX = HomeStyle.HOME_CELL_SINGLE_HEIGHT_LARGE;
                vipData.mSingleRow = true;
                vipData.mModuleData = mModuleData;
                dataList.add(vipData);
                break;
            case "extend_qiaohu_member":
                if (!TextUtils.isEmpty(BR.qiaohu_account())) {// 已登录巧虎账号，显示巧虎模块
                    HomeData mQiaoHuData = new HomeData();
                    mQiaoHuData.mWidthInPX = HomeStyle.QIAOHU_MOD_WIDTH;
                    mQiaoHuData.mHeightInPX = HomeStyle.QIAOHU_MOD_HEIGHT;
                    mQiaoHuData.mResID = R.layout.home_mod_qiaohu;
                    mQiaoHuData.mType = 3;
                    mQiaoHuData.mSingleRow = true;
                    mQiaoHuData.mModuleData = mModuleData;
                    dataList.add(mQiaoHuData);
                }
            default:
                break;
        }

        return dataList;
    }

    /**
     * Large single-row cell; the caller picks type and picType, which are 1 and 2 for the vertical
     * lists and 12 or 13 with pic type 1 in getXQEData.
     */
    private static HomeData getVerCellByType(Item mItemData, int type, int picType) {
        HomeData data = new HomeData();
        data.mType = type;
        data.mWidthInPX = HomeStyle.HOME_CELL_SINGLE_WIDTH_LARGE;
        data.mHeightInPX = HomeStyle.HOME_CELL_SINGLE_HEIGHT_LARGE;
        data.mSingleRow = true;
        data.mPicType = picType;
        data.mItemData = mItemData;
        data.mPicCorner = HomeStyle.HOME_CELL_PIC_CORNER;
        data.mActionUrl = getAction(mItemData);
        return data;
    }

    /**
     * Small type-23 cell placed between the large cells of getVerDataForPad; it is not single-row,
     * so several can share a row.
     */
    private static HomeData getVerCellSmall(Item mItemData) {
        HomeData data = new HomeData();
        data.mType = 23;
        data.mWidthInPX = HomeStyle.HOME_CELL_SINGLE_WIDTH_LARGE_S;
        data.mHeightInPX = HomeStyle.HOME_CELL_SINGLE_HEIGHT_LARGE_S;
        data.mPicType = 2;
        data.mItemData = mItemData;
        data.mPicCorner = HomeStyle.HOME_CELL_PIC_CORNER;
        data.mActionUrl = getAction(mItemData);
        return data;
    }

    /**
     * One large vertical single-row cell per item, with no trimming and no title.
     */
    private static List<HomeData> getVerData(Module mModuleData) {
        List<HomeData> dataList = new ArrayList<>();
        if (mModuleData.items == null) {
            return dataList;
        }

        for (int i = 0; i < mModuleData.items.size(); i++) {
            Item mItemData = mModuleData.items.get(i);
            if (block(mItemData)) {
                continue;
            }

            HomeData data = getVerCellByType(mItemData, 1, 2);
            data.mModuleData = mModuleData;
            dataList.add(data);
        }
        return dataList;
    }

    /**
     * count starts at startIndex, the module's position in the running list, so the pattern of one
     * large cell in every five continues across calls. With startIndex 3 the items get counts 3,
     * 4, 5, 6, and so on, so the third item (count 5) is large, and then the eighth.
     */
    private static List<HomeData> getVerDataForPad(Module mModuleData, int startIndex) {
        int count = startIndex;
        List<HomeData> dataList = new ArrayList<>();
        if (mModuleData.items == null) {
            return dataList;
        }

        for (int i = 0; i < mModuleData.items.size(); i++) {
            Item mItemData = mModuleData.items.get(i);
            if (block(mItemData)) {
                continue;
            }

            HomeData data;
            if (count % 5 == 0) { // 每5个中第一个显示大图
                data = getVerCellByType(mItemData, 1, 2);
            } else {
                data = getVerCellSmall(mItemData);
            }
            count++;
            data.mModuleData = mModuleData;
            dataList.add(data);
        }
        return dataList;
    }


    /**
     * Only dotVideo and drama items produce cells (types 12 and 13, large vertical, pic type 1);
     * items of any other ctype are skipped. items is iterated without a null check, so this
     * expects a non-null list.
     */
    private static List<HomeData> getXQEData(Module mModuleData) {
        List<HomeData> dataList = new ArrayList<>();
        for (Item item : mModuleData.items) {

            if (block(item)) {
                continue;
            }
            String mCtype = item.params.get("scms_ctype");
            LogService.d(TAG, "add xqe data " + mCtype);

            if (TextUtils.equals(SCMS_TYPE_DOTVIDEO, mCtype)) {
                HomeData data = getVerCellByType(item, 12, 1);
                data.mModuleData = mModuleData;
                dataList.add(data);

            } else if (TextUtils.equals(SCMS_TYPE_DRAMA, mCtype)) {
                HomeData data = getVerCellByType(item, 13, 1);
                data.mModuleData = mModuleData;
                dataList.add(data);
            }
        }
        return dataList;
    }

    /**
     * 短视频数据
     */
    public static List<HomeData> getShortVideoData(Module mModuleData, int startIndex) {
        // Short video cells (type 24, pic type 7) carry a grid position: row alternates 0 and 1,
        // and line increases after each row 1, so items a, b, c get (0,0), (1,0), (0,1). Positions
        // are assigned before trimming; handleRowCount then drops an unpaired last cell. A title
        // cell and a change-group cell frame the cells, and startIndex positions the change cell's
        // ModuleInfo.
        List<HomeData> dataList = new ArrayList<>();
        if (mModuleData.items == null) {
            return dataList;
        }

        int i = 0;
        int row = 0;
        int line = 0;

        LinkedList<HomeData> cell = new LinkedList<>();
        for (i = 0; i < mModuleData.items.size(); i++) {

            Item mItemData = mModuleData.items.get(i);
            if (block(mItemData)) {
                continue;
            }

            HomeData data = new HomeData();
            data.mModuleData = mModuleData;
            data.mType = 24;
            data.mWidthInPX = HomeStyle.WIDTH_LARGE;
            data.mHeightInPX = HomeStyle.HEIGHT_NORMAL;
            data.mPicType = 7;
            data.mItemData = mItemData;
            data.mPicCorner = HomeStyle.HOME_CELL_PIC_CORNER;
            data.mActionUrl = getAction(mItemData);
            data.mRow = row;
            data.mLine = line;
            cell.add(data);

            if (row == 0) {
                row++;
            } else {
                line++;
                row = 0;
            }

        }

        // Trimming uses the fixed DEFAULT_ROW_COUNT, independent of any rowCount passed to
        // parseModule.
        handleRowCount(DEFAULT_ROW_COUNT, cell);
        HomeTitleData titleData = getModuleTitle(mModuleData, cell.size());
        if (titleData != null) {
            LogService.d(TAG, "add short title " + cell.size());
            dataList.add(titleData);
        }
        dataList.addAll(cell);

        // 添加换一组数据
        HomeData data = getRecChangeCell(mModuleData, startIndex, cell.size());
        if (data != null) {
            data.mModuleData = mModuleData;
            dataList.add(data);
        }

        return dataList;
    }

    /**
     * 推荐数据
     */
    public static List<HomeData> getRecData(Module mModuleData, int startIndex) {
        // Recommend layout with the same row and line numbering as getShortVideoData, using
        // type-19 cells. A non-zero row after the loop means the count is odd, so the last cell is
        // removed and 5 items leave 4. A change-group cell is appended whenever any cell remains.
        ArrayList<HomeData> dataList = new ArrayList<>();
        if (mModuleData.items == null) {
            return dataList;
        }

        int i = 0;
        int row = 0;
        int line = 0;

        LinkedList<HomeData> cell = new LinkedList<>();
        for (i = 0; i < mModuleData.items.size(); i++) {

            Item mItemData = mModuleData.items.get(i);
            if (block(mItemData)) {
                continue;
            }
            HomeData data = getRecCell(mModuleData, mItemData, row, line);
            data.mModuleData = mModuleData;
            cell.add(data);

            if (row == 0) {
                row++;
            } else {
                line++;
                row = 0;
            }
        }

        int size = cell.size();
        // 最后不够一行的，丢弃
        if (row != 0 && size > 0) {
            LogService.d(TAG, "mix module remove last one ");
            cell.remove(size - 1);
        }

        HomeTitleData titleData = getModuleTitle(mModuleData, cell.size());
        if (titleData != null) {
            LogService.d(TAG, "add mix title " + cell.size());
            dataList.add(titleData);
        }
        dataList.addAll(cell);

        // 添加换一组数据
        HomeData data = getRecChangeCell(mModuleData, startIndex, cell.size());
        if (data != null) {
            data.mModuleData = mModuleData;
            dataList.add(data);
        }

        return dataList;
    }

    /**
     * boatTopic and theme items become HomeTopicData with the given color index; any other ctype
     * yields a plain type-0 square cell with pic type 3.
     */
    private static HomeData getSquareCell(Item item, String mCtype, int index) {
        int type = getSquareCellType(mCtype);
        if (type == 11) {
            return getTopicData(item, index);
        }
        HomeData data = new HomeData();
        data.mType = 0;
        data.mWidthInPX = HomeStyle.WIDTH_NORMAL;
        data.mHeightInPX = HomeStyle.HEIGHT_NORMAL;
        data.mItemData = item;
        data.mPicType = 3;
        data.mPicCorner = HomeStyle.HOME_CELL_PIC_CORNER;
        data.mActionUrl = getAction(item);
        return data;
    }

    private static int getSquareCellType(String sType) {
        int type = 0;
        if (TextUtils.isEmpty(sType)) {
            return type;
        }

        if (TextUtils.equals(SCMS_TYPE_BOATTOPIC, sType) || TextUtils.equals(SCMS_TYPE_THEME, sType)) {
            type = 11;
        }

        return type;
    }

    /**
     * Builder for type_324 modules. Only boatTopic and theme items become topic cells; other items
     * are skipped and no pairing state is kept. The color index is the index in module.items, so
     * skipped items leave gaps in it. An odd count loses its last cell before the title is added.
     */
    private static List<HomeData> getSquareModule(Module mModuleData){
        List<HomeData> dataList = new ArrayList<>();
        if (mModuleData.items == null) {
            return dataList;
        }

        LinkedList<HomeData> cell = new LinkedList<>();
        for (int i = 0; i < mModuleData.items.size(); i++) {

            Item mItemData = mModuleData.items.get(i);
            if (block(mItemData)) {
                continue;
            }

            String mCtype = mItemData.params.get("scms_ctype");
            if (TextUtils.isEmpty(mCtype)) {
                mCtype = SCMS_TYPE_DEFAULT;
            }
            LogService.d(TAG, "add mix data " + mCtype);

            if (TextUtils.equals(SCMS_TYPE_BOATTOPIC, mCtype) || TextUtils.equals(SCMS_TYPE_THEME, mCtype)) {
                HomeData data = getTopicData(mItemData, i);
                data.mModuleData = mModuleData;
                cell.add(data);
            }
        }

        int size = cell.size();
        // 最后不够一行的，丢弃
        if (size>0 && size%2 == 1) {
            LogService.d(TAG, "mix module remove last one ");
            cell.remove(size-1);
        }

        HomeTitleData titleData = getModuleTitle(mModuleData, cell.size());
        if (titleData != null) {
            LogService.d(TAG, "add mix title " + cell.size());
            dataList.add(titleData);
        }
        dataList.addAll(cell);

        return dataList;
    }


    /**
     * Type-19 recommend cell with its grid position; it is explicitly not single-row, so two fit
     * on one line.
     */
    private static HomeData getRecCell(Module mModuleData, Item item, int row, int line) {
        HomeData data = new HomeData();
        data.mType = 19;
        data.mWidthInPX = HomeStyle.WIDTH_LARGE;
        data.mHeightInPX = HomeStyle.HEIGHT_NORMAL;
        data.mPicType = 1;
        data.mItemData = item;
        data.mPicCorner = HomeStyle.HOME_CELL_PIC_CORNER;
        data.mActionUrl = getAction(item);
        data.mRow = row;
        data.mLine = line;
        data.mSingleRow = false;
        data.mModuleData = mModuleData;
        return data;
    }

    /**
     * Returns a full-row type-20 cell that holds a ModuleInfo, or null when nothing is shown.
     * mPosition is startIndex, which in getHomeData is the size of the running list before this
     * module was appended. mSize is the module's item count plus 2 and mShowSize the shown cell
     * count plus 2, so 10 items with 8 shown give 12 and 10. Reads mModuleData.items, so items
     * must be non-null; both callers have already checked this.
     */
    private static HomeData getRecChangeCell(Module mModuleData, int startIndex, int showSize) {
        if (showSize == 0) {// 屏蔽了所有数据，不显示
            return null;
        }
        HomeTitleData data = new HomeTitleData();
        data.mType = 20;
        data.mSingleRow = true;
        data.mModuleData = mModuleData;

        ModuleInfo moduleInfo = new ModuleInfo();
        moduleInfo.mPosition = startIndex;
        moduleInfo.mSize = data.mModuleData.items.size() + 2;
        moduleInfo.mShowSize = showSize + 2;
        data.mModuleInfo = moduleInfo;

        return data;
    }

    /**
     * Resolution order: a non-empty action_url param is returned unchanged; otherwise a local URL
     * is built. Special ctypes go through getSpecialAction. Other ctypes build a cht=5 JumpAction
     * whose ext is URL-encoded JSON of ids: penguinAlbum uses scms_pcid, penguinDbIDVideo uses
     * scms_pcid and scms_pvid, gameAlbum uses scms_gamecid as xcid, and the rest use scms_cid and
     * scms_vid. A null item or params gives null, and any exception while building also gives
     * null.
     */
    public static String getAction(Item item) {
        if (item == null || item.params == null) {
            return null;
        }

        String action = item.params.get("action_url");
        if (!TextUtils.isEmpty(action)) {
            return action;
        }

        try {
            // One JSONObject is shared with getSpecialAction, which fills it for the ctypes that
            // use a JSON ext.
            JSONObject jsonObject = new JSONObject();
            String sModuleType = item.params.get("scms_ctype");

            if (isSpecialAction(sModuleType)) {
                String specialAction = getSpecialAction(item, jsonObject, sModuleType);
                if (!TextUtils.equals(specialAction, action)) {
                    LogService.e("ActionDiffer", "local = " + specialAction);
                    LogService.e("ActionDiffer", "server = " + action);
                    LogService.e("ActionDiffer", ".......");
                }
                return specialAction;
            }

            if (TextUtils.equals(SCMS_TYPE_PALBUM, sModuleType)) {
                jsonObject.put("cid", item.params.get("scms_pcid"));
            } else if (TextUtils.equals(SCMS_TYPE_PDBIDVIDEO, sModuleType)) {
                jsonObject.put("cid", item.params.get("scms_pcid"));
                jsonObject.put("vid", item.params.get("scms_pvid"));
            } else if (TextUtils.equals(SCMS_TYPE_GAMEALBUM, sModuleType)) {
                jsonObject.put("xcid", item.params.get("scms_gamecid"));
            } else {
                jsonObject.put("cid", item.params.get("scms_cid"));
                jsonObject.put("vid", item.params.get("scms_vid"));
            }

            // org.json drops a key whose value is put as null, so a missing id simply does not
            // appear in ext.
            String localAction = "qqlivekid://v.qq.com/JumpAction?cht=5&ext=" + URLEncoder.encode(jsonObject.toString(), "UTF-8");
            if (!TextUtils.equals(localAction, action)) {
                LogService.e("ActionDiffer", "local = " + localAction);
                LogService.e("ActionDiffer", "server = " + action);
                LogService.e("ActionDiffer", ".......");
            }
            return localAction;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Builds the jump URL for each special ctype. Most ctypes put ids into jsonObject and
     * URL-encode it as ext under their own cht code, boatTopic and theme build their ext JSON by
     * hand from the id, and normalUrl returns a web JumpAction for scms_curl. Encoding and JSON
     * errors propagate to the caller, and getAction catches them. An unmatched ctype returns an
     * empty string.
     */
    public static String getSpecialAction(Item item, JSONObject jsonObject, String sModuleType) throws Exception {
        if (TextUtils.equals(SCMS_TYPE_LISTEN, sModuleType)) {
            return getListenAction(item, jsonObject);
        } else if (TextUtils.equals(SCMS_TYPE_NORMALURL, sModuleType)) {
            String webUrl = item.params.get("scms_curl");
            jsonObject.put("xqe_data_mode","1");
            // URLEncoder.encode throws on a null string, so an item without scms_curl fails here
            // and getAction returns null.
            return "qqlivekid://v.qq.com/JumpAction?ui=web&url=" + URLEncoder.encode(webUrl, "UTF-8");
        } else if (TextUtils.equals(SCMS_TYPE_DRAMA, sModuleType)) {//互动剧
            return getDramaAction(item, jsonObject);

        } else if (TextUtils.equals(SCMS_TYPE_DOTVIDEO, sModuleType)) {//知识卡
            return getDotVideoAction(item, jsonObject);

        } else if (TextUtils.equals(SCMS_TYPE_BOATTOPIC, sModuleType)) {//帆船话题

            String topicId = item.params.get("scms_topicid");
            return "qqlivekid://v.qq.com/JumpAction?cht=38&ext={\"topic_id\":\"" + topicId + "\"}";

        } else if (TextUtils.equals(SCMS_TYPE_THEME, sModuleType)) {

            String themeId = item.params.get("scms_themeId");
            String ext = "{\"theme_id\":\"" + themeId + "\"}";
            return "qqlivekid://v.qq.com/JumpAction?cht=37&ext=" + URLEncoder.encode(ext, "UTF-8");

        } else if (TextUtils.equals(SCMS_TYPE_GAMEVIDEO, sModuleType)) {
            jsonObject.put("xitemid", item.params.get("scms_gamevid"));
            jsonObject.put("cmd", "play");

            return "qqlivekid://v.qq.com/JumpAction?cht=22&ext=" + URLEncoder.encode(jsonObject.toString(), "UTF-8");

        } else if (TextUtils.equals(SCMS_TYPE_NAMELIST, sModuleType)) {

            jsonObject.put("namegroup_id", item.params.get("scms_nameid"));
            return "qqlivekid://v.qq.com/JumpAction?cht=39&ext=" + URLEncoder.encode(jsonObject.toString(), "UTF-8");

        } else if (TextUtils.equals(SCMS_TYPE_PLAYLIST, sModuleType)) {
            jsonObject.put("playlist_id", item.params.get("scms_plistid"));
            return "qqlivekid://v.qq.com/JumpAction?cht=40&ext=" + URLEncoder.encode(jsonObject.toString(), "UTF-8");
        }

        return "";
    }

    /**
     * Must name the same ctypes that getSpecialAction handles; a ctype listed here but not handled
     * there would get an empty action instead of the generic cht=5 URL.
     */
    private static boolean isSpecialAction(String sModuleType) {
        return TextUtils.equals(SCMS_TYPE_LISTEN, sModuleType)
                || TextUtils.equals(SCMS_TYPE_NORMALURL, sModuleType)
                || TextUtils.equals(SCMS_TYPE_DRAMA, sModuleType)
                || TextUtils.equals(SCMS_TYPE_DOTVIDEO, sModuleType)
                || TextUtils.equals(SCMS_TYPE_BOATTOPIC, sModuleType)
                || TextUtils.equals(SCMS_TYPE_THEME, sModuleType)
                || TextUtils.equals(SCMS_TYPE_GAMEVIDEO, sModuleType)
                || TextUtils.equals(SCMS_TYPE_PLAYLIST, sModuleType)
                || TextUtils.equals(SCMS_TYPE_NAMELIST, sModuleType);
    }

    private static String getDotVideoAction(Item mItemData, JSONObject jsonObject) throws Exception {
        jsonObject.put("xcid", mItemData.params.get("scms_dotid"));
        jsonObject.put("cid", mItemData.params.get("scms_cid"));
        String studyModel = mItemData.params.get("scms_study_model");
        if (!TextUtils.isEmpty(studyModel)) {
            jsonObject.put("study_mode", studyModel);
        }
        return "qqlivekid://v.qq.com/JumpAction?cht=8&ext=" + URLEncoder.encode(jsonObject.toString(), "UTF-8");
    }

    /**
     * Same URL shape as getDotVideoAction, but xcid comes from scms_dramaid.
     */
    private static String getDramaAction(Item item, JSONObject jsonObject) throws Exception {
        jsonObject.put("xcid", item.params.get("scms_dramaid"));
        jsonObject.put("cid", item.params.get("scms_cid"));
        String studyModel = item.params.get("scms_study_model");
        if (!TextUtils.isEmpty(studyModel)) {
            jsonObject.put("study_mode", studyModel);
        }
        return "qqlivekid://v.qq.com/JumpAction?cht=8&ext=" + URLEncoder.encode(jsonObject.toString(), "UTF-8");
    }

    /**
     * Listen jumps reuse cht=5 with play_mode set to listen; cid prefers scms_listenid and falls
     * back to scms_cid, the same rule getCid uses.
     */
    private static String getListenAction(Item item, JSONObject jsonObject) throws Exception {
        jsonObject.put("play_mode", "listen");
        String id = item.params.get("scms_listenid");
        if (TextUtils.isEmpty(id)) {
            id = item.params.get("scms_cid");
        }
        jsonObject.put("cid", id);
        return "qqlivekid://v.qq.com/JumpAction?cht=5&ext=" + URLEncoder.encode(jsonObject.toString(), "UTF-8");
    }

    /**
     * Picks the cid by ctype using the same keys as getAction: listen prefers scms_listenid, the
     * penguin types use scms_pcid, playlist uses scms_plistid, and others use scms_cid and then
     * xqe_cid. Returns an empty string for a null item or params, but can return null when the
     * chosen key is absent.
     */
    public static String getCid(Item item) {
        if (item == null) {
            return "";
        }

        Map<String, String> params = item.params;
        if (params == null) {
            return "";
        }

        String scmsType = params.get("scms_ctype");
        if (TextUtils.equals(SCMS_TYPE_LISTEN, scmsType)) {
            String value = item.params.get("scms_listenid");
            return TextUtils.isEmpty(value) ? item.params.get("scms_cid") : value;

        } else if (TextUtils.equals(SCMS_TYPE_PALBUM, scmsType)) {
            return item.params.get("scms_pcid");
        } else if (TextUtils.equals(SCMS_TYPE_PDBIDVIDEO, scmsType)) {
            return item.params.get("scms_pcid");
        } else if (TextUtils.equals(SCMS_TYPE_PLAYLIST, scmsType)) {
            return item.params.get("scms_plistid");
        } else {

            String value = item.params.get("scms_cid");
            return TextUtils.isEmpty(value) ? item.params.get("xqe_cid") : value;
        }

    }

    /**
     * Only drama, dotVideo and gameAlbum have an xcid. Other ctypes return null rather than an
     * empty string, which the report builders use to leave the key out.
     */
    public static String getXcid(Item item) {
        if (item == null) {
            return "";
        }
        Map<String, String> params = item.params;
        if (params == null) {
            return "";
        }

        String id = null;
        String scmsType = params.get("scms_ctype");
        if (TextUtils.equals(SCMS_TYPE_DRAMA, scmsType)) {
            id = item.params.get("scms_dramaid");
        } else if (TextUtils.equals(SCMS_TYPE_DOTVIDEO, scmsType)) {
            id = item.params.get("scms_dotid");
        } else if (TextUtils.equals(SCMS_TYPE_GAMEALBUM, scmsType)) {
            id = item.params.get("scms_gamecid");
        }
        return id;

    }

    /**
     * penguinDbIDVideo uses scms_pvid; other ctypes use scms_vid and fall back to item_id when it
     * is empty.
     */
    public static String getVid(Item item) {
        if (item == null) {
            return "";
        }
        Map<String, String> params = item.params;
        if (params == null) {
            return "";
        }

        String value = "";
        String scmsType = params.get("scms_ctype");
        if (TextUtils.equals(SCMS_TYPE_PDBIDVIDEO, scmsType)) {
            value = item.params.get("scms_pvid");
        } else {
            value = item.params.get("scms_vid");
            if (TextUtils.isEmpty(value)) {
                value = item.item_id;
            }
        }
        return value;
    }

    /**
     * Only gameVideo items have an xitemid, taken from scms_gamevid; all others return null.
     */
    public static String getXitemId(Item item) {
        if (item == null) {
            return "";
        }
        Map<String, String> params = item.params;
        if (params == null) {
            return "";
        }

        String value = null;
        String scmsType = params.get("scms_ctype");
        if (TextUtils.equals(SCMS_TYPE_GAMEVIDEO, scmsType)) {
            value = item.params.get("scms_gamevid");
        }
        return value;
    }

    /**
     * Uses scms_title, falling back to scms_content_title when it is empty; can return null when
     * both are absent.
     */
    public static String getTitle(Item item) {
        if (item == null) {
            return "";
        }
        Map<String, String> params = item.params;
        if (params == null) {
            return "";
        }

        String title = params.get("scms_title");
        title = TextUtils.isEmpty(title) ? item.params.get("scms_content_title") : title;
        return title;
    }

    /**
     * Copies only cid, vid, xcid and xitemid from the parsed action parameters; a null parse
     * result gives an empty map.
     */
    public static HashMap<String, String> getReportMapFromAction(String sAction) {
        HashMap<String, String> action2Map = new HashMap<>();
        HashMap<String, String> actionParams = ActionManager.getActionParams(sAction);
        if (actionParams != null) {
            if (actionParams.containsKey("cid")) {
                action2Map.put("cid", actionParams.get("cid"));
            }

            if (actionParams.containsKey("vid")) {
                action2Map.put("vid", actionParams.get("vid"));
            }

            if (actionParams.containsKey("xcid")) {
                action2Map.put("xcid", actionParams.get("xcid"));
            }

            if (actionParams.containsKey("xitemid")) {
                action2Map.put("xitemid", actionParams.get("xitemid"));
            }
        }

        return action2Map;
    }

    /**
     * Builds the report map from the item's own params. Each id getter's value is added only when
     * it is non-null, and item_report joins all params as key:value pairs separated by '|', so
     * {a=1, b=2} becomes a:1|b:2 in the map's iteration order. The trailing '|' is cut off, which
     * relies on the non-empty check so the builder holds at least one pair.
     */
    public static Map<? extends String, ? extends String> getReportMapFromItem(Item item) {
        HashMap<String, String> reportMap = new HashMap<>();
        if (item == null) {
            return reportMap;
        }

        String cid = getCid(item);
        if (cid != null) {
            reportMap.put("cid", cid);
        }

        String xcid = getXcid(item);
        if (xcid != null) {
            reportMap.put("xcid", xcid);
        }

        String vid = getVid(item);
        if (vid != null) {
            reportMap.put("vid", vid);
        }

        String xitemId = getXitemId(item);
        if (xitemId != null) {
            reportMap.put("xitemid", xitemId);
        }

        Map<String, String> keymap = item.params;
        if (!Utils.isEmpty(keymap)) {
            StringBuilder builder = new StringBuilder();
            for (String key: keymap.keySet()) {
                builder.append(key).append(":").append(keymap.get(key)).append("|");
            }
            reportMap.put("item_report", builder.substring(0, builder.length() - 1));
        }

        return reportMap;
    }

    /**
     * Title cells have no item to report: history and ordinary title cells return null, and only
     * the type-20 change cell gets a fixed button map. For other cells, item fields are added
     * first and module fields next; then album and interactive-theater pages overwrite any mod_id
     * set earlier.
     */
    public static Map<String, String> getReportDataFromHomeData(HomeData homeData, Context context) {
        if (homeData instanceof HomeHistoryData) {
            return null;
        } else if (homeData instanceof HomeTitleData) {
            if (homeData.mType == 20) {
                return getReportMapForChangeTitleCell(homeData);
            }

            return null;
        }

        Map<String, String> reportMap = new HashMap<>();

        // homeData can be null here; in that case only the context-based mod_id can be added.
        if (homeData != null && homeData.mItemData != null) {
            setItemInfo(homeData, reportMap);
        }

        if (homeData != null && homeData.mModuleData != null) {
            setModuleInfo(homeData, context, reportMap);
        }

        if (context instanceof AlbumActivity) {
            String mAlbumTitle = ((AlbumActivity) context).mTitle;
            reportMap.put("mod_id", "watch_star_page_content_" + mAlbumTitle + "");
        } else if (context instanceof InteractiveTheaterActivity) {
            reportMap.put("mod_id", "interact_page_2_content");
        }

        return reportMap;
    }

    /**
     * mod_id uses the module name, with an empty suffix when the cell has no module.
     */
    private static Map<String, String> getReportMapForChangeTitleCell(HomeData homeData) {
        Map<String, String> map = new HashMap<>();
        map.put("reportKey", "change_button");
        map.put("data_type", "button");
        String moduleName = homeData.mModuleData != null ? homeData.mModuleData.module_name : "";
        map.put("mod_id", "home_page_content_" + moduleName);
        return map;
    }

    /**
     * cms_id is always set, empty when module_id is null. mod_id depends on the hosting activity,
     * and other contexts get none here. channel_id is added only when present.
     */
    private static void setModuleInfo(HomeData homeData, Context context, Map<String, String> reportMap) {
        String dataid = homeData.mModuleData.module_id;
        reportMap.put("cms_id", dataid == null ? "" : dataid);
        if (context instanceof HomeActivity) {
            reportMap.put("mod_id", "home_page_content_" + homeData.mModuleData.module_name + "");
        } else if (context instanceof LearnActivity) {
            String title = ((LearnActivity) context).getPageTitle();
            // Fixed page title compared with the learn page's title; only that page gets a
            // per-module mod_id.
            String LEARN_RECOMMEND_TITLE = "\u4E3A\u4F60\u63A8\u8350";
            if (TextUtils.equals(title, LEARN_RECOMMEND_TITLE)) {
                reportMap.put("mod_id", "learn_page_content_" + homeData.mModuleData.module_name + "");
            } else {
                reportMap.put("mod_id", "learn_page_content");
            }
        } else if (context instanceof VipActivity) {
            reportMap.put("mod_id", "vip_page_content");
        } else if (context instanceof WatchActivity) {
            reportMap.put("mod_id", "watch_page_content");
        } else if (context instanceof ListenActivity) {
            reportMap.put("mod_id", "listen_page_content");
        }

        String channelId = homeData.mModuleData.channel_id;
        if (channelId != null) {
            reportMap.put("channel_id", channelId);
        }
    }

    /**
     * Uses the same item_report format and the same null-skipping rules as getReportMapFromItem.
     */
    private static void setItemInfo(HomeData homeData, Map<String, String> reportMap) {
        Map<String, String> keymap = homeData.mItemData.params;
        if (!Utils.isEmpty(keymap)) {
            StringBuilder builder = new StringBuilder();
            for (String key: keymap.keySet()) {
                builder.append(key).append(":").append(keymap.get(key)).append("|");
            }
            reportMap.put("item_report", builder.substring(0, builder.length() - 1));
        }

        String cid = getCid(homeData.mItemData);
        if (cid != null) {
            reportMap.put("cid", cid);
        }

        String xcid = getXcid(homeData.mItemData);
        if (xcid != null) {
            reportMap.put("xcid", xcid);
        }

        String vid = getVid(homeData.mItemData);
        if (vid != null) {
            reportMap.put("vid", vid);
        }

        String xitemId = getXitemId(homeData.mItemData);
        if (xitemId != null) {
            reportMap.put("xitemid", xitemId);
        }
    }

    public static void parseModules(List<HomeData> mDataList, List<Module> mModuleList) {
        parseModules(mDataList, mModuleList, 2);
    }

    /**
     * Clears the caller's list and appends the parsed cells of each non-null module in order. It
     * calls parseModule with startIndex -1, so type_314 vertical modules use the phone layout and
     * recommend modules get no special handling.
     */
    public static void parseModules(List<HomeData> mDataList, List<Module> mModuleList, int rowCount) {
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        } else {
            mDataList.clear();
        }
        if (mModuleList != null) {
            for (Module module : mModuleList) {
                if (module == null) {
                    continue;
                }
                List<HomeData> data = parseModule(module, rowCount, -1);
                if (data.size() > 0) {
                    mDataList.addAll(data);
                }
            }
        }
    }

    /**
     * Returns a new list built with the same per-module parsing as the void overload, with rows of
     * 2.
     */
    public static ArrayList<HomeData> parseModules(List<Module> mModuleList) {
        ArrayList<HomeData> mDataList = new ArrayList<>();
        if (mModuleList != null) {
            for (Module module : mModuleList) {
                if (module == null) {
                    continue;
                }
                List<HomeData> data = parseModule(module, 2, -1);
                if (data.size() > 0) {
                    mDataList.addAll(data);
                }
            }
        }

        return mDataList;
    }

    /**
     * Home page variant. A null module list leaves mDataList untouched; otherwise the list is
     * cleared and refilled. Modules are iterated from a copy of the input list, and first is
     * threaded through getHomeData so only the first recommend module uses the recommend layout.
     */
    public static void parseHomeModules(List<HomeData> mDataList, List<Module> modules) {
        if (modules == null) {
            return;
        }

        if (mDataList == null) {
            mDataList = new ArrayList<>();
        } else {
            mDataList.clear();
        }

        ArrayList<Module> modulelist = new ArrayList<>();
        modulelist.addAll(modules);

        boolean first = true;
        for (Module mModuleData : modulelist) {
            if (mModuleData == null) {
                continue;
            }
            first = getHomeData(mDataList, first, mModuleData);
        }

    }

    /**
     * startIndex for the recommend and short-video layouts is the list size before this module's
     * cells are appended, which is the position where they start. Returns the updated flag: it
     * becomes false once a recommend module has been handled, so later recommend modules fall
     * through to parseModule.
     */
    private static boolean getHomeData(List<HomeData> mDataList, boolean first, Module mModuleData) {
        List<HomeData> data;
        if (first && isRecommendModule(mModuleData)) {
            data = getRecData(mModuleData, mDataList.size());
            first = false;
        } else if (isShortVideo(mModuleData)) {
            data = getShortVideoData(mModuleData, mDataList.size());
        } else {
            data = parseModule(mModuleData);
        }

        if (data.size() > 0) {
            mDataList.addAll(data);
        }
        return first;
    }

    /**
     * False for type_35, type_315 and type_317 modules; true otherwise, including modules without
     * params.
     */
    public static boolean isContentModule(Module mModuleData) {
        Map<String, String> params = mModuleData.params;
        String scms_mtype = "";
        if (params != null) {
            scms_mtype = params.get("scms_mtype");
        }
        return !(TextUtils.equals(MODULE_TYPE_315, scms_mtype) || TextUtils.equals(MODULE_TYPE_35, scms_mtype)
                || TextUtils.equals(MODULE_TYPE_317, scms_mtype));

    }

    /**
     * Same test as isShortVideoModule: module_id equals MODULE_SHORT_VIDEO.
     */
    public static boolean isShortVideo(Module module) {
        if (module == null || TextUtils.isEmpty(module.module_id)) {
            return false;
        }

        return TextUtils.equals(module.module_id, MODULE_SHORT_VIDEO);
    }

    /**
     * True as soon as any non-null module is a recommend module; a null or empty list gives false.
     */
    public static boolean hasRecData(List<Module> modules) {
        if (Utils.isEmpty(modules)) {
            return false;
        }

        for (Module mModuleData : modules) {
            if (mModuleData == null) {
                continue;
            }
            if (isRecommendModule(mModuleData)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Needs both conditions: ChannelConfig reports the module's channel as the home channel, and
     * its scms_ctype is MODULE_RECOMMEND_TYPE.
     */
    public static boolean isRecommendModule(Module module) {
        if (module == null) {
            return false;
        }

        Map<String, String> params = module.params;
        if (params == null) {
            return false;
        }

        String scmsCType = params.get("scms_ctype");
        boolean isHomeChannel = ChannelConfig.isHomeChannel(module.channel_id);
        return isHomeChannel && TextUtils.equals(MODULE_RECOMMEND_TYPE, scmsCType);
    }

    public static boolean isShortVideoModule(Module module) {
        if (module == null || module.module_id == null) {
            return false;
        }
        return TextUtils.equals(MODULE_SHORT_VIDEO, module.module_id);
    }

    public static boolean block(Item item) {
        return false;
    }

    public static boolean block(Item item, String block) {
        return false;
    }

    /**
     * One type-2 normal-width cell per topic item, with no module attached, no pairing or trimming
     * and no block check. A null anywhere along reply, topic and items yields an empty list.
     */
    public static List<HomeData> parseCMSThemeData(TopicReply mTopicResponse) {
        List<HomeData> dataList = new ArrayList<>();
        if (mTopicResponse == null || mTopicResponse.topic == null || mTopicResponse.topic.items == null) {
            return dataList;
        }

        for (Item mItemData : mTopicResponse.topic.items) {
            HomeData data = new HomeData();
            data.mItemData = mItemData;
            data.mPicType = 1;
            data.mType = 2;
            data.mWidthInPX = HomeStyle.WIDTH_NORMAL;
            data.mHeightInPX = HomeStyle.HEIGHT_NORMAL;
            data.mPicCorner = HomeStyle.HOME_CELL_PIC_CORNER;
            data.mActionUrl = getAction(mItemData);
            dataList.add(data);
        }

        return dataList;
    }

}
