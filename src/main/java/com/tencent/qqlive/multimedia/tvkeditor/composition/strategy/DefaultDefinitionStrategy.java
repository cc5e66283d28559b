/*
 * Picks a standard output size for a composition from the sizes of its video clips. The
 * composition entry point collects the upright width and height of each usable video clip. The
 * array overload reduces these to one common aspect class and one height tier, then maps that pair
 * onto a fixed size from IDefinitionStrategy. The common class comes from classifying each size
 * and folding the classes pairwise, so mixed landscape inputs settle on the squarer class and any
 * landscape/portrait mix becomes 1:1. Missing or empty input falls back to 16:9 at 864x486.
 */
package com.tencent.qqlive.multimedia.tvkeditor.composition.strategy;

import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;
import com.tencent.qqlive.multimedia.tvkeditor.composition.EmptyTrackClip;
import com.tencent.qqlive.multimedia.tvkeditor.composition.api.ITVKMediaTrack;
import com.tencent.qqlive.multimedia.tvkeditor.composition.api.ITVKMediaTrackClip;
import com.tencent.qqlive.multimedia.tvkeditor.composition.api.ITVKMediaComposition;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 根据媒体片段信息计算合成后的大小的策略
 */

public class DefaultDefinitionStrategy implements IDefinitionStrategy {
    /**
     * Log tag for the informational lines written while a definition is computed.
     */
    private static String TAG = "mediaComposition";
    private static String FILE = "DefaultDefinitionStrategy.java";

    /**
     * 根据合成片段中的视频信息，计算合成后视频大小的标准定义
     * 1、取出所有视频片段的宽高（有旋转的翻转宽高）
     * 2、根据这些宽高计算标准定义，无有效视频时给出16:9 480p
     * @param composition
     * @return 返回类型 Definition{水平分辨率，垂直分辨率}
     */
    @Override
    public Definition convertStandardDefinition(ITVKMediaComposition composition) {
        // A null composition, a null track list or an empty track list returns the shared
        // STANDARD_16_9_RATIO_480P object itself, whereas the array overload allocates a new
        // Definition for the same case.
        if (composition == null) { return STANDARD_16_9_RATIO_480P; }
        if (composition.getAllVideoTracks() == null) { return STANDARD_16_9_RATIO_480P; }
        if (composition.getAllVideoTracks().size() == 0) { return STANDARD_16_9_RATIO_480P; }

        // Raw list that collects one upright size per qualifying clip, across all video tracks in
        // track order; it is copied into an array before delegating.
        List tmpDefinition = new ArrayList();

        for (ITVKMediaTrack track : composition.getAllVideoTracks()) {
            // Clips are filtered in turn: null entries, EmptyTrackClip placeholders, clips without
            // media info and clips whose media type is not 1 add nothing to the list.
            for (ITVKMediaTrackClip clip : track.getAllTrackClips()) {
                if (clip == null) {
                    continue;
                }

                if (clip instanceof EmptyTrackClip) {
                    continue;
                }

                if (clip.getMediaInfo() == null) {
                    continue;
                }

                //只处理视频片段
                if (clip.getMediaType() != 1) {
                    continue;
                }


                //如果有旋转的，则翻转宽高
                if ((clip.getMediaInfo().videoRotation != 90) && (clip.getMediaInfo().videoRotation != 270)) {
                    // The stored order is kept unless the rotation is exactly 90 or 270, in which
                    // case the else branch swaps the pair; e.g. 1920x1080 rotated 90 is recorded
                    // as 1080x1920, while 180 keeps 1920x1080.
                    tmpDefinition.add(new IDefinitionStrategy.Definition(clip.getMediaInfo().videoWidth, clip.getMediaInfo().videoHeight));
                } else {
                    tmpDefinition.add(new IDefinitionStrategy.Definition(clip.getMediaInfo().videoHeight, clip.getMediaInfo().videoWidth));
                }



            }
        }

        // If every clip was filtered out the list is empty, and control falls through to the 16:9
        // 480p default below.
        if (tmpDefinition.size() > 0) {
            Definition[] definitionTmp = new Definition[tmpDefinition.size()];
            for (int i = 0; i < definitionTmp.length; i++) {
                definitionTmp[i] = (Definition)tmpDefinition.get(i);
            }
            return convertStandardDefinition(definitionTmp);
        }

        //can't find any video from composition
        return STANDARD_16_9_RATIO_480P;
    }

    /**
     * 根据实际定义来计算标准定义
     * 首先取出这些数据中的最短一边视频为参考
     * 1、首先找出所有视频的公共标准比例
     * 2、其次，找出所有视频中宽或高最小的一边
     * 3、根据最小的一边，结合标准定义要求，分辨率最高只能输出720p，给出对应比例的标准定义输出
     * 4、找不到对应的标准定义时，使用第一个视频的宽高
     * @param definitions
     * @return convert definition
     */
    @Override
    public Definition convertStandardDefinition(Definition[] definitions) {
        // Null or empty input yields a fresh 864x486 object, so a caller can change the returned
        // fields without touching the shared constant.
        if ( (definitions == null) || (definitions.length == 0) ) {
            return new Definition(STANDARD_16_9_RATIO_480P.width, STANDARD_16_9_RATIO_480P.height);
        }

        Definition definitionReturn;
        // The common aspect class across all inputs is computed first, because the final lookup
        // needs both the class and the tier.
        int standardRatio = convertStandardRatio(definitions);
        //find min height
        int definitionMinBorder = definitions[0].height < definitions[0].width ? definitions[0].height : definitions[0].width ;
        // The shorter side of each size is compared, so portrait and landscape clips compete on
        // the same measure; e.g. 1080x1920 and 1280x720 give a minimum of 720.
        for (int i = 1; i < definitions.length; i++){
            int minBorderTmp = definitions[i].height < definitions[i].width ? definitions[i].height : definitions[i].width ;
            if (definitionMinBorder > minBorderTmp) {
                definitionMinBorder = minBorderTmp;
            }
        }

        //get effective definition by limited rule
        int definitionMinHeightStandard = STANDARD_HEIGHT_480P;//default lower than 720
        // The thresholds sit below the nominal heights: a shortest side of 900 or more counts as
        // the 1080 tier, 600 to 899 as 720, and anything smaller, including zero, as 480.
        if (definitionMinBorder >= 900) {
            definitionMinHeightStandard = STANDARD_HEIGHT_1080P;
        } else if (definitionMinBorder >= 600) {
            definitionMinHeightStandard = STANDARD_HEIGHT_720P;
        } else {
            definitionMinHeightStandard = STANDARD_HEIGHT_480P;
        }

        //print
        for (Definition definition : definitions) {
            // Logs each input with its own class, then the common class and the chosen tier; this
            // tracing does not change the result.
            TVKLogUtil.i(TAG, "definition.width : " + definition.width + " - definition.height :" + definition.height + " - definition.ratio : " + ratioToString(convertStandardRatio(definition)));
        }
        TVKLogUtil.i(TAG, "definition common ratio : " + ratioToString(standardRatio) + " - min height :" + heightToString(definitionMinHeightStandard));


        //if too large , we also need to limited
        if (definitionMinHeightStandard > STANDARD_HEIGHT_MAX_LIMITED) {
            // With STANDARD_HEIGHT_MAX_LIMITED at 720, a 1080 tier is lowered here. Example:
            // inputs 1920x1080 and 1440x1080 give the common class 4:3 and a shortest side of
            // 1080; the 1080 tier is capped to 720, and the lookup returns 960x720.
            TVKLogUtil.i(TAG, "[min height :" + definitionMinHeightStandard + " >  max limited :" + STANDARD_HEIGHT_MAX_LIMITED + ", down to max limited.");
            definitionMinHeightStandard = STANDARD_HEIGHT_MAX_LIMITED;/// limited 1080/900 --> 720
        }

        //get last rule
        if ((standardRatio == STANDARD_RATIO_16_9) && (definitionMinHeightStandard == STANDARD_HEIGHT_480P)) {
            // Each branch copies the matching constant into a new Definition, so callers do not
            // receive a shared instance from this method.
            definitionReturn = new Definition(STANDARD_16_9_RATIO_480P.width, STANDARD_16_9_RATIO_480P.height);
        } else if ((standardRatio == STANDARD_RATIO_16_9) && (definitionMinHeightStandard == STANDARD_HEIGHT_720P)) {
            definitionReturn = new Definition(STANDARD_16_9_RATIO_720P.width, STANDARD_16_9_RATIO_720P.height);
        } else if ((standardRatio == STANDARD_RATIO_16_9) && (definitionMinHeightStandard == STANDARD_HEIGHT_1080P)) {
            definitionReturn = new Definition(STANDARD_16_9_RATIO_1080P.width, STANDARD_16_9_RATIO_1080P.height);
        } else if ((standardRatio == STANDARD_RATIO_4_3) && (definitionMinHeightStandard == STANDARD_HEIGHT_480P)) {
            definitionReturn = new Definition(STANDARD_4_3_RATIO_480P.width, STANDARD_4_3_RATIO_480P.height);
        } else if ((standardRatio == STANDARD_RATIO_4_3) && (definitionMinHeightStandard == STANDARD_HEIGHT_720P)) {
            definitionReturn = new Definition(STANDARD_4_3_RATIO_720P.width, STANDARD_4_3_RATIO_720P.height);
        } else if ((standardRatio == STANDARD_RATIO_1_1) && (definitionMinHeightStandard == STANDARD_HEIGHT_480P)) {
            definitionReturn = new Definition(STANDARD_1_1_RATIO_480P.width, STANDARD_1_1_RATIO_480P.height);
        } else if ((standardRatio == STANDARD_RATIO_1_1) && (definitionMinHeightStandard == STANDARD_HEIGHT_720P)) {
            definitionReturn = new Definition(STANDARD_1_1_RATIO_720P.width, STANDARD_1_1_RATIO_720P.height);
        } else if ((standardRatio == STANDARD_RATIO_1_1) && (definitionMinHeightStandard == STANDARD_HEIGHT_1080P)) {
            definitionReturn = new Definition(STANDARD_1_1_RATIO_1080P.width, STANDARD_1_1_RATIO_1080P.height);
        } else if ((standardRatio == STANDARD_RATIO_3_4) && (definitionMinHeightStandard == STANDARD_HEIGHT_480P)) {
            definitionReturn = new Definition(STANDARD_3_4_RATIO_480P.width, STANDARD_3_4_RATIO_480P.height);
        } else if ((standardRatio == STANDARD_RATIO_3_4) && (definitionMinHeightStandard == STANDARD_HEIGHT_720P)) {
            definitionReturn = new Definition(STANDARD_3_4_RATIO_720P.width, STANDARD_3_4_RATIO_720P.height);
        } else if ((standardRatio == STANDARD_RATIO_9_16) && (definitionMinHeightStandard == STANDARD_HEIGHT_480P)) {
            definitionReturn = new Definition(STANDARD_9_16_RATIO_480P.width, STANDARD_9_16_RATIO_480P.height );
        } else if ((standardRatio == STANDARD_RATIO_9_16) && (definitionMinHeightStandard == STANDARD_HEIGHT_720P)) {
            definitionReturn = new Definition(STANDARD_9_16_RATIO_720P.width, STANDARD_9_16_RATIO_720P.height );
        } else if ((standardRatio == STANDARD_RATIO_9_16) && (definitionMinHeightStandard == STANDARD_HEIGHT_1080P)) {
            definitionReturn = new Definition(STANDARD_9_16_RATIO_1080P.width, STANDARD_9_16_RATIO_1080P.height );
        } else {
            //can't find definition , default
            definitionReturn = new Definition(definitions[0].width, definitions[0].height);
        }
        return definitionReturn;
    }

    /**
     * 计算合成后的视频的标准比例（16:9, 9:16, 4:3, 3:4, 1:1）
     * @param definitions 合成前的视频集合
     * @return 对应的合成后比例
     */
    @Override
    public int convertStandardRatio(Definition[] definitions) {
        // Null or empty input maps to 16:9, matching the default size used elsewhere in this
        // class.
        if ( (definitions == null) || (definitions.length == 0) ) { return STANDARD_RATIO_16_9; }

        if (definitions.length == 1) {
            return convertStandardRatio(definitions[0]);
        }

        //find common ratio
        int commonRatio = convertStandardRatio(definitions[0]);
        // Folds the classes left to right through the pairwise rule; e.g. 16:9, 4:3, 16:9 gives
        // 4:3, while adding any 3:4 or 9:16 entry makes the result 1:1, and 1:1 merged with
        // anything stays 1:1.
        for (int i = 1; i < definitions.length; i++) {
            //compare ratio
            int thisRatio = convertStandardRatio(definitions[i]);
            commonRatio = convertStandardRatio(commonRatio, thisRatio);
        }

        return commonRatio;
    }

    @Override
    public int convertStandardRatio(Definition definition) {
        // A null single definition is treated as 16:9.
        if (definition == null) { return STANDARD_RATIO_16_9; }

        // Width is divided by height in floating point: a zero height with a nonzero width gives
        // Infinity, which is classified as 16:9, and 0x0 gives NaN.
        double definitionRatioTmp = (double)definition.width / (double)definition.height ;//计算分辨率的比例
        // The ratio is rounded to two decimals below, so 1920x1080 (1.7777...) becomes 1.78 and
        // 640x480 becomes 1.33, landing on the thresholds exactly.
        double definitionRatio = definitionRatioTmp;
        /**
        * 所有支持的标准分辨率
        * 9:16 (486x864, 720x1280, 1080x1920)
        * 3:4 (480x640, 720x960)
        * 1:1 (480x480, 720x720, 1080x1080)
        * 4:3 (640x480, 960x720)
        * 16:9 (864x486, 1280x720, 1920x1080)
         */
        try {
            //ROUND_HALF_UP	四舍五入 rounding mode to round towards "nearest neighbor" unless both neighbors are equidistant, in which case round up.
            definitionRatio = new BigDecimal(definitionRatioTmp).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();//四舍五入，保留2位小数点
        } catch (Exception e) {
            // For Infinity or NaN, the BigDecimal constructor throws; the trace is printed and the
            // unrounded value is kept for the comparisons.
            e.printStackTrace();
        }

        // The branches reduce to cut points: 1.54 and above is 16:9, 1.165 up to 1.54 is 4:3,
        // 0.875 up to 1.165 is 1:1, and 0.655 up to 0.875 is 3:4. Anything lower is 9:16,
        // including NaN, because every comparison fails; e.g. 1080x1920 rounds to 0.56 and gives
        // 9:16.
        if (definitionRatio >= 1.75) {// -> 16:9
            return STANDARD_RATIO_16_9;
        } else if (definitionRatio >= 1.54) {// -> 16:9
            return STANDARD_RATIO_16_9;
        } else if (definitionRatio >= 1.33) {// -> 4:3
            return STANDARD_RATIO_4_3;
        } else if (definitionRatio >= 1.165) {// -> 4:3
            return STANDARD_RATIO_4_3;
        } else if (definitionRatio >= 1) {// -> 1:1
            return STANDARD_RATIO_1_1;
        } else if (definitionRatio >= 0.875) {// -> 1:1
            return STANDARD_RATIO_1_1;
        } else if (definitionRatio >= 0.75) {// -> 3:4
            return STANDARD_RATIO_3_4;
        } else if (definitionRatio >= 0.655) {// -> 3:4
            return STANDARD_RATIO_3_4;
        } else if (definitionRatio >= 0.56) {// -> 9:16
            return STANDARD_RATIO_9_16;
        } else {// -> 9:16
            return STANDARD_RATIO_9_16;
        }
    }

    /**
     * 两个不同ratio转换成合成时合适的比例（16:9, 9:16, 4:3, 3:4, 1:1）
     * 规则是，同为横屏时取更接近1:1的比例（如4:3, 16:9 混合输入都转换成4:3的输出）
     * 同为竖屏时同样取更接近1:1的比例
     * 如果同时有竖屏和横屏，或其中之一为1:1，则输出1:1
     * @param ratioA 比例A
     * @param ratioB 比例B
     * @return 合适比例
     */
    private int convertStandardRatio(int ratioA, int ratioB) {
        // Merges two class codes. Codes run from 1 (16:9) to 5 (9:16) with 1:1 at 3, so codes
        // below 3 are landscape and codes above 3 are portrait.
        if (ratioA == ratioB) { return ratioA; }

        //任一为1:1时，统一按照1:1输出
        if (((ratioA == STANDARD_RATIO_1_1) || (ratioB == STANDARD_RATIO_1_1))) {
            return STANDARD_RATIO_1_1;
        }

        // Both portrait: the smaller code is the squarer one, so 3:4 (4) wins over 9:16 (5).
        if ((ratioA > STANDARD_RATIO_1_1) && (ratioB > STANDARD_RATIO_1_1)) {
            return ratioA > ratioB ? ratioB : ratioA;
        } else if ((ratioA < STANDARD_RATIO_1_1) && (ratioB < STANDARD_RATIO_1_1)) {
            // Both landscape: the larger code is the squarer one, so 4:3 (2) wins over 16:9 (1).
            return ratioA > ratioB ? ratioA : ratioB;
        } else if (((ratioA > STANDARD_RATIO_1_1) && (ratioB < STANDARD_RATIO_1_1))
                ||((ratioA < STANDARD_RATIO_1_1) && (ratioB > STANDARD_RATIO_1_1))) {
            return STANDARD_RATIO_1_1;
        } else {//(ratioA == STANDARD_RATIO_1_1) || (ratioB == STANDARD_RATIO_1_1)
            return STANDARD_RATIO_1_1;
        }
    }

    /**
     * Turns a tier height into a label for the log line; values that are not tiers get a generic
     * label.
     */
    private String heightToString(int height) {
        if (height == STANDARD_HEIGHT_1080P) {
            return "STANDARD_HEIGHT_1080P";
        } else if (height == STANDARD_HEIGHT_720P) {
            return "STANDARD_HEIGHT_720P";
        } else if (height == STANDARD_HEIGHT_480P) {
            return "STANDARD_HEIGHT_480P";
        } else {
            return "No Standard Define";
        }
    }

    /**
     * Turns a ratio code into a label for logging only.
     */
    private String ratioToString(int ratio) {
        if (ratio == STANDARD_RATIO_16_9) {
            return "STANDARD_RATIO_16 : 9";
        } else if (ratio == STANDARD_RATIO_4_3) {
            return "STANDARD_RATIO_4 : 3";
        } else if (ratio == STANDARD_RATIO_1_1) {
            return "STANDARD_RATIO_1 : 1";
        } else if (ratio == STANDARD_RATIO_3_4) {
            return "STANDARD_RATIO_3 : 4";
        } else if (ratio == STANDARD_RATIO_9_16) {
            return "STANDARD_RATIO_9 : 16";
        } else {
            return "No Standard Define";
        }
    }
}
