/*
 * Keeps the search history as an in-memory list, newest first and capped at 20 by addSearchRecord,
 * shared through a lazily created singleton. addSearchRecord and clearRecords change the list
 * under the instance lock. They then save it on a worker thread to a preference as newline-joined
 * text and notify UI listeners through sendMessageToUI. loadData fills an empty list in the
 * background by merging entries from a cache file and from that preference. It then empties the
 * cache file if it held entries.
 */
package com.tencent.qqlivekid.search.history;

import android.text.TextUtils;

import com.tencent.qqlivekid.model.base.BaseModel;
import com.tencent.qqlivekid.setting.privacy.PersonalInfoManager;
import com.tencent.qqlivekid.utils.AppUtils;
import com.tencent.qqlivekid.utils.FileUtil;
import com.tencent.qqlivekid.utils.ThreadManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;

/**
 * 搜索历史Model
 */

public class SearchRecordModel extends BaseModel {

    /**
     * When the list holds exactly this many entries, adding a new text drops the last one.
     */
    public static final int MAX_SEARCH_RECORD_ITEM = 20;
    private static final String CACHE_FILE_NAME = "search_history";
    private static final String TAG = "SearchRecordModel";


    /**
     * Built once from FileUtil's common root directory plus CACHE_FILE_NAME.
     */
    private String mCacheFilePath;

    private ArrayList<SearchRecordItem> mSearchRecordItems = new ArrayList<>();

    private SearchRecordModel() {
        mCacheFilePath = getCachePath();
    }


    /**
     * The JVM creates sInstance when InstanceHolder is first used, that is, on the first
     * getInstance call. Construction is therefore lazy and happens once.
     */
    public static class InstanceHolder {
        public static SearchRecordModel sInstance = new SearchRecordModel();
    }

    /**
     * The path is cached in mCacheFilePath, so later calls return the same string.
     */
    private String getCachePath() {
        if (!TextUtils.isEmpty(mCacheFilePath)) {
            return mCacheFilePath;
        }
        StringBuilder builder = new StringBuilder();
        builder.append(FileUtil.getCommonRootDir()).append(File.separator).append(CACHE_FILE_NAME);
        mCacheFilePath = builder.toString();
        return mCacheFilePath;
    }

    public static SearchRecordModel getInstance() {
        return InstanceHolder.sInstance;
    }

    /**
     * Linear search by exact text. A record with null or empty text matches nothing and gives -1.
     */
    private int indexOf(SearchRecordItem item) {
        if (item == null || TextUtils.isEmpty(item.getText())) {
            return -1;
        }
        for (int i = 0; i < mSearchRecordItems.size(); i++) {
            SearchRecordItem inner = mSearchRecordItems.get(i);
            if (inner != null && item.getText().equals(inner.getText())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The file content is split on newlines and blank pieces are dropped, so "a\n\nb\n" yields the
     * two items a and b. If readFile returns false, the list stays empty.
     */
    private ArrayList<SearchRecordItem> loadRecords() {
        ArrayList<SearchRecordItem> searchRecordModeList = new ArrayList<>();
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        if (FileUtil.readFile(getCachePath(), os)) {
            String[] searchRecordArr = os.toString().split("\\n");
            for (String oo : searchRecordArr) {
                if (!TextUtils.isEmpty(oo)) {
                    searchRecordModeList.add(new SearchRecordItem(oo));
                }
            }
        }
        return searchRecordModeList;
    }

    /**
     * Parses the same way as loadRecords but reads the preference key. The default empty string
     * yields an empty list.
     */
    private ArrayList<SearchRecordItem> loadRecordsFromPreference(){
        String searchRecords = AppUtils.getValueFromPreferences("search_record_history", "");

        ArrayList<SearchRecordItem> searchRecordModeList = new ArrayList<>();
        if (null != searchRecords && !searchRecords.isEmpty()) {
            String[] searchRecordArr = searchRecords.split("\\n");
            for (String oo : searchRecordArr) {
                if (!TextUtils.isEmpty(oo)) {
                    searchRecordModeList.add(new SearchRecordItem(oo));
                }
            }
        }
        return searchRecordModeList;
    }

    /**
     * Items with null or empty text are skipped, and each kept text ends in a newline, the format
     * both loaders split on. Exceptions are printed and ignored.
     */
    private void saveRecords() {
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    StringBuilder builder = new StringBuilder();
                    for (SearchRecordItem model : mSearchRecordItems) {
                        if (null == model || TextUtils.isEmpty(model.getText())) {
                            continue;
                        }
                        builder.append(model.getText());
                        builder.append("\n");
                    }
                    AppUtils.setValueToPreferences("search_record_history", builder.toString());
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 添加搜索记录
     */
    public synchronized void addSearchRecord(SearchRecordItem record) {
        // When PersonalInfoManager disallows search, nothing is recorded, saved or sent.
        if (!PersonalInfoManager.getInstance().isAllowSearch()) {
            return;
        }

        if (null == record) {
            return;
        }
        // With 20 entries, a new text removes index 19 and is inserted at 0. A text already at
        // index 5 is removed there and moved to the front, so there are no duplicates and the size
        // is unchanged.
        int index = indexOf(record);
        if (index == -1) {
            int size = mSearchRecordItems.size();
            if (size == MAX_SEARCH_RECORD_ITEM) {
                mSearchRecordItems.remove(size - 1);
            }
        } else {
            mSearchRecordItems.remove(index);
        }
        mSearchRecordItems.add(0, record);
        saveRecords();
        sendMessageToUI(this, 0, true, false);
    }

    /**
     * 清空搜索记录
     */
    public synchronized void clearRecords() {
        // The list is cleared in place, so an adapter holding it sees it empty.
        mSearchRecordItems.clear();
        saveRecords();
        sendMessageToUI(this, 0, true, false);
    }

    /**
     * 获取搜索历史
     */
    public synchronized ArrayList<SearchRecordItem> getSearchRecords() {
        // Returns the live list, so callers see later in-place changes but not the new list
        // loadData swaps in.
        return mSearchRecordItems;
    }

    private synchronized void filterData() {


    }


    /**
     * 加载搜索历史数据
     */
    public void loadData() {
        if (null == mSearchRecordItems) {
            mSearchRecordItems = new ArrayList<>();
        }
        // A non-empty list counts as loaded, so listeners are notified without re-reading storage.
        if (mSearchRecordItems.size() > 0) {
            sendMessageToUI(this, 0, true, false);
            return;
        }
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                ArrayList<SearchRecordItem> array = loadRecords();
                ArrayList<SearchRecordItem> preferenceArray = loadRecordsFromPreference();
                // The merge starts from the current contents, so records added during the
                // background read stay ahead of the loaded ones. The field is swapped under the
                // same lock the public methods use.
                synchronized (SearchRecordModel.this) {
                    ArrayList<SearchRecordItem> merged = new ArrayList<>(mSearchRecordItems);
                    if (array != null && array.size() > 0) {
                        merged.addAll(array);
                    }
                    if ((null != preferenceArray) && (preferenceArray.size() > 0)){
                        merged.addAll(preferenceArray);
                    }
                    mSearchRecordItems = merged;
                }
                // The cache file is emptied only after its entries are in memory, so it is read as
                // a one-time source.
                if (array != null && array.size() > 0) {
                    FileUtil.write(getCachePath(), "");
                }
                filterData();
                // Listeners are notified from the worker thread once the merged list is in place.
                sendMessageToUI(SearchRecordModel.this, 0, true, false);
            }
        });

    }
}
