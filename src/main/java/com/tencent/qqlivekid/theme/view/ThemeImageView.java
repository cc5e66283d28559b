/*
 * Themed image view backed by a KidImageView. The JSON constructor also copies "blur-effect" into
 * the node. For the "blureffect" type, init creates no native view, so mView stays null and
 * updateBackground does nothing.
 */
package com.tencent.qqlivekid.theme.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;

import com.tencent.qqlivekid.theme.view.virtual.ViewNode;
import com.tencent.qqlivekid.view.KidImageView;

import java.io.File;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class ThemeImageView extends ThemeView {

    public ThemeImageView(File folder, ConcurrentHashMap<String, Set<ThemeView>> dataMap,
                          ViewNode node, boolean applyDelay) {
        super(folder, dataMap, node, applyDelay);
    }

    public ThemeImageView(JSONObject json, File folder, ConcurrentHashMap<String, Set<ThemeView>> dataMap) {
        super(json, folder, dataMap);
        if (json == null || mViewNode == null) {
            return;
        }
        // Runs after the superclass has built mViewNode from the same JSON.
        mViewNode.blurEffect = json.optString("blur-effect");
    }

    @Override
    protected void init(Context context) {
        if (TextUtils.equals("blureffect", getType())) {
            return;
        }
         // If construction throws, the stack trace is printed and mView stays null.
         try {
             mView = new KidImageView(context);
         } catch (Exception ex) {
             ex.printStackTrace();
         }
    }

    /**
     * Wraps the bitmap in a BitmapDrawable as the background; a null bitmap clears it.
     */
    public void updateBackground(Context context, Bitmap bitmap) {
        if (mView != null) {
            if (bitmap != null) {
                BitmapDrawable bd = new BitmapDrawable(context.getResources(), bitmap);
                mView.setBackground(bd);
            } else {
                mView.setBackground(null);
            }
        }
    }

}
