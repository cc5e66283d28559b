/*
 * A theme view shown as a QQLiveKidWebView whose node is a WebNode; the url and the login, VIP and
 * xqe data modes are read from that node through matcher, and the mode values are parsed as
 * integers.
 */
package com.tencent.qqlivekid.theme.view;

import android.content.Context;
import android.os.Parcel;
import android.text.TextUtils;

import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;
import com.tencent.qqlive.h5.QQLiveKidWebView;
import com.tencent.qqlivekid.theme.view.virtual.ViewNode;
import com.tencent.qqlivekid.theme.view.virtual.WebNode;

import java.io.File;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class ThemeWebView extends ThemeView {

    public ThemeWebView(JSONObject root, File path, ConcurrentHashMap<String, Set<ThemeView>> viewCache) {
        super(root, path, viewCache);
    }

    public ThemeWebView(File dir, ConcurrentHashMap<String, Set<ThemeView>> viewCache, ViewNode node,
                        boolean bLoopAutoGenerate) {
        super(dir, viewCache, node, bLoopAutoGenerate);
    }

    @Override
    public void copyNode(ViewNode target) {
        Parcel parcel = null;
        try {
            parcel = Parcel.obtain();
            target.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            mViewNode = WebNode.CREATOR.createFromParcel(parcel);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (parcel != null) {
                OaidMonitor.parcelRecycle(parcel);
            }
        }
    }


    /**
     * Values that are empty or contain a non-digit fall back to 0, so "2" gives 2 while "-1" or
     * "2a" give 0.
     */
    public int getLoginMode() {
        WebNode node = (WebNode)mViewNode;
        String mode = matcher(node.loginMode);
        int ret = 0;
        if (!TextUtils.isEmpty(mode) && TextUtils.isDigitsOnly(mode)) {
            ret = Integer.parseInt(mode);
        }
        return ret;
    }

    /**
     * Returns the matcher-resolved url string as it is, without parsing.
     */
    public String getUrl() {
        WebNode node = (WebNode)mViewNode;
        return matcher(node.url);
    }

    /**
     * Same digit-only parsing and 0 fallback as getLoginMode.
     */
    public int getVipMode() {
        WebNode node = (WebNode)mViewNode;
        String value = matcher(node.vipMode);
        int ret = 0;
        if (!TextUtils.isEmpty(value) && TextUtils.isDigitsOnly(value)) {
            ret = Integer.parseInt(value);
        }
        return ret;
    }

    /**
     * Same digit-only parsing and 0 fallback as getLoginMode.
     */
    public int getXqeDataMode() {
        WebNode node = (WebNode)mViewNode;
        String mode = matcher(node.xqeDataMode);
        int ret = 0;
        if (!TextUtils.isEmpty(mode) && TextUtils.isDigitsOnly(mode)) {
            ret = Integer.parseInt(mode);
        }
        return ret;
    }

    @Override
    protected void init(Context context) {
        mView = new QQLiveKidWebView(context);

    }

    @Override
    protected ViewNode initViewNode(JSONObject data) {
        return new WebNode(data);
    }
}
