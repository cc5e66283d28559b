/*
 * Static helpers for the download proxy: logging through an injectable printer, lenient
 * string-to-number parsing, record and file id construction, MD5 hex digests, and turning a
 * video-info response into download parameters. setUtils installs the printer that both printTag
 * and the module-update log forward to; until a printer is set, printTag falls back to the Android
 * log. The parsing helpers log bad input through printTag and return the caller's default instead
 * of throwing. buildTPDownloadParam and generateFileId both branch on the same download-type,
 * clip-count and format fields of the info object.
 */
package com.tencent.qqlive.downloadproxy.tvkhttpproxy.utils;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.qqlive.downloadproxy.tvkhttpproxy.api.ITVKUtils;
import com.tencent.qqlive.moduleupdate.api.ITVKModuleUpdateLog;
import com.tencent.qqlive.moduleupdate.api.TVKModuleUpdateLog;
import com.tencent.qqlive.tvkplayer.vinfo.vod.TVKCGIVideoInfo;
import com.tencent.thumbplayer.core.downloadproxy.api.TPDownloadParam;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TVKUtils {
    private static final String TAG = "downloadProxy";
    /**
     * Pluggable log printer. It stays null until setUtils is called, and printTag checks it on
     * every call.
     */
    private static ITVKUtils mUtils = null;
    private static final String FILE_NAME = "TVKUtils.java";
    private static final int REQUEST_DRM_SUCCESS = 1;
    @SuppressWarnings("unused")
    private static final int REQUEST_DRM_FAILED = 0;
    public static boolean isQQlive = true;

    /**
     * The printer is stored first and the update-log adapter is wired afterwards, so both log
     * paths use the same printer.
     */
    public static void setUtils(ITVKUtils utils) {
        mUtils = utils;
        setUpdateLog();
    }

    public static ITVKUtils getUtils() {
        return mUtils;
    }

    /**
     * Null or empty params logs nothing. The label is the file name, or proxy_default_name when
     * the file name is empty, but it becomes proxy_default_tag when tag is empty. Without a
     * printer the level is ignored, and the text "[label:line] params" goes to Log.i under tag.
     */
    public static void printTag(String filename, int line, int level, String tag, String params) {
        if (TextUtils.isEmpty(params)) {
            return;
        }
        String name = TextUtils.isEmpty(filename) ? "proxy_default_name" : filename;
        String logName = TextUtils.isEmpty(tag) ? "proxy_default_tag" : name;
        if (mUtils == null) {
            try {
                String msg = String.format("[%s:%s] %s", logName, String.valueOf(line), params);
                Log.i(tag, msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            mUtils.printLog(logName, line, level, tag, params);
        }
    }

    /**
     * Joins vid and format with a dot: "v1" and "hd" give "v1.hd". A null format gives "v1.", and
     * an empty vid returns null.
     */
    public static String makeRecordID(String vid, String format) {
        if (TextUtils.isEmpty(vid)) {
            return null;
        }
        String recordId = format == null ? "" : format;
        return String.format("%s.%s", vid, recordId);
    }

    /**
     * Splits on every literal dot: "v1.hd" gives {"v1", "hd"}, while "v1." gives {"v1"} because
     * split drops trailing empty strings. Empty input returns null.
     */
    public static String[] getVidAndFormat(String info) {
        if (TextUtils.isEmpty(info)) {
            return null;
        }
        try {
            return info.split("[.]");
        } catch (Throwable t) {
            printTag(FILE_NAME, 0, 6, TAG, t.toString());
            return null;
        }
    }

    /**
     * Null or empty input returns the default without logging. Text that does not parse, such as
     * "12x", is logged at level 6 and also returns the default; the float, long and double
     * variants below work the same way.
     */
    public static int optInt(String number, int defaultValue) {
        int result;
        try {
            result = TextUtils.isEmpty(number) ? defaultValue : Integer.parseInt(number);
        } catch (NumberFormatException nfe) {
            printTag(FILE_NAME, 0, 6, TAG, nfe.toString());
            result = defaultValue;
        }

        return result;
    }

    public static float optFloat(String number, float defaultValue) {
        float result;
        try {
            result = TextUtils.isEmpty(number) ? defaultValue : Float.parseFloat(number);
        } catch (NumberFormatException nfe) {
            printTag(FILE_NAME, 0, 6, TAG, nfe.toString());
            result = defaultValue;
        }

        return result;
    }

    public static long optLong(String number, long defaultValue) {
        long result;
        try {
            result = TextUtils.isEmpty(number) ? defaultValue : Long.parseLong(number);
        } catch (NumberFormatException nfe) {
            printTag(FILE_NAME, 0, 6, TAG, nfe.toString());
            result = defaultValue;
        }

        return result;
    }

    public static double optDouble(String number, double defaultValue) {
        double result;
        try {
            result = TextUtils.isEmpty(number) ? defaultValue : Double.parseDouble(number);
        } catch (NumberFormatException nfe) {
            printTag(FILE_NAME, 0, 6, TAG, nfe.toString());
            result = defaultValue;
        }

        return result;
    }

    /**
     * Decodes the bytes as UTF-8. Null input and a decoding error both return an empty string.
     */
    public static String byteArrayToString(byte[] data) {
        if (data == null) {
            return "";
        }

        String result = "";
        try {
            result = new String(data, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Does nothing while no printer is set. The adapter reads mUtils on each call, so it always
     * forwards to the current printer.
     */
    public static void setUpdateLog() {
        if (mUtils != null) {
            TVKModuleUpdateLog.setUtils(new ITVKModuleUpdateLog() {
                @Override
                public void printLog(String filename, int line, int level, String tag, String params) {
                    mUtils.printLog(filename, line, level, tag, params);
                }
            });
        }
    }

    public static void getRecordLicense(String vid, String recordKeyid, String udid) {

    }

    /**
     * Returns the digest as lowercase hex with two characters per byte, 32 in all; bytes below
     * 0x10 get a leading zero, so 0x0a becomes "0a" rather than "a". The text is encoded with the
     * platform default charset. Null or empty input throws IllegalArgumentException, and an
     * unavailable MD5 algorithm yields an empty string.
     */
    public static String getMd5(String plainText) {

        if (plainText == null || plainText.length() == 0)
            throw new IllegalArgumentException(
                    "String to encript cannot be null or zero length");

        StringBuffer hexString = new StringBuffer();
        try {
            MessageDigest m = MessageDigest.getInstance("MD5");
            m.update(plainText.getBytes());
            byte[] digest = m.digest();
            for (int i = 0; i < digest.length; ++i) {
                if ((digest[i] & 0xFF) < 0x10) {
                    hexString.append("0"
                            + Integer.toHexString((0xFF & digest[i])));
                } else {
                    hexString.append(Integer.toHexString(0xFF & digest[i]));
                }
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return hexString.toString();
    }

    /**
     * Builds the base options shared by every param, then picks one of three shapes by download
     * type. Types 3 and 8 give one param of type 3 over the whole URL list. Type 1 with a positive
     * clip count gives one param of type 102 per clip, and any other case gives one param of type
     * 1. Durations are converted from seconds to milliseconds, so 12.5 becomes 12500.
     */
    public static ArrayList<TPDownloadParam> buildTPDownloadParam(TVKCGIVideoInfo vinfo, String definition, boolean needEncrypt) {
        ArrayList<TPDownloadParam> tpDownloadParams = new ArrayList<>();
        Map<String, Object> options = new HashMap<>();
        options.put("dl_param_url_expire_time", vinfo.getCt());
        options.put("dl_param_file_size", vinfo.getSelectedFilesize());
        options.put("dl_param_file_duration", (long) (vinfo.getTd() * 1000.0F));

        options.put("dl_param_vid", vinfo.getVid());
        options.put("dl_param_play_definition", definition);
        options.put("dl_param_current_format", vinfo.getSelectedFormat());
        options.put("dl_param_current_formatid", vinfo.getSelectedFormatID());
        options.put("dl_param_source_is_charge", vinfo.getCh());
        options.put("dl_param_cache_need_encrypt", vinfo.getEnc());

        options.put("dl_param_vinfo_base", vinfo.getBase());
        options.put("dl_param_vinfo_link_vid", vinfo.getLnk());
        options.put("dl_param_vinfo_tm", vinfo.getTm());
        options.put("dl_param_vinfo_fp2p", vinfo.getFp2p());
        options.put("dl_param_vinfo_testid", vinfo.getTstid());
        // This key was already set from getEnc() above; putting it again replaces that value, so
        // the needEncrypt argument is what gets passed on.
        options.put("dl_param_cache_need_encrypt", needEncrypt);
        // download types 3 and 8 are HLS
        if (vinfo.getDltype() == 3 || vinfo.getDltype() == 8) {
            ArrayList<String> downloadUrlList = vinfo.getUrlList();
            tpDownloadParams.add(new TPDownloadParam(downloadUrlList, 3, options));
        } else {
            if (vinfo.getDltype() == 1 && vinfo.getFc() > 0) {
                // one download param per clip
                options.put("dl_param_play_clip_count", vinfo.getMp4ClipInfos().size());
                for (TVKCGIVideoInfo.TVKCGIVideoMp4ClipInfo clipInfo : vinfo.getMp4ClipInfos()) {
                    Map<String, Object> opt = new HashMap<String, Object>();
                    opt.putAll(options);
                    opt.put("dl_param_play_clip_no", clipInfo.getIdx());
                    opt.put("dl_param_file_md5", clipInfo.getCmd5());
                    opt.put("dl_param_file_size", clipInfo.getSize());
                    opt.put("dl_param_file_duration", (long) (clipInfo.getDuration() * 1000.0));
                    opt.put("dl_param_play_keyid", clipInfo.getKeyid());

                    ArrayList<String> downloadUrlList = clipInfo.getUrlList();
                    tpDownloadParams.add(new TPDownloadParam(downloadUrlList, 102, opt));
                }
            } else {
                ArrayList<String> downloadUrlList = vinfo.getUrlList();
                tpDownloadParams.add(new TPDownloadParam(downloadUrlList, 1, options));
            }
        }
        return tpDownloadParams;
    }

    /**
     * Builds the cache id using the same type branches as buildTPDownloadParam. HLS types use the
     * key id plus ".hls", or vid.formatID.hls when there is no key id. Type 1 uses vid.format,
     * falling back to definition when there are no clips or no selected format. Other types use
     * the key id, or vid.format when the key id is empty. For example, vid "v1", type 1, clip
     * count 0 and definition "shd" give "v1.shd".
     */
    public static String generateFileId(TVKCGIVideoInfo vodVideoInfo, String definition) {
        StringBuilder recordKeyIdBuilder = new StringBuilder();
        // download types 3 and 8 are HLS
        if (vodVideoInfo.getDltype() == 3 || vodVideoInfo.getDltype() == 8) {
            if (TextUtils.isEmpty(vodVideoInfo.getKeyid())){
                recordKeyIdBuilder.append(vodVideoInfo.getVid());
                recordKeyIdBuilder.append(".");
                recordKeyIdBuilder.append(vodVideoInfo.getSelectedFormatID());
                recordKeyIdBuilder.append(".hls");
            }else{
                recordKeyIdBuilder.append(vodVideoInfo.getKeyid());
                recordKeyIdBuilder.append(".hls");
            }
        } else {
            if(vodVideoInfo.getDltype() == 1){
                recordKeyIdBuilder.append(vodVideoInfo.getVid());
                recordKeyIdBuilder.append(".");
                if (vodVideoInfo.getFc() > 0) {
                    if (TextUtils.isEmpty(vodVideoInfo.getSelectedFormat())) {
                        recordKeyIdBuilder.append(definition);
                    } else {
                        recordKeyIdBuilder.append(vodVideoInfo.getSelectedFormat());
                    }
                } else {
                    recordKeyIdBuilder.append(definition);
                }
            }else if (TextUtils.isEmpty(vodVideoInfo.getKeyid()) ) {
                recordKeyIdBuilder.append(vodVideoInfo.getVid());
                recordKeyIdBuilder.append(".");
                recordKeyIdBuilder.append(vodVideoInfo.getSelectedFormat());
            }else {
                recordKeyIdBuilder.append(vodVideoInfo.getKeyid());
            }
        }
        return recordKeyIdBuilder.toString();
    }

    /**
     * Cuts the m3u8 block out of the response text; null or empty input gives "". Both tags must
     * be found past index 0, otherwise the text is returned unchanged.
     */
    public static String genSimpleVinfo(String vinfo){
        String simplifiedVinfo = vinfo;
        if (TextUtils.isEmpty(vinfo)) return "";
        int m3u8_start = vinfo.indexOf("<m3u8>");
        int m3u8_end = vinfo.indexOf("</m3u8>");
        // The 7 in the substring below is the length of "</m3u8>", so the text resumes right after
        // the closing tag: "a<m3u8>x</m3u8>b" gives "ab".
        if (m3u8_start > 0 && m3u8_end > 0) {
            // drop the <m3u8>...</m3u8> section
            simplifiedVinfo = vinfo.substring(0, m3u8_start) + vinfo.substring(m3u8_end + 7);
        }

        return simplifiedVinfo;
    }
}
