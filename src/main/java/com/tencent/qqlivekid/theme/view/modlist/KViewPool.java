/*
 * Keeps reusable ThemeView instances in per-type queues keyed by an integer view type;
 * getScrapDataForType creates each type's queue on first use. putRecycledView adds views at the
 * tail and getRecycledView takes them from the head. Each type also keeps running averages of
 * create and bind times, which willCreateInTime and willBindInTime compare against a deadline. An
 * attach counter, updated by onAdapterChanged, decides when an incompatible adapter swap may empty
 * every queue.
 */
package com.tencent.qqlivekid.theme.view.modlist;

import android.util.SparseArray;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlivekid.theme.view.ThemeView;

import java.util.LinkedList;

public class KViewPool {
    SparseArray<ScrapData> mScrap = new SparseArray();
    private int mAttachCount = 0;

    static class ScrapData {
        long mBindRunningAverageNs = 0;
        long mCreateRunningAverageNs = 0;
        int mMaxScrap = 5;
        final LinkedList<ThemeView> mScrapHeap = new LinkedList<>();

        ScrapData() {
        }
    }

    @Nullable
    public ThemeView getRecycledView(int position) {
        // The argument is used as the view-type key, and an unknown type returns null without
        // creating an entry.
        ScrapData scrapData = this.mScrap.get(position);
        if (scrapData == null || scrapData.mScrapHeap.isEmpty()) {
            return null;
        }
        LinkedList<ThemeView> scrapHeap = scrapData.mScrapHeap;
        return scrapHeap.remove();
    }

    public int getRecycledViewCount(int type) {
        return getScrapDataForType(type).mScrapHeap.size();
    }

    public void putRecycledView(ThemeView scrap, int type) {
        LinkedList<ThemeView> scrapHeap = getScrapDataForType(type).mScrapHeap;
        // Removing any earlier copy first keeps each view in the heap at most once and moves it to
        // the tail.
        scrapHeap.remove(scrap);
        scrapHeap.add(scrap);
    }

    public void setMaxRecycledViews(int type, int max) {
        ScrapData scrapData = getScrapDataForType(type);
        scrapData.mMaxScrap = max;
        LinkedList<ThemeView> scrapHeap = scrapData.mScrapHeap;
        // Trims from the tail, so the most recently added views are discarded first.
        while (scrapHeap.size() > max) {
            scrapHeap.remove(scrapHeap.size() - 1);
        }
    }

    int size() {
        int count = 0;
        for (int i = 0; i < this.mScrap.size(); i++) {
            LinkedList<ThemeView> viewHolders = this.mScrap.valueAt(i).mScrapHeap;
            if (viewHolders != null) {
                count += viewHolders.size();
            }
        }
        return count;
    }

    public void clear() {
        for (int i = 0; i < this.mScrap.size(); i++) {
            this.mScrap.valueAt(i).mScrapHeap.clear();
        }
    }

    void attach(RecyclerView.Adapter adapter) {
        this.mAttachCount++;
    }

    void detach() {
        this.mAttachCount--;
    }

    void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter, boolean compatibleWithPrevious) {
        if (!(oldAdapter == null)) {
            detach();
        }
        // Detaching the old adapter first lets the count reach zero, so the pool is cleared only
        // when no other adapter still shares it.
        if (!compatibleWithPrevious && this.mAttachCount == 0) {
            clear();
        }
        if (!(newAdapter == null)) {
            attach(newAdapter);
        }
    }

    private ScrapData getScrapDataForType(int viewType) {
        ScrapData scrapData = this.mScrap.get(viewType);
        if (scrapData == null) {
            scrapData = new ScrapData();
            this.mScrap.put(viewType, scrapData);
        }
        return scrapData;
    }

    long runningAverage(long oldAverage, long newValue) {
        // Zero means no sample yet, so the first measurement becomes the average.
        if (oldAverage == 0) {
            return newValue;
        }
        // Weights the old average at three quarters and the new value at one quarter; dividing
        // before multiplying keeps the products small. For example, old 400 and new 800 give 300 +
        // 200 = 500.
        return ((oldAverage / 4) * 3) + (newValue / 4);
    }

    void factorInCreateTime(int viewType, long createTimeNs) {
        ScrapData scrapData = getScrapDataForType(viewType);
        scrapData.mCreateRunningAverageNs = runningAverage(scrapData.mCreateRunningAverageNs, createTimeNs);
    }

    void factorInBindTime(int viewType, long bindTimeNs) {
        ScrapData scrapData = getScrapDataForType(viewType);
        scrapData.mBindRunningAverageNs = runningAverage(scrapData.mBindRunningAverageNs, bindTimeNs);
    }

    boolean willCreateInTime(int viewType, long approxCurrentNs, long deadlineNs) {
        long expectedDurationNs = getScrapDataForType(viewType).mCreateRunningAverageNs;
        // With no timing recorded the answer is optimistically true; otherwise now 100, average 50
        // and deadline 160 give 150 < 160, so true.
        return expectedDurationNs == 0 || approxCurrentNs + expectedDurationNs < deadlineNs;
    }

    boolean willBindInTime(int viewType, long approxCurrentNs, long deadlineNs) {
        long expectedDurationNs = getScrapDataForType(viewType).mBindRunningAverageNs;
        return expectedDurationNs == 0 || approxCurrentNs + expectedDurationNs < deadlineNs;
    }
}
