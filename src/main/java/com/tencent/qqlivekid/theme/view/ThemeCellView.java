/*
 * Renders one themed grid cell: a background image plus child views built from a JSON style, sized
 * from the cell layout and filled from a CustomViewItem. Callers store the item with setCellData,
 * then call setCellMod, which looks up the style for that item, sizes the cell and rebuilds the
 * children, and finally call fillData to write the title. Children are first created as ThemeView
 * trees in mSubViews and then turned into Android views. Ids containing the favourite or
 * delete-button marker go onto the cell itself and survive rebuilds; all others go into the layer
 * container. A click forwards the item's action to the listener.
 */
package com.tencent.qqlivekid.theme.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.drawee.drawable.ScalingUtils;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.manager.AttentManager;
import com.tencent.qqlivekid.theme.ThemeLoader;
import com.tencent.qqlivekid.theme.property.ThemeImage;
import com.tencent.qqlivekid.theme.utils.ThemeUtils;
import com.tencent.qqlivekid.theme.viewmodel.CellLayout;
import com.tencent.qqlivekid.theme.viewmodel.CellMod;
import com.tencent.qqlivekid.theme.viewmodel.CellStyle;
import com.tencent.qqlivekid.view.TXImageView;
import com.tencent.qqlivekid.view.layer.LayerView;
import com.tencent.qqlivekid.view.layer.LayerProperty;
import com.tencent.qqlivekid.view.viewtool.CustomViewItem;
import com.tencent.qqlivekid.view.viewtool.OnActionListener;
import com.tencent.qqlivekid.view.viewtool.ViewUtils;

import java.util.LinkedHashMap;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class ThemeCellView extends FrameLayout implements View.OnClickListener{

    private static final String TAG = "ThemeCellView";
    private CellMod mCellMod;

    protected Object mData;
    /**
     * mWidth and mHeight are the cell's content size, set in setLayoutParams and used to measure
     * children and load the background; mRx and mSx are copied from the layout and passed on to
     * measureView.
     */
    private float mWidth = 0 , mHeight = 0, mRx, mSx;
    private ThemeImage mBgImage;

    protected OnActionListener mListener;

    private View.OnClickListener mDeleteClickListener;
    private String mChannelID = "";
    /**
     * Substrings of a child id that mark the favourite badge and the delete button; those views
     * are added to the cell itself rather than to the layer container.
     */
    private static final String CELL_FAVORITE_ID = "cell-favorite";
    private static final String DELETE_BTN_ID = "cell-delete-button";
    /**
     * Remembered delete-button visibility, so a button created on a later rebuild picks up the
     * last showDeleteBtn or hideDeleteBtn call; it starts as GONE.
     */
    private int mDeleteVisibility = View.GONE;
    private int mPosition;
    private int mSubPosition;

    public ThemeCellView(Context context) {
        super(context);
        init(context);
    }

    public ThemeCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ThemeCellView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * mSubViews must exist before any style is applied, and the cell handles its own clicks.
     */
    private void init(Context context) {
        mSubViews = new LinkedHashMap<>();
        inflate(context, R.layout.layout_theme_cell_view, this);
        mViewContainer = (LayerView) findViewById(R.id.theme_cell_container);
        mBgView = (TXImageView) findViewById(R.id.cell_bg_view);
        mBgView.setPressEffectEnabled(false);
        setOnClickListener(this);
    }

    public void setDeleteClickListener(View.OnClickListener listener) {
        mDeleteClickListener = listener;
    }

    /**
     * Null and any value that is not a CustomViewItem are ignored, which leaves the previous data
     * and views in place.
     */
    public void setData(Object data) {
        if (mData != null)
            if(data == null)
                return;
        if (!(data instanceof CustomViewItem))
            return;
        mData = data;
        fillDataToView((CustomViewItem)mData);

    }

    /**
     * Subclasses can override this to choose a style differently; by default the CellMod picks it
     * from the current data.
     */
    protected CellStyle getCellStyle(CellMod cellMod, Object data){
        return cellMod.getCellStyle(data);
    }

    /**
     * Stores the item without touching the views; it must come before setCellMod so the style
     * lookup sees this item.
     */
    public void setCellData(Object data) {
        mData = data;
    }

    /**
     * A style whose class id contains "big" makes the cell span two columns. When no style is
     * found, sizing is skipped and the old children stay, but mRx and mSx are still copied.
     */
    public void setCellMod(CellMod cellMod) {
        if ( cellMod == null)
            return;
        mCellMod = cellMod;
        CellStyle cellStyle =getCellStyle(mCellMod,mData);
        CellLayout cl = mCellMod.mLayout;
        if(cellStyle != null && cellStyle.mClassId.contains("big")){
            setLayoutParams(cl,cellStyle,true);
        }else{
            setLayoutParams(cl,cellStyle,false);
        }
        mRx = cl.mRx;
        mSx = cl.mSx;

        if(cellStyle != null) {
            JSONArray childArray = null;
            childArray =cellStyle.getChildData();


            if (cellStyle != null) {
                setCellStyle(cellStyle.mLayerProperty , cellStyle.mBackground, childArray);
            }
        }
    }

    public void setChannelID(String id) {
        mChannelID = id;
    }

    public void fillData() {
        fillDataToView((CustomViewItem) mData);
    }

    /**
     * With a null layer property nothing changes. With noBackground set, the background image is
     * hidden whatever the background string holds.
     */
    public void setCellStyle(LayerProperty layerProperty,String background,JSONArray childArray) {
        if ( layerProperty != null) {
            mViewContainer.setLayerProperty(layerProperty);
            if(!layerProperty.noBackground)
                setBackground(background);
            else
                mBgView.setVisibility(View.INVISIBLE);
            addThemeView(childArray);
        }

    }

    /**
     * An empty string hides the image. A resource id is set directly; a file or network path is
     * loaded centre-cropped using the current mWidth, so setLayoutParams has to run first, as it
     * does in setCellMod.
     */
    private void setBackground(String background) {
        if (TextUtils.isEmpty(background)) {
            mBgView.setVisibility(View.INVISIBLE);
        } else {
            if (mBgImage == null) {
                mBgImage = new ThemeImage();
            }
            mBgImage.setData(background);
            mBgImage.refresh();
            if (mBgImage.isResource()) {
                mBgView.setImageResource(mBgImage.mResId);
            } else if (mBgImage.isFile() || mBgImage.isNetwork()) {
                mBgView.updateImageView(mBgImage.mPath, ScalingUtils.ScaleType.CENTER_CROP ,(int)mWidth);
            }
            mBgView.setVisibility(View.VISIBLE);
        }
    }

    // 根据 JSON 配置创建子 view，并添加到容器中
    private LinkedHashMap<String, ThemeView> mSubViews;
    /**
     * A null array keeps the current children. Otherwise the old ones are cleared, each entry is
     * merged with its shared properties and built into a tree, and the whole tree is then
     * attached.
     */
    private void addThemeView(JSONArray array) {
        if (array == null)
            return;
        clearChildView();
        for(int i =0; i < array.length(); i++){
            JSONObject itemObject = array.optJSONObject(i);
            itemObject= ThemeUtils.getMergedProperty(itemObject);
            autoCreateVirtualView(itemObject, null);
        }
        addView(mSubViews, null);
    }

    /**
     * Top-level views (null parent) are measured against the cell and routed by id; nested views
     * are only added to their parent group. The recursion then descends into every group except a
     * "scroll-list".
     */
    private void addView(LinkedHashMap<String, ThemeView> subViews, ThemeViewGroup parentViewGroup) {
        if (subViews == null)
            return;
        Set<String> keyValue = subViews.keySet();
        for (String key : keyValue) {
            ThemeView actualView = subViews.get(key);

            if (null != actualView) {
                if(parentViewGroup == null){
                    actualView.measureView((int)mWidth, (int)mHeight,mRx,mSx);
                    actualView.enableShrink();
                    if(key.contains(CELL_FAVORITE_ID)){
                        if(mFavView == null) {
                            // The favourite badge is measured again against the full layout cell
                            // rather than the content size, and it is created only once.
                            actualView.measureView(mCellMod.mLayout.mWidth, mCellMod.mLayout.mHeight,mRx,mSx);
                            mFavView = actualView.getView(getContext());
                            addView(mFavView);
                        }
                        mFavView.setVisibility(VISIBLE);
                    }else if(key.contains(DELETE_BTN_ID)){
                        if(mDeleteView == null) {
                            mDeleteView = actualView.getView(getContext());
                            addView(mDeleteView);
                        }
                        // The listener and visibility are reapplied on every rebuild, so values
                        // set since the last rebuild take effect here.
                        mDeleteView.setOnClickListener(mDeleteClickListener);
                        mDeleteView.setVisibility(mDeleteVisibility);
                    }else {
                        mViewContainer.addView(actualView.getView(getContext()));
                        // Putting an existing key only replaces its value and keeps the order, so
                        // the iteration over mSubViews is not disturbed.
                        mSubViews.put(key, actualView);
                    }
                }else
                    parentViewGroup.addView(actualView);

                if (actualView instanceof ThemeViewGroup) {
                    ((ThemeViewGroup) actualView).setDiscardViews();
                    // 如果是 ListView 就走自己的逻辑 这里过滤调了子节点
                    String type = actualView.getType();
                    if (TextUtils.isEmpty(type) || !type.equals("scroll-list")) {
                        ThemeViewGroup viewGroup = (ThemeViewGroup) actualView;
                        addView(viewGroup.getSubViewMap(), viewGroup);
                    }
                }
            }
        }
    }

    /**
     * Builds the ThemeView tree from JSON depth first: top-level views go into mSubViews and
     * nested ones become virtual views of their parent. When both are present, "filter_sub" is
     * used instead of "sub".
     */
    private void autoCreateVirtualView(JSONObject jsonObject, ThemeViewGroup parentViewGroup) {

        if (jsonObject == null)
            return;
        String id = jsonObject.optString("id");
        ThemeView actualView = ThemeLoader.createThemeView(jsonObject);
        if (null == actualView)
            return;

        if (parentViewGroup == null)
            mSubViews.put(id, actualView);
        else
            parentViewGroup.addVirtualView(actualView);

        // Only a ThemeViewGroup whose JSON has "sub" recurses; a leaf or a plain view stops here.
        if (!jsonObject.has("sub") || !(actualView instanceof ThemeViewGroup)) {
            return;
        }
        ThemeViewGroup viewGroup = (ThemeViewGroup) actualView;
        JSONArray subArray = jsonObject.optJSONArray("sub");
        JSONArray filterSubArray = jsonObject.optJSONArray("filter_sub");
        if (filterSubArray != null) {
            for (int i = 0; i < filterSubArray.length(); ++i) {
                JSONObject sub = filterSubArray.optJSONObject(i);
                sub= ThemeUtils.getMergedProperty(sub);
                autoCreateVirtualView(sub, viewGroup);
            }
        } else if (subArray != null) {
            for (int i = 0; i < subArray.length(); ++i) {
                JSONObject sub = subArray.optJSONObject(i);
                if(sub != null) {
                    sub= ThemeUtils.getMergedProperty(sub);
                    autoCreateVirtualView(sub, viewGroup);
                }
            }
        }
    }

    /**
     * Container views are removed and each ThemeView is destroyed. The favourite and delete views
     * are only hidden, so the next build reuses them.
     */
    private void clearChildView() {
        Set<String> keyValue = mSubViews.keySet();
        for (String key : keyValue) {
            ThemeView actualView = mSubViews.get(key);
            if(actualView != null){
                View view = actualView.getView(getContext());
                if(view != null)
                    mViewContainer.removeView(view);
                actualView.destroy();
            }
        }
        if(mFavView != null) {
            mFavView.setVisibility(INVISIBLE);
        }
        if(mDeleteView != null) {
            mDeleteView.setVisibility(INVISIBLE);
        }
        mSubViews.clear();
    }

    private ThemeView findViewByID(String id) {
        ThemeView actualView = null;
        // Returns null when the id is absent or nothing has been built yet.
        if (mSubViews == null || !mSubViews.containsKey(id))
            return actualView;
        actualView = mSubViews.get(id);
        return actualView;
    }
    private TXImageView mBgView;
    private LayerView mViewContainer;
    private View mFavView;
    private View mDeleteView;

    /**
     * An item with neither image nor title counts as empty; the cell then turns invisible but
     * keeps its space in the grid.
     */
    private boolean isEmptyView(CustomViewItem customViewItem) {
        if( customViewItem.mImg == null && customViewItem.mTitle == null)
            return true;
        return false;
    }

    /**
     * Only the title is written; the child with id "title" is cast to ThemeTextView.
     */
    private void fillDataToView(CustomViewItem customViewItem) {
        if ( customViewItem == null)
            return;
        if (isEmptyView(customViewItem)) {
            setVisibility(View.INVISIBLE);
            return;
        } else {
            if (!isShown())
                setVisibility(View.VISIBLE);
        }

        ThemeTextView tView = (ThemeTextView) findViewByID( "title");
        if(tView != null)
            tView.setText(customViewItem.mTitle);

    }

    /**
     * For a style 200 wide with border 2 and padding 8, borderpadding is 20 and the container is
     * 220 wide. For a big cell with cl.mWidth 200 and mColSpace 20, the container is 200*2+20+20 =
     * 440 and the outer width is (200+20)*2 = 440. Sizes are applied only to layout params that
     * already exist.
     */
    private void setLayoutParams(CellLayout cl,CellStyle cellStyle, boolean big) {
        if (cellStyle == null)
            return;
        cellStyle.getFrame();
        ViewGroup.LayoutParams viewContainerParams = mViewContainer.getLayoutParams();
        if (viewContainerParams != null) {
            int borderpadding = cellStyle.mLayerProperty.borderWidth*2+cellStyle.mLayerProperty.padding*2;
            int cellbigWidth = cellStyle.mWidth+borderpadding;
            if(big)
                cellbigWidth = cl.mWidth * 2 + borderpadding + cl.mColSpace;
            int cellbigHeight= cellStyle.mHeight + borderpadding;
            viewContainerParams.width = cellbigWidth;
            viewContainerParams.height = cellbigHeight;
        }
        mWidth = cellStyle.mWidth;
        if(big)
            mWidth = cl.mWidth*2+cl.mColSpace;
        mHeight = cellStyle.mHeight;

        ViewGroup.LayoutParams lp = getLayoutParams();
        if ( lp != null) {
            int width = cl.mWidth + cl.mColSpace;
            if(big)
             width *= 2;
            lp.width = width;
            lp.height = cl.mHeight + cl.mColSpace;
        }
    }

    public void setOnActionListener( OnActionListener listener) {
        mListener = listener;
    }

    /**
     * Needs a listener, CustomViewItem data and an action. The channel is recorded before the url
     * check, so an action with an empty url is still recorded but never dispatched.
     */
    @Override
    public void onClick(View v) {
        if(mListener == null || mData == null)
            return;
        if(!(mData instanceof CustomViewItem))
            return;

        CustomViewItem itemData = (CustomViewItem) mData;
        if(itemData.mAction == null){
            return;
        }
        AttentManager.getInstance().recordChannel(mChannelID);
        if(itemData.mAction != null && !TextUtils.isEmpty(itemData.mAction.url)) {
            ViewUtils.reset();
            mListener.onViewActionClick(itemData.mAction, this, mData);
        }
    }

    /**
     * The state is kept even before the delete view exists, so a later rebuild applies it.
     */
    public void showDeleteBtn(){
        mDeleteVisibility = VISIBLE;
        if(mDeleteView != null){
            mDeleteView.setVisibility(mDeleteVisibility );
        }
    }

    public void hideDeleteBtn(){
        mDeleteVisibility = GONE;
        if(mDeleteView != null){
            mDeleteView.setVisibility(mDeleteVisibility );
        }
    }

    /**
     * The row index comes from the list item, while the sub position (0 or 1) is the slot inside a
     * ThemeMultiCell.
     */
    public int getPosition() {
        return mPosition;
    }

    public void setSubPosition(int position) {
        mSubPosition = position;
    }

    public int getSubPosition() {
        return mSubPosition;
    }
    public void setPosition(int position) {
        mPosition = position;
    }


}
