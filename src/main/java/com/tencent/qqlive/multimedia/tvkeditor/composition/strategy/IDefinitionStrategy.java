/*
 * Declares the size-selection contract along with its shared vocabulary: tier heights, integer
 * ratio codes and the fixed standard sizes that implementations return. Definition is the
 * width/height pair passed into and out of every method.
 */
package com.tencent.qqlive.multimedia.tvkeditor.composition.strategy;

import com.tencent.qqlive.multimedia.tvkeditor.composition.api.ITVKMediaComposition;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 根据媒体片段信息计算合成后的大小的策略
 * 合成过程中只处理视频
 */
public interface IDefinitionStrategy {


    //所有支持的标准分辨率：
    // #  9:16   (486×864, 720×1280, 1080×1920)
    // #  3:4    (480×640, 720×960)
    // #  1:1    (480×480, 720×720, 1080×1080)
    // #  4:3    (640x480, 960x720)
    // #  16:9   (864×486, 1280×720, 1920×1080)



    int STANDARD_HEIGHT_MAX_LIMITED = 720;//for limited
    /**
     * Tier heights; the 1080 tier can be selected but is lowered to STANDARD_HEIGHT_MAX_LIMITED
     * (720) in DefaultDefinitionStrategy.
     */
    int STANDARD_HEIGHT_1080P = 1080;
    int STANDARD_HEIGHT_720P = 720;
    int STANDARD_HEIGHT_480P = 480;
    /**
     * Codes run from the tallest shape (5) to the widest (1) with 1:1 in the middle. The pairwise
     * merge in DefaultDefinitionStrategy relies on this order to tell portrait from landscape and
     * to pick the squarer class.
     */
    int STANDARD_RATIO_9_16 = 5;//9:16
    int STANDARD_RATIO_3_4 = 4;//3:4
    int STANDARD_RATIO_1_1 = 3;//1:1
    int STANDARD_RATIO_4_3 = 2;//4:3
    int STANDARD_RATIO_16_9 = 1;//16:9

    @Retention(RetentionPolicy.SOURCE)
    @interface StandardRatio {}
    @Retention(RetentionPolicy.SOURCE)
    @interface StandardHeight {}

    /**
     * These constants are public and their fields are writable, so a caller that changes a
     * returned instance changes it for every later user.
     */
    Definition STANDARD_16_9_RATIO_480P = new Definition(864, 486);
    Definition STANDARD_16_9_RATIO_720P = new Definition(1280, 720);
    Definition STANDARD_16_9_RATIO_1080P = new Definition(1920, 1080);

    Definition STANDARD_4_3_RATIO_480P = new Definition(640, 480);
    Definition STANDARD_4_3_RATIO_720P = new Definition(960, 720);

    Definition STANDARD_1_1_RATIO_480P = new Definition(480, 480);
    Definition STANDARD_1_1_RATIO_720P = new Definition(720, 720);
    Definition STANDARD_1_1_RATIO_1080P = new Definition(1080, 1080);

    Definition STANDARD_3_4_RATIO_480P = new Definition(480, 640);
    Definition STANDARD_3_4_RATIO_720P = new Definition(720, 960);

    Definition STANDARD_9_16_RATIO_480P = new Definition(486, 864);
    Definition STANDARD_9_16_RATIO_720P = new Definition(720, 1280);
    Definition STANDARD_9_16_RATIO_1080P = new Definition(1080, 1920);



    /**
     * 标准的定义格式(水平分辨率，垂直分辨率)
     */
    class Definition implements Serializable {
        public int width;
        public int height;

        /**
         * The constructor is package-private, so only code in this strategy package can create
         * instances.
         */
        Definition(int w, int h) {
            width = w;
            height = h;
        }
    }


    /**
     * 根据合成片段中的视频信息，计算合成后视频大小的标准定义
     * @param composition
     * @return Definition
     */
    Definition convertStandardDefinition(ITVKMediaComposition composition);

    /**
     * 根据实际定义来计算标准定义
     * 首先取出这些数据中的最短一边视频为参考
     * 1、首先找出所有视频的公共标准比例
     * 2、其次，找出所有视频中宽或高最小的一边
     * 3、根据最小的一边，结合标准定义要求，分辨率最高只能输出720p，给出对应比例的标准定义输出
     * @param definitions
     * @return convert definition
     */
    Definition convertStandardDefinition(Definition[] definitions);

    /**
     * 计算合成后的视频的标准比例(16:9, 9:16, 4:3, 3:4, 1:1)
     * @param definitions 合成前的视频集合
     * @return 对应的合成后比例
     */
    int convertStandardRatio(Definition[] definitions);

    /**
     * Classifies one size into a single ratio code.
     */
    int convertStandardRatio(Definition definition);
}
