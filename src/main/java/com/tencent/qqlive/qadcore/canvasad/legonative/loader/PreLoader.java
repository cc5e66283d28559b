/*
 * Warms the resource cache for a page-based layout. preload asks JsonLoader for the layout JSON
 * with this object as listener, and onLoadFinish walks the body's scrollView subviews. It collects
 * http(s) image, cover and video urls from the leading pages and hands each to ResourceLoader. The
 * resPage field carries the page count from preload to the callback.
 */
package com.tencent.qqlive.qadcore.canvasad.legonative.loader;

import android.text.TextUtils;
import android.util.SparseArray;

import com.tencent.qqlive.qadcore.canvasad.legonative.utils.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Json预加载类
 * 
 */
public class PreLoader implements JsonLoader.LoadListener {

    private static final String TAG = "PreLoader";

    // 预加载的页面范围
    private int resPage = 1;

    // 预加载的资源项
    private static class PreloadResource {
        String url;
        // 0:Img 1:Video
        int type = -1;
    }

    /**
     * 检查资源的格式是否支持
     */
    private boolean checkResourceUrl(String key, String url) {
        if (!(url.startsWith("http://") || url.startsWith("https://"))) return false;
        if ((key.startsWith("imgUrl") || key.startsWith("videoCover") || key.startsWith("videoUrl"))) {
            return true;
        }
        return false;
    }

    /**
     * 从Json格式的界面数据结构中寻找指定页面的预加载资源
     */
    private SparseArray<List<PreloadResource>> pickResourceByPageFromBody(JSONObject body, int page) {
        if (body == null) return null;
        SparseArray<List<PreloadResource>> resourceMap = new SparseArray<>();
        if (!"scrollView".equals(body.opt("view"))) {
            Log.w(TAG, "body is not a scrollview, cancel preload");
            return null;
        }
        JSONArray subviews = body.optJSONArray("subviews");
        if (subviews == null) {
            Log.w(TAG, "has no subviews, cancel preload");
            return null;
        }
        try {
            int pages = subviews.length();
            for (int i = 0; i < pages; i++) {
                // Only pages with an index below page are scanned: page 1 collects subview 0
                // alone, page 2 subviews 0 and 1, and a page beyond the subview count takes them
                // all.
                if (i == page) break;
                JSONObject subview = subviews.optJSONObject(i);
                if (subview == null) continue;
                ArrayList<PreloadResource> resources = new ArrayList<>();
                pickResourceFromeNode(subview, resources);
                // Results are keyed by page index; a null subview leaves no entry for its index.
                resourceMap.put(i, resources);
            }
        } catch (Throwable e) {
            Log.e(TAG, e);
        }
        return resourceMap;
    }

    /**
     * 从Json格式的界面数据结构的一个节点中获取预加载的资源
     */
    private void pickResourceFromeNode(JSONObject node, ArrayList<PreloadResource> allResources) {
        if (node == null || allResources == null) return;
        // Walks the node recursively: nested objects and objects inside arrays are searched, and
        // string values are offered to pickResourceUrl together with the key that holds them.
        for (Iterator<?> it = node.keys(); it.hasNext();) {
            String key = (String) it.next();
            Object optValue = node.opt(key);
            if (optValue instanceof JSONObject) {
                pickResourceFromeNode((JSONObject) optValue, allResources);
            } else if (optValue instanceof JSONArray) {
                for (int i = 0; i < ((JSONArray)optValue).length(); i++) {
                    Object optResult = ((JSONArray)optValue).opt(i);
                    if (optResult instanceof JSONObject) {
                        pickResourceFromeNode((JSONObject) optResult, allResources);
                    } else if (optResult instanceof String && i == 0) {
                        String value = (String) optResult;
                        pickResourceUrl(node, key, value, allResources);
                    } else {
                        // 数组中其余的非节点元素不再处理
                        break;
                    }
                }
            } else if (optValue instanceof String) {
                String value = (String) optValue;
                pickResourceUrl(node, key, value, allResources);
            }
        }
    }

    /**
     * 检查资源的有效性，并组装成预加载的资源项实体
     */
    private void pickResourceUrl(JSONObject node, String key, String value, List<PreloadResource> allResources) {
        if (!checkResourceUrl(key, value)) {
            Log.w(TAG, "pickResourceUrl -> cancel, invalid k(" + key + ") or v(" + value + ")");
            return;
        }
        if (allResources != null) {
            boolean isImg = false;
            boolean isVideo = false;
            if (key != null && (key.startsWith("imgUrl") || key.startsWith("videoCover"))) {
                isImg = true;
            } else if (key != null && key.startsWith("videoUrl")) {
                isVideo = true;
                // videoType is read from the node that owns the key, so a sibling videoType of
                // stream excludes this url.
                if ("stream".equals(node.optString("videoType"))) {
                    Log.d(TAG, "pickResourceUrl -> find video url but is stream video, not join to preload, url:" + value);
                    return;
                }
            }
            // Because checkResourceUrl already required one of the three prefixes, type always
            // ends up 0 for imgUrl or videoCover keys and 1 for videoUrl keys.
            PreloadResource resource = new PreloadResource();
            resource.url = value;
            if (isImg) {
                resource.type = 0;
            } else if (isVideo) {
                resource.type = 1;
            }
            allResources.add(resource);
        }
    }

    /**
     * 资源预加载，调用ResourceLoader加载时，不设置加载回调函数
     */
    private void preloadResource(JSONObject body, int page) {
        // The layout is read from the result's body member, not from the result object itself.
        SparseArray<List<PreloadResource>> allResources = pickResourceByPageFromBody(
                body.optJSONObject("body"), page);
        if (allResources != null && allResources.size() > 0) {
            for (int i = 0; i < allResources.size(); i++) {
                List<PreloadResource> resources = allResources.get(i);
                if (resources != null) {
                    for (PreloadResource resource : resources) {
                        ResourceLoader.getInstance().loadFile(resource.type, resource.url, null, null);
                        Log.d(TAG, "preloadResource(pageIndex - " + i + ") : " + resource.url);
                    }
                }
            }
        }
    }

    /**
     * 加载开始回调
     */
    @Override
    public void onLoadStart(String url) {
        Log.d(TAG, "onLoadStart: " + url);
    }

    /**
     * 加载完成回调
     * 会进行资源预加载
     */
    @Override
    public void onLoadFinish(String url, JSONObject result) {
        Log.d(TAG, "onLoadFinish: " + url);
        if (result == null) return;
        preloadResource(result, resPage);
    }

    /**
     * 加载失败回调
     */
    @Override
    public void onLoadFailed(String url, String error) {
        Log.d(TAG, "onLoadFailed: " + url);
    }

    /**
     * 预加载触发
     * 
     * @param url 需要预加载的Json地址
     * @param valid 是否预加载第一页的资源
     */
    public void preload(String url, boolean valid) {
        // false maps to page 0, which loads the JSON without a listener, so JsonLoader fetches and
        // keeps it but no resources are preloaded.
        preload(url, valid ? 1 : 0);
    }

    /**
     * 预加载触发
     * 
     * @param url 需要预加载的Json地址
     * @param page 指定要预加载的页面范围,1为Body布局内的第一页
     */
    public void preload(String url, int page) {
        Log.d(TAG, "preload: " + url + ", page: " + page);
        // Urls that do not start with http, such as a file path, are ignored; pages of 0 or below
        // only fetch the JSON.
        if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
            return;
        }
        if (page <= 0) {
            JsonLoader.getInstance().loadJson(url, null);
        } else {
            // resPage is read when onLoadFinish runs, so it holds the value of the latest preload
            // call on this instance, even for the result of an earlier url.
            this.resPage = page;
            JsonLoader.getInstance().loadJson(url, this);
        }
    }
}
