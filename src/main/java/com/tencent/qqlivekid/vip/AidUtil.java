/*
 * Builds the tracking "aid" query parameter and appends it to URLs. A singleton holds the current
 * first and second "from" values, an optional xcid and xitemid, and an ordered list of second
 * values. getUrlWithAid first strips any aid already in the URL. It then builds a "$key:value"
 * string from the singleton, the player's current cid and vid, and the keys carried over from the
 * old aid. Finally it URL-encodes that string and appends it with "?" or "&".
 */
package com.tencent.qqlivekid.vip;

import android.net.Uri;
import android.text.TextUtils;

import com.tencent.qqlivekid.utils.AppUtils;
import com.tencent.qqlivekid.utils.UriUtils;
import com.tencent.qqlivekid.videodetail.listen.MediaPlayerProxy;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Aid数据上报需要需要的上报参数
 */
public class AidUtil {
    /**
     * These are the keys that makeAid always writes itself. extractAidFromUrl drops them from an
     * incoming aid so that the new values replace the old ones.
     */
    private static final HashMap<String, Boolean> keys = new HashMap<String, Boolean>() {
        private static final long serialVersionUID = -630556284810359495L;

        {
            put("1", true);
            put("2", true);
            put("3", true);
            put("4", true);
            put("8", true);
        }
    };

    /**
     * Values repeat between the FIRST_ and SECOND_ sets (both sets start at "3000"), so a code
     * alone does not show which set it came from.
     */
    public static final String FIRST_PLAY_SMALL = "3000";
    public static final String FIRST_PLAY_BIG = "3001";
    public static final String FIRST_ONLINE_DOWNLOAD = "3002";
    public static final String FIRST_OFFLINE_DOWNLOAD = "3003";
    public static final String FIRST_OFFLINE_PLAY_SMALL = "3004";
    public static final String FIRST_MEMBER_PORTRAIT = "3005";
    public static final String FIRST_PERSONAL = "3006";
    public static final String FIRST_GAME_COVER = "3007";
    public static final String FIRST_GAME_TAG = "3008";
    public static final String FIRST_LISTEN = "3009";
    public static final String FIRST_CAST = "3013";
    public static final String FIRST_GAME = "3014";
    public static final String FIRST_PLAYER_SMALL = "3016";
    public static final String FIRST_VIP_OPEN = "3015";
    public static final String FIRST_PLAYER_DOWNLOAD = "3017";
    public static final String FIRST_PLAYER_LISTEN = "3018";
    public static final String FIRST_PLAYER_DLNA = "3019";
    public static final String FIRST_PLAYER_1080P = "3020";
    public static final String FIRST_PLAYER_DOWNLOAD_PAY = "3023";

    public static final String SECOND_CHANNEL = "3000";
    public static final String SECOND_SEARCH = "3001";
    public static final String SECOND_TOPIC = "3002";
    public static final String SECOND_MEMBER = "3003";
    public static final String SECOND_HISTORY_DOWNLOAD = "3004";
    public static final String SECOND_GAME_CENTER = "3006";
    public static final String SECOND_TAG = "3007";
    public static final String SECOND_STUDY_HISTORY = "3008";





    public static final String SECOND_LEARN = "3013";
    public static final String SECOND_LISTEN = "3014";
    public static final String SECOND_WATCH = "3015";
    public static final String SECOND_GAME = "3016";
    public static final String SECOND_VIP = "3017";
    public static final String SECOND_HISTORY_DOWNLOAD_FAVOR = "3018";
    public static final String SECOND_HOME = "3012";

    /**
     * volatile is needed so the double-checked locking in getInstance never hands out a partly
     * built instance.
     */
    private static volatile AidUtil sInstance;
    private String mFirstFrom;
    private String mSecondFrom;
    private String mXcid;
    private String mXitemid;

    /**
     * Holds second "from" values in order of last use, each at most once, with the most recent at
     * the end.
     */
    private List<String> mPath = new LinkedList<>();

    private AidUtil() {
    }

    public static AidUtil getInstance() {
        if (sInstance == null) {
            synchronized (AidUtil.class) {
                if (sInstance == null) {
                    sInstance = new AidUtil();
                }
            }
        }
        return sInstance;
    }

    public static String getUrlWithAid(int firstFrom, String url) {
        String rawUrl = removeAidInUrl(url);
        String aid = makeAid(firstFrom, url, rawUrl);
        return rawUrl + (aid == null ? "" : aid);
    }


    private static String removeAidInUrl(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        } else {
            // The order matters. First every "&aid=…" is removed. Next "?aid=…&" becomes "?", so
            // that the following parameters still start a valid query. Last, a lone "?aid=…" is
            // removed. For example, "p?aid=X&b=2" becomes "p?b=2", and "p?a=1&aid=X&b=2" becomes
            // "p?a=1&b=2". Null or empty input gives "".
            return str.replaceAll("(&aid=[^&]*)", "").replaceAll("(\\?aid=[^&]*)&", "?").replaceAll("(\\?aid=[^&]*)", "");
        }
    }

    private static String makeAid(int firstFrom, String oriUrl, String newUrl) {
        // The platform code is chosen by whether the device is a tablet.
        String platform = AppUtils.isTabletDevice() ? "8006" : "8003";
        StringBuilder aid = new StringBuilder(50);
        // The format is the "V0" marker followed by "$key:value" segments. Key 1 is always "0" and
        // key 3 is a fixed literal.
        aid.append("V0$");
        aid.append("$1:0");
        aid.append("$2:");
        aid.append(platform);
        aid.append("$3:");
        aid.append("6.7.7.792");
        aid.append("$4:");
        // The getters return "" when the value is unset, so the "$4:" and "$8:" segments are
        // always present, even when empty.
        aid.append(AidUtil.getInstance().getFirstFrom());
        aid.append("$8:");
        aid.append(AidUtil.getInstance().getSecondFrom());

        if(!TextUtils.isEmpty(AidUtil.getInstance().getXcid())) {
            aid.append("$36:");
            aid.append(AidUtil.getInstance().getXcid());
        }

        if(!TextUtils.isEmpty(AidUtil.getInstance().getXitemid())) {
            aid.append("$37:");
            aid.append(AidUtil.getInstance().getXitemid());
        }

        // When firstFrom is 6, the player's cid and vid are left out. Otherwise each one is added
        // only when it is non-null.
        if(firstFrom != 6) {
            if (MediaPlayerProxy.getInstance().getCid() != null) {
                aid.append("$5:");
                aid.append(MediaPlayerProxy.getInstance().getCid());
            }

            if (MediaPlayerProxy.getInstance().getCurrentVid() != null) {
                aid.append("$6:");
                aid.append(MediaPlayerProxy.getInstance().getCurrentVid());
            }
        }

        aid.append(extractAidFromUrl(oriUrl));

        // Uses "?" when the stripped URL has no query and "&" when it does. The whole aid string
        // is encoded once as a single parameter value.
        return (newUrl == null || !newUrl.contains("?") ? "?" : "&") + "aid=" + UriUtils.encode(aid.toString());
    }

    /**
     * Reads the "aid" parameter and decodes it. It then splits the value on "$" and each segment
     * on ":", and keeps only the pairs with exactly two parts whose key is not in keys. For
     * example, "V0$1:0$4:3000$9:abc" gives "$9:abc". A value that itself contains ":" splits into
     * three parts and is dropped. A parse failure gives "".
     */
    private static String extractAidFromUrl(String url) {
        if(TextUtils.isEmpty(url)){
            return "";
        }
        StringBuilder extractedAid = new StringBuilder(30);
        Uri uri;
        try {
            uri = Uri.parse(url);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        String aid = uri.getQueryParameter("aid");
        if (!TextUtils.isEmpty(aid)) {
            aid = UriUtils.decode(aid);
            String[] segs = aid.split("\\$");
            for (String seg : segs) {
                if (!TextUtils.isEmpty(seg)) {
                    String[] tmp = seg.split("\\:");
                    if (tmp.length == 2 && !keys.containsKey(tmp[0])) {
                        extractedAid.append("$");
                        extractedAid.append(tmp[0]);
                        extractedAid.append(":");
                        extractedAid.append(tmp[1]);
                    }
                }
            }
        }
        return extractedAid.toString();
    }

    public String getFirstFrom() {
        return mFirstFrom==null ? "" : mFirstFrom ;
    }

    public void setFirstFrom(String firstFrom) {
        this.mFirstFrom = firstFrom ;
    }

    public String getSecondFrom() {
        return mSecondFrom==null ? "" : mSecondFrom ;
    }

    /**
     * Also moves the value to the end of mPath: an earlier copy is removed before it is added
     * again.
     */
    public void setSecondFrom(String secondFrom) {
        this.mSecondFrom = secondFrom ;
        if (mPath.contains(secondFrom)) {
            mPath.remove(secondFrom);
        }
        mPath.add(secondFrom);
    }

    /**
     * The page a screen reports as it comes up: the second "from" of the aid.
     */
    public void setPageAid(String pageAid) {
        setSecondFrom(pageAid);
    }

    public String getXcid() {
        return mXcid;
    }

    /**
     * xcid and xitemid are written as keys 36 and 37, and only when they are non-empty.
     */
    public void setXcid(String xcid) {
        this.mXcid = xcid;
    }

    public String getXitemid() {
        return mXitemid;
    }

    public void setXitemid(String xitemid) {
        this.mXitemid = xitemid;
    }
}
