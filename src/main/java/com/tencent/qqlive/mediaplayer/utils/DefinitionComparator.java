/*
 * Orders DefnInfo objects by the position of their definition name in a fixed low-to-high list, so
 * sorting with this comparator puts the lowest definition first.
 */
package com.tencent.qqlive.mediaplayer.utils;

import com.tencent.qqlive.mediaplayer.api.TVK_NetVideoInfo;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class DefinitionComparator implements Serializable, Comparator {
    private static final long serialVersionUID = -374236133868823822L;
    // 清晰度由低到高排列
    private static final List<String> definitionOrder = Arrays.asList(new String[]{"audio", "mp4", "msd", "sd", "hd", "shd", "fhd", "uhd"});

    @Override
    public int compare(Object first, Object second) {
        return this.compareDefinition((TVK_NetVideoInfo.DefnInfo) first, (TVK_NetVideoInfo.DefnInfo) second);
    }

    public int compareDefinition(TVK_NetVideoInfo.DefnInfo defnInfo, TVK_NetVideoInfo.DefnInfo otherDefnInfo) {
        try {
            String defnName = defnInfo.getDefnName();
            String otherDefnName = otherDefnInfo.getDefnName();
            // indexOf gives -1 for a name not in the list, so unknown names sort before "audio";
            // for example "hd" (4) against "sd" (3) gives 1.
            int diff = definitionOrder.indexOf(defnName) - definitionOrder.indexOf(otherDefnName);
            return diff;
        }
        catch (Exception exception) {
            Logger.log("DefinitionComparator.java", 0, 40, "MediaPlayerMgr", "compare():" + exception.toString());
            // A null DefnInfo throws inside the try and is reported as 1 whichever argument is
            // null, so results for such pairs are not antisymmetric.
            return 1;
        }
    }
}
