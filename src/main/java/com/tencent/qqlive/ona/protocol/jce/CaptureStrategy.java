/*
 * Pairs a strategy id with a string-to-string factor map, written and read as a JCE struct under
 * tags 0 and 1; both are required when reading.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class CaptureStrategy extends JceStruct {
    /**
     * The single empty-key entry added below only tells the map reader that keys and values are
     * strings.
     */
    static Map<String, String> cache_featureFactorMap = new HashMap<>();
    public Map<String, String> featureFactorMap = null;
    public int strategyId = 0;

    static {
        cache_featureFactorMap.put("", "");
    }

    public CaptureStrategy() {
    }

    /**
     * Arguments follow tag order (id at 0, map at 1), not the order the fields are declared in.
     */
    public CaptureStrategy(int strategyId, Map<String, String> featureFactorMap) {
        this.strategyId = strategyId;
        this.featureFactorMap = featureFactorMap;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.strategyId, 0);
        _os.write(this.featureFactorMap, 1);
    }

    public void readFrom(JceInputStream _is) {
        this.strategyId = _is.read(this.strategyId, 0, true);
        this.featureFactorMap = (Map) _is.read(cache_featureFactorMap, 1, true);
    }
}
