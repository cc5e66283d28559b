/*
 * Starts a background pass that copies every web package listed in the "webapp" assets folder into
 * local storage. The pass then asks the network model for updates to the known package versions.
 * doInBackground does the asset I/O off the main thread. AsyncTask runs onPostExecute on the main
 * thread, where the returned list is merged with WebAppUtils.getAppH5Versions(). That method
 * builds a "packageId:version:…auto" key and calls fetchZipFromNetwork with the merged list.
 */
package com.tencent.qqlive.webapp;

import android.os.AsyncTask;

import com.tencent.qqlive.ona.protocol.jce.WebAppH5Version;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.model.manager.ModelFactory;
import com.tencent.qqlivekid.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;

/**
 * H5 静默升级检查类 <br/>
 */
public class WebAppAutoCheckUpgrade {

    /**
     * 判断 网络请求 JS
     */
    public static void loadZipsFromServer() {
        ZipAsyncTask task = new ZipAsyncTask();
        // A new task is created on each call, because an AsyncTask instance can only be executed
        // once.
        task.execute();
    }

    /**
     * 异步判断是否需要加载本地JS 和加载网络JS
     */
    public static class ZipAsyncTask extends AsyncTask<Void, Void, ArrayList<WebAppH5Version>> {

        @Override
        protected ArrayList<WebAppH5Version> doInBackground(Void... params) {
            ArrayList<WebAppH5Version> result = new ArrayList<WebAppH5Version>();
            // 拷贝本地web资源包
            String[] js = null;
            try {
                // 从assets中拷贝
                js = QQLiveKidApplication.getAppContext().getAssets().list("webapp");
                if (js != null && js.length > 0) {
                    // Computed once, before the loop, so every package is copied under the same
                    // decision.
                    boolean bNeedCopyByAppUpdate = WebAppUtils.isNeedCopyByAppUpdate();
                    for (String fileName : js) {
                        WebAppUtils.moveAssetToLocalWorkSpaceJS(fileName, bNeedCopyByAppUpdate);
                    }
                }

            } catch (IOException ex) {
                ex.printStackTrace();
            }
            // Returned as created; no entries are added in this method.
            return result;
        }

        @Override
        protected void onPostExecute(ArrayList<WebAppH5Version> webAppH5Versions) {
            super.onPostExecute(webAppH5Versions);
            ArrayList<WebAppH5Version> needDownLoads = new ArrayList<WebAppH5Version>();
            if (!Utils.isEmpty(webAppH5Versions)) {
                needDownLoads.addAll(webAppH5Versions);
            }
            // Entries from both sources are kept, so a package listed in both appears twice in the
            // request.
            ArrayList<WebAppH5Version> localH5Version = WebAppUtils.getAppH5Versions();
            if (!Utils.isEmpty(localH5Version)) {
                needDownLoads.addAll(localH5Version);
            }
            // 从网络请求JS
            if (!Utils.isEmpty(needDownLoads)) {
                String jsSymbol = "";
                for (WebAppH5Version WebAppH5Version : needDownLoads) {
                    if (WebAppH5Version != null) {
                        // Each non-null entry appends "id:version:". For ids "a" and "b" at
                        // versions 3 and 5 the key becomes "a:3:b:5:" and then "a:3:b:5:auto".
                        StringBuilder stringBuilder =new StringBuilder(jsSymbol).append(
                                WebAppH5Version.packageId).append(":");
                        jsSymbol = stringBuilder.append(WebAppH5Version.version).append(":").toString();
                    }
                }
                if (!Utils.isEmpty(jsSymbol)) {
                    // If every entry was null, jsSymbol stays empty and no network fetch is made.
                    jsSymbol +=  "auto";
                    ModelFactory.createWebAppModelModel(jsSymbol).fetchZipFromNetwork(needDownLoads);
                }
            }
        }
    }
}
