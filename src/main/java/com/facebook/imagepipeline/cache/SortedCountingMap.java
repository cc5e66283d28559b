/*
 * Keeps the LRU counting map's behaviour and adds two things: a trim size that is a fixed fraction
 * of the cache size, and a comparator that orders entries by the byte size of their values,
 * largest first. Sizes come from the value descriptor passed to the constructor, and a null value
 * counts as zero bytes.
 */
package com.facebook.imagepipeline.cache;

import app.util.LogStringUtil;

import com.facebook.common.logging.FLog;

import java.util.Comparator;
import java.util.Map;

public class SortedCountingMap<K, V> extends CountingLruMap<K, V> {

    private final String TAG = "SortedCountingMap";

    private float mTrimRatio;
    private final ValueDescriptor<V> mValueDescriptor;

    public SortedCountingMap(ValueDescriptor<V> valueDescriptor, float trimRatio) {
        super(valueDescriptor);
        mTrimRatio = trimRatio;
        mValueDescriptor = valueDescriptor;
    }

    private int getValueSizeInBytes(V value) {
        return value == null ? 0 : mValueDescriptor.getSizeInBytes(value);
    }

    /**
     * The product is cast to int, which drops the fractional part: a cacheSize of 1000 with a
     * ratio of 0.25 gives 250, and 10 with 0.25 gives 2.
     */
    protected int getTrimSize(int cacheSize) {
        return (int) (cacheSize * mTrimRatio);
    }

    class ValueComparator implements Comparator<Map.Entry<K, V>> {
        int tmpDiffSzie;

        @Override
        public int compare(Map.Entry<K, V> mp1, Map.Entry<K, V> mp2) {
            // The last difference is kept in this field on the comparator instance.
            tmpDiffSzie = getValueSizeInBytes(mp1.getValue()) - getValueSizeInBytes(mp2.getValue());

            FLog.d(TAG, LogStringUtil.newBuilderWithString("ValueComparator  o1 size|o2 size|tmpDiffSzie: ").
                    append(getValueSizeInBytes(mp1.getValue())).append("|").
                    append(getValueSizeInBytes(mp2.getValue()))
                    .append("|").append(tmpDiffSzie).toString());
            if (tmpDiffSzie == 0) {
                return 0;
            } else {
                // A larger first value returns -1, so sorting puts bigger entries first. For
                // example, sizes 300 and 100 give a difference of 200, which returns -1, so the
                // 300-byte entry comes first.
                if (tmpDiffSzie > 0) {
                    return -1;
                } else {
                    return 1;
                }
            }
        }
    }
}
