/*
 * Reads a theme descriptor JSON, records its info fields and scene defines, chooses a skin
 * directory, and reports the final landscape path through IPathCallback. Control goes from
 * loadData to parseData, then to getPath(JSONArray) for skin matching and getPath(String) to build
 * the result. mPath is the state shared between skin selection and path building. The callback
 * must be set before loadData, because failures and results are otherwise dropped without notice.
 */
package com.tencent.qqlivekid.theme;

import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.theme.protocol.DEV;
import com.tencent.qqlivekid.theme.scene.ThemeSceneGroup;
import com.tencent.qqlivekid.theme.utils.ThemeFileUtil;
import com.tencent.qqlivekid.theme.view.list.Conditions;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

public class ThemeFilePath {
    private static final String THEME_FILE = "theme.json";
    private static final String THEME_ORIENTATION = "landscape";
    private String mPath = "";
    private IPathCallback mCallback;
    private ThemeSceneGroup mScene;
    private String mThemeID;
    private String mThemeUIFrame;
    private String mThemeVer;
    private String mThemeBuild;

    public void setPathCallback(IPathCallback callback) {
        mCallback = callback;
    }

    public ThemeSceneGroup getThemeScene() {
        return mScene;
    }

    public String getThemeID() {
        return mThemeID;
    }

    public String getThemeUIFrame() {
        return mThemeUIFrame;
    }

    public String getThemeVer() {
        return mThemeVer;
    }

    public String getThemeBuild() {
        return mThemeBuild;
    }

    /**
     * With useAsset, file names the asset and path is used only to build the result. Otherwise
     * file is ignored and theme.json is read from the path directory.
     */
    public void loadData(String path, String file, boolean useAsset) {
        JSONObject object;
        if (useAsset) {
            object = ThemeFileUtil.loadAssetsJson(file, QQLiveKidApplication.getAppContext());
        } else {
            File dir = new File(path);
            object = ThemeFileUtil.loadJson(THEME_FILE, dir);
        }

        if (object == null) {
            if (mCallback != null) {
                mCallback.onPathFail();
            }
            return;
        }
        parseData(object, path);
    }

    private void parseData(JSONObject object, String path) {
        // optString returns an empty string for a missing key. A missing "info" object leaves the
        // four fields at their earlier values.
        JSONObject infoObj = object.optJSONObject("info");
        //获取theme的id，ui-frame等信息
        if (infoObj != null) {
            mThemeID = infoObj.optString("id");
            mThemeUIFrame = infoObj.optString("uiframe");
            mThemeBuild = infoObj.optString("release-build");
            mThemeVer = infoObj.optString("ver");
        }
        JSONArray jsonArray = object.optJSONArray("ui-skins");
        // Scene defines are parsed before ui-skins is checked, so getThemeScene can be non-null
        // even after onPathFail.
        JSONObject sceneObject = object.optJSONObject("scene-defines");
        if (sceneObject != null) {
            mScene = new ThemeSceneGroup();
            mScene.parseData(sceneObject);
        }
        if (jsonArray == null || jsonArray.length() == 0) {
            if (mCallback != null) {
                mCallback.onPathFail();
            }
            return;
        }
        // Only the first skin decides the mode. If it has conditions, every skin is evaluated by
        // condition. If it has none, the older single-skin layout path from DEV is used.
        JSONObject obj = jsonArray.optJSONObject(0);
        //兼容旧版本只指定一个皮肤，并且没有condition的情况
        JSONObject conditions = obj.optJSONObject("conditions");
        if (conditions != null) {
            String skinDir = getPath(jsonArray);
            if (skinDir == null) {
                if (mCallback != null) {
                    mCallback.onPathFail();
                }
                return;
            }
            mPath = skinDir;
        } else {
            DEV dev = DEV.getInstance();
            mPath = dev.getOldPath();
        }
        if (mCallback != null) {
            // The result joins the path argument with the chosen skin directory. For example,
            // "/data/theme" with mPath "skinA" gives "/data/theme/skinA/landscape".
            String them = getPath(path);
            mCallback.onPathLoaded(them);
        }
    }

    /**
     * Returns the "dir" of the first skin whose conditions match with no view, or null when none
     * matches. DEV parses the matched skin's layout before the dir is returned.
     */
    private String getPath(JSONArray jsonArray) {
        if (jsonArray == null) {
            return null;
        }
        JSONObject skin;
        for (int i = 0; i < jsonArray.length(); i++) {
            skin = jsonArray.optJSONObject(i);
            JSONObject conditions = skin.optJSONObject("conditions");
            Conditions condition = new Conditions();
            condition.parseData(conditions);

            if(condition.matchedView(null)) {
                DEV.getInstance().parseSkinLayout(skin);
                return skin.optString("dir");
            }

        }

        return null;
    }

    /**
     * The File round trip gives java.io.File's normalized form of the argument, so "/data/theme/"
     * becomes "/data/theme" before the segments are added.
     */
    public String getPath(String file) {
        File dir = new File(file);
        String path = dir.getPath();
        return path + File.separator + mPath + File.separator + THEME_ORIENTATION;
    }

    /**
     * Builds the same form as getPath but with the fixed "common" directory, independent of the
     * chosen skin.
     */
    public String getCommonPath(String file) {
        File dir = new File(file);
        String path = dir.getPath();
        return path + File.separator + "common" + File.separator + THEME_ORIENTATION;
    }

}
