/*
 * Declares how a composition or a set of clip sizes is mapped to a standard output resolution and
 * ratio code, along with the table of preset resolutions, all with even dimensions, that such
 * mappings can return. Ratio codes 1 to 5 and height codes 480/720/1080 are plain ints, grouped
 * under the source-only StandardRatio and StandardHeight annotations. Every preset is a shared
 * static Definition whose fields are public and mutable, so writing to a returned preset changes
 * it for every other user.
 */
package com.tencent.qqlive.multimedia.tvkeditor.composition.api;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * des 清晰度策略接口
 **/
public interface ITVKDefinitionStrategy {

    /**
     * 1-16:9,长边为横边
     * 2-4:3，长边为横边
     * 3-1:1
     * 4-3:4，长边为竖边
     * 5-9:16，长边为竖边
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface StandardRatio {}

    /**
     * Codes run from the widest shape (16:9 = 1) to the tallest (9:16 = 5); 3:4 and 9:16 are the
     * portrait forms of 4:3 and 16:9.
     */
    int STANDARD_RATIO_16_9 = 1;
    int STANDARD_RATIO_4_3 = 2;
    int STANDARD_RATIO_1_1 = 3;
    int STANDARD_RATIO_3_4 = 4;
    int STANDARD_RATIO_9_16 = 5;

    /**
     * 480P-短边为480P，720P-短边为720P，1080P-短边为1080P
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface StandardHeight {}

    /**
     * A height code is the length of the short side, so 720 covers both 1280x720 and 720x1280. The
     * 16:9 and 9:16 480P presets use 486 instead of 480: 864x486 is exactly 16:9 with both sides
     * even, while a 480 short side would need a long side of 853.33.
     */
    int STANDARD_HEIGHT_480P = 480;
    int STANDARD_HEIGHT_720P = 720;
    int STANDARD_HEIGHT_1080P = 1080;



    /**
     * 偶数尺寸标准16:9比例480P分辨率
     */
    Definition STANDARD_16_9_RATIO_480P= new Definition(864, 486);
    /**
     * 偶数尺寸标准16:9比例720P分辨率
     */
    Definition STANDARD_16_9_RATIO_720P  = new Definition(1280, 720);
    /**
     * 偶数尺寸标准16:9比例1080P分辨率
     */
    Definition STANDARD_16_9_RATIO_1080P = new Definition(1920, 1080);

    /**
     * 偶数尺寸标准4:3比例480P分辨率
     */
    Definition STANDARD_4_3_RATIO_480P   = new Definition(640, 480);
    /**
     * 偶数尺寸标准4:3比例720P分辨率
     */
    Definition STANDARD_4_3_RATIO_720P   = new Definition(960, 720);

    /**
     * 偶数尺寸标准1:1比例480P分辨率
     */
    Definition STANDARD_1_1_RATIO_480P   = new Definition(480, 480);
    /**
     * 偶数尺寸标准1:1比例720P分辨率
     */
    Definition STANDARD_1_1_RATIO_720P   = new Definition(720, 720);
    /**
     * 偶数尺寸标准1:1比例1080P分辨率
     */
    Definition STANDARD_1_1_RATIO_1080P  = new Definition(1080, 1080);

    /**
     * 偶数尺寸标准3:4比例480P分辨率
     */
    Definition STANDARD_3_4_RATIO_480P   = new Definition(480, 640);
    /**
     * 偶数尺寸标准3:4比例720P分辨率
     */
    Definition STANDARD_3_4_RATIO_720P   = new Definition(720, 960);

    /**
     * 偶数尺寸标准9:16比例480P分辨率
     */
    Definition STANDARD_9_16_RATIO_480P  = new Definition(486, 864);
    /**
     * 偶数尺寸标准9:16比例720P分辨率
     */
    Definition STANDARD_9_16_RATIO_720P = new Definition(720, 1280);
    /**
     * 偶数尺寸标准9:16比例1080P分辨率
     */
    Definition STANDARD_9_16_RATIO_1080P = new Definition(1080, 1920);

    /**
     * 定为留白宽度标准长度.
     */
    int STANDARD_HEIGHT_MAX_LIMITED = STANDARD_HEIGHT_720P;

    /**
     * 转换合成输出分辨率.
     *
     * @param composition 合成对象
     */
    Definition convertStandardDefinition(ITVKMediaComposition composition);

    /**
     * Same result as the composition overload, but computed from an explicit array of sizes.
     */
    Definition convertStandardDefinition(Definition[] sizeArray);

    /**
     * 转换标准合成分辨率比例.
     *
     * @param sizeArray
     * @return {@link StandardRatio}
     */
    int convertStandardRatio(Definition[] sizeArray);

    /**
     * Single-size form; the result is one of the STANDARD_RATIO_* codes.
     */
    int convertStandardRatio(Definition size);

    /**
     * Width and height in pixels. The class is Serializable so it can be part of serialized
     * objects.
     */
    class Definition implements Serializable {
        public int width;
        public int height;

        public Definition(int width, int height){
            this.width = width;
            this.height = height;
        }
    }
}
