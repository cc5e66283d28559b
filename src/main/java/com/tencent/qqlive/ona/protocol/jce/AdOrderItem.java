/*
 * Holds an order id, an int type, three nested structs and a string-to-string map at tags 0 to 5
 * and converts them to and from JCE tagged binary. writeTo always writes adType and skips any null
 * field. readFrom reads the tags in the same order, all optional, using the static cache_ objects
 * as templates for the nested structs and the map.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import java.util.HashMap;
import java.util.Map;

/**
 * JCE struct AdOrderItem; its fields are those its callers use, tagged in declaration order.
 */
public final class AdOrderItem extends JceStruct {
    static AdPositionItem cache_positionItem;
    static AdInSideVideoExposureItem cache_exposureItem;
    static AdAction cache_adAction;
    /**
     * The single sample entry supplies String as both key and value type for decoding tag 5.
     */
    static Map<String, String> cache_adExperiment;
    public String orderId = "";
    public int adType = 0;
    public AdPositionItem positionItem = null;
    public AdInSideVideoExposureItem exposureItem = null;
    public AdAction adAction = null;
    public Map<String, String> adExperiment = null;

    public AdOrderItem() {
    }

    static {
        cache_positionItem = new AdPositionItem();
        cache_exposureItem = new AdInSideVideoExposureItem();
        cache_adAction = new AdAction();
        HashMap<String, String> t_adExperiment_m = new HashMap<>();
        t_adExperiment_m.put("", "");
        cache_adExperiment = t_adExperiment_m;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // orderId is written only when non-null, while adType at tag 1 is always written.
        if (this.orderId != null) {
            _os.write(this.orderId, 0);
        }
        _os.write(this.adType, 1);
        if (this.positionItem != null) {
            _os.write(this.positionItem, 2);
        }
        if (this.exposureItem != null) {
            _os.write(this.exposureItem, 3);
        }
        if (this.adAction != null) {
            _os.write(this.adAction, 4);
        }
        if (this.adExperiment != null) {
            _os.write(this.adExperiment, 5);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.orderId = _is.readString(0, false);
        this.adType = _is.read(this.adType, 1, false);
        this.positionItem = (AdPositionItem) _is.read((JceStruct) cache_positionItem, 2, false);
        this.exposureItem = (AdInSideVideoExposureItem) _is.read((JceStruct) cache_exposureItem, 3, false);
        this.adAction = (AdAction) _is.read((JceStruct) cache_adAction, 4, false);
        // The (Object) overload decodes by the template's runtime type, here a Map of Strings; the
        // raw Map cast is unchecked.
        this.adExperiment = (Map) _is.read((Object) cache_adExperiment, 5, false);
    }
}
