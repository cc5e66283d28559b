/*
 * Holds an in-memory map of quiz entities by xitemid that mirrors QuizCacheHelper's table, and
 * returns them newest first. The singleton's constructor schedules run on ThreadManager, which
 * creates the helper and reloads the map from the database. Every access to the map locks on
 * mDbCache. addQuiz saves one entity on the IO thread, puts it in the map at once, and then
 * notifies WatchRecordModel.
 */
package com.tencent.qqlivekid.videodetail.study.util;

import com.tencent.qqlivekid.utils.ThreadManager;
import com.tencent.qqlivekid.videodetail.study.entity.QuizEntity;
import com.tencent.qqlivekid.watchrecord.WatchRecordModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class QuizHistoryUtil implements Runnable {
    private QuizCacheHelper mCacheHelper = null;
    private Map<String, QuizEntity> mDbCache = new LinkedHashMap<>();

    private static volatile QuizHistoryUtil sInstance = null;

    private QuizHistoryUtil() {
        initLoad();
    }

    public static QuizHistoryUtil getInstance() {
        if (sInstance == null) {
            synchronized (QuizHistoryUtil.class) {
                if (sInstance == null) {
                    sInstance = new QuizHistoryUtil();
                }
            }
        }
        return sInstance;
    }

    private void loadData() {
        ThreadManager.getInstance().execute(this);
    }

    private void loadDbCache() {
        // The lock is held for the whole database read, so getAllQuizHistories waits until a load
        // in progress has finished.
        synchronized (mDbCache) {
            mDbCache.clear();
            if (mCacheHelper == null) {
                mCacheHelper = new QuizCacheHelper();
            }
            mCacheHelper.loadQuizes(mDbCache);
        }
    }


    private void sortList(List<QuizEntity> quizHistoryEntities) {
        Collections.sort(quizHistoryEntities, new Comparator<QuizEntity>() {
            @Override
            public int compare(QuizEntity o1, QuizEntity o2) {
                // Sorts by descending time; for times 5 and 9 the entity with 9 comes first.
                return Long.compare(o2.time, o1.time);
            }
        });
    }

    public void addQuiz(QuizEntity quizEntity) {
        // The helper is created only by the background load, so until that has run a quiz is
        // neither saved nor cached.
        if (mCacheHelper != null && quizEntity != null && quizEntity.getXitemid() != null) {
            List<QuizEntity> list = new CopyOnWriteArrayList<>();
            list.add(quizEntity);
            ThreadManager.getInstance().execIo(new Runnable() {
                @Override
                public void run() {
                    mCacheHelper.updateQuizList(list);
                }
            });
            synchronized (mDbCache) {
                mDbCache.put(quizEntity.getXitemid(), quizEntity);
            }
        }
        // Sent even when the quiz was not stored.
        WatchRecordModel.getInstance().onStudyChanged();
    }


    public List<QuizEntity> getAllQuizHistories() {
        List<QuizEntity> quizList = null;
        synchronized (mDbCache) {
            // The copy is taken under the lock so that sorting can run without holding it.
            quizList = new ArrayList<>(mDbCache.values());
        }
        sortList(quizList);
        return quizList;
    }

    /**
     * Each call clears the map and reloads it from the database on a worker thread.
     */
    public void initLoad() {
        loadData();
    }

    @Override
    public void run() {
        loadDbCache();
    }
}
