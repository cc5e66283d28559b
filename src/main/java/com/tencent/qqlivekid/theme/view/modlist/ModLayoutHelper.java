/*
 * Lays out a list of theme-driven cells as absolutely positioned children of a root ViewGroup, and
 * handles their clicks, edit-mode deletion and audio-playback status. setData copies the KCellData
 * list and calls layout, which creates a KCellView per item and places it through left and top
 * margins derived from its index, mCount and the cell size. handleScroll compares each cell's
 * screen position with the parent bounds given by updateParentPosition and updateValue, and either
 * returns its content to a KViewPool or fills it. Deletions change mDataList, re-run layout and
 * notify the ICellCallback, and each cell's index is kept in its view tag for onClick.
 */
package com.tencent.qqlivekid.theme.view.modlist;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.qqlivekid.base.log.AppLogger;
import com.tencent.qqlivekid.base.log.MTAReport;
import com.tencent.qqlivekid.finger.game.IOnItemClickListener;
import com.tencent.qqlivekid.finger.work.WorksModel;
import com.tencent.qqlivekid.offline.aidl.DownloadGroupInfo;
import com.tencent.qqlivekid.offline.aidl.OfflineCacheManager;
import com.tencent.qqlivekid.player.VideoInfo;
import com.tencent.qqlivekid.protocol.jce.VideoItemData;
import com.tencent.qqlivekid.protocol.jce.WatchRecord;
import com.tencent.qqlivekid.setting.UploadHistoryUtil;
import com.tencent.qqlivekid.theme.IListItemListener;
import com.tencent.qqlivekid.theme.property.LayoutHelper;
import com.tencent.qqlivekid.theme.property.action.ActionItem;
import com.tencent.qqlivekid.theme.view.ThemeView;
import com.tencent.qqlivekid.theme.view.list.CellLayout;
import com.tencent.qqlivekid.theme.viewdata.ViewData;
import com.tencent.qqlivekid.view.dialog.DownloadDeleteDialog;

import ext.kid.lib.audio.AudioPlayer;
import ext.kid.lib.history.WatchHistoryManager;
import com.tencent.qqlivekid.utils.CollectionUtils;
import ext.kid.lib.works.store.WorksStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Acts both as the click listener of every cell view it creates and as the item listener that
 * receives theme actions fired inside those cells.
 */
public class ModLayoutHelper implements View.OnClickListener, IListItemListener {
    /**
     * Cell views currently added to mRootView, in the same order as mDataList after a rebuilding
     * layout, so index i of one list matches index i of the other.
     */
    private LinkedList<KCellView> mAddedViews = new LinkedList();
    /**
     * Cells per line, read from CellLayout.getLineCount(); layout divides and takes the remainder
     * by it, so it must be positive.
     */
    private int mCount = 1;
    /**
     * Parent width and height plus its on-screen start point, set by updateValue and
     * updateParentPosition and read only by needRecycle.
     */
    private int mParentHeight;
    private int mParentStartX;
    private int mParentStartY;
    private int mParentWidth;

    /**
     * Does nothing for a cell that is already shown; otherwise it refreshes the edit flags and
     * fills the cell, reusing a pooled ThemeView of the same item type when one exists and
     * building from data.mView when not.
     */
    private void createAndShowView(KCellView cellView, KCellData data, int itemType) {
        if (!cellView.isEnterShowState()) {
            ViewData datas = data.mData;
            if (datas != null) {
                String editModeValue = "1";
                // Edit mode is written under the mEditKey item, while the delete button follows
                // edit mode only for watch-record and download cells; every other kind gets "0".
                datas.setItemValue(this.mEditKey, "edit_mode", this.mEditMode ? editModeValue : "0");
                Object originalData = data.mOriginalData;
                if (originalData instanceof WatchRecord) {
                    ViewData itemData = data.mData;
                    if (!this.mEditMode) {
                        editModeValue = "0";
                    }
                    itemData.updateValue("showDeleteButton", editModeValue);
                } else if (originalData instanceof DownloadGroupInfo) {
                    ViewData itemData = data.mData;
                    if (!this.mEditMode) {
                        editModeValue = "0";
                    }
                    itemData.updateValue("showDeleteButton", editModeValue);
                } else {
                    datas.updateValue("showDeleteButton", "0");
                }
            }
            // With no pool, or an empty pool for this type, the cell builds its own content.
            KViewPool kViewPool = this.mKViewPool;
            if (kViewPool != null) {
                ThemeView recycledView = kViewPool.getRecycledView(itemType);
                if (recycledView != null) {
                    cellView.setContentView(recycledView, data);
                } else {
                    cellView.onEnterShowState(data.mView, data);
                }
            } else {
                cellView.onEnterShowState(data.mView, data);
            }
        }
    }

    /**
     * Nothing is removed until the user confirms in the dialog; the listener then deletes each
     * video record of the group, drops the item from mDataList, rebuilds and notifies. position is
     * the value captured when the dialog opened.
     */
    private void deleteDownload(final KCellData data, final int position) {
        final DownloadGroupInfo download = (DownloadGroupInfo) data.mOriginalData;
        new DownloadDeleteDialog(this.mRootView.getContext(), 2, download.mTitle, new View.OnClickListener() {
            public void onClick(View v) {
                DownloadGroupInfo downloadGroupInfo = download;
                // A group without a video list is still removed from the displayed list.
                if (!(downloadGroupInfo == null || downloadGroupInfo.mVidList == null)) {
                    for (String vid : downloadGroupInfo.mVidList) {
                        OfflineCacheManager.removeDownloadRecordByVid(vid, "");
                    }
                }
                ModLayoutHelper.this.mDataList.remove(data);
                // Layout only runs when a cell exists at that index; the size mismatch then makes
                // it remove and recreate every cell.
                if (ModLayoutHelper.this.getAddedView(position) != null) {
                    ModLayoutHelper.this.layout();
                }
                if (ModLayoutHelper.this.mUpdateCallback != null) {
                    ModLayoutHelper.this.mUpdateCallback.onCellDelete(data);
                }
            }
        }).show();
    }

    /**
     * Wraps one record in a list for WatchHistoryManager.delete; a null record is ignored.
     */
    private void deleteWatchRecord(WatchRecord watchRecord) {
        if (watchRecord != null) {
            ArrayList<WatchRecord> watchRecordList = new ArrayList();
            watchRecordList.add(watchRecord);
            WatchHistoryManager.getInstance().delete(watchRecordList, false);
            return;
        }
    }

    /**
     * Returns null for any index outside mAddedViews instead of throwing, which callers use as "no
     * cell created here".
     */
    private KCellView getAddedView(int index) {
        if (index < 0 || index >= this.mAddedViews.size()) {
            return null;
        }
        return (KCellView) this.mAddedViews.get(index);
    }

    private File mThemeDir;

    /**
     * Running left margin for the next cell: reset to mStartLeft on a rebuild and advanced by one
     * cell width after the last cell of a line.
     */
    private int mStartLeft1 = 0;

    /**
     * Rebuilds every cell when the number of cell views differs from the number of items;
     * otherwise it keeps the existing cells and only refreshes their flags and bindings.
     */
    private void layout() {
        // Only the sizes are compared, so a list of equal length with different items keeps its
        // old cells and is rebound below.
        if (this.mAddedViews.size() != this.mDataList.size()) {
            Iterator it = this.mAddedViews.iterator();
            while (it.hasNext()) {
                this.mRootView.removeView((KCellView) it.next());
            }
            this.mAddedViews.clear();
            this.mStartLeft1 = this.mStartLeft;
        }
        for (int i = 0; i < this.mDataList.size(); i++) {
            String deleteButtonValue;
            int col;
            int row;
            int width;
            int height;
            KCellData data = (KCellData) this.mDataList.get(i);
            ViewData datas = data.mData;
            if (datas != null) {
                String editModeValue = "1";
                // Three flags are written per item before any view is touched, so both new and
                // reused cells read the current edit mode.
                datas.setItemValue(this.mEditKey, "edit_mode", this.mEditMode ? editModeValue : "0");
                Object originalData = data.mOriginalData;
                if (originalData instanceof WatchRecord) {
                    ViewData itemData = data.mData;
                    if (this.mEditMode) {
                        deleteButtonValue = "1";
                    } else {
                        deleteButtonValue = "0";
                    }
                    itemData.updateValue("showDeleteButton", deleteButtonValue);
                } else if (originalData instanceof DownloadGroupInfo) {
                    ViewData itemData = data.mData;
                    if (this.mEditMode) {
                        deleteButtonValue = "1";
                    } else {
                        deleteButtonValue = "0";
                    }
                    itemData.updateValue("showDeleteButton", deleteButtonValue);
                } else {
                    datas.updateValue("showDeleteButton", "0");
                }
                ViewData itemData = data.mData;
                if (!this.mEditMode) {
                    editModeValue = "0";
                }
                // Every item with data also gets "work.edit_mode", whatever its original type.
                itemData.updateValue("work.edit_mode", editModeValue);
            }
            KCellView view = getAddedView(i);
            // A null here means no cell exists for this index, which after a rebuild is the case
            // for every index.
            if (view == null) {
                KCellView cellView = new KCellView(this.mRootView.getContext(), mThemeDir);
                cellView.setLayoutHelper(this.mLayoutHelper);
                cellView.setScrollDirection(this.mHorizontal);
                cellView.setLayout(data, this.mCellLayout);
                cellView.setOnClickListener(this);
                cellView.setListItemListener(this);
                // With recycling on, the new cell is left empty and is filled later by
                // createAndShowView from handleScroll.
                if (!this.mIsRecycle) {
                    cellView.onEnterShowState(data.mView, data);
                }
                // In horizontal mode col grows down a line and the left margin moves right once a
                // line is full. Example with mCount = 2, cells 100x80, start (0, 10): index 0 at
                // left 0, top 10; index 1 at left 0, top 90, then the left margin becomes 100;
                // index 2 at left 100, top 10.
                if (this.mHorizontal) {
                    col = i % this.mCount;
                    row = i / this.mCount;
                } else {
                    col = i / this.mCount;
                    row = i % this.mCount;
                }
                width = cellView.getCellWidth();
                height = cellView.getCellHeight();
                int top = (height * col) + this.mStartTop;
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
                params.leftMargin = this.mStartLeft1;
                if (col == this.mCount - 1) {
                    this.mStartLeft1 = params.leftMargin + width;
                }
                params.topMargin = top;
                cellView.setLayoutParams(params);
                this.mRootView.addView(cellView);
                // Each cell carries half the column and row spacing on each side, so neighbours
                // end up one full spacing apart; setPadding trims the matching half from the outer
                // edge.
                int leftRight = cellView.getColSpace() / 2;
                int topBottom = cellView.getRowSpace() / 2;
                cellView.setPadding(leftRight, topBottom, leftRight, topBottom);
                // Appended in index order, which keeps mAddedViews aligned with mDataList.
                this.mAddedViews.add(cellView);
                StringBuilder sb = new StringBuilder();
                sb.append("index = ");
                sb.append(i);
                sb.append(", left = ");
                sb.append(params.leftMargin);
                sb.append(", top = ");
                sb.append(params.topMargin);
                AppLogger.log("ModLayoutHelper", sb.toString());
                view = cellView;
            } else {
                StringBuilder sb = new StringBuilder();
                sb.append("reuse added view ");
                sb.append(i);
                sb.append(",");
                sb.append(data.mType);
                sb.append(",");
                sb.append(view.isEnterShowState());
                AppLogger.log("ModLayoutHelper", sb.toString());
                // Only shown cells are rebound now; hidden ones get their content on the next
                // handleScroll.
                if (view.isEnterShowState()) {
                    ((KCellView) view).setLayout(data, this.mCellLayout);
                }
            }
            // onClick reads this index back, so it must be refreshed on every pass.
            view.setTag(Integer.valueOf(i));
        }
    }

    private CellLayout mCellLayout;
    private LayoutHelper mLayoutHelper;
    private FrameLayout.LayoutParams mlayoutParams;
    private ICellCallback<KCellData> mUpdateCallback;
    private KViewPool mKViewPool;
    private ViewGroup mRootView;
    private boolean mIsRecycle = true;
    private int mStartLeft = 0;
    private int mStartTop = 0;

    /**
     * Returns true when the view lies more than one of its own extents outside the parent span
     * along the scroll axis. Example: parent start 0 and width 1000, view width 200: recycled when
     * its x is below -200 or above 1200. A null view is never recycled.
     */
    private boolean needRecycle(View view, boolean isHorizontal) {
        if (view == null) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int extent;
        int parentStart;
        if (isHorizontal) {
            extent = view.getWidth();
            parentStart = this.mParentStartX;
            if (location[0] - parentStart < (-extent) || location[0] - parentStart > this.mParentWidth + extent) {
                return true;
            }
            return false;
        }
        extent = view.getHeight();
        parentStart = this.mParentStartY;
        if (location[1] - parentStart < (-extent) || location[1] - parentStart > this.mParentHeight + extent) {
            return true;
        }
        return false;
    }

    /**
     * Items being shown, owned by this helper; setData fills it with copies of the caller's
     * references.
     */
    private ArrayList<KCellData> mDataList = new ArrayList();
    /**
     * Index of the cell whose audio is playing, or -1 when none is playing.
     */
    private int mPlayingPosition = -1;

    private boolean mHorizontal = true;

    /**
     * Hidden cells are skipped, so a content view is not handed to the pool twice; the content
     * goes to the pool under its item type before the cell enters the hidden state.
     */
    private void recycleView(KCellView cellView, int itemType) {
        if (!cellView.isHidden()) {
            ThemeView themeView;
            KViewPool kViewPool = this.mKViewPool;
            if (kViewPool != null) {
                themeView = cellView.getContentView();
                if (themeView != null) {
                    this.mKViewPool.putRecycledView(themeView, itemType);
                }
            }
            cellView.onEnterHideState();
        }
    }

    /**
     * Bounds-checks the position, sets the item's "status" to default, pushes the data into its
     * cell if one exists and resets the "player-indicator" control.
     */
    private void setStatusDefault(int position) {
        if (position >= 0 && this.mDataList != null && this.mDataList.size() > position) {
            KCellData data = null;
            data = this.mDataList.get(position);
            if (data != null) {
                ViewData viewData = data.mData;
                if (viewData != null) {
                    viewData.updateValue("status", "default");
                    KCellView cellView = getAddedView(position);
                    if (cellView != null) {
                        cellView.updateData(data);
                        ThemeView indicatorView = cellView.findViewByControlID("player-indicator");
                        if (indicatorView != null) {
                            indicatorView.changeStatus("default");
                        }
                    }
                }
            }
        }
    }

    /**
     * Mirror of setStatusDefault for the playing state; only the cell at mPlayingPosition is
     * expected to be in it.
     */
    private void setStatusPlaying(int position) {
        if (position >= 0 && this.mDataList != null && this.mDataList.size() > position) {
            KCellData data = null;
            data = this.mDataList.get(position);
            if (data != null) {
                ViewData viewData = data.mData;
                if (viewData != null) {
                    viewData.updateValue("status", "playing");
                    KCellView cellView = getAddedView(position);
                    if (cellView != null) {
                        cellView.updateData(data);
                        ThemeView indicatorView = cellView.findViewByControlID("player-indicator");
                        if (indicatorView != null) {
                            indicatorView.changeStatus("playing");
                        }
                    }
                }
            }
        }
    }

    public int getInnerItemCount() {
        return this.mDataList.size();
    }

    /**
     * Meant to run on each scroll, after the parent bounds are set; it walks indices up to the
     * shorter of the two lists and recycles or fills each cell.
     */
    public void handleScroll() {
        LinkedList linkedList = this.mAddedViews;
        if (linkedList != null && linkedList.size() != 0) {
            for (int i = 0; i < this.mAddedViews.size() && !CollectionUtils.isEmpty(this.mDataList) && i < this.mDataList.size(); i++) {
                View addedView = (View) this.mAddedViews.get(i);
                if (addedView != null && (addedView instanceof KCellView)) {
                    addedView.getLocationOnScreen(new int[2]);
                    KCellView cellView = (KCellView) addedView;
                    KCellData data = (KCellData) this.mDataList.get(i);
                    int itemType = data.mType;
                    if (needRecycle(addedView, this.mHorizontal)) {
                        recycleView(cellView, itemType);
                    } else {
                        createAndShowView(cellView, data, itemType);
                    }
                }
            }
            return;
        }
    }

    /**
     * Handles actions fired inside a cell; action must be non-null. Deletes only happen in edit
     * mode, and "play_audio" toggles playback for WorksModel items with a sound path.
     */
    public void onCellClick(ThemeView view, ActionItem action, int index) {
        if (view != null) {
            String actionType = action.getType();
            if (TextUtils.equals(actionType, "onDeleteClicked")) {
                if (this.mEditMode) {
                    removeAt(index);
                }
            } else if (TextUtils.equals(actionType, "play_audio")) {
                // Any current playback is stopped and its cell reset before deciding what to play
                // next.
                if (AudioPlayer.getInstance().isPlaying()) {
                    AudioPlayer.getInstance().stop();
                }
                if (this.mPlayingPosition >= 0) {
                    setStatusDefault(this.mPlayingPosition);
                }
                // An index past the list end just clears the playing state.
                if (this.mDataList == null || this.mDataList.size() <= index) {
                    this.mPlayingPosition = -1;
                    return;
                }
                // Tapping the cell that is already playing acts as stop, since playback was
                // stopped above.
                if (this.mPlayingPosition == index) {
                    this.mPlayingPosition = -1;
                    return;
                }
                KCellData cellData = null;
                cellData = (KCellData) this.mDataList.get(index);
                if (cellData == null) {
                    return;
                }
                Object data = cellData.mOriginalData;
                if (data instanceof WorksModel) {
                    String path = ((WorksModel) data).soundPath;
                    if (!TextUtils.isEmpty(path)) {
                        this.mPlayingPosition = index;
                        setStatusPlaying(this.mPlayingPosition);
                        // The completion callback resets whichever index is stored when playback
                        // ends, then clears it.
                        AudioPlayer.getInstance().play(path, new Runnable() {
                            public void run() {
                                int tmpPosition = ModLayoutHelper.this.mPlayingPosition;
                                ModLayoutHelper.this.setStatusDefault(tmpPosition);
                                ModLayoutHelper.this.mPlayingPosition = -1;
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * The index comes from the tag set in layout. The click is reported first, then in edit mode
     * deletable kinds are removed, and otherwise the click goes to the listener.
     */
    public void onClick(View v) {
        KCellData item;
        if (v instanceof KCellView) {
            item = ((KCellView) v).getCellData();
        } else {
            item = null;
        }
        int index = ((Integer) v.getTag()).intValue();
        if (item != null) {
            reportItemClick(item.mData);
        }
        if (this.mEditMode) {
            Object originalData = item.mOriginalData;
            if ((originalData instanceof WatchRecord) || (originalData instanceof DownloadGroupInfo) || (originalData instanceof WorksModel)) {
                removeAt(index);
            }
        } else if (this.mItemClickListener != null && item != null) {
            Object originalData = item.mOriginalData;
            // WorksModel items pass their original object, the four listed types pass the
            // KCellData, and anything else passes its ViewData.
            if (originalData == null || !(originalData instanceof WorksModel)) {
                originalData = item.mOriginalData;
                if ((originalData instanceof DownloadGroupInfo) || (originalData instanceof WatchRecord) || (originalData instanceof VideoItemData) || (originalData instanceof VideoInfo)) {
                    this.mItemClickListener.onItemClick(item, index, v);
                } else {
                    this.mItemClickListener.onItemClick(item.mData, index, v);
                }
            } else {
                this.mItemClickListener.onItemClick(originalData, index, v);
            }
        }
    }

    private IOnItemClickListener mItemClickListener;

    /**
     * Only the upper bound is checked, so position must not be negative. Watch records and works
     * are deleted from storage at once, while downloads wait for the dialog in deleteDownload.
     */
    public void removeAt(int position) {
        if (position < this.mDataList.size()) {
            KCellData data = (KCellData) this.mDataList.get(position);
            if (data != null) {
                Object originalData = data.mOriginalData;
                if (originalData != null) {
                    if (originalData instanceof WatchRecord) {
                        this.mDataList.remove(data);
                        WatchRecord watchRecord = (WatchRecord) data.mOriginalData;
                        deleteWatchRecord(watchRecord);
                        // Also informs the history upload helper so the deletion can be synced.
                        UploadHistoryUtil.getInstance().onWatchRecordDelete(watchRecord);
                        if (getAddedView(position) != null) {
                            layout();
                        }
                        if (this.mUpdateCallback != null) {
                            this.mUpdateCallback.onCellDelete(data);
                        }
                    } else if (originalData instanceof DownloadGroupInfo) {
                        deleteDownload(data, position);
                    } else if (originalData instanceof WorksModel) {
                        this.mDataList.remove(data);
                        WorksStore.getInstance().delete((WorksModel) data.mOriginalData);
                        // As in the watch-record case, a rebuild only happens when a cell exists
                        // at that index.
                        if (getAddedView(position) != null) {
                            layout();
                        }
                        if (this.mUpdateCallback != null) {
                            this.mUpdateCallback.onCellDelete(data);
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends a click event with channel, module and promotion keys, then stores the same values in
     * MTAReport's static fields for later reports. openMode is only set for two module types, so
     * for others it keeps its previous value.
     */
    public void reportItemClick(ViewData data) {
        if (data != null) {
            String channelType = data.getValueByKeyChain("channelType");
            String channelId = data.getValueByKeyChain("channelId");
            String modType = data.getValueByKey("Mod.modType");
            String modId = data.getValueByKey("Mod.id");
            String promotePackageId = data.getValueByKey("promote.package_id");
            String promoteUnitId = data.getValueByKey("promote.unit_id");
            MTAReport.reportUserEvent("ui_click_general_list_cell", "cht", channelType, "chid", channelId, "mt", modType, "mid", modId, "promote_package_id", promotePackageId, "promote_unit_id", promoteUnitId);
            MTAReport.openChid = channelId;
            MTAReport.openTitle = data.getValueByKeyChain("modDataItem.title");
            MTAReport.openPay = data.getValueByKeyChain("modDataItem.pay_status");
            MTAReport.openCategory = data.getValueByKeyChain("modDataItem.category");
            MTAReport.openCht = channelType;
            if (TextUtils.equals(data.getValueByKeyChain("Mod.modType"), "203")) {
                MTAReport.openMode = "2";
            } else if (TextUtils.equals(data.getValueByKeyChain("Mod.modType"), "204")) {
                MTAReport.openMode = "3";
            }
            MTAReport.openPromotePackageId = promotePackageId;
            MTAReport.openPromoteUnitId = promoteUnitId;
            MTAReport.openMt = modType;
            MTAReport.openMid = modId;
            MTAReport.openMn = data.getValueByKey("Mod.name");
            MTAReport.openMo = data.getValueByKey("Mod.order");
            MTAReport.openCol = data.getValueByKey("Mod.col");
            MTAReport.openRow = data.getValueByKey("Mod.row");
            return;
        }
    }

    /**
     * Copies the references into the helper's own list, so later changes to the caller's list
     * don't affect it; a null list clears everything. Edit mode is set before layout so the new
     * flags reach every cell.
     */
    public void setData(ArrayList<KCellData> dataList, boolean editMode) {
        this.mDataList.clear();
        if (dataList != null) {
            for (int i = 0; i < dataList.size(); i++) {
                this.mDataList.add((KCellData) dataList.get(i));
            }
        }
        this.mEditMode = editMode;
        layout();
    }

    /**
     * Read by layout, needRecycle and setPadding, so set it before they run.
     */
    public void setDirection(boolean horizontal) {
        this.mHorizontal = horizontal;
    }

    /**
     * Item key under which createAndShowView and layout write "edit_mode".
     */
    private String mEditKey = "modDataItemLocal";

    public void setEditKey(String key) {
        this.mEditKey = key;
    }

    public void setKViewPool(KViewPool kViewPool) {
        this.mKViewPool = kViewPool;
    }

    public void setOnItemClickListener(IOnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * Applies the CellLayout content insets as root padding, subtracting half the spacing on the
     * axis across the scroll direction to offset the half spacing each cell already has. Example:
     * horizontal, top inset 20, rowspace 10: top padding becomes 15. Does nothing unless there are
     * exactly four parts.
     */
    public void setPadding() {
        CellLayout cellLayout = this.mCellLayout;
        if (cellLayout != null) {
            String padding = cellLayout.contentinsets;
            if (!TextUtils.isEmpty(padding)) {
                // contentinsets is given as top:left:bottom:right
                String[] paddings = padding.split(":");
                if (paddings.length == 4) {
                    String tag = "ModLayoutHelper";
                    StringBuilder stringBuilder;
                    int top = this.mLayoutHelper.getAdjustVerValue(paddings[0]);
                    int left = this.mLayoutHelper.getAdjustHorValue(paddings[1]);
                    int bottom = this.mLayoutHelper.getAdjustVerValue(paddings[2]);
                    int right = this.mLayoutHelper.getAdjustHorValue(paddings[3]);
                    int tmp;
                    if (this.mHorizontal) {
                        String space = this.mCellLayout.rowspace;
                        int value = this.mLayoutHelper.getAdjustVerValue(space);
                        tmp = value / 2;
                        top -= tmp;
                        bottom -= tmp;
                        stringBuilder = new StringBuilder();
                        stringBuilder.append("adjust padding vertical ");
                        stringBuilder.append(top);
                        stringBuilder.append(",");
                        stringBuilder.append(bottom);
                        stringBuilder.append(",");
                        stringBuilder.append(value);
                        AppLogger.log(tag, stringBuilder.toString());
                    } else {
                        String space = this.mCellLayout.colspace;
                        int value = this.mLayoutHelper.getAdjustHorValue(space);
                        tmp = value / 2;
                        left -= tmp;
                        right -= tmp;
                        stringBuilder = new StringBuilder();
                        stringBuilder.append("adjust padding horizontal ");
                        stringBuilder.append(left);
                        stringBuilder.append(",");
                        stringBuilder.append(right);
                        stringBuilder.append(",");
                        stringBuilder.append(value);
                        AppLogger.log(tag, stringBuilder.toString());
                    }
                    // Padding goes on the root, so it shifts every cell at once.
                    this.mRootView.setPadding(left, top, right, bottom);
                }
            }
        }
    }

    /**
     * Whether cells show delete controls and clicks delete; changed only through setData.
     */
    private boolean mEditMode = false;

    /**
     * Read only when cells are created, so it must be set before setData to matter.
     */
    public void setRecycle(boolean isRecycle) {
        this.mIsRecycle = isRecycle;
    }

    public void setUpdateCallback(ICellCallback<KCellData> callback) {
        this.mUpdateCallback = callback;
    }

    /**
     * Screen coordinates of the parent's start, compared against cell positions in needRecycle.
     */
    public void updateParentPosition(int x, int y) {
        this.mParentStartX = x;
        this.mParentStartY = y;
    }

    /**
     * Parent size in pixels, used by needRecycle as the visible span.
     */
    public void updateValue(int width, int height) {
        this.mParentWidth = width;
        this.mParentHeight = height;
    }

    /**
     * Missing item params fall back to wrap_content; their margins become the start point of the
     * grid, and cellLayout must be non-null because the line count is read here.
     */
    public ModLayoutHelper(FrameLayout.LayoutParams itemLp, ViewGroup rootView, LayoutHelper layoutHelper, CellLayout cellLayout, File themeDir) {
        this.mlayoutParams = itemLp;
        if (this.mlayoutParams == null) {
            this.mlayoutParams = new FrameLayout.LayoutParams(-2, -2);
        }
        this.mRootView = rootView;
        this.mLayoutHelper = layoutHelper;
        this.mCellLayout = cellLayout;
        this.mThemeDir = themeDir;
        this.mStartLeft = this.mlayoutParams.leftMargin;
        this.mStartTop = this.mlayoutParams.topMargin;
        this.mStartLeft1 = this.mStartLeft;
        this.mCount = cellLayout.getLineCount();
    }
}
