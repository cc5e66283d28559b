/*
 * Turns one raw key/value pair from a page's JSON into a typed value when it is built. An empty or
 * null name becomes "invalid". The value is then passed through the registered converters, and the
 * first non-null result is kept. DefaultPropertyConverter maps position and size keys to device
 * pixels scaled from the module's design size, color keys to color ints, "align" to Gravity flags,
 * "padding" to a four-int array and text sizes to sp pixels. On any failure it keeps the raw
 * value. Typed getters then read the stored value back, each with its own fallback.
 */
package com.tencent.qqlive.qadcore.canvasad.legonative;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;

import com.tencent.qqlive.qadcore.canvasad.legonative.utils.Log;
import com.tencent.qqlive.qadcore.canvasad.legonative.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class LNProperty {
    private static final String TAG = LNProperty.class.getSimpleName();
    /**
     * Shared by every instance. addConverter inserts at index 0, so the converter added last is
     * consulted first; only the default converter is added here.
     */
    private static List<PropertyConverter> converterList = new ArrayList<>();

    static {
        addConverter(new DefaultPropertyConverter());
    }

    private String name;
    private Object value;

    public LNProperty(String name, Object value, int moduleWidth, int moduleHeight) {
        // A null or empty name is replaced so that converters, which call name.equals, always
        // receive a non-null name.
        if (TextUtils.isEmpty(name)) {
            this.name = Name.INVALID;
        } else {
            this.name = name;
        }
        // If conversion throws outside a converter's own handling, value is left null and the
        // getters see null.
        try {
            this.value = convertValue(this.name, value, moduleWidth, moduleHeight);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static boolean addConverter(PropertyConverter converter) {
        if (converter != null) {
            converterList.add(0, converter);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Splits on '|' and ORs the matching Gravity flags. Matching is case-sensitive and unknown
     * tokens are ignored, so "center_x|bottom" gives CENTER_HORIZONTAL|BOTTOM and "" gives 0.
     * "left" and "right" map to the relative START and END.
     */
    private static int convertAlign(String align) {
        String[] alignArray = align.split("\\|");
        int intAlign = 0;
        for (String curAlign : alignArray) {
            if ("center".equals(curAlign)) {
                intAlign |= Gravity.CENTER;
            } else if ("center_x".equals(curAlign)) {
                intAlign |= Gravity.CENTER_HORIZONTAL;
            } else if ("center_y".equals(curAlign)) {
                intAlign |= Gravity.CENTER_VERTICAL;
            } else if ("top".equals(curAlign)) {
                intAlign |= Gravity.TOP;
            } else if ("bottom".equals(curAlign)) {
                intAlign |= Gravity.BOTTOM;
            } else if ("left".equals(curAlign)) {
                intAlign |= Gravity.START;
            } else if ("right".equals(curAlign)) {
                intAlign |= Gravity.END;
            }
        }
        return intAlign;
    }

    private static int convertColor(String colorValue) {
        // Rewrites a "0x" prefix as "#" before parsing, e.g. "0x000000" becomes "#000000". Values
        // that Color.parseColor rejects throw, and the converter catches that.
        if (colorValue.startsWith("0x")) {
            return Color.parseColor("#" + colorValue.substring(2));
        } else {
            return Color.parseColor(colorValue);
        }
    }

    // 1.xdp : x * density
    // 2.xsp : x * scaledDensity
    // 3.xpx : x px
    // 4.x% : x * deviceWidth * 0.01f
    // 5.match/full, wrap : layout params constants; plain x : treated as sp
    private static float convertLengthToPixel(String src) {
        float result;
        // The unit suffixes are tested before the bare-number fallback, so "12dp" is not sent to
        // Float.parseFloat whole. The "px" branch uses Integer.parseInt, so "1.5px" throws.
        if (src.endsWith("dp")) {
            result = Utils.dpToPx(Float.parseFloat(src.substring(0, src.length() - "dp".length())));
        } else if (src.endsWith("sp")) {
            result = Utils.spToPx(Float.parseFloat(src.substring(0, src.length() - "sp".length())));
        } else if (src.endsWith("px")) {
            result = Integer.parseInt(src.substring(0, src.length() - "px".length()));
        } else if (src.endsWith("%")) {
            // Percent of device width, truncated to int, e.g. "50%" on a 1080-pixel-wide device
            // gives 540.
            result = (int) (Float.parseFloat((src.substring(0, src.length() - 1))) / 100.0f * Utils.deviceWidth());
        } else if (src.equalsIgnoreCase("match") || src.equalsIgnoreCase("full")) {
            result = ViewGroup.LayoutParams.MATCH_PARENT;
        } else if (src.equalsIgnoreCase("wrap")) {
            result = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            result = Utils.spToPx(Float.parseFloat(src));
        }

        return result;
    }

    // Scales by device width for portrait modules, otherwise by device height
    private static float convertModuleSizeToDeviceSize(int moduleSize, int moduleWidth, int moduleHeight) {
        // Portrait modules scale by width, and square or landscape ones by height. For example,
        // with a 750-wide module on a 1080-pixel-wide device, a size of 375 becomes 540. The
        // renderer's defaults keep both module sizes non-zero.
        if (moduleWidth < moduleHeight) { // 如果是9：16
            return moduleSize * Utils.deviceWidth() / moduleWidth;
        } else
            return moduleSize * Utils.deviceHeight() / moduleHeight;
    }

    /**
     * Needs exactly four comma-separated lengths, each converted by convertLengthToPixel in input
     * order. Any other count returns null; convertValue then finds no converter result and keeps
     * the raw string, and getValuePadding turns that into zeros.
     */
    private static int[] convertPadding(String paddingValue) {
        String[] paddings = paddingValue.split(",");
        int[] result = new int[4];
        if (paddings.length != 4)
            return null;

        for (int i = 0; i < 4; i++) {
            result[i] = (int) convertLengthToPixel(paddings[i]);
        }

        return result;
    }

    /**
     * A value with an "sp" suffix and a bare number are both treated as sp. Any other suffix, such
     * as "dp", makes parseFloat throw.
     */
    private static float convertSizeToPixel(String fontSizeValue) {
        if (fontSizeValue.endsWith("sp")) {
            return Utils.spToPx(Float.parseFloat(fontSizeValue.substring(0, fontSizeValue.length() - 2)));
        }

        return Utils.spToPx(Float.parseFloat(fontSizeValue));
    }

    /**
     * A null value skips every converter. A converter returns null to pass the value on; if none
     * claims it, the original object is stored.
     */
    private Object convertValue(String name, Object value, int moduleWidth, int moduleHeight) {
        if (value == null)
            return null;

        for (PropertyConverter converter : converterList) {
            Object convertedValue = converter.convert(name, value, moduleWidth, moduleHeight);
            if (convertedValue != null)
                return convertedValue;
        }

        return value;
    }

    public String getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }

    /**
     * Parses the value's string form, so only "true" in any letter case yields true. The value
     * must be non-null.
     */
    public Boolean getValueBoolean() {
        String text = value.toString();
        boolean boolValue = Boolean.valueOf(text);
        return boolValue;
    }

    /**
     * Converted colors are stored as Integer, so this round-trips them through their string form.
     * A raw string left by a failed conversion is logged and gives -1.
     */
    public int getValueColor() {
        try {
            String text = value.toString();
            int color = Integer.valueOf(text);
            return color;
        } catch (Throwable tr) {
            Log.e(TAG, tr);
        }
        return -1;
    }

    /**
     * Works for any Number or numeric string, such as the Float sizes produced by the default
     * converter.
     */
    public float getValueFloat() {
        String text = value.toString();
        float floatValue = Float.valueOf(text);
        return floatValue;
    }

    /**
     * Width, height, x and y are stored as Float after scaling, so they are truncated here. Any
     * other type, including a numeric String, gives 0.
     */
    public int getValueInt() {
        if (value instanceof Integer) {
            return (int) Integer.class.cast(value);
        } else if (value instanceof Float) {
            return (int) getValueFloat();
        }

        return 0;
    }

    public int[] getValuePadding() {
        // Only a converted four-element array is returned as it is; a raw string or any other
        // value gives all-zero padding.
        if (value instanceof int[] && ((int[]) value).length == 4) {
            return (int[]) value;
        } else {
            return new int[]{0, 0, 0, 0};
        }
    }

    public String getValueString() {
        try {
            // String.valueOf turns a null value into the text "null", not into a null reference.
            String text = String.valueOf(value);
            return text;
        } catch (Throwable tr) {
            Log.e(TAG, tr);
        }
        return null;
    }

    /**
     * Keys recognized in the page JSON. Values not listed here are still stored, unconverted.
     */
    public static class Name {
        public static final String INVALID = "invalid";

        public static final String X = "x";
        public static final String Y = "y";
        public static final String WIDTH = "width";
        public static final String HEIGHT = "height";
        public static final String SCALE = "scale";

        public static final String TEXT = "text";
        public static final String TEXTCOLOR = "textColor";
        public static final String FONTSIZE = "fontSize";
        public static final String TEXTSIZE = "textSize";
        public static final String ALIGN = "align";
        public static final String COLOR = "color";
        public static final String PADDING = "padding";

        public static final String TITLE = "title";
        public static final String IMAGE_URL = "imgUrl";
        public static final String IMAGE_URL_LIST = "imgUrlList";

        public static final String VIDEO_TYPE = "videoType";
        public static final String VIDEO_ID = "videoId";
        public static final String VIDEO_URL = "videoUrl";
        public static final String VIDEO_COVER = "videoCover";

        public static final String HEAD = "head";
        public static final String BODY = "body";
        public static final String CUSTOM = "custom";
        public static final String CLICK_URL = "clickUrl";

        public static final String ORIENTATION = "orientation";
        public static final String LANDSCAPE = "landscape";
        public static final String SHOULD_ROTATE = "shouldRotate";
        public static final String RATIO = "ratio";

        public static final String BACKGROUND = "background";
        public static final String ROOT_BACKGROUND = "rootBackground";
        public static final String BTN_COLOR = "btnColor";

        public static final String VIEW = "view";

        public static final String BTN_HEIGHT = "btnHeight";
        public static final String BTN_WIDTH = "btnWidth";

        public static final String BORDER_COLOR = "borderColor";
        public static final String BORDER_WIDTH = "borderWidth";

        public static final String SUBVIEWS = "subviews";
    }

    /**
     * Widget type names. They are a separate namespace from Name, so "landscape" and "text"
     * appearing in both do not clash.
     */
    public static class Widget {
        public static final String IMAGE = "image";
        public static final String VIDEO = "video";
        public static final String TEXT = "text";
        public static final String BUTTON = "button";
        public static final String LAYOUT = "page";

        public static final String PAGE = "scrollView";
        public static final String GALLERY = "gallery";
        public static final String PANORAMA = "landscape";
        public static final String FRAMELAYOUT = "framelayout";
        public static final String LINEARLAYOUT = "linearlayout";
        public static final String SCROLLLAYOUT = "scrolllayout";
    }

    public static final String HORIZONTAL = "horizontal";
    public static final String VERTICAL = "vertical";

    /**
     * Returns a non-null object to claim a value, or null to let the next converter try.
     */
    public interface PropertyConverter {
        Object convert(String name, Object value, int moduleWidth, int moduleHeight);
    }

    public static class DefaultPropertyConverter implements PropertyConverter {

        DefaultPropertyConverter() {
        }

        @Override
        public Object convert(String name, Object value, int moduleWidth, int moduleHeight) {
            try {
                // Position and size values go through Integer.valueOf on their string form, so
                // "10.5" or "10dp" throws and the raw value is kept.
                if (name.equals(Name.WIDTH) //
                        || name.equals(Name.HEIGHT) //
                        || name.equals(Name.X) //
                        || name.equals(Name.Y) //
                        || name.equals(Name.BTN_HEIGHT) //
                        || name.equals(Name.BTN_WIDTH)) {
                    return convertModuleSizeToDeviceSize((Integer.valueOf(value.toString())), moduleWidth, moduleHeight);
                } else if (name.equals(Name.COLOR) || name.equals(Name.TEXTCOLOR) || name.equals(Name.BORDER_COLOR) || name.equals(Name.BTN_COLOR) || name.equals(Name.ROOT_BACKGROUND)) {
                    return convertColor(value.toString());
                } else if (name.equals(Name.ALIGN)) {
                    return convertAlign(value.toString());
                } else if (name.equals(Name.PADDING)) {
                    return convertPadding(value.toString());
                } else if (name.equals(Name.TEXTSIZE) || name.equals(Name.FONTSIZE) || name.equals(Name.BORDER_WIDTH)) {
                    return convertSizeToPixel(value.toString());
                } else if (name.equals(Name.BACKGROUND)) {
                    // "background" is parsed as a color, just like the keys above; every other key
                    // falls through unchanged.
                    return convertColor(value.toString());
                }
            } catch (Throwable e) {
                // Any failure, including a malformed number or color, is logged, and the raw value
                // is returned instead of null.
                Log.e(TAG, "convert failed", e);
            }

            return value;
        }
    }

}
