/*
 * Picks fallbacks after playback trouble: the next player id to try from a caller-owned queue, or
 * a lower definition to drop to. The player helpers consume the head of the list they are given,
 * so repeated calls walk the queue and return -1 once it is empty. The definition helpers rank
 * definitions by a fixed order from dolby (highest) down to msd (lowest) and choose an entry below
 * the current one. Both public definition methods first check a config flag and the player type,
 * and turn any exception into null. getBestDefinition also uses link speed and duration to
 * estimate rates, so it can jump down more than one step.
 */
package com.tencent.qqlive.multimedia.tvkplayer.logic;

import android.os.Message;

import com.tencent.qqlive.multimedia.tvkcommon.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKNetVideoInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TVKPlayRetry {
    /**
     * Marks that no target index has been chosen yet.
     */
    private static final int DEFINITION_STR_UNKNOW_ID = -1;
    private static final String TAG = "MediaPlayerMgr[TVKPlayRetry.java]";

    /**
     * 切换不同播放器
     */
    public static int switchPlayerType(ArrayList<Integer> playerIdlist, Message msg) {
        // A null or empty queue gives -1, which callers must read as no player left; msg is only
        // read once the queue is non-empty.
        if (playerIdlist == null || playerIdlist.size() <= 0) {
            TVKLogUtil.i(TAG, "TVKPlayRetry, switchPlayer fail. playlist:" + playerIdlist);
            return -1;
        }

        // these error codes are not retried with another player
        if (msg.what == 113014
                || msg.what == 113009
                || msg.what == 112160
                || msg.what == 112141
                || msg.what == 112142
                || msg.what == 112111) {
            TVKLogUtil.i(TAG, "TVKPlayRetry, switchPlayer failed. msg type:" + msg.what);
            return -1;
        }

        // Consumes the head, so the caller's list shrinks on each successful call, e.g. [2, 1]
        // returns 2 and leaves [1].
        int pid = playerIdlist.get(0).intValue();
        playerIdlist.remove(0);
        TVKLogUtil.i(TAG, "TVKPlayRetry, switchPlayer success. playerDescId:" + pid);
        return pid;
    }

    /**
     * Same head-consuming behaviour as switchPlayerType, but with no error-code filter.
     */
    public static int switchNextPlayer(ArrayList<Integer> playerIdlist) {
        if (playerIdlist == null || playerIdlist.size() <= 0) {
            TVKLogUtil.i(TAG, "TVKPlayRetry, switch Next Player fail. playlist:" + playerIdlist);
            return -1;
        }

        int nplayer = playerIdlist.get(0).intValue();
        playerIdlist.remove(0);
        TVKLogUtil.i(TAG, "TVKPlayRetry, switch next Player success. playerDescId:" + nplayer);
        return nplayer;
    }

    /**
     * Returns the definition to drop to, or null. It sorts and removes on a separate list of
     * cloned entries, so the caller's list keeps its order.
     */
    private static TVKNetVideoInfo.DefnInfo getBestDefinition(int linkSpeed, TVKNetVideoInfo.DefnInfo curInfo, ArrayList<TVKNetVideoInfo.DefnInfo> definitions, long duration) {
        TVKLogUtil.i(TAG, "TVKPlayRetry, switchDef getBestDefinition, downloadSpeed:" + linkSpeed + ", previewTime:" + duration);
        if (definitions.size() <= 0) {
            return null;
        }


        List<TVKNetVideoInfo.DefnInfo> mDefnList = new ArrayList<>();
        for (int i = 0; i < definitions.size(); ++i) {
            mDefnList.add((TVKNetVideoInfo.DefnInfo) definitions.get(i).clone());
        }

        // curInfo is found by indexOf in the original list and mapped to the clone at the same
        // position. If curInfo is absent, get(-1) throws, and switchDefinition turns that into
        // null.
        TVKNetVideoInfo.DefnInfo curDefn = mDefnList.get(definitions.indexOf(curInfo));

        final List<String> definitionsOrder = Arrays.asList("dolby", "uhd", "fhd", "shd", "hd", "sd", "msd");
        // Sorts ascending by position in the order list, so higher quality comes first; names not
        // in the list get -1 and sort ahead of dolby.
        Collections.sort(mDefnList, new Comparator<TVKNetVideoInfo.DefnInfo>() {
            @Override
            public int compare(TVKNetVideoInfo.DefnInfo lhs, TVKNetVideoInfo.DefnInfo rhs) {
                return definitionsOrder.indexOf(lhs.getDefn()) - definitionsOrder.indexOf(rhs.getDefn());
            }
        });

        int curIndex = mDefnList.indexOf(curDefn);
        int index = DEFINITION_STR_UNKNOW_ID;
        // The current definition being last means nothing lower exists.
        if (curIndex < 0 || curIndex >= mDefnList.size() - 1) {
            return null;
        }

        // Without a positive duration no rate can be computed, and the divisions below would
        // divide by zero, so it simply steps one lower.
        if (duration <= 0) {
            return mDefnList.get(curIndex + 1);
        }

        // For dolby followed by uhd, both entries are removed, and the entry that followed uhd now
        // sits at curIndex.
        if (mDefnList.get(curIndex).getDefn().equalsIgnoreCase("dolby")
                && mDefnList.get(curIndex + 1).getDefn().equalsIgnoreCase("uhd")) {
            mDefnList.remove(curIndex);
            mDefnList.remove(curIndex);
        }

        int linkUsage = 2;
        // Only two thirds of the measured speed is counted as usable, e.g. 3000 becomes 2000.
        linkSpeed = linkSpeed * linkUsage / 3;
        // A rate is estimated as fileSize / duration / 1024 in integer math. Example: sorted [fhd,
        // shd, hd, sd] at rates 900, 600, 400, 200, current fhd, speed 750 giving 500. That is
        // below 900 but above 200, so the scan from shd skips 600 and picks hd at 400. If the
        // speed covered the current rate, it would step just one lower.
        if (linkSpeed >= mDefnList.get(curIndex).getFileSize() / duration / 1024) {
            index = curIndex + 1;
        } else if (linkSpeed > mDefnList.get(mDefnList.size() - 1).getFileSize() / duration / 1024) {
            for (int i = curIndex + 1; i < mDefnList.size(); i++) {
                if (linkSpeed >= mDefnList.get(i).getFileSize() / duration / 1024) {
                    index = i;
                    break;
                }
            }

            // Defensive exit if the scan found nothing.
            if (index == DEFINITION_STR_UNKNOW_ID) {
                TVKLogUtil.i(TAG, "TVKPlayRetry, switchDef getBestDefinition impossible fail, index:" + index);
                return null;
            }
        } else {
            // Even the lowest rate exceeds the usable speed, so it falls to the lowest entry.
            index = mDefnList.size() - 1;
        }

        // After the dolby/uhd removal, curIndex + 1 can equal the list size; this guard returns
        // null then.
        if (index < 0 || index >= mDefnList.size()) {
            TVKLogUtil.i(TAG, "TVKPlayRetry, switchDef getBestDefinition fail. index:" + index);
            return null;
        }

        // A drop from shd, fhd or uhd to sd or msd is capped at hd when hd exists, e.g. fhd would
        // become hd instead of sd. When hd is missing, i ends at the size and index is kept.
        if (mDefnList.get(curIndex).getDefn().equalsIgnoreCase("shd")
                || mDefnList.get(curIndex).getDefn().equalsIgnoreCase("fhd")
                || mDefnList.get(curIndex).getDefn().equalsIgnoreCase("uhd")) {
            if (mDefnList.get(index).getDefn().equalsIgnoreCase("sd")
                    || mDefnList.get(index).getDefn().equalsIgnoreCase("msd")) {
                int i = 0;
                for (i = 0; i < mDefnList.size(); ++i) {
                    if (mDefnList.get(i).getDefn().equalsIgnoreCase("hd")) {
                        break;
                    }
                }

                if (i < mDefnList.size()) {
                    TVKLogUtil.i(TAG, "TVKPlayRetry, at most switch to hd, index:" + index);
                    index = i;
                }
            }
        }

        TVKLogUtil.i(TAG, "TVKPlayRetry, switchDef getBestDefinition succ. index:" + index);
        return mDefnList.remove(index);
    }

    /**
     * Returns the chosen definition name or null. Null comes when decreasing is disabled in
     * config, when playerType is neither 1 nor 2, or when getBestDefinition fails.
     */
    public static String switchDefinition(int linkSpeed, TVKNetVideoInfo.DefnInfo curInfo, ArrayList<TVKNetVideoInfo.DefnInfo> definitions, int playerType, long duration) {
        if (!TVKMediaPlayerConfig.PlayerConfig.is_allow_decreases_definition.getValue() ||
                (playerType != 2 && playerType != 1)) {
            TVKLogUtil.e(TAG, "TVKPlayRetry, switchDefinition fail.");
            return null;
        }

        TVKNetVideoInfo.DefnInfo defn;
        try {
            // The catch covers throws such as curInfo missing from the list.
            defn = getBestDefinition(linkSpeed, curInfo, definitions, duration);
        } catch (Exception e) {
            defn = null;
        }

        if (defn != null) {
            TVKLogUtil.e(TAG, "TVKPlayRetry, switchDefinition succ. def:" + defn.getDefn());
            return defn.getDefn();
        } else {
            TVKLogUtil.e(TAG, "TVKPlayRetry, switchDefinition fail.");
            return null;
        }
    }

    /**
     * 用于错误重试的下一清晰度
     */
    public static String switchNextDefinition(TVKNetVideoInfo.DefnInfo curInfo, ArrayList<TVKNetVideoInfo.DefnInfo> definitions, int playerType) {
        // Used for error retry: it only steps down the fixed order and ignores speed and file
        // sizes.
        if (!TVKMediaPlayerConfig.PlayerConfig.is_allow_decreases_definition.getValue() ||
                (playerType != 2 && playerType != 1)) {
            TVKLogUtil.e(TAG, "TVKPlayRetry, switchNextDefinition fail.");
            return null;
        }

        try {
            // Works on name strings, so the lookup below matches curInfo by its name.
            ArrayList<String> mDefnList = new ArrayList<>();
            for (int i = 0; i < definitions.size(); ++i) {
                mDefnList.add(definitions.get(i).getDefn());
            }


            final List<String> definitionsOrder = Arrays.asList("dolby", "uhd", "fhd", "shd", "hd", "sd", "msd");
            Collections.sort(mDefnList, new Comparator<String>() {
                @Override
                public int compare(String lhs, String rhs) {
                    return definitionsOrder.indexOf(lhs) - definitionsOrder.indexOf(rhs);
                }
            });

            // This lookup is case-sensitive, while the uhd and dolby checks below ignore case.
            int curIndex = mDefnList.indexOf(curInfo.getDefn());
            if (curIndex < 0 || curIndex >= mDefnList.size() - 1) {
                return null;
            }
            // uhd and dolby next to each other count as one step
            if ((curInfo.getDefn().equalsIgnoreCase("uhd") && mDefnList.get(curIndex + 1).equalsIgnoreCase("dolby"))
                    || (curInfo.getDefn().equalsIgnoreCase("dolby") && mDefnList.get(curIndex + 1).equalsIgnoreCase("uhd"))){
                TVKLogUtil.i(TAG, "TVKPlayRetry, switchNextDefinition， uhd&dolby" );
                // Example: sorted [dolby, uhd, fhd] with current dolby moves curIndex to 1, so fhd
                // is returned.
                curIndex++;
            }
            // If the pair were the last two entries, nothing lower remains.
            if(curIndex >= mDefnList.size() -1){
                return  null;
            }
            TVKLogUtil.i(TAG, "TVKPlayRetry, switchNextDefinition succ. currnet definition:" + curInfo.getDefn() + ", next definition:" + mDefnList.get(curIndex + 1));
            return mDefnList.get(curIndex + 1);
        } catch (Exception e) {
            // falls through to the failure log below
        }

        // Reached only after an exception in the try block.
        TVKLogUtil.e(TAG, "TVKPlayRetry, switchNextDefinition fail.");
        return null;
    }
}
