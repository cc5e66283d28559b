/*
 * Parses the comma-separated strings for one ad location into three parallel arrays: order ids,
 * ascending sequence positions and per-order server data. The constructor has to parse order ids
 * before server data, because the server-data array is sized to the order array. isValidStream
 * checks that ids and positions pair up one to one. getServerData returns the entry for an order
 * index, or an empty string for any gap.
 */
package com.tencent.tad.data;

import android.text.TextUtils;

import com.tencent.tad.utils.TadUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

public class TadLocItem implements Serializable {
    private static final long serialVersionUID = -3722108114002442434L;
    private String[] orderArray;  //应答给的位流，需要考虑缺失数据的问题
    private int[] seqArray;  //跟随广告的位流
    private String[] serverDataArray; //服务器回传

    private String loc;  //当前位置
    private String reqId;  //请求ID

    /**
     * Any argument may be null or empty, and the matching array then stays null.
     */
    public TadLocItem(String oids, String seq, String serverData) {
        setOids(oids);
        setSeq(seq);
        setServerData(serverData);
    }

    public String[] getOrderArray() {
        return orderArray;
    }

    /**
     * oid数组
     */
    private void setOids(String oids) {
        // Empty ids leave orderArray null; blank entries are dropped, so "a,,b" yields [a, b].
        if (!TextUtils.isEmpty(oids)) {
            String[] list = oids.split(",");
            if (!TadUtil.isEmpty(list)) {
                //去除空值
                ArrayList<String> arrList = new ArrayList<String>(list.length);
                for (String temp : list) {
                    if (!TextUtils.isEmpty(temp)) {
                        arrList.add(temp);
                    }
                }

                // A new array is built only when something was dropped; otherwise the split result
                // is kept as is.
                if (arrList.size() < list.length) {
                    list = arrList.toArray(new String[0]);
                }
            }
            orderArray = list;
        }
    }

    /**
     * 非跟随广告的位流数组
     */
    private void setSeq(String seq) {
        if (!TextUtils.isEmpty(seq)) {
            String[] list = seq.split(",");
            if (list == null || list.length == 0) {
                return;
            }

            //生成位流数组
            int[] seqArr = new int[list.length];

            //生成位流，注意：只保留严格递增的seq
            int lastSeq = 1;
            int enableSeqNum = 0;  //有效seq的数量
            // Because lastSeq starts at 1, a value is kept only if it is above 1 and above every
            // earlier kept value: "2,5,3,6" keeps [2, 5, 6] and "1,2" keeps only [2]. Entries that
            // TadUtil.isNumeric rejects are skipped.
            for (String s : list) {
                if (s != null) {
                    s = s.trim();
                }
                if (TadUtil.isNumeric(s)) {
                    int curSeq = Integer.parseInt(s);
                    if (curSeq > lastSeq) {
                        seqArr[enableSeqNum++] = curSeq;
                        lastSeq = curSeq;
                    }
                }
            }

            //生成完最后，如果没有可用的，则为空
            if (enableSeqNum == 0) {
                return;
            }

            //保存
            if (enableSeqNum == list.length) {
                seqArray = seqArr;
            } else {
                // The scratch array is trimmed to the kept count so seqArray never carries unused
                // trailing zeros; when nothing was dropped, the scratch array is used directly.
                int[] tempArr = new int[enableSeqNum];
                System.arraycopy(seqArr, 0, tempArr, 0, enableSeqNum);
                seqArray = tempArr;
            }
        }
    }

    /**
     * 服务端回传数据
     */
    private void setServerData(String dataStr) {
        // Needs orderArray to be set already; with no orders or no data, serverDataArray stays
        // null.
        if (TadUtil.isEmpty(orderArray) || TextUtils.isEmpty(dataStr)) {
            return;
        }

        //生成数据数组，注意要和广告数据数组对应，仅做数组大小上减小处理
        String[] arr = new String[orderArray.length];

        String[] tempArr = dataStr.split(",");
        // The data is fitted to the order count: with three orders, "x,y" becomes [x, y, null] and
        // "x,y,z,w" becomes [x, y, z].
        if (tempArr.length < arr.length) {
            System.arraycopy(tempArr, 0, arr, 0, tempArr.length);
        } else if (tempArr.length > arr.length) {
            System.arraycopy(tempArr, 0, arr, 0, arr.length);
        } else {
            arr = tempArr;
        }

        serverDataArray = arr;
    }

    /**
     * 当前位置广告顺序是否符合正常逻辑
     */
    public boolean isValidStream() {
        //1、orderArray不能为null
        //2、seqArray不能为null
        //3、orderArray.length == seqArray.length
        return orderArray != null && seqArray != null && orderArray.length == seqArray.length;
    }

    public int[] getSeqArray() {
        return seqArray;
    }

    public String getReqId() {
        return reqId;
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }

    public String getLoc() {
        return loc;
    }

    public void setLoc(String loc) {
        this.loc = loc;
    }

    /**
     * Returns "" when there is no data, when the index is past the end, or when the entry is null
     * or empty, such as a slot padded by setServerData.
     */
    public String getServerData(int index) {
        if (serverDataArray == null) {
            return "";
        }

        if (index >= serverDataArray.length) {
            return "";
        }

        return TextUtils.isEmpty(serverDataArray[index]) ? "" : serverDataArray[index];
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(loc).append(",").append(reqId);
        builder.append(",rot:").append(Arrays.toString(orderArray));
        builder.append(",seq:").append(Arrays.toString(seqArray));
        builder.append(",ser:").append(Arrays.toString(serverDataArray));

        return builder.toString();
    }
}
