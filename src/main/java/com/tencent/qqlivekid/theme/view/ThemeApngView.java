/*
 * Theme view that plays an animated PNG in an ApngImageView, with an optional sound. parseProperty
 * reads the image, delay, loop count, play mode and sound from the view node and registers their
 * $-keys as dynamic. applyProperty and refreshProperty push these values to the view through
 * setImage. setImage resolves the content to a theme file path or a URL: URLs are downloaded
 * asynchronously and applied in onSuccess, and a background resource is used when no path results.
 */
package com.tencent.qqlivekid.theme.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.tencent.qqlivekid.theme.utils.ThemeResource;
import com.tencent.qqlivekid.theme.view.virtual.ViewNode;
import com.tencent.qqlivekid.utils.FileUtil;
import com.tencent.qqlivekid.view.apng.AnimationCallback;
import com.tencent.qqlivekid.view.apng.ApngImageView;

import java.io.File;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class ThemeApngView extends ThemeView implements FileUtil.OnDownloadListener {    
    private int mDelay;
    private int mAutoLoopCount;
    private String mContent;
    /**
     * Holds the first |-separated part of mContent after $ substitution; mResPath is this name
     * itself when it starts with http, otherwise the theme APNG path built from it.
     */
    private String mResName;
    private String mResPath;
    private String mSound;
    private String mPlayMode;

    public ThemeApngView(File dir, ConcurrentHashMap<String, Set<ThemeView>> themeViewMap, ViewNode viewNode,
            boolean isRootView) {
        super(dir, themeViewMap, viewNode, isRootView);
    }

    public ThemeApngView(JSONObject jsonObject, File dir, ConcurrentHashMap<String, Set<ThemeView>> themeViewMap) {
        super(jsonObject, dir, themeViewMap);
    }
    
    /**
     * Only the text before the first '|' is used, for example "star|x" gives "star". Non-empty
     * content always yields at least one part, while empty content returns early and leaves the
     * previous name and path in place.
     */
    private void parseApng(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        
        mResName = null;
        
        String[] ids = content.split("\\|");
        if (ids.length > 0) {
            mResName = ids[0];
            if (mController != null && mResName.contains("$")) {
                mResName = matcher(mResName);
            }
            if (!TextUtils.isEmpty(mResName) && mResName.startsWith("http")) {
                // url格式
                mResPath = mResName;
            } else {
                // 资源文件格式
                mResPath = ThemeResource.getApngPath(mResName, mThemeDir);
            }
        }
    }

    @Override
    protected void applyProperty() {
        super.applyProperty();
        // Does nothing before init has created the ApngImageView.
        if (mView != null) {
            ((ApngImageView) mView).setDelay(mDelay);
            ((ApngImageView) mView).setAutoLoopCount(mAutoLoopCount);
            setImage();
            ((ApngImageView) mView).setPlayMode(mPlayMode);
        }
    }

    @Override
    public void destroy() {
        if (mView != null) {
            ((ApngImageView)mView).clearApng();
        }
        super.destroy();
    }

    /**
     * Collects the names enclosed by pairs of '$'. Example: "a$x$b$y$" gives {x, y}. A trailing
     * unmatched '$' starts a key that is never added, so "$x" gives nothing, and "$$" adds an
     * empty key.
     */
    public HashSet<String> getDynamicKeys(String input) {
        HashSet<String> keys = new HashSet<String>();
        if (!TextUtils.isEmpty(input)) {
            String key = "";
            int varIndex = -1;
            for (int index = 0; index < input.length(); index++) {
                char ch = input.charAt(index);
                if (ch == '$') {
                    if (varIndex == -1) {
                        varIndex = index;
                    } else {
                        keys.add(key);
                        key = "";
                        varIndex = -1;
                    }
                } else if (varIndex != -1) {
                    key += ch;
                }
            }
        }
        return keys;
    }

    /**
     * Overridden with no body, so no background is parsed for this view.
     */
    @Override
    protected void parseBackground() {
        
    }

    @Override
    protected void init(Context context) {
        mView = new ApngImageView(context);
    }

    /**
     * Download callback for URL images; it plays the fetched file from its absolute path.
     */
    @Override
    public void onSuccess(File apngFile) {
        if (mView != null) {
            ((ApngImageView) mView).setPath(apngFile.getAbsolutePath(), 1);
        }
    }

    @Override
    public void onFailed(int code, String msg) {

    }

    @Override
    protected void parseProperty() {
        // Without a view node there is nothing to read, so even the base properties are skipped.
        if (mViewNode == null) {
            return;
        }
        
        super.parseProperty();
        
        mContent = mViewNode.image;
        mDelay = mViewNode.getDelay();
        mAutoLoopCount = mViewNode.getAutoLoopCount();
        mPlayMode = mViewNode.playMode;
        mSound = mViewNode.sound;
        addToDynamicMap(getDynamicKeys(mContent));
        if (!TextUtils.isEmpty(mViewNode.sound)) {
            addToDynamicMap(getDynamicKeys(mViewNode.sound));
        }
    }

    @Override
    protected void refreshProperty() {
        super.refreshProperty();
        setImage();
    }

    public void setAnimCallback(AnimationCallback animCallback) {
        if (mView != null) {
            ((ApngImageView)mView).setAnimCallback(animCallback);
        }
    }

    /**
     * An empty path leaves the image unchanged and only reapplies the current sound;
     * setImage(String) below does the same.
     */
    @Override
    public void setBackground(String path) {
        if (TextUtils.isEmpty(path)) {
            setSound();
            return;
        }
        mContent = path;
        setImage();
    }

    @Override
    public void setImage(String resId) {
        if (TextUtils.isEmpty(resId)) {
            setSound();
            return;
        }
        mContent = resId;
        setImage();
    }

    @Override
    public void setImageDefault() {
        mContent = mViewNode.image;
        setImage();
    }

    @Override
    public void setSound(String input) {
        mSound = input;
        setSound();
    }

    @Override
    public void setSoundDefault() {
        mSound = mViewNode.sound;
        setSound();
    }

    private void setSound() {
        String res = matcher(mSound);
        if (mView != null) {
            ((ApngImageView) mView).setSound(res);
        }
    }
    
    /**
     * When no path results, the animation is cleared and mResName is looked up as a resource for
     * the background; otherwise the background is cleared. The sound is reapplied on both
     * branches.
     */
    private void setImage() {
        if (mView == null) {
            return;
        }
        parseApng(mContent);
        
        if (TextUtils.isEmpty(mResPath)) {
            ((ApngImageView) mView).clearApng();
            int bgResId = ThemeResource.getResource(mView.getContext(), mResName);
            mView.setBackgroundResource(bgResId);
        } else {
            mView.setBackgroundResource(0);
            if (mResPath.startsWith("http")) {
                FileUtil.asycDownloadApng(mResPath, this);
            } else {
                ((ApngImageView) mView).setPath(mResPath, 1);
            }
        }
        setSound();
    }
}
