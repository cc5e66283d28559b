/*
 * Represents one matching condition read from configuration JSON and tests a target string,
 * usually a version, against it. The value arrives through the JsonReader constructor (used by
 * MultiValueTypeAdapter) or the String constructor, and parsing normally fills just one form: a
 * plain string, a string list, a version range, a float range, a minimum version or a min-exclude
 * expression. isAvailable checks these forms in a fixed precedence, and the first one that is set
 * decides the result. writeToJson emits the first set form back as JSON, and the fields are also
 * copied through Parcel and Java serialization.
 */
package com.tencent.qqlivekid.config.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.tencent.qqlivekid.theme.ThemeFunctionsUtil;
import com.tencent.qqlivekid.utils.Utils;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MultiValueModel implements Parcelable, Serializable {
    private static final long serialVersionUID = -2794690176382092663L;
    /**
     * The six fields are public and read directly; each stays null when its form was not parsed
     * from the input.
     */
    public String singleStr ;
    public List<String> strList;
    public List<String> inrangeVerList;
    public List<String> inrangeFloatList;
    public String higher_ver;
    public String minExcludeStr;

    public MultiValueModel() { }

    /**
     * Dispatches on the leading marker of the string; anything thrown by the helpers is printed
     * and leaves the fields as they were.
     */
    private void parseString(String value) {
        try {
            if (!TextUtils.isEmpty(value)) {
                if (value.startsWith("$higher_ver")) {
                    List<String> list = ThemeFunctionsUtil.getSubstringList(value);
                    if (!Utils.isEmpty(list)) {
                        higher_ver = list.get(0);
                    }
                } else if (value.startsWith("$inrange_ver")) {
                    List<String> list = ThemeFunctionsUtil.getSubstringList(value);
                    if (list != null && list.size() > 0) {
                        inrangeVerList = list;
                    }

                } else if (value.startsWith("$inrange")) {
                    List<String> list = ThemeFunctionsUtil.getSubstringList(value);
                    if (list != null && list.size() > 0) {
                        inrangeFloatList = list;
                    }
                } else if (value.startsWith("[") && value.endsWith("]")) {
                    strList = ThemeFunctionsUtil.getSubUtil(value, "\"(.*?)\"");
                } else {
                    singleStr = value;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tries the forms in this order: min-exclude, wildcard, string list, version range, float
     * range, minimum version, and finally plain string equality; the first form that is set
     * returns the answer.
     */
    public boolean isAvailable(String target) {
        // An empty target can only match an explicit empty entry in strList; a null target never
        // matches.
        if (TextUtils.isEmpty(target)) {
            if (target != null && !Utils.isEmpty(strList)) {
                return strList.contains(target);
            }
            return false;
        }
        if (!TextUtils.isEmpty(minExcludeStr)) {
            return ThemeFunctionsUtil.minExclude(minExcludeStr, target);
        }
        // The target is known to be non-empty here, so the wildcard always returns true.
        if (TextUtils.equals(singleStr, "*")) {
            return !TextUtils.isEmpty(target);
        }
        // 四段版本号只比较前三段
        String versionC = target;
        if (versionC.split("\\.").length == 4) {
            versionC = versionC.substring(0, versionC.lastIndexOf('.'));
        }

        if (!Utils.isEmpty(strList)) {
            return strList.contains(versionC);
        } else if (!Utils.isEmpty(inrangeVerList)) {
            // A single element is a lower bound only: it is the first argument of higher_ver and
            // the target is the second.
            if (inrangeVerList.size() == 1) {
                return ThemeFunctionsUtil.higher_ver(inrangeVerList.get(0), versionC);
            } else if (inrangeVerList.size() == 2) {
                // An empty upper bound leaves the range open above.
                if (TextUtils.isEmpty(inrangeVerList.get(1))) {
                    return ThemeFunctionsUtil.higher_ver(inrangeVerList.get(0), versionC);
                }
                // Both bounds apply: the lower bound precedes the target in the first call, and
                // the target precedes the upper bound in the second.
                return ThemeFunctionsUtil.higher_ver(inrangeVerList.get(0), versionC)
                        && ThemeFunctionsUtil.higher_ver(versionC, inrangeVerList.get(1));
            } else if (inrangeVerList.size() == 3) {
                // A third element holds endpoint flags compared by exact string equality: "l"
                // rejects a target equal to the lower bound and "r" one equal to the upper bound,
                // so ["1.0","2.0","lr"] rejects both "1.0" and "2.0" before higher_ver is called.
                if (!TextUtils.isEmpty(inrangeVerList.get(2))) {
                    if (inrangeVerList.get(2).contains("l")) {
                        if (TextUtils.equals(versionC, inrangeVerList.get(0))) {
                            return false;
                        }
                    }
                    if (inrangeVerList.get(2).contains("r")) {
                        if (TextUtils.equals(versionC, inrangeVerList.get(1))) {
                            return false;
                        }
                    }
                }
                if (TextUtils.isEmpty(inrangeVerList.get(1))) {
                    return ThemeFunctionsUtil.higher_ver(inrangeVerList.get(0), versionC);
                }
                return ThemeFunctionsUtil.higher_ver(inrangeVerList.get(0), versionC)
                        && ThemeFunctionsUtil.higher_ver(versionC, inrangeVerList.get(1));
            }

        }
        // Also reached when inrangeVerList holds more than three elements, because none of the
        // size branches above returns for that case.
        if (!Utils.isEmpty(inrangeFloatList)) {
            try {
                // The target must parse as a float; a non-numeric target such as "1.2.3" throws,
                // and the condition fails.
                float f = Float.parseFloat(versionC);
                // Missing or empty bounds keep these defaults.
                float big = Float.MIN_VALUE;
                float small = Float.MAX_VALUE;
                if (inrangeFloatList.size() > 0) {
                    if (!TextUtils.isEmpty(inrangeFloatList.get(0))) {
                        big = Float.parseFloat(inrangeFloatList.get(0));
                    }
                }
                if (inrangeFloatList.size() > 1) {
                    if (!TextUtils.isEmpty(inrangeFloatList.get(1))) {
                        small = Float.parseFloat(inrangeFloatList.get(1));
                    }
                }
                // The same endpoint flags, compared numerically: with ["1","2","l"] and target
                // "1", big == f, so it returns false, while target "1.5" passes because 1.0 <= 1.5
                // <= 2.0.
                if (inrangeFloatList.size() > 2) {
                    if (!TextUtils.isEmpty(inrangeFloatList.get(2))) {
                        if (inrangeFloatList.get(2).contains("l") && big == f) {
                            return false;
                        }
                        if (inrangeFloatList.get(2).contains("r") && small == f) {
                            return false;
                        }
                    }
                }
                return big <= f && f <= small;
            } catch (NumberFormatException e) {
                return false;
            }

        } else if (!TextUtils.isEmpty(higher_ver)) {
            return ThemeFunctionsUtil.higher_ver(higher_ver, versionC);
        }
        // If nothing else is set, an empty singleStr accepts every non-empty target; otherwise the
        // target, possibly shortened above, must equal it exactly.
        return TextUtils.equals(singleStr, versionC) || TextUtils.isEmpty(singleStr);
    }


    /**
     * True when no form is set; isAvailable on such a model returns true for any non-empty target.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(singleStr) && Utils.isEmpty(strList) && Utils.isEmpty(inrangeVerList)
                && Utils.isEmpty(inrangeFloatList) && TextUtils.isEmpty(higher_ver)
        && TextUtils.isEmpty(minExcludeStr);
    }

    @Override
    public String toString() {
        return "MultiValueModel{" +
                "singleStr='" + singleStr + '\'' +
                ", strList=" + strList +
                ", inrangeVerList=" + inrangeVerList +
                ", inrangeFloatList=" + inrangeFloatList +
                ", higher_ver='" + higher_ver + '\'' +
                ",min-exclude = '" + minExcludeStr +
                '}';
    }

    public MultiValueModel(String value) {
        parseString(value);
    }

    /**
     * Writes at most one form, chosen in the order singleStr, strList, version range, float range,
     * higher_ver, min-exclude; a model with nothing set writes nothing.
     */
    public void writeToJson(JsonWriter out) throws IOException {
        if (!TextUtils.isEmpty(singleStr)) {
            out.value(singleStr);
        } else if (!Utils.isEmpty(strList)) {
            out.beginArray();
            for (int i = 0; i < strList.size(); i++) {
                out.value(strList.get(i));
            }
            out.endArray();
        } else if (!Utils.isEmpty(inrangeVerList)) {
            StringBuilder op = new StringBuilder("$inrange_ver(");
            for (int i = 0; i < inrangeVerList.size(); i++) {
                op.append("'").append(inrangeVerList.get(i)).append("'");
                if (i != inrangeVerList.size() - 1) {
                    op.append(",");
                }
            }
            op.append("')$");
            out.value(op.toString());
        } else if (!Utils.isEmpty(inrangeFloatList)) {
            StringBuilder op = new StringBuilder("$inrange(");
            for (int i = 0; i < inrangeFloatList.size(); i++) {
                op.append("'").append(inrangeFloatList.get(i)).append("'");
                if (i != inrangeFloatList.size() - 1) {
                    op.append(",");
                }
            }
            op.append("')$");
            out.value(op.toString());
        } else if (!TextUtils.isEmpty(higher_ver)) {
            out.value(new StringBuilder().append("$higher_ver('").append(higher_ver).append("')$").toString());
        } else if (!TextUtils.isEmpty(minExcludeStr)) {
            out.value(new StringBuilder().append("{\"$min-exclude\"").append(":").append(minExcludeStr).append("}").toString());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here must match the Parcel constructor at the end of the class.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(singleStr);
        dest.writeStringList(strList);
        dest.writeStringList(inrangeVerList);
        dest.writeStringList(inrangeFloatList);
        dest.writeString(higher_ver);
        dest.writeString(minExcludeStr);
    }

    /**
     * Reads the next JSON value whatever its type: an array fills strList, an object is scanned
     * for a "min-exclude" key, and any other token is read as a string and passed to parseString.
     * Errors are printed and can leave the model partly filled.
     */
    public MultiValueModel(JsonReader in) {
        try {
            JsonToken token = in.peek();
            if (token == JsonToken.BEGIN_ARRAY) {//如果这个字段是数组类型
                strList = new ArrayList<>();
                in.beginArray();
                while (in.hasNext()) {
                    // nextString also accepts numbers and returns their text; a nested array or
                    // object throws and stops the parse.
                    String item = in.nextString();
                    strList.add(item);
                }
                in.endArray();

            } else if (token == JsonToken.BEGIN_OBJECT) {
                in.beginObject();
                HashMap<String, MultiValueModel> conditionsMap = new HashMap<>();
                while (in.hasNext()) {
                    String key = in.nextName();
                    // Only the min-exclude string is kept on this model.
                    if (TextUtils.equals("min-exclude", key)) {
                        minExcludeStr = in.nextString();
                        continue;
                    }
                    // Other keys are parsed recursively, so the reader moves past their values
                    // before the next nextName call.
                    MultiValueModel multiValueModel = new MultiValueModel((in));
                    conditionsMap.put(key, multiValueModel);
                }
                in.endObject();
            } else {
                // Numbers come back as their text; an empty string leaves every field null.
                String valStr = in.nextString();
                if (!TextUtils.isEmpty(valStr)) {
                    parseString(valStr);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final Creator<MultiValueModel> CREATOR = new Creator<MultiValueModel>() {
        @Override
        public MultiValueModel createFromParcel(Parcel source) {
            return new MultiValueModel(source);
        }

        @Override
        public MultiValueModel[] newArray(int size) {
            return new MultiValueModel[size];
        }
    };

    protected MultiValueModel(Parcel in) {
        this.singleStr = in.readString();
        this.strList = in.createStringArrayList();
        this.inrangeVerList = in.createStringArrayList();
        this.inrangeFloatList = in.createStringArrayList();
        this.higher_ver = in.readString();
        this.minExcludeStr = in.readString();
    }
}
