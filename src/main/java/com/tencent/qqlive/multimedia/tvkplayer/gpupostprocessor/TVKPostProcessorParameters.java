/*
 * Holds the filter settings passed to the GPU post-processor and converts between integer codes
 * and FilterType values. Each FilterType carries a fixed integer code exposed by getCode.
 * filterTypeOf maps a code back to its constant, and getFilterCode goes the other way for the
 * stored filter. A new instance starts with filter NONE and blindness type PROTANOPIA.
 */
package com.tencent.qqlive.multimedia.tvkplayer.gpupostprocessor;

/**
 * Parameters for the gpu postprocessor.
 */
public class TVKPostProcessorParameters {

    /**
     * Codes run from -1 for INIT to 27 for beautify_7, with one code per constant and no gaps or
     * repeats, so each code identifies exactly one filter.
     */
    public enum FilterType {
        INIT(-1),
        NONE(0),
        GRAYSCALE(1),
        SOBEL_EDGE_DETECTION(2),
        WHITE_BALANCE(3),
        HAZE(4),
        SHARPENESS(5),
        CONTRAST(6),
        SATURATION(7),
        PIXELATION(8),
        INVERT(9),
        LOOKUP_AMATORKA(10),
        BLEND_TWO_TEXTURE(11),
        COLOR_BLINDNESS(12),
        DALTONIZE(13),
        DCPDEHAZE(14),
        ADDBLEND(15),

        MIXCANVAS(16),
        SINGLECANVAS(17),
        PBORECORDER(18),

        BEAUTIFY(19),
        DICHROMAT_LUT(20),
        NATIVE_DALTONIZER(21),
        BEAUTIFY_2(22),
        BEAUTIFY_3(23),
        BEAUTIFY_4(24),
        BEAUTIFY_5(25),
        BEAUTIFY_6(26),

        beautify_7(27);

        private final int code;

        FilterType(int code) {
            this.code = code;
        }

        public int getCode() {
            return this.code;
        }
    }

    private FilterType filterType = FilterType.NONE;
    private float strength = 0.0f;
    /**
     * Returned unchanged by getBlindnessType and replaced only by setBlindnessType; the setter
     * stores any string it is given.
     */
    private String blindnessType = "PROTANOPIA";

    /**
     * Inverse of getCode for codes 1 through 27. Every other code, including 0, INIT's -1 and
     * out-of-range values such as 28, falls to the default and yields NONE, so INIT is never
     * returned. Example: filterTypeOf(13) gives DALTONIZE, while filterTypeOf(-1) gives NONE.
     */
    public static FilterType filterTypeOf(int code) {
        FilterType type;
        switch (code) {
            case 1:
                type = FilterType.GRAYSCALE;
                break;
            case 2:
                type = FilterType.SOBEL_EDGE_DETECTION;
                break;
            case 3:
                type = FilterType.WHITE_BALANCE;
                break;
            case 4:
                type = FilterType.HAZE;
                break;
            case 5:
                type = FilterType.SHARPENESS;
                break;
            case 6:
                type = FilterType.CONTRAST;
                break;
            case 7:
                type = FilterType.SATURATION;
                break;
            case 8:
                type = FilterType.PIXELATION;
                break;
            case 9:
                type = FilterType.INVERT;
                break;
            case 10:
                type = FilterType.LOOKUP_AMATORKA;
                break;
            case 11:
                type = FilterType.BLEND_TWO_TEXTURE;
                break;
            case 12:
                type = FilterType.COLOR_BLINDNESS;
                break;
            case 13:
                type = FilterType.DALTONIZE;
                break;
            case 14:
                type = FilterType.DCPDEHAZE;
                break;
            case 15:
                type = FilterType.ADDBLEND;
                break;

            case 16:
                type = FilterType.MIXCANVAS;
                break;
            case 17:
                type = FilterType.SINGLECANVAS;
                break;
            case 18:
                type = FilterType.PBORECORDER;
                break;

            case 19:
                type = FilterType.BEAUTIFY;
                break;
            case 20:
                type = FilterType.DICHROMAT_LUT;
                break;
            case 21:
                type = FilterType.NATIVE_DALTONIZER;
                break;
            case 22:
                type = FilterType.BEAUTIFY_2;
                break;
            case 23:
                type = FilterType.BEAUTIFY_3;
                break;
            case 24:
                type = FilterType.BEAUTIFY_4;
                break;
            case 25:
                type = FilterType.BEAUTIFY_5;
                break;
            case 26:
                type = FilterType.BEAUTIFY_6;
                break;
            case 27:
                type = FilterType.beautify_7;
                break;
            // Unknown codes fall back to NONE instead of throwing, so callers never receive null
            // from this method.
            default:
                type = FilterType.NONE;
                break;

        }
        return type;
    }

    /**
     * There is no null check here; a null filter makes the next getFilterCode call throw
     * NullPointerException.
     */
    public void setFilterType(FilterType filterType) {
        this.filterType = filterType;
    }

    /**
     * Returns the stored filter's integer code, for example 12 for COLOR_BLINDNESS. filterTypeOf
     * maps any code from 1 to 27 back to the same constant.
     */
    public int getFilterCode() {
        return this.filterType.getCode();
    }

    public void setBlindnessType(String blindnessType) {
        this.blindnessType = blindnessType;
    }

    public String getBlindnessType() {
        return this.blindnessType;
    }

}
