/*
 * Reads theme JSON from APK assets or from theme directories on storage and parses it. Lookups by
 * theme file name go through readJsonFromFile: with the default config it tries the theme's asset
 * path, then the common asset path, and if both give no text it falls back, as the non-default
 * config does directly, to the current theme directory and then the common theme directory.
 * Reading helpers return an empty string on failure, and the load helpers turn empty text or a
 * parse error into null, logging parse errors.
 */
package com.tencent.qqlivekid.theme.utils;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.theme.ThemeManager;

import java.io.File;
import java.io.FileReader;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class ThemeFileUtil {
    /**
     * Parses an asset file into a JSONObject; null when the asset is missing, empty or not a JSON
     * object.
     */
    public static  JSONObject loadAssetsJson(String name, Context context){
        JSONObject json = null;
        String newText = readFromAssets(name, context);
        if(!TextUtils.isEmpty(newText)){
            try {
                json = new JSONObject(newText);
            } catch (JSONException e) {
                e.printStackTrace();
                LogService.e("ThemeFileUtil", "loadNormalJson json=" + name  + "," + json);
            }
        }
        return json;
    }

    /**
     * A null file gives null; otherwise the file is read by its path and parsed, with the same
     * null results as loadAssetsJson.
     */
    public static JSONObject loadNormalJson(File jsonFile){
        if(jsonFile == null){
            return null;
        }
        JSONObject json = null;
        String newText = readJsonFromPath(jsonFile.getPath());
        if(!TextUtils.isEmpty(newText)){
            try {
                json = new JSONObject(newText);
            } catch (JSONException e) {
                e.printStackTrace();
                LogService.e("ThemeFileUtil", "loadNormalJson json=" + jsonFile.getPath());
            }
        }
        return json;
    }
    /**
     * The text source is chosen by readJsonFromDynamicFile, so an existing themeDir is read in
     * place of themeFile.
     */
    public static JSONObject loadJSON(String themeFile, File themeDir){
        JSONObject json = null;
        String newText = readJsonFromDynamicFile(themeFile, themeDir);
        if(!TextUtils.isEmpty(newText)){
            try {
                json = new JSONObject(newText);
            } catch (JSONException e) {
                e.printStackTrace();
                LogService.e("ThemeFileUtil", "loadJSON json=" + themeFile);
            }
        }
        return json;
    }

    /**
     * Follows the lookup order of readJsonFromFile without reading. In the default config an empty
     * asset path counts as existing, and a non-empty one is checked in assets, then at the common
     * asset path; unlike readJsonFromFile, it never falls through to storage. Otherwise the theme
     * directory and then the common directory are checked on storage.
     */
    public static boolean isThemeExists(String themeFile){
        if(ThemeManager.getInstance().isDefaultConfig()){
            String themePath = ThemeManager.getInstance().getAssetsPath(themeFile);
            if(!TextUtils.isEmpty(themePath)){
                if(!isAssetsExists(themePath)){
                    return isAssetsExists(ThemeManager.getInstance().getCommonAssetsPath(themeFile));
                }
                return true;
            }
            return true;
        }else{

            File themePath = ThemeManager.getInstance().getThemePath();
            File themeJsonFile = new File(themePath, themeFile);
            if(themeJsonFile.exists()){
                return true;
            }
            File commonPath = ThemeManager.getInstance().getThemeCommonPath();
            themeJsonFile = new File(commonPath, themeFile);
            return themeJsonFile.exists();
        }
    }
    /**
     * Checks an asset by listing its parent directory through ThemeCache and matching the last
     * path segment. For "theme/home/page.json" the loop appends "theme/", the step after it
     * appends "home", and "theme/home" is listed and searched for "page.json".
     */
    public static boolean isAssetsExists(String path){
        if(TextUtils.isEmpty(path)){
            return false;
        }
        String[] tokens = path.split("/");
        String itemName = tokens[tokens.length - 1];
        // parent directory of the item, without a trailing separator
        String dirPath = "";
        int i;
        for(i=0;i<tokens.length-2;i++){
            dirPath = new StringBuilder(dirPath).append(tokens[i]).toString();
            dirPath = new StringBuilder(dirPath).append(File.separator).toString();
        }
        // For paths of two or more segments, i now equals tokens.length - 2, so this appends the
        // last directory segment without a trailing separator.
        dirPath = new StringBuilder(dirPath).append(tokens[i]).toString();
        String[] strings = ThemeCache.getInstance().getAssetPathList(dirPath);
        if(strings != null){
            for (String string : strings) {
                if (TextUtils.equals(string, itemName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Like loadNormalJson but from a path string; a missing file is logged by readJsonFromPath and
     * gives null.
     */
    public static JSONObject loadJsonFromPath(String fullPath){
        JSONObject json = null;
        String newText = readJsonFromPath(fullPath);
        if(!TextUtils.isEmpty(newText)) {
            try {
                json = new JSONObject(newText);
            } catch (JSONException e) {
                LogService.e("ThemeFileUtil", "json format error！！！  json fullPath= " +fullPath);
                e.printStackTrace();
            }
        }
        return json;
    }

    /**
     * Resolves themeFile through readJsonFromFile and parses it as a JSONObject; null when no text
     * is found or it is not a JSON object.
     */
    public static JSONObject loadJson(String themeFile){
        JSONObject json = null;
        String jsonText = readJsonFromFile(themeFile);
        if(!TextUtils.isEmpty(jsonText)) {
            try {
                json = new JSONObject(jsonText);
            } catch (JSONException e) {
                LogService.e("ThemeFileUtil", "loadJson themeFile="+themeFile);
                e.printStackTrace();
            }
        }
        return json;
    }
    /**
     * Accepts any top-level JSON value: JSONTokener.nextValue returns a JSONObject, a JSONArray or
     * a plain value, so "[1,2]" yields a JSONArray. Empty text or a parse exception yields null.
     */
    public static Object loadObject(String themeFile){
        String jsonText = readJsonFromFile(themeFile);
        if(TextUtils.isEmpty(jsonText)) {
            return null;
        }

        Object json =null;
        try {
            json = new JSONTokener(jsonText).nextValue();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * When themeDir exists, its own absolute path is read as the JSON file and themeFile is not
     * used; otherwise themeFile is resolved by name through readJsonFromFile.
     */
    public static String readJsonFromDynamicFile(String themeFile, File themeDir){
        if(themeDir!=null&&themeDir.exists()){
            return readJsonFromPath(themeDir.getAbsolutePath());
        }else {
            return readJsonFromFile( themeFile);
        }
    }

    /**
     * Returns the first non-empty text found along the lookup order. The final common-directory
     * read is not checked for existence first; readJsonFromPath then logs and returns an empty
     * string.
     */
    public static String readJsonFromFile(String themeFile){
        if(ThemeManager.getInstance().isDefaultConfig()){
            String themePath = ThemeManager.getInstance().getAssetsPath(themeFile);
            String jsonText = null;
            if(!TextUtils.isEmpty(themePath)){
                jsonText = readFromAssets(themePath,QQLiveKidApplication.getAppContext());
            }
            if(TextUtils.isEmpty(jsonText)){
                String commonPath = ThemeManager.getInstance().getCommonAssetsPath(themeFile);
                if(!TextUtils.isEmpty(commonPath)) {
                    jsonText = readFromAssets(commonPath, QQLiveKidApplication.getAppContext());
                }
            }
            if(!TextUtils.isEmpty(jsonText)) {
                return  jsonText;
            }
        }

        File themePath = ThemeManager.getInstance().getThemePath();
        File themeJsonFile = new File(themePath, themeFile);

        if(themeJsonFile.exists()){
            return  readJsonFromPath(themeJsonFile.getAbsolutePath());
        }
        File commonPath = ThemeManager.getInstance().getThemeCommonPath();
        themeJsonFile = new File(commonPath, themeFile);
        return readJsonFromPath(themeJsonFile.getAbsolutePath());
    }

    /**
     * Reads the whole asset into a buffer sized by available() with a single read and decodes it
     * as UTF-8. Any Throwable, including OutOfMemoryError, after which a GC is requested, gives an
     * empty string rather than null.
     */
    public static String readFromAssets(String assetsPath, Context context){
        String result = null;
        InputStream inputStream = null;
        try {
            inputStream = context.getResources().getAssets().open(assetsPath);
            int length = inputStream.available();
            byte[] buffer = new byte[length];
            inputStream.read(buffer);
            result = new String(buffer, "UTF-8");
        } catch (Throwable e) {
            e.getMessage();
            if (e instanceof OutOfMemoryError) {
                System.gc();
            }
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception closeError) {
                closeError.getMessage();
            }
        }
        if (result == null) {
            result = "";
        }
        return result;
    }

    /**
     * Missing files are logged and give an empty string. The char buffer is sized by the file's
     * byte length and filled by one read through FileReader, which decodes with the platform
     * default charset; read failures are logged and also give an empty string.
     */
    private static String readJsonFromPath(String fullPath) {
        File jsonFile = new File(fullPath);
        if(!jsonFile.exists()){
            LogService.e("ThemeFileUtil", "file not exist, readJsonFromPath fullPath="+fullPath);
            return "";
        }
        String jsonText = null;
        FileReader fileReader = null;  //读入流－char stream
        try {
            fileReader = new FileReader(jsonFile);
            char[] array = new char[(int) jsonFile.length()];
            fileReader.read(array);
            jsonText = new String(array);
        } catch (Exception e) {
            LogService.e("ThemeFileUtil", "readJsonFromPath fullPath="+fullPath, e);
            e.printStackTrace();
        } finally {
            if (fileReader != null) {
                try {
                    fileReader.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        return (jsonText != null) ? jsonText : "";
    }
}
