/*
 * Keeps the user's liked topics and followed presses in memory, saves them as files with one id
 * per line under a topic directory, and sends pending changes to the server. like, unlike and
 * follow change the in-memory collections at once, then queue file writes and a request on a
 * single-thread executor. The constructor's first queued task loads the files, then retries
 * pending requests, then notifies listeners. Four pending sets hold changes the server has not
 * confirmed; each request sends a snapshot of them and, on result 0, removes only the ids it sent.
 * Connectivity events also retry, and static helpers pull ids and titles from protocol objects
 * with empty or zero fallbacks.
 */
package com.tencent.qqlivekid.topic.model;

import android.net.Uri;
import android.text.TextUtils;

import app.util.LogStringUtil;

import com.google.gson.Gson;
import com.tencent.qqlive.utils.ListenerMgr;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.mmkv.KidMMKV;
import com.tencent.qqlive.utils.APN;
import com.tencent.qqlive.utils.NetworkMonitor;
import com.tencent.qqlivekid.protocol.okhttp.IHttpRequestTaskListener;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.topic.protocol.ContentList;
import com.tencent.qqlivekid.topic.protocol.Follow;
import com.tencent.qqlivekid.topic.protocol.Like;
import com.tencent.qqlivekid.topic.protocol.TopicInfo_;
import com.tencent.qqlivekid.utils.FileUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class TopicDataManager {

    private static TopicDataManager sInstance;
    private ListenerMgr<ITopicDataListener> mListenerMgr = new ListenerMgr<>();
    /**
     * Single worker thread: tasks run in the order they are queued, so the loading task from the
     * constructor finishes before any later save or request task starts.
     */
    private Executor mExecutor = Executors.newSingleThreadExecutor();
    /**
     * Topic ids liked here but not yet confirmed by the server; like and unlike move an id between
     * this set and mUnlikeList, so it sits in at most one of them.
     */
    private CopyOnWriteArraySet<Integer> mLikeList = new CopyOnWriteArraySet<>();
    private CopyOnWriteArraySet<Integer> mUnlikeList = new CopyOnWriteArraySet<>();
    /**
     * Press ids whose follow or unfollow is waiting for the server; follow() drops an id from
     * mUnfollowList when adding it here.
     */
    private CopyOnWriteArraySet<Integer> mFollowList = new CopyOnWriteArraySet<>();
    private CopyOnWriteArraySet<Integer> mUnfollowList = new CopyOnWriteArraySet<>();
    /**
     * Press ids currently followed, read by isFollow.
     */
    private CopyOnWriteArrayList<Integer> mFollowingList = new CopyOnWriteArrayList<>();
    /**
     * Topic ids currently liked, read by isLike; initData reloads cached topic info only for these
     * ids.
     */
    private CopyOnWriteArrayList<Integer> mLikedList = new CopyOnWriteArrayList<>();
    /**
     * Press ids followed at any time; nothing here removes from it, so like() auto-follows a press
     * only the first time one of its topics is liked.
     */
    private CopyOnWriteArraySet<Integer> mEverFollowedSet = new CopyOnWriteArraySet<>();
    /**
     * Liked topic id to its info, filled from MMKV at load time and kept in step by like and
     * unlike; getTopicInfo reads it.
     */
    private HashMap<Integer, TopicInfo_> mTopicInfoHashMap = new HashMap<>();
    /**
     * Set inside initData on the executor, so file reads and writes must run as executor tasks
     * queued after the constructor's task.
     */
    private File mStorageDir;
    private NetworkMonitor.ConnectivityChangeListener mConnectivityChangeListener;

    private static final String FILE_LIKE_LIST = "FILE_LIKE_LIST";
    private static final String FILE_UNLIKE_LIST = "FILE_UNLIKE_LIST";
    private static final String FILE_FOLLOW_LIST = "FILE_FOLLOW_LIST";
    private static final String FILE_UNFOLLOW_LIST = "FILE_UNFOLLOW_LIST";
    private static final String FILE_FOLLOWING_LIST = "FILE_FOLLOWING_LIST";
    private static final String FILE_LIKED_LIST = "FILE_LIKED_LIST";
    private static final String FILE_EVER_FOLLOWED_LIST = "FILE_EVER_FOLLOWED_LIST";

    /**
     * Prefix of the MMKV keys that hold a topic's JSON: topic 42 is stored under "T42".
     */
    private static final String MMKV_PREFIX_TOPIC = "T";

    private TopicDataManager() {
        // checkNet must run after initData because it reads the pending sets that initData fills;
        // notifyDataChange comes last so listeners see the loaded state.
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                initData();
                checkNet();
                notifyDataChange();
            }
        });
        mConnectivityChangeListener = new NetworkMonitor.ConnectivityChangeListener() {
            @Override
            public void onConnected(APN apn) {
                checkNet();
            }

            @Override
            public void onDisconnected(APN apn) {

            }

            @Override
            public void onConnectivityChanged(APN from, APN to) {
                checkNet();
            }
        };
        // Connecting or switching networks retries pending requests; a disconnect does nothing.
        NetworkMonitor.getInstance().register(mConnectivityChangeListener);
    }

    /**
     * Queues a request only for a kind that has pending ids, so with all four pending sets empty
     * nothing is sent; this may be called from the network callback, but the requests themselves
     * run on the executor.
     */
    private void checkNet() {
        if (mFollowList.size() > 0 || mUnfollowList.size() > 0){
            mExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    followRequest();
                }
            });
        }
        if (mLikeList.size() > 0 || mUnlikeList.size() > 0){
            mExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    likeRequest();
                }
            });
        }
    }

    private void followRequest() {
        // Copies taken so that ids added while the request is in flight are not cleared when its
        // reply arrives.
        final CopyOnWriteArraySet<Integer> sentFollow = new CopyOnWriteArraySet<>(mFollowList);
        final CopyOnWriteArraySet<Integer> sentUnfollow = new CopyOnWriteArraySet<>(mUnfollowList);
        FollowHTTP followHTTP = new FollowHTTP();
        followHTTP.main(sentFollow, sentUnfollow, new IHttpRequestTaskListener() {
            @Override
            public void onFinish(int errtype, int errcode, HashMap<String, String> headers, byte[] responseBody) {
                if (errcode == 0 && responseBody != null){
                    String response = new String(responseBody);
                    try {
                        Gson gson = new Gson();
                        Follow follow = gson.fromJson(response, Follow.class);
                        // Only result 0 removes the sent entries from the pending sets and their
                        // files. An error or other result keeps both, so the next connectivity
                        // event or follow() sends them again.
                        if (follow != null && follow.getResult() == 0) {
                            // Removal and file rewrite go back onto the executor so they run in
                            // order with other queued saves instead of on the reply's thread.
                            mExecutor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    mFollowList.removeAll(sentFollow);
                                    mUnfollowList.removeAll(sentUnfollow);
                                    saveData(mFollowList, FILE_FOLLOW_LIST);
                                    saveData(mUnfollowList, FILE_UNFOLLOW_LIST);
                                }
                            });
                        }
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Resolves a content id: the cid field if set; else the cid query parameter of the jump URL;
     * else the cid key of the URL-decoded JSON in its ext parameter; otherwise empty string, never
     * null. A jump without either known prefix is first prefixed with the JumpAction URL so Uri
     * can parse it, e.g. "cid=abc&x=1" becomes "...JumpAction?cid=abc&x=1", giving "abc".
     */
    public static String getCID(ContentList contentList) {
        String cid = null;
        if (contentList != null) {
            cid = contentList.getCid();
            if (!TextUtils.isEmpty(cid)) {
                return cid;
            }
            String jump = contentList.getCmdJump();
            if (!TextUtils.isEmpty(jump)
                    && !jump.startsWith("qqlivekid://video.example/JumpAction")
                    && !jump.startsWith("txchild://video.example/")) {
                jump = LogStringUtil.concatStrings("qqlivekid://video.example/JumpAction?", jump);
            }
            if (!TextUtils.isEmpty(jump)) {
                Uri uri = Uri.parse(jump);
                cid = uri.getQueryParameter("cid");
                if (cid == null) {
                    String ext = uri.getQueryParameter("ext");
                    if (ext != null) {
                        try {
                            String extDecode = URLDecoder.decode(ext);
                            if (extDecode != null) {
                                JSONObject jsonObj = new JSONObject(extDecode);
                                // optString returns an empty string when the key is missing, which
                                // the check below also leaves as empty.
                                cid = jsonObj.optString("cid");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        if (TextUtils.isEmpty(cid)) {
            cid = "";
        }
        return cid;
    }

    /**
     * Returns the title or an empty string when the content or its title is null or empty.
     */
    public static String getContentTitle(ContentList contentList) {
        String title = null;
        if (contentList != null) {
            title = contentList.getTitle();
        }
        if (TextUtils.isEmpty(title)) {
            title = "";
        }
        return title;
    }

    /**
     * Lazy creation under the class lock; the first call returns before loading has run, so isLike
     * and isFollow can answer false until the first notifyDataChange.
     */
    public static synchronized TopicDataManager getInstance() {
        if (sInstance == null) {
            sInstance = new TopicDataManager();
        }
        return sInstance;
    }

    /**
     * Returns 0 both for a null topic and for one without press info, so all such topics share
     * press id 0 in the follow sets.
     */
    public static Integer getPressID(TopicInfo_ topicInfo) {
        if (topicInfo == null) {
            return 0;
        }
        if (topicInfo.getPressInfo() == null) {
            return 0;
        }
        return topicInfo.getPressInfo().getPressId();
    }

    /**
     * Returns 0 for a null topic.
     */
    public static Integer getTopicID(TopicInfo_ topicInfo) {
        if (topicInfo == null) {
            return 0;
        }
        return topicInfo.getTopicId();
    }

    public static String getTopicTitle(TopicInfo_ topicInfo) {
        String title = null;
        if (topicInfo != null) {
            title = topicInfo.getTitle();
        }
        if (TextUtils.isEmpty(title)) {
            title = "";
        }
        return title;
    }

    /**
     * Runs on the executor; any exception is printed and swallowed, so a failure part-way leaves
     * the later collections unloaded rather than stopping the startup task.
     */
    private void initData() {
        try {
            mStorageDir = new File(FileUtil.getFileRootPath() + "/topic");
            if (mStorageDir != null && !mStorageDir.exists()) {
                mStorageDir.mkdirs();
            }
            loadData(mLikeList, FILE_LIKE_LIST);
            loadData(mUnlikeList, FILE_UNLIKE_LIST);
            loadData(mFollowList, FILE_FOLLOW_LIST);
            loadData(mUnfollowList, FILE_UNFOLLOW_LIST);
            loadData(mFollowingList, FILE_FOLLOWING_LIST);
            loadData(mLikedList, FILE_LIKED_LIST);
            loadData(mEverFollowedSet, FILE_EVER_FOLLOWED_LIST);

            Gson gson = new Gson();
            // A missing key yields an empty string, which Gson parses to null, so liked ids
            // without cached info are skipped.
            for (Integer id : mLikedList) {
                String saveJSON = KidMMKV.getString(MMKV_PREFIX_TOPIC+id, "");
                TopicInfo_ topicInfo = gson.fromJson(saveJSON, TopicInfo_.class);
                if (topicInfo != null) {
                    mTopicInfoHashMap.put(id, topicInfo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same snapshot, send and remove-on-result-0 flow as followRequest, applied to topic likes and
     * unlikes.
     */
    private void likeRequest() {
        final CopyOnWriteArraySet<Integer> sentLike = new CopyOnWriteArraySet<>(mLikeList);
        final CopyOnWriteArraySet<Integer> sentUnlike = new CopyOnWriteArraySet<>(mUnlikeList);
        LikeHTTP likeHTTP = new LikeHTTP();
        likeHTTP.main(sentLike, sentUnlike, new IHttpRequestTaskListener() {
            @Override
            public void onFinish(int errtype, int errcode, HashMap<String, String> headers, byte[] responseBody) {
                if (errcode == 0 && responseBody != null){
                    String response = new String(responseBody);
                    try {
                        Gson gson = new Gson();
                        Like like = gson.fromJson(response, Like.class);
                        if (like != null && like.getResult() == 0) {
                            mExecutor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    mLikeList.removeAll(sentLike);
                                    mUnlikeList.removeAll(sentUnlike);
                                    saveData(mLikeList, FILE_LIKE_LIST);
                                    saveData(mUnlikeList, FILE_UNLIKE_LIST);
                                }
                            });
                        }
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Parses one integer per line and adds them only after the whole read; reading stops at end of
     * file or at the first empty line, and a non-numeric line is logged and skipped. A missing
     * file leaves the collection as it is. Sets drop duplicate ids, lists keep them.
     */
    private void loadData(Collection<Integer> collection, String fileName) {
        BufferedReader bufferedReader = null;
        FileReader fileReader = null;
        try {
            ArrayList<Integer> arrayList = new ArrayList<>();
            File file = new File(mStorageDir, fileName);
            if (!file.exists()) {
                return;
            }
            fileReader = new FileReader(file);
            bufferedReader = new BufferedReader(fileReader);
            while (true) {
                String line = bufferedReader.readLine();
                if (TextUtils.isEmpty(line)) {
                    break;
                }
                try {
                    Integer.parseInt(line);
                    arrayList.add(Integer.parseInt(line));
                } catch(Exception e) {
                    LogService.e("TopicDataManager", e);
                }
            }
            collection.addAll(arrayList);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (fileReader != null) {
                try {
                    fileReader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Rewrites the file from scratch with one id per line; an empty collection leaves an empty
     * file, which loadData reads back as nothing.
     */
    private void saveData(Collection<Integer> collection, String fileName) {
        BufferedWriter bufferedWriter = null;
        FileWriter fileWriter = null;
        try {
            File file = new File(mStorageDir, fileName);
            fileWriter = new FileWriter(file);
            bufferedWriter = new BufferedWriter(fileWriter);
            for (Integer id : collection) {
                bufferedWriter.write(String.valueOf(id));
                bufferedWriter.newLine();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bufferedWriter != null) {
                try {
                    bufferedWriter.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (fileWriter != null) {
                try {
                    fileWriter.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Stored under the prefix plus topic id, the key initData reads back for liked ids.
     */
    private void saveTopic(TopicInfo_ topicInfo) {
        Gson gson = new Gson();
        String saveJSON = gson.toJson(topicInfo);
        KidMMKV.putString(MMKV_PREFIX_TOPIC + getTopicID(topicInfo), saveJSON);
    }

    /**
     * Returns early when the press is already followed, so repeated calls send nothing. Does not
     * notify listeners itself; like() notifies after calling it.
     */
    public void follow(final TopicInfo_ topicInfo) {
        final Integer pressID = getPressID(topicInfo);
        if (isFollow(topicInfo)) {
            return;
        }
        mFollowingList.add(pressID);
        mFollowList.add(pressID);
        // Cancels any pending unfollow so the id is not in both pending sets.
        mUnfollowList.remove(pressID);
        mEverFollowedSet.add(pressID);
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                saveData(mFollowingList, FILE_FOLLOWING_LIST);
                saveData(mFollowList, FILE_FOLLOW_LIST);
                saveData(mUnfollowList, FILE_UNFOLLOW_LIST);
                saveData(mEverFollowedSet, FILE_EVER_FOLLOWED_LIST);
                // Sent after the files are written, so if the app ends before a reply the pending
                // id is still on disk for the next start.
                followRequest();
            }
        });
    }

    public TopicInfo_ getTopicInfo(Integer topicID) {
        return mTopicInfoHashMap.get(topicID);
    }

    public boolean isFollow(TopicInfo_ topicInfo) {
        Integer pressID = getPressID(topicInfo);
        return mFollowingList.contains(pressID);
    }

    public boolean isLike(Integer topicID) {
        return mLikedList.contains(topicID);
    }

    /**
     * Does nothing if the topic is already liked; otherwise records it as liked, caches its info
     * and, if its press was never followed, follows that press too.
     */
    public void like(final TopicInfo_ topicInfo) {
        final Integer topicID = getTopicID(topicInfo);
        if (isLike(topicInfo)) {
            return;
        }
        mLikedList.add(topicID);
        mLikeList.add(topicID);
        mUnlikeList.remove(topicID);
        mTopicInfoHashMap.put(topicID, topicInfo);
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                saveData(mLikedList, FILE_LIKED_LIST);
                saveData(mLikeList, FILE_LIKE_LIST);
                saveData(mUnlikeList, FILE_UNLIKE_LIST);
                likeRequest();
                saveTopic(topicInfo);
            }
        });
        Integer pressID = getPressID(topicInfo);
        // Checks mEverFollowedSet rather than mFollowingList, so liking never re-follows a press
        // that was followed before.
        if (!mEverFollowedSet.contains(pressID)) {
            follow(topicInfo);
        }
        notifyDataChange();
    }

    /**
     * Each callback goes through QQLiveKidApplication.post instead of being called directly, since
     * this can run on the executor thread.
     */
    void notifyDataChange() {
        mListenerMgr.startNotify(new ListenerMgr.INotifyCallback<ITopicDataListener>() {
            @Override
            public void onNotify(final ITopicDataListener listener) {
                QQLiveKidApplication.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onTopicDataChanged();
                    }
                });
            }
        });
    }

    public void register(ITopicDataListener listener) {
        mListenerMgr.register(listener);
    }

    /**
     * Removes the local like, any pending like and the cached info, and queues an unlike; it
     * neither unfollows the press nor deletes the MMKV entry, which initData ignores once the id
     * is no longer liked.
     */
    public void unlike(final Integer topicID) {
        if (!isLike(topicID)) {
            return;
        }
        mLikedList.remove(topicID);
        mLikeList.remove(topicID);
        mUnlikeList.add(topicID);
        mTopicInfoHashMap.remove(topicID);
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                saveData(mLikedList, FILE_LIKED_LIST);
                saveData(mLikeList, FILE_LIKE_LIST);
                saveData(mUnlikeList, FILE_UNLIKE_LIST);
                likeRequest();
            }
        });
        notifyDataChange();
    }

    public void unregister(ITopicDataListener listener) {
        mListenerMgr.unregister(listener);
    }

    public boolean isLike(TopicInfo_ topicInfo) {
        Integer topicID = getTopicID(topicInfo);
        return mLikedList.contains(topicID);
    }

    public interface ITopicDataListener {
        void onTopicDataChanged();
    }

    /**
     * Always returns false, so nothing is filtered out by either overload.
     */
    public static boolean block(ContentList contentList) {
        return false;
    }

    public static boolean block(TopicInfo_ topicInfo) {
        return false;
    }
}
