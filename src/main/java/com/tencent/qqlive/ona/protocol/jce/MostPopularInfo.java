/*
 * Describes a popularity figure for display at tags 0 to 5: the numeric value, an animation URL, a
 * text colour and integer left, top and size values. The value and URL are required when decoding.
 * The colour may be null and is then left out.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class MostPopularInfo extends JceStruct {
    public long popularValue = 0L;
    public String mostPopularLottieUrl = "";
    public String popularValueColor = "";// 最热值的颜色
    /**
     * Position and size are plain ints with no unit stated here; they default to 0 and keep their
     * current value when their tags are absent.
     */
    public int popularValueLeft = 0;
    public int popularValueTop = 0;
    public int popularValueSize = 0;

    public MostPopularInfo() {
    }

    public MostPopularInfo(long popularValue, String mostPopularLottieUrl, String popularValueColor, int popularValueLeft, int popularValueTop, int popularValueSize) {
        this.popularValue = popularValue;
        this.mostPopularLottieUrl = mostPopularLottieUrl;
        this.popularValueColor = popularValueColor;
        this.popularValueLeft = popularValueLeft;
        this.popularValueTop = popularValueTop;
        this.popularValueSize = popularValueSize;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Tag 0 carries a long, so the popularity value is not limited to the int range.
        jceOutputStream.write(popularValue, 0);
        jceOutputStream.write(mostPopularLottieUrl, 1);
        if (null != popularValueColor) {
            jceOutputStream.write(popularValueColor, 2);
        }
        jceOutputStream.write(popularValueLeft, 3);
        jceOutputStream.write(popularValueTop, 4);
        jceOutputStream.write(popularValueSize, 5);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        popularValue = jceInputStream.read(popularValue, 0, true);
        mostPopularLottieUrl = jceInputStream.readString(1, true);
        popularValueColor = jceInputStream.readString(2, false);
        popularValueLeft = jceInputStream.read(popularValueLeft, 3, false);
        popularValueTop = jceInputStream.read(popularValueTop, 4, false);
        popularValueSize = jceInputStream.read(popularValueSize, 5, false);
    }
}
