/*
 * Process-wide singleton holding in-memory LRU caches for theme images, outline paths, parsed
 * theme files, resource strings, asset directory listings and view-node trees. Most getters look
 * up a key and, on a miss, build or load the value and store it. View nodes also persist to
 * KidConfigMMKV: putViewNode writes new nodes there on a theme worker thread, and getViewNode
 * reads them back when memory has no entry. destroy empties the caches and drops the instance so
 * the next getInstance builds a fresh one.
 */
package com.tencent.qqlivekid.theme.utils;

import android.graphics.Path;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.LruCache;

import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.mmkv.KidConfigMMKV;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.theme.ThemeManager;
import com.tencent.qqlivekid.theme.property.ThemeImage;
import com.tencent.qqlivekid.theme.view.virtual.ViewNode;
import com.tencent.qqlivekid.utils.ThreadManager;
import com.tencent.qqlivekid.view.layer.LayerProperty;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;

public class ThemeCache {
    private static volatile ThemeCache sInstance;
    private LruCache<String, ThemeImage> mImageMap;
    private LruCache<String, Path> mPathMap;
    private LruCache<String, Object> mFileCahce;
    private LruCache<String, String> mResCache;
    private LruCache<String, String[]> mAssetPathCache;
    private LruCache<String, ViewNode> mNodeCache;

    /**
     * maxMemory is taken in KB and an eighth of it is the budget. android.util.LruCache without an
     * overridden sizeOf counts each entry as 1, so these limits are entry counts: with a 256 MB
     * heap, cacheSize is 262144 / 8 = 32768, giving 8192 images and 1024 each for paths, resources
     * and asset listings.
     */
    private ThemeCache(){
        //计算可使用的最大内存
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        final int cacheSize = maxMemory / 8;
        mImageMap = new LruCache<String, ThemeImage>(cacheSize / 4);
        mPathMap = new LruCache<String, Path>(cacheSize / 32);
        mFileCahce = new LruCache<String, Object>(cacheSize);
        mResCache = new LruCache<String, String>(cacheSize / 32);
        mAssetPathCache = new LruCache<String, String[]>(cacheSize / 32);
        mNodeCache = new LruCache<>(cacheSize);
    }

    /**
     * After this call the instance is detached; callers still holding the old reference keep a
     * cache that getInstance no longer returns.
     */
    public void destroy(){
        if(mImageMap != null) {
            mImageMap.evictAll();
        }
        if(mFileCahce != null) {
            mFileCahce.evictAll();
        }
        if(mResCache != null) {
            mResCache.evictAll();
        }
        if(mAssetPathCache != null) {
            mAssetPathCache.evictAll();
        }
        if(mNodeCache != null) {
            mNodeCache.evictAll();
        }
        sInstance = null;
    }
    /**
     * Double-checked locking on the volatile field creates at most one instance until destroy
     * clears it.
     */
    public static ThemeCache getInstance(){
        if(sInstance == null){
            synchronized (ThemeCache.class) {
                if(sInstance == null) {
                    sInstance = new ThemeCache();
                }
            }
        }
        return sInstance;
    }

    /**
     * Lists each asset directory once and caches the names; a null or failed listing is not
     * cached, so it is retried on the next call, and a failure returns null.
     */
    public String[] getAssetPathList(String path){
        if(mAssetPathCache != null) {
            String[] arrayStrings = mAssetPathCache.get(path);
            if (arrayStrings == null) {
                try {
                    arrayStrings = QQLiveKidApplication.getAppContext().getResources().getAssets().list(path);
                    if (arrayStrings != null) {
                        mAssetPathCache.put(path, arrayStrings);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return arrayStrings;
        }
        return null;
    }

    /**
     * Returns whatever loadObject parsed: a JSONObject, a JSONArray or another JSON value. A null
     * result, from a missing or unparsable file, is not cached, so such paths are read again on
     * every call.
     */
    public Object getFile(String path){
        Object jsonObject;
        if(mFileCahce != null) {
            jsonObject = mFileCahce.get(path);
            if (jsonObject != null) {
                return jsonObject;
            }
        }
        jsonObject = ThemeFileUtil.loadObject(path);
        if(jsonObject != null && mFileCahce != null) {
            mFileCahce.put(path, jsonObject);
        }
        return jsonObject;
    }

    /**
     * The key joins filePath, the directory path when given, and the current dark-mode flag, so
     * light and dark mode get separate entries; "bg.png" with directory "/t" in dark mode gives
     * "bg.png/ttrue". Dynamic images are returned but not cached, so each call builds a new one.
     */
    public ThemeImage getImage(String filePath, File file) {
        String key = filePath;
        if(file!=null){
           key=new StringBuilder(key).append(file.getPath()).toString();
        }
        key = new StringBuilder(key).append(ThemeManager.getInstance().canUseDarkMode()).toString();
        ThemeImage bitmap = mImageMap.get(key);
        if (bitmap == null) {
            bitmap = new ThemeImage();
            bitmap.setThemeDir(file);
            bitmap.setData(filePath);
            if (!bitmap.isDynamic()) {
                mImageMap.put(key, bitmap);
            }
        }
        return bitmap;
    }

    /**
     * Builds each path once per LayerProperty string and size; the key is toString followed by
     * width then height, so width 100 and height 50 append "10050".
     */
    public Path getPath(int width, int height, LayerProperty layerProperty){
        if(layerProperty == null){
            return null;
        }
        String key=layerProperty.toString()+width+height;
        Path path = mPathMap.get(key);
        if(path == null){
            path = layerProperty.getPath(width, height);
            mPathMap.put(key, path);
        }
        return  path;
    }

    /**
     * Empty ids read nothing, and setRes ignores empty ids and empty values, so an empty string is
     * never stored.
     */
    public String getRes(String id){
        if(TextUtils.isEmpty(id)){
            return null;
        }
        return mResCache.get(id);
    }

    public void setRes(String id, String value){
        if(TextUtils.isEmpty(id) || TextUtils.isEmpty(value)){
            return ;
        }
        mResCache.put(id, value);
    }
    /**
     * Reads a persisted Parcelable from KidConfigMMKV; any Throwable, errors included, is logged
     * and turned into null.
     */
    private <T extends Parcelable>T getParcelable(String id, Class<T> tClass){
        if(TextUtils.isEmpty(id)){
            return null;
        }
        try {
            return KidConfigMMKV.getParcelable(id, tClass);
        }catch (Throwable e){
            LogService.e("ThemeCache", "getParcelable", e);
            return null;
        }

    }

    /**
     * Breadth-first walk that sets fromCache to 1 on each reachable node. A node that is null,
     * empty or already marked is skipped together with its children, which also keeps cycles from
     * looping forever.
     */
    private void loopResetSubNode(ViewNode firstNode){
        LinkedList<ViewNode> queue = new LinkedList<>();
        queue.offer(firstNode);
        while (!queue.isEmpty()){
            ViewNode viewNode = queue.poll();
            if(viewNode == null || viewNode.isEmpty()){
                continue;
            }
            if(viewNode.fromCache == 1){
                continue;
            }
            viewNode.fromCache = 1;
            ArrayList<ViewNode> subNode = viewNode.subNode;
            if(subNode == null || subNode.size() == 0){
                continue;
            }
            for(ViewNode node : subNode){
                queue.offer(node);
            }
        }
    }


    private void resetSubNode(ViewNode viewNode){
        if(viewNode == null || viewNode.isEmpty()){
            return;
        }
        if(viewNode.fromCache == 1){
            return;
        }
        viewNode.fromCache = 1;
        ArrayList<ViewNode> subNode = viewNode.subNode;
        if(subNode == null || subNode.size() == 0){
            return;
        }
        for(ViewNode node : subNode){
            resetSubNode(node);
        }
    }

    /**
     * On a memory hit the tree is marked fromCache before returning, so handing it back to
     * putViewNode does not persist it again. On a miss the node is read from MMKV and cached in
     * memory; an empty node counts as absent and yields null.
     */
    public ViewNode getViewNode(String id){
        System.currentTimeMillis();
        ViewNode d;
        if(mNodeCache != null){
            d = mNodeCache.get(id);
            if(d != null && !d.isEmpty()){
                loopResetSubNode(d);

                return d;
            }
        }
        d = getParcelable(id, ViewNode.class);
        if(d == null || d.isEmpty()){
            return null;
        }
        mNodeCache.put(id, d);
        return d;
    }

    /**
     * The node goes into memory at once; persistence runs asynchronously on the theme thread, and
     * only for nodes whose fromCache is not 1.
     */
    public void putViewNode(final String filePath, final ViewNode node){
        if(node != null){
            mNodeCache.put(filePath, node);
        }
        if(node == null || node.fromCache == 1){
            return;
        }
        ThreadManager.getInstance().executeTheme(new Runnable() {
            @Override
            public void run() {
                saveParcelable(filePath, node);
            }
        });
    }

    /**
     * Empty ids and null data are ignored; write failures are logged and dropped.
     */
    private void saveParcelable(String nodeId, Parcelable data){
        try {
            if (TextUtils.isEmpty(nodeId) || data == null) {
                return;
            }
            KidConfigMMKV.saveParcelable(nodeId, data);
        }catch (Throwable e){
            LogService.e("ThemeCache", "saveParcelable", e);
        }
    }


    /**
     * 从缓存获取一个图片，如果没有则重新申请一个没有初始化的ThemeImage
     *
     * @param filePath 文件名，包括路径，如：/sdcard/aa.png
     * @return ThemeImage
     */
    public ThemeImage getImage(String filePath) {

        // Unlike the two-argument overload, the key is the bare file path with no directory or
        // dark-mode suffix; dynamic images are still left out of the cache.
        ThemeImage bitmap = mImageMap.get(filePath);

        if (bitmap == null) {
            bitmap = new ThemeImage();
            bitmap.setData(filePath);
            if (!bitmap.isDynamic()) {
                mImageMap.put(filePath, bitmap);
            }
        }

        return bitmap;
    }

}
