/*
 * Pager adapter that builds one ThemePagerCell per JSON layout in mViewsData, filling it with the
 * ViewData at the same index when one exists. Cells are cached in mViews by position and reused
 * when the pager asks for a page again. setData clears the cache and notifies the pager, and
 * getItemPosition reports every item as gone so all pages are rebuilt from the new data. Cell size
 * and theme directory are copied into a cell only when it is created, so they need setting before
 * the first pages are built.
 */
package com.tencent.qqlivekid.theme.view.pager;

import android.content.Context;
import androidx.viewpager.widget.PagerAdapter;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlivekid.theme.IActionHandler;
import com.tencent.qqlivekid.theme.view.ThemeViewGroup;
import com.tencent.qqlivekid.theme.viewdata.ViewData;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class ThemePagerAdapter extends PagerAdapter {
    private Context mContext;
    private int mCellWidth;
    private int mCellHeight;
    private float mCellRx;
    private float mCellSx;
    private File mThemeDir;
    private CopyOnWriteArrayList<JSONObject> mViewsData;
    private List<ViewData> mData;
    private IActionHandler mActionHandler;
    /**
     * Cells by position. Entries survive destroyItem, so a page scrolled back into view reuses its
     * cell and its loaded theme view.
     */
    private SparseArray<ThemePagerCell> mViews;
    private static final String CONTEST_PAGE = "contest_page";
    private ThemeViewGroup mParentView;

    public ThemePagerAdapter(Context context, ThemeViewGroup parentView) {
        mContext = context;
        mParentView = parentView;
        mViewsData = new CopyOnWriteArrayList<>();
        mData = new ArrayList<>();
        mViews = new SparseArray<>();
    }

    public void setCellSize(int width, int height, float rx, float sx) {
        mCellHeight = height;
        mCellWidth = width;
        mCellRx = rx;
        mCellSx = sx;

    }

    public void setThemeDir(File themeDir) {
        mThemeDir = themeDir;
    }

    public void setActionHandler(IActionHandler handler) {
        mActionHandler = handler;
    }


    /**
     * Replaces the layout list but leaves mData as it was. The cell cache is dropped so old cells
     * are not reused for new layouts.
     */
    public void setData(ArrayList<JSONObject> data) {
        mViewsData.clear();
        if (data != null) {
            mViewsData.addAll(data);
        }
        mViews.clear();
        notifyDataSetChanged();
    }

    public void setData(ArrayList<JSONObject> data, List<ViewData> ps) {
        mViewsData.clear();
        if (data != null) {
            mViewsData.addAll(data);
        }

        mData.clear();
        if (ps != null) {
            mData.addAll(ps);
        }
        mViews.clear();
        notifyDataSetChanged();
    }
    /**
     * 获取viewpager个数
     * @return
     */
    @Override
    public int getCount() {
        return (mViewsData == null ) ? 0 : mViewsData.size();
    }

    /**
     * 销毁viewpager页面
     * @param container
     * @param position
     * @param object
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ThemePagerCell cell = (ThemePagerCell) object;
        if (cell != null) {
            cell.setActionHandler(null);
            container.removeView(cell);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager destroy and re-instantiate every page after
        // notifyDataSetChanged.
        return POSITION_NONE;
    }

    /**
     * viewpager进行初始化
     * @param container
     * @param position
     * @return
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ThemePagerCell cell = mViews.get(position);
        if (cell == null) {
            cell = new ThemePagerCell(mContext, mParentView);
            cell.setThemeDir(mThemeDir);
            cell.setCellSize(mCellWidth, mCellHeight, mCellRx, mCellSx);
            ViewData p = null;
            // mData may be shorter than mViewsData; positions beyond its end get a null ViewData.
            if (position >= 0 && position < mData.size()) {
                p = mData.get(position);
            }
            JSONObject json = getView(position);
            if (json != null) {
                cell.setView(json, p);
            }
            // The tag is the Integer position, replaced by the contest_page string when the JSON
            // has a non-empty one. ThemePagerView.findViewWithTag(int) can only find cells that
            // keep the position tag.
            cell.setTag(position);
            if (json != null){
                String pageId = json.optString(CONTEST_PAGE);
                if (!TextUtils.isEmpty(pageId)) {
                    cell.setTag(pageId);
                }
            }
            mViews.put(position, cell);
        }
        // The handler is reattached on each instantiate because destroyItem clears it.
        cell.setActionHandler(mActionHandler);
        container.addView(cell,0);
        return cell;
    }

    private JSONObject getView(int position) {
        if (mViewsData == null || mViewsData.size() == 0) {
            return null;
        }
        if ( position < 0 || position >= mViewsData.size() ) {
            return null;
        }
        return mViewsData.get(position);
    }

    /**
     * Refreshes only the cells already cached for positions 0 to size-1.
     */
    public void refreshView() {
        for (int i=0; i<mViewsData.size(); ++i) {
            ThemePagerCell cell = mViews.get(i);
            if (cell != null) {
                cell.refreshView();
            }
        }
    }


    public void onDestory() {
        if (mViews != null){
            mViews.clear();
        }
        if (mViewsData != null) {
            mViewsData.clear();
        }
    }
}
