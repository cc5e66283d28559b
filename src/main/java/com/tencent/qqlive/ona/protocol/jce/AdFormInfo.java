/*
 * Describes an in-ad form: a validity flag, a title and button labels for before and after
 * submission, a banner show time, a list of input field definitions, a report URL with a string
 * map of report values, and a secretKey string. writeTo emits tags 0 to 8 in declaration order,
 * leaving out null references, and readFrom reads them back as optional, with the static samples
 * naming the list element and map types.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * JCE struct AdFormInfo; its fields are those its callers use, tagged in declaration order.
 */
public final class AdFormInfo extends JceStruct {
    /**
     * Static type samples for the list at tag 5 and the map at tag 7, filled once by the static
     * block.
     */
    static ArrayList<AdFormInputFieldInfo> cache_inputFieldArray;
    static Map<String, String> cache_reportMap;
    public boolean isValid = false;
    public String title = "";
    public String buttonTitle = "";
    public String buttonSubmittedTitle = "";
    public int bannerShowTime = 0;
    public ArrayList<AdFormInputFieldInfo> inputFieldArray = null;
    public String reportUrl = "";
    public Map<String, String> reportMap = null;
    public String secretKey = "";

    public AdFormInfo() {
    }

    static {
        // A one-element list tells the reader that tag 5 holds AdFormInputFieldInfo structs.
        ArrayList<AdFormInputFieldInfo> t_inputFieldArray_e = new ArrayList<>();
        t_inputFieldArray_e.add(new AdFormInputFieldInfo());
        cache_inputFieldArray = t_inputFieldArray_e;
        // The single String-to-String entry marks tag 7 as a map of strings to strings.
        HashMap<String, String> t_reportMap_m = new HashMap<>();
        t_reportMap_m.put("", "");
        cache_reportMap = t_reportMap_m;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // isValid and bannerShowTime are always written, so false and zero go out as explicit
        // values.
        _os.write(this.isValid, 0);
        if (this.title != null) {
            _os.write(this.title, 1);
        }
        if (this.buttonTitle != null) {
            _os.write(this.buttonTitle, 2);
        }
        if (this.buttonSubmittedTitle != null) {
            _os.write(this.buttonSubmittedTitle, 3);
        }
        _os.write(this.bannerShowTime, 4);
        if (this.inputFieldArray != null) {
            _os.write(this.inputFieldArray, 5);
        }
        if (this.reportUrl != null) {
            _os.write(this.reportUrl, 6);
        }
        if (this.reportMap != null) {
            _os.write(this.reportMap, 7);
        }
        if (this.secretKey != null) {
            _os.write(this.secretKey, 8);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.isValid = _is.read(this.isValid, 0, false);
        this.title = _is.readString(1, false);
        this.buttonTitle = _is.readString(2, false);
        this.buttonSubmittedTitle = _is.readString(3, false);
        this.bannerShowTime = _is.read(this.bannerShowTime, 4, false);
        this.inputFieldArray = (ArrayList) _is.read((Object) cache_inputFieldArray, 5, false);
        this.reportUrl = _is.readString(6, false);
        this.reportMap = (Map) _is.read((Object) cache_reportMap, 7, false);
        this.secretKey = _is.readString(8, false);
    }
}
