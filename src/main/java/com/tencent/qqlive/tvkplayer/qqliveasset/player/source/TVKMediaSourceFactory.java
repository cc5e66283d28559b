/*
 * Builds the media sources the player takes: plain URL and file-descriptor sources, high-rail
 * sources, and ThumbPlayer-asset sources for DRM streams, nested HLS streams with separately
 * packaged tracks, and multi-clip on-demand tracks. Both DRM entry points, live and on-demand,
 * fill a private DrmProperties holder. It carries the license URL, the standardization flag and
 * the cookie, and for on-demand also an #EXT-X-KEY line taken from the first audio and video
 * playlists. createDRMAsset then picks a builder by DRM type, and that builder copies these
 * properties onto the asset. The class holds no state; every method is static and returns a new
 * object.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.player.source;

import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.LogStringUtil;

import com.tencent.qqlive.tvkplayer.api.vinfo.TVKVodVideoInfo;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.tvkplayer.tools.utils.Logger2;
import com.tencent.thumbplayer.api.TPCommonEnum;
import com.tencent.thumbplayer.api.composition.ITPMediaAsset;
import com.tencent.thumbplayer.api.composition.ITPMediaAssetExtraParam;
import com.tencent.thumbplayer.api.composition.ITPMediaAssetOrderedMap;
import com.tencent.thumbplayer.api.composition.ITPMediaDRMAsset;
import com.tencent.thumbplayer.api.composition.ITPMediaTrack;
import com.tencent.thumbplayer.api.composition.ITPMediaTrackClip;
import com.tencent.thumbplayer.api.composition.TPMediaCompositionFactory;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 * 播放媒体资料工厂类
 * </pre>
 */
public class TVKMediaSourceFactory {

    private static final String TAG = "TVKTPAssetMediaSourceFactory";

    private static final String ChinaDRMCacheDir = "chinadrm";

    private static final int M3U8_KEY_LENGTH = 3;

    //配置字段可能为字符串"null"，按空值处理
    private static final String EMPTY_SPLIT = "null";

    /**
     * Per-request DRM settings handed from the public DRM entry points to the asset builders.
     * extXKey defaults to empty, so a builder leaves out the ext-x-key property unless a key line
     * was found.
     */
    private static class DrmProperties {
        final String licenseUrl;
        final boolean licenseStandardization;
        String loginCookie = "";
        String extXKey = "";

        public DrmProperties(String url, boolean priToStd) {
            licenseUrl = url;
            licenseStandardization = priToStd;
        }
    }

    /**
     * <pre>
     * 创建播放URL任务
     * </pre>
     *
     * @param path 播放URL地址
     * @return 创建的URL任务
     */
    @NonNull
    public static TVKUrlMediaSource createUrlMediaSource(@NonNull String path) {
        return new TVKUrlMediaSource(path);
    }
    @NonNull
    public static TVKUrlMediaSource createUrlMediaSource(@NonNull String path, @Nullable String fileID) {
        return new TVKUrlMediaSource(path, fileID);
    }

    /**
     * <pre>
     * 创建播放Fd任务
     * </pre>
     *
     * @param pfd Fd描述符
     * @return 创建的Fd任务
     */
    @NonNull
    public static TVKFDMediaSource createPfdMediaSource(@NonNull ParcelFileDescriptor pfd) {
        return new TVKFDMediaSource(pfd);
    }

    /**
     * Shared last step of the live and on-demand DRM paths: it builds the asset for the given DRM
     * type and wraps it as a playable source.
     */
    @NonNull
    private static TVKTPAssetMediaSource createDrmMediaSource(@TPCommonEnum.TP_DRM_TYPE int drmType, @NonNull String url,
            @NonNull DrmProperties drmProperties) {
        ITPMediaDRMAsset drmAsset = createDRMAsset(drmType, url, drmProperties);
        return new TVKTPAssetMediaSource(drmAsset);
    }

    @NonNull
    public static TVKTPAssetMediaSource createLiveDrmMediaSource(@TPCommonEnum.TP_DRM_TYPE int drmType, @NonNull String url,
            @NonNull String licenseUrl, String loginCookie) {
        // Live sources always pass true for license standardization, while on-demand sources take
        // it from configuration; the license URL is first passed through
        // LogStringUtil.substringBeforeEnd.
        DrmProperties drmProperties = new DrmProperties(LogStringUtil.substringBeforeEnd(licenseUrl, 1, 0), true);
        // A null cookie becomes empty, so DrmProperties never holds null here.
        drmProperties.loginCookie = loginCookie != null ? loginCookie : "";
        return createDrmMediaSource(drmType, url, drmProperties);
    }

    @NonNull
    public static TVKTPAssetMediaSource createVodDrmMediaSource(@TPCommonEnum.TP_DRM_TYPE int drmType, @NonNull String url,
            @NonNull String licenseUrl, String loginCookie, @NonNull TVKVodVideoInfo videoInfo) {
        // Standardization here follows the vod_widevine_standard_enable player configuration flag
        // rather than being fixed.
        DrmProperties drmProperties = new DrmProperties(LogStringUtil.substringFromEnd(licenseUrl, -1, 0),
                TVKMediaPlayerConfig.PlayerConfig.vod_widevine_standard_enable);
        drmProperties.loginCookie = loginCookie != null ? loginCookie : "";

        // Only a non-empty key line replaces the empty default; without one the asset is built
        // with no ext-x-key property.
        List<String> directM3u8List = getDirectVideoAndAudioM3u8(videoInfo);
        String extXKey = parseExtXKeyTagFromM3u8(directM3u8List);
        if (!TextUtils.isEmpty(extXKey)) {
            drmProperties.extXKey = extXKey;
        }

        return createDrmMediaSource(drmType, url, drmProperties);
    }

    @NonNull
    private static ITPMediaDRMAsset createDRMAsset(@TPCommonEnum.TP_DRM_TYPE int drmType, @NonNull String url,
            @NonNull DrmProperties drmProperties) {
        switch (drmType) {
            // ChinaDRM 2.0
            case 3:
                return createChinaDrm20DrmAsset(url, drmProperties);

            // Widevine
            case 0:
                return createWidevineSystemDrmAsset(url, drmProperties);

            // Any other type gets a bare DRM asset with only the URL set, and no license,
            // provision or key properties.
            default:
                Logger2.warn(TAG, "createDRMAsset, unhandled drm type=" + drmType);
                return TPMediaCompositionFactory.createMediaDRMAsset(drmType, url);
        }
    }

    @NonNull
    private static ITPMediaDRMAsset createChinaDrm20DrmAsset(String url, @NonNull DrmProperties drmProperties) {
        // The ChinaDRM asset carries the license URL and, when present, the playlist key line;
        // unlike Widevine it sets no provision URL and no standardization flag.
        ITPMediaDRMAsset drmAsset = TPMediaCompositionFactory.createMediaDRMAsset(3, url);
        drmAsset.setDrmProperty("drm_property_license_url", drmProperties.licenseUrl);
        if (!TextUtils.isEmpty(drmProperties.extXKey)) {
            drmAsset.setDrmProperty("drm_property_ext_x_key", drmProperties.extXKey);
        }
        return drmAsset;
    }

    @NonNull
    private static ITPMediaDRMAsset createWidevineSystemDrmAsset(String url, @NonNull DrmProperties drmProperties) {
        ITPMediaDRMAsset drmAsset = TPMediaCompositionFactory.createMediaDRMAsset(0, url);
        drmAsset.setDrmProperty("drm_property_license_url", drmProperties.licenseUrl);
        // The provisioning URL comes from global player configuration, not from the request.
        drmAsset.setDrmProperty("drm_property_provision_url", TVKMediaPlayerConfig.PlayerConfig.provision_url);
        // The flag is sent as the string "1" or "0"; for example, a live source always sends "1".
        drmAsset.setDrmProperty("drm_property_license_standardization", drmProperties.licenseStandardization ? "1" : "0");
        if (!TextUtils.isEmpty(drmProperties.extXKey)) {
            drmAsset.setDrmProperty("drm_property_ext_x_key", drmProperties.extXKey);
        }
        return drmAsset;
    }

    /**
     * Builds a URL asset for the current play URL with optional preferred-track hints. Each hint
     * is attached only when the current definition, audio track or subtitle exists and reports
     * itself as separately packaged, so a stream with no such track gets an empty extra-param
     * object.
     */
    @SuppressWarnings("rawtypes")
    public static TVKTPAssetMediaSource createNestM3u8AVSMediaSource(@NonNull TVKVodVideoInfo videoInfo) {
        ITPMediaAssetExtraParam extraParam = TPMediaCompositionFactory.createMediaAssetExtraParam();

        // 音视频分离时指定偏好视频轨道
        if (videoInfo.getCurDefinition() != null && videoInfo.getCurDefinition().isAvsSeparate()) {
            ITPMediaAssetOrderedMap videoMap = getVideoMediaAssetOrderedMap(
                    String.valueOf(videoInfo.getCurDefinition().getVideoBandwidth()),
                    videoInfo.getCurDefinition().getM3u8Resolution(),
                    String.valueOf(videoInfo.getCurDefinition().getVfps()));
            extraParam.setExtraObject("preferred_video", videoMap);
        }
        // 音视频分离时指定偏好音频轨道
        if (videoInfo.getCurAudioTrack() != null && videoInfo.getCurAudioTrack().isAvsSeparate()) {
            ITPMediaAssetOrderedMap preferredMap = TPMediaCompositionFactory.createMediaAssetOrderedMap();
            String audioIdentifier = videoInfo.getCurAudioTrack().getAudioShowName();
            // Audio and subtitles are both matched by name under the same hls_track_name key, each
            // in its own map and under its own extra-object key.
            preferredMap.addKeyValue("hls_track_name", audioIdentifier);
            extraParam.setExtraObject("preferred_audio", preferredMap);
        }
        // 音视频分离时指定偏好字幕轨道
        if (videoInfo.getCurSubtitle() != null && videoInfo.getCurSubtitle().isAvsSeparate()) {
            ITPMediaAssetOrderedMap preferredMap = TPMediaCompositionFactory.createMediaAssetOrderedMap();
            String subtitleIdentifier = videoInfo.getCurSubtitle().getName();
            preferredMap.addKeyValue("hls_track_name", subtitleIdentifier);
            extraParam.setExtraObject("preferred_subtitle", preferredMap);
        }

        ITPMediaAsset urlMediaAsset = TPMediaCompositionFactory.createMediaUrlAsset(videoInfo.getPlayUrl());
        urlMediaAsset.setExtraParam(extraParam);
        return new TVKTPAssetMediaSource(urlMediaAsset);
    }

    /**
     * Adds bandwidth, resolution and frame rate under their hls_track_* keys, skipping any that
     * are empty or the literal "null" in any case. For example, ("2000000", "null", "25") yields a
     * map with only bandwidth and framerate. If all three are skipped, the empty map is still
     * returned and attached.
     */
    @SuppressWarnings("rawtypes")
    private static ITPMediaAssetOrderedMap getVideoMediaAssetOrderedMap(String videoBandwidth, String videoResolution, String vfps) {
        ITPMediaAssetOrderedMap videoMap = TPMediaCompositionFactory.createMediaAssetOrderedMap();
        if (!TextUtils.isEmpty(videoBandwidth) && !EMPTY_SPLIT.equalsIgnoreCase(videoBandwidth)) {
            videoMap.addKeyValue("hls_track_bandwidth", videoBandwidth);
        }
        if (!TextUtils.isEmpty(videoResolution) && !EMPTY_SPLIT.equalsIgnoreCase(videoResolution)) {
            videoMap.addKeyValue("hls_track_resolution", videoResolution);
        }
        if (!TextUtils.isEmpty(vfps) && !EMPTY_SPLIT.equalsIgnoreCase(vfps)) {
            videoMap.addKeyValue("hls_track_framerate", vfps);
        }
        return videoMap;
    }

    @NonNull
    public static TVKHighRailMediaSource createHighRailMediaSource(String sceneJson, long downloadSpeed) {
        return new TVKHighRailMediaSource(sceneJson, downloadSpeed);
    }

    /**
     * <pre>
     * 创建点播分段的TVKTPAssetMediaSource
     * </pre>
     *
     * @return 创建多段播放任务
     */
    @SuppressWarnings("rawtypes")
    @Nullable
    public static TVKTPAssetMediaSource createVodClipMediaSource(@NonNull String fromTag, @NonNull TVKVodVideoInfo videoInfo) {
        //点播
        if (null == videoInfo.getSectionList()) {
            // Every failure path in this method returns null rather than a partial source, so
            // callers must check the result.
            Logger2.error(fromTag, "createTPAssetMediaSourceForClipVideo section is null");
            return null;
        }

        if (videoInfo.getSectionList().isEmpty()) {
            Logger2.error(fromTag, "createTPAssetMediaSourceForClipVideo section size is 0");
            return null;
        }
        ITPMediaTrack videoTrack = TPMediaCompositionFactory.createMediaTrack(1);
        int createClipCount = 0;
        //非试看，播放全量的clip数量
        if (!videoInfo.isPreview()) {
            // Full playback uses every section; a preview uses only the first getPreviewClipCount
            // sections, e.g. 10 sections with a preview count of 3 builds clips for indexes 0 to
            // 2.
            createClipCount = videoInfo.getSectionList().size();
        } else {
            createClipCount = videoInfo.getPreviewClipCount();
        }
        // A zero clip count is treated as an error rather than producing an empty track.
        if (createClipCount == 0) {
            Logger2.error(fromTag, "createTPAssetMediaSourceForClipVideo previewClipCount is 0 ");
            return null;
        }
        for (int index = 0; index < createClipCount; index++) {
            TVKVodVideoInfo.Section section = videoInfo.getSectionList().get(index);
            // A single section with an empty URL aborts the whole build and discards the clips
            // already added.
            if (TextUtils.isEmpty(section.getUrl())) {
                Logger2.warn(fromTag, "createTPAssetMediaSourceForClipVideo section url is empty ");
                return null;
            }
            ITPMediaTrackClip trackClipItem = TPMediaCompositionFactory.createMediaTrackClip(section.getUrl(),
                    1, 0L, 0L);
            // The section duration is multiplied by 1000 and truncated toward zero, e.g. 12.3456
            // becomes 12345.
            trackClipItem.setOriginalDurationMs((long)(section.getDuration() * 1000.0));
            videoTrack.addTrackClip(trackClipItem);
        }
        return new TVKTPAssetMediaSource(videoTrack);
    }

    // 提取后的音频和视频M3u8
    @NonNull
    private static List<String> getDirectVideoAndAudioM3u8(TVKVodVideoInfo videoInfo) {
        // Takes only the first entry of each list, audio before video, and skips empty content;
        // this order decides whose key line the parser returns when both playlists have one.
        ArrayList<String> directM3u8List = new ArrayList<>();
        if (!videoInfo.getAudioM3u8List().isEmpty()) {
            TVKVodVideoInfo.DirectM3u8Info directAudioM3u8Info = videoInfo.getAudioM3u8List().get(0);
            if (!TextUtils.isEmpty(directAudioM3u8Info.getM3u8Content())) {
                directM3u8List.add(directAudioM3u8Info.getM3u8Content());
            }
        }
        if (!videoInfo.getVideoM3u8List().isEmpty()) {
            TVKVodVideoInfo.DirectM3u8Info directVideoM3u8Info = videoInfo.getVideoM3u8List().get(0);
            if (!TextUtils.isEmpty(directVideoM3u8Info.getM3u8Content())) {
                directM3u8List.add(directVideoM3u8Info.getM3u8Content());
            }
        }

        return directM3u8List;
    }

    @NonNull
    private static String parseExtXKeyTagFromM3u8(List<String> extraM3U8List) {
        // A null list is treated the same as a list with no key line.
        if (extraM3U8List == null) {
            return "";
        }

        for (String m3u8Content : extraM3U8List) {
            if (TextUtils.isEmpty(m3u8Content)) {
                continue;
            }

            // Scans line by line and returns the whole raw text of the first line that declares an
            // #EXT-X-KEY method other than NONE, e.g. #EXT-X-KEY:METHOD=AES-128,URI="k". A
            // METHOD=NONE line is passed over and the scan continues.
            BufferedReader bufferedReader = new BufferedReader(new StringReader(m3u8Content));
            try {
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    if (line.isEmpty()) {
                        continue;
                    }

                    if (line.contains("#EXT-X-KEY:METHOD=") && !line.contains("METHOD=NONE")) {
                        LogStringUtil.logTvkConcat("parseExtXKeyTagFromM3u8, ", line, TAG);
                        return line;
                    }
                }
            } catch (IOException e) {
                // 读取失败时继续解析下一个m3u8
                Logger2.error(TAG, "parseExtXKeyTagFromM3u8 exception.");
            }
        }

        // Reached when no playlist has a qualifying key line; the empty result leaves
        // DrmProperties.extXKey at its default.
        Logger2.warn(TAG, "parseExtXKeyTagFromM3u8, #EXT-X-KEY tag not found.");
        return "";
    }
}
