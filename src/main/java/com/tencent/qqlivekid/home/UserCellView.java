/*
 * Renders one themed cell of a module list inside a FrameLayout. setData resolves the cell's
 * layout and theme data from the bound ModList. If the cell id is unchanged it only refills the
 * existing theme view; otherwise it sizes the cell through applyLayout and starts a ThemeLoader,
 * whose callbacks attach the root view and wire the delete button. bindModList and setLayoutHelper
 * must be called before setData, because without them setData ignores the data or sizing is
 * skipped. Clicks report an event and forward the item's "action_url" to the action listener.
 */
package com.tencent.qqlivekid.home;

import android.content.Context;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.protocol.jce.Action;
import com.tencent.qqlivekid.base.log.ReportManager;
import com.tencent.qqlivekid.theme.ILoaderCallback;
import com.tencent.qqlivekid.theme.ThemeLoader;
import com.tencent.qqlivekid.theme.property.LayoutHelper;
import com.tencent.qqlivekid.theme.property.data.IDataCallback;
import com.tencent.qqlivekid.theme.view.ThemeFrameLayout;
import com.tencent.qqlivekid.theme.view.ThemeView;
import com.tencent.qqlivekid.theme.view.list.CellLayout;
import com.tencent.qqlivekid.theme.view.list.CellList;
import com.tencent.qqlivekid.theme.view.list.ModList;
import com.tencent.qqlivekid.theme.viewdata.Requires;
import com.tencent.qqlivekid.view.viewtool.ActionClickHelper;
import com.tencent.qqlivekid.view.viewtool.ViewActionListener;
import com.tencent.qqlivekid.view.viewtool.ViewActionSource;

import java.io.File;

import org.json.JSONObject;

public class UserCellView extends FrameLayout implements View.OnClickListener, ILoaderCallback, ViewActionSource {

    private Requires data;
    private ThemeFrameLayout themeRootView;

    private Context context;


    /**
     * itemWidth and itemHeight are content sizes; the cell sizes add spacing. Integer.MIN_VALUE
     * from LayoutHelper means unresolved.
     */
    private int itemWidth;
    private int itemHeight;
    private int cellWidth;
    private int cellHeight;
    private int colSpacing;
    private int rowSpacing;
    private float rxScale;
    private float sxScale;
    private ModList modList;
    private File dataDir;

    private String cellId;

    private ThemeLoader themeLoader;

    private LayoutHelper layoutHelper;

    private ViewActionListener actionListener;

    private IDataCallback dataCallback;

    private OnClickListener deleteClickListener;

    public UserCellView(@NonNull Context context) {
        super(context);
        this.context = context;
        // The inflated layout is a placeholder that onLoadRootView removes; clipping is off so
        // children may draw past the cell bounds.
        inflate(context, R.layout.layout_theme_cell_view, this);
        setClipChildren(false);
        setClipToPadding(false);
        setOnClickListener(this);
    }

    public UserCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflate(context, R.layout.layout_theme_cell_view, this);
        setClipChildren(false);
        setClipToPadding(false);
        setOnClickListener(this);
    }

    public void bindModList(ModList modList, File dateDir) {
        this.modList = modList;
        this.dataDir = dateDir;
    }

    public void setLayoutHelper(LayoutHelper helper) {
        this.layoutHelper = helper;
    }

    private void refreshView() {
        if (themeRootView != null) {
            themeRootView.fillData(data);
        }
    }


    public void setDeleteClickListener(OnClickListener deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
    }


    /**
     * removeAllViews drops the placeholder or the previous theme. The data callback and
     * preFillData are applied before getView, and updateParentLayout uses the size and scales from
     * applyLayout, so applyLayout must run first.
     */
    @Override
    public void onLoadRootView(ThemeView rootView) {
        if (rootView != null) {
            removeAllViews();
            themeRootView = (ThemeFrameLayout) rootView;
            themeRootView.setDataCallback(dataCallback);
            themeRootView.preFillData(data);
            themeRootView.setDiscardViews();
            themeRootView.updateParentLayout(itemWidth, itemHeight, rxScale, sxScale);
            addView(themeRootView.getView(context));
            if (themeRootView instanceof ThemeFrameLayout) {
                themeLoader.autoLoadSubView((ThemeFrameLayout) themeRootView);
            }
        }
    }

    /**
     * Starts from the cell layout's grid width and height, overridden by non-empty
     * "item-width"/"item-height" under subclasses[cellId]. Example: width 200 and colspace 20 give
     * cellWidth 220; a picType "2" item with col-span 2 gives 440, and the padding is 10 on each
     * side.
     */
    private void applyLayout(CellLayout cellLayout) {
        if (layoutHelper != null && cellLayout != null) {
            JSONObject jsonObject = cellLayout.getSubclasses();
            String gridWidth = cellLayout.getGridwidth();
            String gridHeight = cellLayout.getGridheight();
            int colspan = 1;
            if (jsonObject != null) {
                // 应用单独的配置
                JSONObject subJson = jsonObject.optJSONObject(cellId);
                if (subJson != null) {
                    String w = subJson.optString("item-width");
                    if (!TextUtils.isEmpty(w)) {
                        gridWidth = w;
                    }
                    String h = subJson.optString("item-height");
                    if (!TextUtils.isEmpty(h)) {
                        gridHeight = h;
                    }
                }

                // 大图横跨的列数
                JSONObject bigJson = jsonObject.optJSONObject("big-item");
                if (bigJson != null) {
                    String col = bigJson.optString("col-span");
                    // isDigitsOnly rejects signs and blanks; a digit string too long for int still
                    // throws in parseInt and is caught, leaving colspan at 1.
                    if (!TextUtils.isEmpty(col) && TextUtils.isDigitsOnly(col)) {
                        try {
                            int n = Integer.parseInt(col);
                            colspan = n;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }

            }

            itemWidth = layoutHelper.getWidth(gridWidth);
            itemHeight = layoutHelper.getVerticalValue(gridHeight);

            colSpacing = layoutHelper.getHorizontalValue(cellLayout.getColspace());
            rowSpacing = layoutHelper.getVerticalValue(cellLayout.getRowspace());

            // An unresolved spacing counts as zero.
            if (colSpacing == Integer.MIN_VALUE) {
                colSpacing = 0;
            }
            if (rowSpacing == Integer.MIN_VALUE) {
                rowSpacing = 0;
            }
            // If an item size is unresolved, the cell size keeps its previous value, which is 0
            // before the first layout.
            if (itemWidth != Integer.MIN_VALUE) {
                cellWidth = itemWidth + colSpacing;
            }
            if (itemHeight != Integer.MIN_VALUE) {
                cellHeight = itemHeight + rowSpacing;
            }
            if (data != null){
                if (TextUtils.equals(data.getItemValue("modDataItemLocal", "picType"), "2")){
                    cellWidth = cellWidth * colspan;
                }
            }
            rxScale = layoutHelper.getRx();
            sxScale = layoutHelper.getSx();

            // Size and padding are applied only when layout params already exist; the padding
            // splits each spacing evenly, with an odd remainder dropped.
            ViewGroup.LayoutParams params = getLayoutParams();
            if (params != null) {
                params.width = cellWidth;
                params.height = cellHeight;

                int left = colSpacing / 2;
                int top = rowSpacing / 2;
                setPadding(left, top, left, top);
            }
        }
    }

    /**
     * The delete listener is read at this point, so setDeleteClickListener must be called before
     * the theme finishes loading.
     */
    @Override
    public void onLoadSubView() {
        ThemeView theTabView = themeRootView.findViewByControlID("delete-button");
        if (theTabView != null && theTabView.getView() != null) {
            theTabView.getView().setOnClickListener(deleteClickListener);
        }
    }

    @Override
    public void onLoadError(int errCode) {

    }

    @Override
    public void setOnActionListener(ViewActionListener listener) {
        actionListener = listener;
    }

    /**
     * data is replaced before the id check. The same non-empty id only refills the view; a new or
     * empty id re-runs applyLayout and starts a new loader. When cellData is null, nothing is
     * drawn.
     */
    @Override
    public void setData(Object object) {
        if (object != null && modList != null && object instanceof Requires) {
            data = (Requires) object;
            final CellList cellList = modList.getCellList(data);
            CellLayout layout = null;
            JSONObject cellData = null;
            if (cellList != null) {
                layout = cellList.getmCellLayout();
                cellData = cellList.getCellData(data);
            }
            if (cellData != null){
                String id = cellData.optString("id");
                if (!TextUtils.isEmpty(id) && TextUtils.equals(id, cellId)) {
                    refreshView();
                } else {
                    cellId = id;
                    applyLayout(layout);
                    if (cellData!=null){
                        themeLoader = new ThemeLoader();
                        themeLoader.setLoaderCallback(this);
                        themeLoader.loadData(cellData, dataDir, false);
                    }
                }
            }

        }
    }

    /**
     * Needs both a listener and data. The report is sent even when "action_url" is empty, but an
     * action is built only for a non-empty URL, with the data passed along as extra.
     */
    @Override
    public void onClick(View v) {
        if (actionListener != null && data != null) {
            ReportManager.report("user");
            String url = data.getValue("action_url");
            if (!TextUtils.isEmpty(url)) {
                ActionClickHelper.notifyClick();
                Action action = new Action();
                action.url = url;
                actionListener.onViewActionClick(action, this, data);
            }
        }

    }
}
