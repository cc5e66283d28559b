/*
 * Helpers for the detail pages. They build jump URLs whose ext query is URL-encoded JSON, and they
 * detect and switch between Chinese and English versions of a video. The active language id is
 * stored in the DetailDataManager singleton, so canChangeEngCh must run before changeLanguage can
 * pick the opposite language. The helpers also set window brightness, keeping the last value in a
 * static field, and route icon backgrounds to DetailSettingController by view type.
 */
package com.tencent.qqlivekid.videodetail.utils;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.fivedimension.view.CustomToast;
import com.tencent.qqlivekid.protocol.jce.Action;
import com.tencent.qqlivekid.protocol.jce.LanguageSwitchInfo;
import com.tencent.qqlivekid.protocol.jce.VideoItemData;
import com.tencent.qqlivekid.protocol.jce.VideoItemExtra;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.utils.manager.ActionManager;
import com.tencent.qqlivekid.videodetail.ListenDetailActivity;
import com.tencent.qqlivekid.videodetail.controller.DetailSettingController;
import com.tencent.qqlivekid.videodetail.manager.DetailDataManager;
import com.tencent.qqlivekid.videodetail.view.TextDrawable;

import java.util.ArrayList;

public class DetailUtils {

    /**
     * Each language is recognised by any one of three id strings, and isChinese and isEnglish
     * accept all three for their language.
     */
    private static final String LANGUAGE_ID_CHINESE = "149616";
    private static final String LANGUAGE_ID_ENGLISH = "149619";
    private static final String LANGUAGE_ID_CHINESE2 = "1160";
    private static final String LANGUAGE_ID_ENGLISH2 = "1162";
    private static final String LANGUAGE_ID_CHINESE3 = "2";
    private static final String LANGUAGE_ID_ENGLISH3 = "4";

    public static Action buildVideoDetailAction(String cid, String playMode, int screenModel) {
        Action action = new Action();
        // The ext value is percent-encoded JSON. For example, cid "abc" and playMode "video"
        // decode to {"cid":"abc","play_mode":"video"}. cid and playMode are inserted exactly as
        // given.
        action.url = "qqlivekid://v.qq.com/JumpAction?cht=5&ext=%7b%22cid%22%3a%22" + cid
                + "%22%2c%22play_mode%22%3a%22" + playMode + "%22%7d" + "&sender=self" + "&screenModel="
                + screenModel;
        return action;
    }

    /**
     * Returns true only when the switch list holds at least one Chinese entry and at least one
     * English entry. In that case it stores "1162" in DetailDataManager if some English entry's
     * vid equals the item's vid, and "1160" otherwise. In every other case after the null checks
     * it stores "". A null item or null extra returns false and leaves the manager untouched.
     */
    public static boolean canChangeEngCh(VideoItemData videoItemData) {
        boolean isDouble = false;

        if (videoItemData == null) {
            return isDouble;
        }
        VideoItemExtra videoItemExtra = videoItemData.getEtraData();
        if (videoItemExtra == null) {
            return isDouble;
        }

        boolean hasChinese = false;
        boolean hasEnglish = false;

        // This default equals LANGUAGE_ID_CHINESE2, so the current video counts as Chinese unless
        // an English entry matches its vid.
        String languageId = "1160";

        ArrayList<LanguageSwitchInfo> languageSwitchInfoArray = videoItemExtra.getLanguageSwitchInfos();
        if (languageSwitchInfoArray != null) {

            for (LanguageSwitchInfo languageInfo : languageSwitchInfoArray) {
                // Entries whose id is in neither set are skipped, and any number of duplicates
                // just set the same flag again.
                if (isChinese(languageInfo.getLanguageId())) {
                    hasChinese = true;
                } else if (isEnglish(languageInfo.getLanguageId())) {
                    hasEnglish = true;
                    if (TextUtils.equals(videoItemData.getVid(),languageInfo.vid)){
                        languageId = LANGUAGE_ID_ENGLISH2;
                    }

                }
            }
        }

        if (hasChinese && hasEnglish) {
            DetailDataManager.getInstance().setLanguageId(languageId);
            isDouble = true;
        } else {
            DetailDataManager.getInstance().setLanguageId("");
            isDouble = false;
        }

        return isDouble;
    }

    public static void changeLanguage(BaseActivity activity) {

        // True when the stored id is anything other than "1162", including "". In that case the
        // English action is looked up. For example, a stored "1160" gives true, so the page
        // switches to English and shows the English toast.
        boolean englishNow = !TextUtils.equals(LANGUAGE_ID_ENGLISH2, DetailDataManager.getInstance().getLanguageId());
        VideoItemData videoItemData = DetailDataManager.getInstance().getCurrentVideoItemData();
        if (videoItemData == null) {
            return;
        }
        VideoItemExtra videoItemExtra = videoItemData.getEtraData();

        if (videoItemExtra == null) {
            return;
        }

        ArrayList<LanguageSwitchInfo> languageSwitchInfoArray = videoItemExtra.getLanguageSwitchInfos();
        if (languageSwitchInfoArray != null) {

            // A null action means the list has no entry of the wanted language, and the page stays
            // unchanged.
            Action action = getLanguageAction(englishNow, languageSwitchInfoArray);
            if (action == null) {
                return;
            }

            // The current detail page is finished and a fresh one is opened. The new page takes
            // the cid from the chosen action's URL, listen mode when the current page is a
            // ListenDetailActivity and video mode otherwise, and screenModel 1.
            activity.finish();
            Action detailAction = DetailUtils.buildVideoDetailAction(
                    Uri.parse(action.url).getQueryParameter("cid"), activity instanceof ListenDetailActivity ? "listen" : "video", 1);
            ActionManager.doAction(detailAction, activity);

            CustomToast.showToast(activity,activity.getResources().getString(englishNow ? R.string.change_language_english :  R.string.change_language_chinese));
        }

    }

    /**
     * Scans every entry without stopping early, so when several entries match the wanted language
     * the last one's action wins. Returns null when none match.
     */
    private static Action getLanguageAction(boolean useEnglish, ArrayList<LanguageSwitchInfo> languageSwitchInfoArray) {
        Action action = null;

        for (LanguageSwitchInfo languageInfo : languageSwitchInfoArray) {
            if (isChinese(languageInfo.getLanguageId())) {
                if (!useEnglish) {
                    action = languageInfo.getAction();
                }
            } else if (isEnglish(languageInfo.getLanguageId())) {
                if (useEnglish) {
                    action = languageInfo.getAction();
                }
            }
        }

        return action;
    }


    public static boolean isChinese(String languageId) {
        return TextUtils.equals(languageId, LANGUAGE_ID_CHINESE) || TextUtils.equals(languageId, LANGUAGE_ID_CHINESE2) ||
                TextUtils.equals(languageId, LANGUAGE_ID_CHINESE3) ;
    }

    public static boolean isEnglish(String languageId) {
        return TextUtils.equals(languageId, LANGUAGE_ID_ENGLISH) || TextUtils.equals(languageId, LANGUAGE_ID_ENGLISH2) ||
                TextUtils.equals(languageId, LANGUAGE_ID_ENGLISH3);
    }

    public static boolean needShowChargeView(int realFreeType) {
        // 8: not free for 1080P
        return realFreeType == 8;
    }
    /**
     * -1 means brightness has not been set through setScreenBrightness. Any other value is the
     * last one applied there, on the 0–255 scale.
     */
    public static int sCurrentProgress = -1;

    /**
     * Prefers the cached value. Otherwise it reads the system screen_brightness setting, and
     * returns 0 if that read throws; the exception is logged.
     */
    public static int getScreenBrightness() {
        if (sCurrentProgress >= 0) {
            return sCurrentProgress;
        }
        int current = 0;
        try {
            current = android.provider.Settings.System.getInt(
                    QQLiveKidApplication.getAppContext().getContentResolver(),
                    "screen_brightness");
        } catch(Exception e) {
            LogService.e("DetailUtils", e);
        }

        return current;
    }

    /**
     * The parameter shadows the static field of the same name. Negative values are ignored. Only
     * this window's brightness changes, not the system setting.
     */
    public static void setScreenBrightness(BaseActivity activity, int sCurrentProgress) {
        if (sCurrentProgress < 0) {
            return;
        }
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Maps 0–255 to the window's 0–1 float. For example, 128 becomes about 0.502 and 255
        // becomes 1.0.
        lp.screenBrightness = (float) sCurrentProgress / 255f;
        // Cached so that later getScreenBrightness calls return the value the app applied rather
        // than the system one.
        DetailUtils.sCurrentProgress = sCurrentProgress;
        window.setAttributes(lp);

    }

    public static String getVideoDetailActionUrl(boolean isOffLine, String cid, String vid) {
        // The JSON carries cid, vid, listenOffLine "true" only when offline, pageFrom "listen",
        // and play_mode "video". Unlike the listen URL, no sender parameter is appended.
        return "qqlivekid://v.qq.com/JumpAction?cht=5&ext=%7b%22cid%22%3a%22" + cid
                + "%22%2c%22vid%22%3a%22" + vid + (isOffLine ? "%22%2c%22listenOffLine%22%3a%22true" : "")
                + "%22%2c%22pageFrom%22%3a%22listen" + "%22%2c%22play_mode%22%3a%22video%22%7d";
    }

    public static String getListenDetailActionUrl(boolean isOffLine, String cid, String vid) {
        // Same encoding as the video URL, but play_mode is "listen", there is no pageFrom, and
        // "&sender=self" follows the ext value.
        return "qqlivekid://v.qq.com/JumpAction?cht=5&ext=%7b%22cid%22%3a%22" + cid
                + "%22%2c%22vid%22%3a%22" + vid + (isOffLine ? "%22%2c%22listenOffLine%22%3a%22true" : "")
                + "%22%2c%22play_mode%22%3a%22listen%22%7d" + "&sender=self";
    }

    /**
     * Picks the DetailSettingController overload by view type. The ImageView check runs first, and
     * views of any other type are left unchanged.
     */
    public static void setIconBg(View view, int screenState) {
        if (view instanceof ImageView) {
            DetailSettingController.setIconBg((ImageView)view, screenState);
        } else if (view instanceof TextDrawable) {
            DetailSettingController.setIconBg((TextDrawable)view, screenState);
        }
    }

}
