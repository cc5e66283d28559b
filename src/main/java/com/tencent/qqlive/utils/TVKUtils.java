/*
 * Turns a video-info object into download-parameter lists and builds file IDs, record IDs and
 * version strings from video and version data. It also computes MD5 hex digests, strips the m3u8
 * block from a vinfo string and parses strings into numbers with a fallback value. Log lines go
 * through printTag, which forwards to the ITVKUtils set by setUtils when one is registered and
 * otherwise writes to the Android log, so registration must come first for output to be
 * redirected. getBuildNumber and getAppVersion cache their first result in static fields, so later
 * calls ignore their argument for the rest of the process.
 */
package com.tencent.qqlive.utils;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.qqlive.downloadproxy.tvkhttpproxy.api.ITVKUtils;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKVodVideoInfo;
import com.tencent.thumbplayer.core.downloadproxy.api.TPDownloadParam;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;

public class TVKUtils {

    /** The tag. */
    private static final String TAG = "downloadProxy";

    /** The file name. */
    private static final String FILE_NAME = "TVKUtils.java";

    private static final int REQUEST_DRM_FAILED = 0;

    private static final int REQUEST_DRM_SUCCESS = 1;

    public static boolean isQQlive = true;
    /** The m utils. */
    private static ITVKUtils mUtils = null;

    /** The build num. */
    private static int buildNum = -1;

    /** The app verion. */
    private static String appVersion = "";

    /** The DOT. */
    private static String DOT = "\\.";

    public static void getRecordLicense(String vid, String currectTime, String token) {
    }

    /**
     * 说明: 将视频信息转变为TPDownloadParam列表。
     *
     * @param info the info
     * @param definition the definition
     * @param needEncrypt the need encrypt
     * @return the download param list
     */
    public static ArrayList<TPDownloadParam> buildTPDownloadParam(TVKVodVideoInfo info, String definition,
            boolean needEncrypt) {
        // Builds one request parameter per download unit. Types 3 and 8 produce a single entry
        // with type code 3. Segmented types produce one entry per section with code 102. Every
        // other type produces a single entry with code 1. All entries start from the keys in
        // commonMap.
        ArrayList<TPDownloadParam> tpRequestInfoList = new ArrayList<TPDownloadParam>();
        // top请求
        HashMap<String, Object> commonMap = new HashMap<String, Object>();
        // 顶层播放参数
        commonMap.put("dl_param_url_expire_time", info.getCt()); // 播放地址过期时间
        // Whole-file size of the selected format; the segmented branch overwrites it per section.
        commonMap.put("dl_param_file_size", info.getSelectedFileSize()); // 選定格式後文件的總大小
        // Scaled by 1000 and truncated to long, so a duration of 12.5 is stored as 12500.
        commonMap.put("dl_param_file_duration",
                (long) ((info.getDuration()) * 1000)); // 视频总时长

        commonMap.put("dl_param_vid", info.getVid()); // 视频ID
        commonMap.put("dl_param_play_definition", definition); // 下载格式
        commonMap.put("dl_param_current_format", info.getSelectedDefn()); // 选定格式

        commonMap.put("dl_param_current_formatid", info.getSelectedDefnId()); // 文件ID号

        commonMap.put("dl_param_source_is_charge", info.getPayCh()); // 是否收费
        commonMap.put("dl_param_cache_need_encrypt", info.getEnc()); // 文件是否需要加密存储
        commonMap.put("dl_param_vinfo_base", info.getBase());
        commonMap.put("dl_param_vinfo_link_vid", info.getLnk());
        commonMap.put("dl_param_vinfo_tm", info.getTm());
        commonMap.put("dl_param_vinfo_fp2p", info.getFp2p());
        commonMap.put("dl_param_vinfo_testid", info.getTestId()); // 测试ID

        // 是否加密
        commonMap.put("dl_param_cache_need_encrypt", needEncrypt);

        int downloadType = info.getDownloadType();
        // Types 3 and 8 hand every CDN URL to one request, with the shared map unchanged.
        if (downloadType == 3 || downloadType == 8) {
            ArrayList<String> urlList = info.getCdnUrlList();
            TPDownloadParam tpDownloadParam = new TPDownloadParam(urlList, 3,
                    commonMap);
            tpRequestInfoList.add(tpDownloadParam);
        } else if ((downloadType == 1 && info.getSectionNum() > 0)
                || downloadType == 4) {
            // Reached for type 1 with at least one section, or for any type 4. If a type-4 info
            // has an empty section list, the loop adds nothing and the returned list is empty.
            commonMap.put("dl_param_play_clip_count", info.getSectionList().size());// mp4
                                                                                    // 分段
            // add tpRequestInfo
            for (TVKVodVideoInfo.Section section : info.getSectionList()) {
                HashMap<String, Object> privateParamsMap = new HashMap<String, Object>();
                // Each section gets its own copy, so the per-section values below don't overwrite
                // the shared map or leak between entries.
                privateParamsMap.putAll(commonMap);
                privateParamsMap.put("dl_param_play_clip_no", section.getIdx()); // 分段序号

                privateParamsMap.put("dl_param_file_md5", section.getCmd5()); // 分段md5
                // Replaces the whole-file size with this section's size.
                privateParamsMap.put("dl_param_file_size", section.getSize()); // 分段大小

                // Same scaling as the file duration, so a section of 3.25 becomes 3250.
                privateParamsMap.put("dl_param_file_duration",
                        (long) ((section.getDuration()) * 1000.0)); // 分段时长

                privateParamsMap.put("dl_param_play_keyid",
                        section.getVbkeyId()); // 视频解密的keyid
                ArrayList<String> urlList = section.getUrlList();
                TPDownloadParam tpDownloadParam = new TPDownloadParam(urlList,
                        102, privateParamsMap);
                tpRequestInfoList.add(tpDownloadParam);
            }
        } else {
            // Covers every other type, including type 1 with no sections.
            ArrayList<String> urlList = info.getCdnUrlList();
            TPDownloadParam tpDownloadParam = new TPDownloadParam(urlList, 1,
                    commonMap);
            tpRequestInfoList.add(tpDownloadParam);
        }
        return tpRequestInfoList;
    }

    /**
     * 生成文件ID.
     *
     * @param info the info
     * @param definition the definition
     * @return the string
     */
    public static String generateFileId(TVKVodVideoInfo info, String definition) {
        // The ID shape depends on the download type. For types 3 and 8 with no keyid, vid "abc"
        // and format ID 2 give "abc.2.hls"; with a keyid the result is keyid + ".hls". Types 1 and
        // 4 give "vid.<definition>". Other types give "vid.selectedDefn", or the bare keyid when
        // one is set.
        StringBuilder fileId = new StringBuilder();

        if (info.getDownloadType() == 3
                || info.getDownloadType() == 8) {
            if (TextUtils.isEmpty(info.getKeyid())) {
                fileId.append(info.getVid()).append(".").append(info.getSelectedDefnId()).append(".hls");
            } else {
                fileId.append(info.getKeyid()).append(".hls");
            }
        } else if (info.getDownloadType() == 1
                || info.getDownloadType() == 4) {
            fileId.append(info.getVid());
            fileId.append(".");
            // Without sections the caller's definition is used even if a selected definition
            // exists. With sections the selected one wins and the caller's value is only a
            // fallback when it is empty.
            if (info.getSectionNum() > 0) {
                if (TextUtils.isEmpty(info.getSelectedDefn())) {
                    fileId.append(definition);
                } else {
                    fileId.append(info.getSelectedDefn());
                }
            } else {
                fileId.append(definition);
            }
        } else if (TextUtils.isEmpty(info.getKeyid())) {
            fileId.append(info.getVid());
            fileId.append(".");
            fileId.append(info.getSelectedDefn());
        } else {
            fileId.append(info.getKeyid());
        }
        return fileId.toString();
    }

    /**
     * 生成简单版本的 vinfo，去掉其中的m3u8部分.
     *
     * @param vinfo the vinfo
     * @return the string
     */
    public static String genSimpleVinfo(String vinfo) {
        if (TextUtils.isEmpty(vinfo)) {
            return "";
        }
        // Only the first "<m3u8>" and the first "</m3u8>" are located. The 7 added to end is the
        // length of "</m3u8>", so the closing tag is removed too. For "<a><m3u8>x</m3u8></a>",
        // start is 3 and end is 10, giving "<a></a>".
        int start = vinfo.indexOf("<m3u8>");
        int end = vinfo.indexOf("</m3u8>");
        // Both indexes must be above 0, so a tag at the very start of the string leaves the input
        // unchanged, as does a missing tag.
        if (start > 0 && end > 0) {
            vinfo = vinfo.substring(0, start) + vinfo.substring(end + 7);
        }
        return vinfo;
    }

    /**
     * Gets the md5.
     *
     * @param source the source
     * @return the md5
     */
    public static String getMd5(String source) {
        // Null or empty input throws instead of returning a digest.
        if (null == source || 0 == source.length())
            throw new IllegalArgumentException("String to encript cannot be null or zero length");

        StringBuffer hexString = new StringBuffer();
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // The bytes come from the platform default charset, so the same text hashes the same
            // only where that charset matches.
            md.update(source.getBytes());
            byte[] hash = md.digest();

            for (int i = 0; i < hash.length; i++) {
                // Pads bytes below 0x10 with a leading zero, for example 0x0a becomes "0a", so
                // each byte yields two characters and a full digest is 32 lowercase hex
                // characters.
                if ((0xff & hash[i]) < 0x10) {
                    hexString.append("0" + Integer.toHexString((0xFF & hash[i])));
                } else {
                    hexString.append(Integer.toHexString(0xFF & hash[i]));
                }
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Returns an empty string if the MD5 algorithm is unavailable, because the exception is
        // only printed.
        return hexString.toString();
    }

    /**
     * Gets the build number. 4位版本号中最后一位数为Build号，默认值为0。
     *
     * @param version the version
     * @return the build number
     */
    public static int getBuildNumber(String version) {
        // A cached value other than -1 is returned at once, whatever version is passed.
        int number = buildNum;
        if (-1 != number) {
            return number;
        }
        number = 0;
        if (!TextUtils.isEmpty(version)) {
            // DOT is the regex for a literal dot, because split takes a pattern.
            String[] splitVersion = version.split(DOT);
            if (splitVersion.length == 4) {
                try {
                    number = Integer.parseInt(splitVersion[3]);
                } catch (NumberFormatException e) {
                    printTag(FILE_NAME, 0, Log.ERROR, TAG, e.toString());
                } catch (Exception e) {
                    printTag(FILE_NAME, 0, Log.ERROR, TAG, e.toString());
                }
            }
        }
        buildNum = number;
        return number;
    }

    /**
     * 获取apk版本号（三位）.
     *
     * @param version the version
     * @return the app version
     */
    public static String getAppVersion(String version) {
        // After the first call the cached value is returned, and the argument is ignored.
        if (!TextUtils.isEmpty(appVersion)) {
            return appVersion;
        }

        String ver = "0.0.0";

        if (!TextUtils.isEmpty(version)) {
            String[] splitVersion = version.split(DOT);
            if (splitVersion != null) {
                if (splitVersion.length == 4) {
                    int index = version.lastIndexOf(".");
                    ver = version.substring(0, index);
                } else {
                    ver = version;
                }
            }
        }

        appVersion = ver;
        return appVersion;
    }

    /**
     * 生成记录ID.
     *
     * @param vid the vid
     * @param formatId the format id
     * @return the string
     */
    public static String makeRecordID(String vid, String formatId) {
        if (TextUtils.isEmpty(vid)) {
            return null;
        }

        // "abc" and "10" give "abc.10"; a null formatId gives "abc.". getVidAndFormat splits such
        // IDs back apart.
        return String.format("%s.%s", vid, formatId == null ? "" : formatId);
    }

    /**
     * Sets the utils.
     *
     * @param utils the new utils
     */
    public static void setUtils(ITVKUtils utils) {
        mUtils = utils;
    }

    /**
     * Gets the utils.
     *
     * @return the utils
     */
    public static ITVKUtils getUtils() {
        return mUtils;
    }

    /**
     * 解析文件ID.
     *
     * @param fileId the file id
     * @return the string[]
     */
    public static String[] getVidAndFormat(String fileId) {
        if (TextUtils.isEmpty(fileId)) {
            return null;
        }

        try {
            // Splits on literal dots, so "abc.10" gives ["abc", "10"] and "abc.2.hls" gives three
            // parts. String.split drops trailing empty parts, so "abc." gives ["abc"].
            return fileId.split("[.]");
        } catch (Throwable e) {
            TVKUtils.printTag(FILE_NAME, 0, Log.ERROR, TAG, e.toString());
            return null;
        }
    }

    /**
     * 打印日志.
     *
     * @param file the file
     * @param line the line
     * @param level the level
     * @param tag the tag
     * @param msg the msg
     */
    public static void printTag(String file, int line, int level, String tag, String msg) {
        // An empty message is dropped entirely, before any defaults are applied.
        if (!TextUtils.isEmpty(msg)) {

            if (TextUtils.isEmpty(file)) {
                file = "proxy_default_name";
            }

            if (TextUtils.isEmpty(tag)) {
                tag = "proxy_default_tag";
            }

            // The fallback always logs at info level and ignores level. Lines take the form
            // "[file:line] msg", for example "[TVKUtils.java:0] ..." for the callers here that
            // pass 0.
            if (mUtils == null) {
                try {
                    Log.i(tag, String.format("[%s:%s] %s", file, String.valueOf(line), msg));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                mUtils.printLog(file, line, level, tag, msg);
            }

        }
    }

    public static String byteArrayToString(byte[] array) {
        String result = "";
        if (array == null) {
            return result;
        }

        try {
            // Decodes as UTF-8. A null array or a failed decode both give an empty string.
            result = new String(array, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Returns optValue for null, empty or unparsable input and logs the parse failure.
     * optInt("12", 0) gives 12; optInt("x", 5) gives 5. The long, float and double variants below
     * follow the same rule.
     */
    public static int optInt(String value, int optValue) {
        int result = optValue;

        try {
            if (!TextUtils.isEmpty(value)) {
                result = Integer.parseInt(value);
            }
        } catch (NumberFormatException e) {
            printTag(FILE_NAME, 0, Log.ERROR, TAG, e.toString());
        }

        return result;
    }

    public static long optLong(String value, long optValue) {
        long result = optValue;

        try {
            if (!TextUtils.isEmpty(value)) {
                result = Long.parseLong(value);
            }
        } catch (NumberFormatException e) {
            printTag(FILE_NAME, 0, Log.ERROR, TAG, e.toString());
        }

        return result;
    }

    public static float optFloat(String value, float optValue) {
        float result = optValue;

        try {
            if (!TextUtils.isEmpty(value)) {
                // Float.parseFloat accepts forms such as "1.5" or "1e3", which the integer parsers
                // reject.
                result = Float.parseFloat(value);
            }
        } catch (NumberFormatException e) {
            printTag(FILE_NAME, 0, Log.ERROR, TAG, e.toString());
        }

        return result;
    }

    public static double optDouble(String value, double optValue) {
        double result = optValue;

        try {
            if (!TextUtils.isEmpty(value)) {
                result = Double.parseDouble(value);
            }
        } catch (NumberFormatException e) {
            printTag(FILE_NAME, 0, Log.ERROR, TAG, e.toString());
        }

        return result;
    }
}
