/*
 * Draws a theme node as a LayerView whose fill color, border, corner radius and shadow all live in
 * one LayerProperty object. onCreate builds that property with a shadow color from app resources,
 * and parseBackground fills it from the node, using a Background object for fills not taken as a
 * color and for images or pressed data. getView creates the LayerView lazily, applies properties
 * once, turns the stored border, corner and shadow strings into pixels through mPosition, and
 * hands the property to the view. Later setters edit the same property and push it with
 * updateProperty, and some also reapply the position.
 */
package com.tencent.qqlivekid.theme.view;

import android.content.Context;
import android.os.Parcel;
import android.text.TextUtils;
import android.view.View;

import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.theme.property.Background;
import com.tencent.qqlivekid.theme.view.virtual.LayerViewNode;
import com.tencent.qqlivekid.theme.view.virtual.ViewNode;
import com.tencent.qqlivekid.view.layer.LayerProperty;
import com.tencent.qqlivekid.view.layer.LayerView;

import java.io.File;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class ThemeLayerView extends ThemeFrameLayout {
    /**
     * Shared drawing state; it is handed to the LayerView by setProperty in getView and by
     * updateProperty in every later setter.
     */
    protected LayerProperty mLayerProperty;
    /**
     * Raw size strings are kept unconverted so setLayerProperty and setLayerDefault can turn them
     * into pixels again through mPosition whenever defaults are restored.
     */
    private String mCorner;
    private String mBorderWidth;
    private String mShadowWidth;

    public ThemeLayerView(JSONObject item, File dir, ConcurrentHashMap<String, Set<ThemeView>> dynamicMap) {
        super(item, dir, dynamicMap);
    }

    public ThemeLayerView(File dir, ConcurrentHashMap<String, Set<ThemeView>> dynamicMap, ViewNode viewNode, boolean isGlobal) {
        super(dir, dynamicMap, viewNode, isGlobal);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mLayerProperty = new LayerProperty();
        // This resource color is the shadow color until parseBackground passes the node's
        // shadowColor to setShadowColor.
        int shadowColor = QQLiveKidApplication.getAppContext().getResources().getColor(R.color.single_poster_shadow_color);
        mLayerProperty.mShadowColor = shadowColor;
    }

    @Override
    protected ViewNode initViewNode(JSONObject item) {
        return new LayerViewNode(item);
    }

    @Override
    public void copyNode(ViewNode node) {
        // Deep-copies the node by writing it to a Parcel and reading it back as a LayerViewNode,
        // so this view does not share the caller's node; if either step throws, the error is
        // logged and mViewNode keeps its old value.
        Parcel parcel = null;
        try {
            parcel = Parcel.obtain();
            node.writeToParcel(parcel, 0);

            // Rewinds to the start so createFromParcel reads the data just written.
            parcel.setDataPosition(0);

            mViewNode = LayerViewNode.CREATOR.createFromParcel(parcel);
        } catch (Exception e) {
            LogService.e("ThemeLayerView", e);
        } finally {
            if (parcel != null) {
                OaidMonitor.parcelRecycle(parcel);
            }
        }
    }

    @Override
    public View getView(Context context) {
        if(context == null) {
            return null;
        }

        if (mView == null) {
            init(context);
        }

        mView.addOnAttachStateChangeListener(this);

        // mAdded makes the property setup below run only on the first call; later calls return the
        // existing view.
        if (mAdded) {
            return mView;
        }

        applyProperty();
        mAdded = true;

        // A click listener is set only when the node defines a pressed action.
        if (mViewNode != null && mViewNode.mActionProperty != null && mViewNode.mActionProperty.hasPressedAction()) {
            mView.setOnClickListener(this);
        }

        // Converts the border, corner and shadow strings to pixels before the property reaches the
        // view.
        setLayerProperty();

        ((LayerView)mView).setProperty(mLayerProperty);

        return mView;
    }

    @Override
    protected void init(Context context) {
        mView = new LayerView(context);
    }

    @Override
    protected void parseBackground() {
        if (mViewNode == null) {
            return;
        }

        //fill color
        if (!TextUtils.isEmpty(mViewNode.background)) {
            // setFillColor returning false means the value was not taken as a fill color, so it
            // goes to a Background object instead.
            if (!mLayerProperty.setFillColor(mViewNode.background)) {
                mBackground = new Background();
                mBackground.setThemeDir(mThemeDir);
                mBackground.setBackground(mViewNode.background);
            }
        }


        // The image and pressed data reuse the Background made for the fill if there is one, so
        // one object holds all three.
        if (!TextUtils.isEmpty(mViewNode.image)) {
            if (mBackground == null) {
                mBackground = new Background();
                mBackground.setThemeDir(mThemeDir);
            }
            mBackground.setImage(mViewNode.image);
        }

        String pressedData = getPressedData();
        if (!TextUtils.isEmpty(pressedData)) {
            if (mBackground == null) {
                mBackground = new Background();
                mBackground.setThemeDir(mThemeDir);
            }
            mBackground.setPressedData(pressedData);
        }

        // Only a LayerViewNode supplies border and corner values, and the shadow width always
        // starts at "0".
        if (mViewNode instanceof LayerViewNode) {
            mBorderWidth = ((LayerViewNode)mViewNode).borderWidth;
            mLayerProperty.setBorderColor(((LayerViewNode) mViewNode).borderColor);
            mCorner = this.getCornerRadiusDefault();
            mShadowWidth = "0";
            mLayerProperty.setShadowColor(((LayerViewNode) mViewNode).shadowColor);
        }

        // Registers the Background's dynamic keys in the shared dynamic map.
        if (mBackground != null) {
            addToDynamicMap(mBackground.getDynamicKeys());
        }
    }

    @Override
    public void setPositionDefault() {
        super.setPositionDefault();
        mCorner = this.getCornerRadiusDefault();
        setLayerProperty();
        if (mView != null) {
            ((LayerView) mView).updateProperty(mLayerProperty);
        }
    }

    /**
     * Returns early when the property does not exist yet; otherwise each stored string is scaled
     * by mPosition.getAdjustVerValue.
     */
    private void setLayerProperty() {
        if (mLayerProperty == null) {
            return;
        }
        int borderWidth = mPosition.getAdjustVerValue(mBorderWidth);
        int cornerRadius = mPosition.getAdjustVerValue(mCorner);
        int shadowWidth = mPosition.getAdjustVerValue(mShadowWidth);

        mLayerProperty.setBorderWidth(borderWidth);
        mLayerProperty.setCornerRadius(cornerRadius);
        mLayerProperty.setShadowWidth(shadowWidth);
    }

    @Override
    protected void changeLayerBorderWidth(String newVale) {
        setLayerBorderWidth(newVale);
    }

    @Override
    protected void changeLayerBorderColor(String newVale) {
        setLayerBorderColor(newVale);
    }

    /**
     * The raw string is saved so later calls to setLayerProperty reuse it; with no view yet the
     * pixel value waits in the property until getView hands it over.
     */
    @Override
    public void setCornerRadius(String val) {
        mCorner = val;
        int nVal = mPosition.getAdjustVerValue(val);
        mLayerProperty.mCornerRadius = nVal;
        if (mView == null) {
            return;
        }
        ((LayerView) mView).updateProperty(mLayerProperty);
        mPosition.apply(ThemeLayerView.this);
    }

    /**
     * Takes a radius already in pixels and skips redundant view updates when it is unchanged;
     * mCorner is left alone, so setPositionDefault brings back the node's radius.
     */
    public void setAnimCornerRadius(int radius) {
        if (mLayerProperty.mCornerRadius == radius) {
            return;
        }
        mLayerProperty.mCornerRadius = radius;
        if (mView == null) {
            return;
        }
        ((LayerView) mView).updateProperty(mLayerProperty);
    }

    public int getCornerRadius() {
        if (mLayerProperty != null) {
            return mLayerProperty.mCornerRadius;
        }
        return 0;
    }

    /**
     * Converts a radius string to pixels without storing it, for use with setAnimCornerRadius;
     * returns 0 when there is no position.
     */
    public int getAnimCornerRadius(String val) {
        if (mPosition != null) {
            return mPosition.getAdjustVerValue(val);
        }
        return 0;
    }

    /**
     * Assumes mViewNode is a LayerViewNode; "0" is used when there is no node.
     */
    public String getCornerRadiusDefault() {
        if (mViewNode != null) {
            return ((LayerViewNode) mViewNode).cornerRadius;
        }

        return "0";
    }

    /**
     * Does not touch mBorderWidth, so setLayerDefault later restores the node's own width.
     */
    public void setLayerBorderWidth(String valueWidth) {
        int borderWidth = mPosition.getAdjustVerValue(valueWidth);
        mLayerProperty.mBorderWidth = borderWidth;
        if (mView == null) {
            return;
        }
        ((LayerView)mView).updateProperty(mLayerProperty);
        mPosition.apply(ThemeLayerView.this);
    }

    /**
     * Restores border width, shadow width and border color from the stored strings and the node,
     * leaving the corner radius as it is.
     */
    @Override
    public void setLayerDefault() {
        if (mView == null || mPosition == null) {
            return;
        }
        if (mLayerProperty != null) {
            int borderWidth = mPosition.getAdjustVerValue(mBorderWidth);
            int shadowWidth = mPosition.getAdjustVerValue(mShadowWidth);
            mLayerProperty.setBorderWidth(borderWidth);
            mLayerProperty.setShadowWidth(shadowWidth);
            mLayerProperty.setBorderColor(((LayerViewNode) mViewNode).borderColor);
        }


        ((LayerView) mView).updateProperty(mLayerProperty);
        mPosition.apply(ThemeLayerView.this);
    }

    public void setLayerBorderColor(String valueColor) {
        mLayerProperty.setBorderColor(valueColor);
        if (mView == null) {
            return;
        }
        ((LayerView) mView).updateProperty(mLayerProperty);
    }

    @Override
    public void setBackgroundDefault() {
        super.setBackgroundDefault();
        // After the superclass resets, the fill color is taken from the node's background again.
        mLayerProperty.setFillColor(mViewNode.background);
        if (mView != null) {
            ((LayerView) mView).updateProperty(mLayerProperty);
        }
    }

    @Override
    public void clearBackground() {
        if (mBackground == null) {
            mBackground = new Background();
        }
        if (mView == null) {
            return;
        }
        // A Background is only cleared once the view has been added.
        if (mBackground == null || !mAdded) {
            return;
        }
        mBackground.clear(mView);
        mBackground.reset();
    }

    @Override
    public void setBackground(String val) {
        if (TextUtils.isEmpty(val)) {
            return;
        }
        // Values starting with "#", such as "#FF0000", become the layer's fill color after any
        // existing background is cleared; all other values go to the superclass.
        if (val.startsWith("#")) {
            clearBackground();
            updateBackgroundColor(val);
            return;
        }

        super.setBackground(val);
    }

    public void updateBackgroundColor(String valueColor) {
        mLayerProperty.setFillColor(valueColor);
        if (mView != null) {
            ((LayerView)mView).updateProperty(mLayerProperty);
        }
    }
}
