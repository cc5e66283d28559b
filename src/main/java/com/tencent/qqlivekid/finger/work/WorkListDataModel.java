/*
 * Loads the saved works through GameWorksManager on a ThreadManager task. When any work has a work
 * id or item id, it posts those ids to a contest-summary endpoint. The reply is merged into the
 * same WorksModel objects: win count, current contest, login requirements and the ids of active
 * contests. The callback then receives mData, whether the request succeeded, failed or was not
 * needed. Static helpers sort works by win and competing status and then by save time, and group
 * them into month buckets. mData is shared by the loader task and the HTTP callback.
 */
package com.tencent.qqlivekid.finger.work;

import android.text.TextUtils;

import app.util.LogStringUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.qqlivekid.finger.gamework.ContestSummaryModel;
import com.tencent.qqlivekid.jsgame.GameWorksManager;
import com.tencent.qqlivekid.protocol.ServerSwitchManager;
import com.tencent.qqlivekid.protocol.okhttp.HttpRequestManager;
import com.tencent.qqlivekid.protocol.okhttp.IHttpRequestTaskListener;
import com.tencent.qqlivekid.utils.ThreadManager;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * 作品列表数据
 */
public class WorkListDataModel {
    private static final String URL = "https://api.example/app_gamework/contest_summary";
    private static final String URL_TEST = "https://api-test.example/app_gamework/contest_summary";

    private IWorkListCallback mCallback;
    /**
     * Holds the list from the latest load; each load replaces it, and fillContestInfo changes its
     * items in place, so the callback sees the merged objects.
     */
    private ArrayList<WorksModel> mData;

    /**
     * Collects the non-empty work ids into a list, keeping duplicates, and the non-empty item ids
     * as map keys, so a repeated item id is sent once; getParams reads only the keys.
     */
    private void dealWithData(ArrayList<WorksModel> works, ArrayList<String> workIds, HashMap<String, String> itemIds) {
        for (WorksModel worksModel : works) {
            if (!TextUtils.isEmpty(worksModel.worksId)) {
                workIds.add(worksModel.worksId);
            }
            if (!TextUtils.isEmpty(worksModel.xitemid)) {
                itemIds.put(worksModel.xitemid, "1");
            }
        }

    }

    /**
     * Replaces the model's contest map with the id of every current contest, each mapped to "y"; a
     * null or empty contest list leaves the old map as it was.
     */
    private void fillContestIDMap(List<ContestSummaryModel.ContestInfoBean> latestContestinfo, WorksModel model) {
        if (latestContestinfo != null && latestContestinfo.size() > 0) {
            model.contest_id_map.clear();
            for (ContestSummaryModel.ContestInfoBean contestInfoBean : latestContestinfo) {
                if (contestInfoBean != null && !TextUtils.isEmpty(contestInfoBean.getContest_id())) {
                    model.contest_id_map.put(contestInfoBean.getContest_id(), "y");
                }
            }
        }

    }

    /**
     * Merges in two passes. First, each work in work_list is matched to a model by xworkid, which
     * sets its win number and the id and title of its first contest. Second, every model in mData
     * gets the active-contest map and, when its xitemid has an item entry, that contest's fields,
     * which overwrite the title and id set in the first pass.
     */
    private void fillContestInfo(ContestSummaryModel contestSummaryModel) {
        if (contestSummaryModel == null) {
            return;
        }
        // 获取当前活动列表
        List<ContestSummaryModel.ContestInfoBean> latestContestinfo = null;
        if (contestSummaryModel.getContest_info() != null) {
            latestContestinfo = contestSummaryModel.getContest_info();
        }

        // 从接口拿到的数据列表
        List<ContestSummaryModel.WorkListBean> workList = contestSummaryModel.getWork_list();
        if (workList != null && workList.size() > 0) {
            for (ContestSummaryModel.WorkListBean bean : workList) {
                WorksModel worksModel = getWorksModel(bean.getXworkid());
                // Works in the reply that match no local model are skipped.
                if (worksModel == null) {
                    continue;
                }
                worksModel.work_win_num = bean.getWork_win_number();
                List<ContestSummaryModel.WorkListBean.ContestListBean> contest_list = bean.getContest_list();
                ContestSummaryModel.WorkListBean.ContestListBean contestListBean;
                if (contest_list != null && contest_list.size() > 0) {
                    // Only the first contest listed for a work is used.
                    contestListBean = contest_list.get(0);
                    worksModel.current_contest_id = contestListBean.getContest_id();
                    worksModel.contest_title = contestListBean.getContest_title();
                }
                fillContestIDMap(latestContestinfo, worksModel);
            }
        }

        Map<String, ContestSummaryModel.ContestInfoBean> itemInfo = preHandleItemData(contestSummaryModel.getItem_list());
        if (mData == null) {
            return;
        }
        for (WorksModel model : mData) {
            if (model != null) {
                fillContestIDMap(latestContestinfo, model);
                if (itemInfo != null) {
                    // A null or unknown xitemid yields null here; fillContestInfo ignores null and
                    // leaves the model unchanged.
                    ContestSummaryModel.ContestInfoBean contest = itemInfo.get(model.xitemid);
                    fillContestInfo(contest, model);
                }
            }
        }

    }

    private WorksModel getWorksModel(String workId) {
        if (mData == null) {
            return null;
        }
        // Linear scan that returns the first model whose worksId equals the given id.
        for (WorksModel model : mData) {
            if (TextUtils.equals(model.worksId, workId)) {
                return model;
            }
        }
        return null;
    }


    /**
     * Builds the request body. Each id is appended with a trailing comma, and the final comma is
     * then trimmed, so ids a and b give "a,b". A list with no ids leaves its key out entirely.
     * Item ids follow HashMap key order, which is unspecified.
     */
    public static HashMap getParams(ArrayList<String> workIds, HashMap<String, String> itemids) {
        HashMap<String, String> params = new HashMap<>();
        String workStr = "";
        String itemStr = "";
        for (String id : workIds) {
            workStr = LogStringUtil.concatThreeStrings(workStr, id, ",");
        }
        if (!TextUtils.isEmpty(workStr)) {
            if (workStr.endsWith(",")) {
                workStr = LogStringUtil.substringFromEnd(workStr, -1, 0);
            }
            params.put("xworkid_list", workStr);
        }
        if (itemids != null) {
            Set<String> ids = itemids.keySet();
            for (String id : ids) {
                itemStr = LogStringUtil.concatThreeStrings(itemStr, id, ",");
            }
            if (!TextUtils.isEmpty(itemStr)) {
                if (itemStr.endsWith(",")) {
                    itemStr = LogStringUtil.substringFromEnd(itemStr, -1, 0);
                }
                params.put("xitemid_list", itemStr);
            }
        }

        return params;
    }


    private String getURL() {
        if (ServerSwitchManager.getInstance().isXQEDebugServer()) {
            return URL_TEST;
        }
        return URL;
    }

    private void loadContestInfo(ArrayList<WorksModel> data) {
        ArrayList<String> workIds = new ArrayList<>();
        // 有 worksId 或者 xitemid 才去走这个接口
        HashMap<String, String> itemIds = new HashMap<>();
        dealWithData(data, workIds, itemIds);

        // With no ids there is nothing to query, so the callback runs at once with the local data.
        if (workIds.size() == 0 && itemIds.size() == 0) {
            if (mCallback != null) {
                mCallback.onLoadData(mData);
            }
            return;
        }
        HttpRequestManager.getInstance().sendPostRequest(getURL(), getParams(workIds, itemIds),
                new IHttpRequestTaskListener() {
                    @Override
                    public void onFinish(int statusCode, int errType, HashMap<String, String> headers, byte[] bodyData) {
                        // A null body skips the merge but still reaches the callback below.
                        if (bodyData != null) {
                            String responseData = new String(bodyData);
                            try {
                                JSONObject object = new JSONObject(responseData);
                                String result = object.getString("result");
                                // getString throws when err_code is absent, so such a reply goes
                                // to the catch block and nothing is merged.
                                object.getString("err_code");
                                // Only a result of "0" is merged; any other value leaves the works
                                // without contest info.
                                if (TextUtils.equals(result, "0")) {
                                    JSONObject dataObject = object.getJSONObject("data");
                                    Gson gson = new Gson();
                                    // Gives Gson a parameterized type whose raw type is
                                    // ContestSummaryModel and whose single argument is Map<String,
                                    // ItemListBean>.
                                    Type type = type(ContestSummaryModel.class, new TypeToken<Map<String, ContestSummaryModel.ItemListBean>>() {
                                    }.getType());
                                    ContestSummaryModel contestSummaryModel = gson.fromJson(dataObject.toString(), type);
                                    fillContestInfo(contestSummaryModel);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Runs after every outcome: a null body, a parse failure, a non-zero
                        // result or a successful merge.
                        if (mCallback != null) {
                            mCallback.onLoadData(mData);
                        }
                    }
                });
    }

    /**
     * Each map in item_list contributes at most one entry: the first non-empty key whose bean has
     * contest info, mapped to that bean's first contest, after which the loop breaks. A key seen
     * again in a later map overwrites the earlier entry. A null list returns null, so the item
     * pass in fillContestInfo is skipped.
     */
    private Map<String, ContestSummaryModel.ContestInfoBean> preHandleItemData(List<Map<String, ContestSummaryModel.ItemListBean>> item_list) {
        if (item_list == null) {
            return null;
        }
        HashMap<String, ContestSummaryModel.ContestInfoBean> hashMap = new HashMap<>();
        for (Map<String, ContestSummaryModel.ItemListBean> listBeanMap : item_list) {
            Set<String> keys = listBeanMap.keySet();
            for (String key : keys) {
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                ContestSummaryModel.ItemListBean listBean = listBeanMap.get(key);
                if (listBean != null && listBean.getContest_info() != null && listBean.getContest_info().size() > 0) {
                    hashMap.put(key, listBean.getContest_info().get(0));
                    break;
                }
            }
        }
        return hashMap;
    }

    /**
     * Copies the title, id and login fields from the contest onto the model; a null model or null
     * contest leaves everything unchanged.
     */
    private void fillContestInfo(ContestSummaryModel.ContestInfoBean contestInfoBean, WorksModel model) {
        if (model != null && contestInfoBean != null) {
            model.contest_title = contestInfoBean.getContest_title();
            model.current_contest_id = contestInfoBean.getContest_id();
            model.login_required = contestInfoBean.getLogin_required();
            model.wx_follow_required = contestInfoBean.getWx_follow_required();
            model.login_mode = contestInfoBean.getLogin_mode();
        }
    }

    /**
     * Sorts in place. Works that have a win come first, then works that are competing, then the
     * newest saveTime first. For example, a competing work with no win sorts after any winner but
     * before every work that is not competing.
     */
    public static void sortData(ArrayList<WorksModel> data) {
        if (data == null) {
            return;
        }
        Collections.sort(data, new Comparator<WorksModel>() {
            @Override
            public int compare(WorksModel o1, WorksModel o2) {
                if (!o1.hasWin() && o2.hasWin()) {
                    return 1;
                } else if (o1.hasWin() && !o2.hasWin()) {
                    return -1;
                } else if (!o1.isCompteting() && o2.isCompteting()) {
                    return 1;
                } else if (o1.isCompteting() && !o2.isCompteting()) {
                    return -1;
                }
                return Long.compare(o2.saveTime, o1.saveTime);
            }
        });
    }

    /**
     * Groups works into buckets keyed by year*100+month. The month is always 1 to 12, below 100,
     * so keys grow with time and month 12 of one year sorts just below month 1 of the next.
     * Buckets are created in the order keys first appear. Each bucket is then sorted with
     * sortData, and the buckets are ordered newest month first. Null or empty input returns an
     * empty list.
     */
    public static ArrayList<WorkSortedModel> sortDataByMonth(ArrayList<WorksModel> data) {
        ArrayList<WorkSortedModel> result = new ArrayList<>();
        if (data == null || data.size() == 0) {
            return result;
        }
        HashMap<Integer, Integer> keys = new HashMap<>();
        int index = 0;
        for (WorksModel model : data) {
            Calendar calendar = Calendar.getInstance();
            long time = model.saveTime;
            calendar.setTimeInMillis(time);
            // Calendar.MONTH counts from 0, so 1 is added to give 1 to 12; the local default time
            // zone decides the month.
            int month = calendar.get(Calendar.MONTH) + 1;
            int year = calendar.get(Calendar.YEAR);
            int key = year * 100 + month;
            // The first time a key is seen, a new bucket is appended and its index in result is
            // recorded for later works.
            if (!keys.containsKey(key)) {
                WorkSortedModel sortedModel = new WorkSortedModel();
                result.add(sortedModel);
                keys.put(key, index);
                index++;
            }
            // The title, year and index are rewritten for every work in the bucket, each time with
            // the same values.
            WorkSortedModel sortedModel = result.get(keys.get(key));
            sortedModel.mModTitle = LogStringUtil.concatIntString(month, "");
            sortedModel.mYear = LogStringUtil.concatIntString(year, "");
            sortedModel.mIndex = key;
            sortedModel.mWorksList.add(model);
        }
        for (WorkSortedModel sortedModel : result) {
            sortData(sortedModel.mWorksList);
        }
        try {
            Collections.sort(result, new Comparator<WorkSortedModel>() {
                @Override
                public int compare(WorkSortedModel o1, WorkSortedModel o2) {
                    // Keys are small positive numbers, so subtracting them cannot overflow; a
                    // larger key, meaning a later month, sorts first.
                    return o2.mIndex - o1.mIndex;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
    /**
     * Builds a minimal ParameterizedType with no owner, used to tell Gson the generic type to
     * deserialize.
     */
    public static ParameterizedType type(final Class raw, final Type... args) {
        return new ParameterizedType() {
            @Override
            public Type getRawType() {
                return raw;
            }

            @Override
            public Type[] getActualTypeArguments() {
                return args;
            }

            @Override
            public Type getOwnerType() {
                return null;
            }
        };
    }

    public void onDestroy() {
    }

    /**
     * Runs on a ThreadManager task and replaces mData. A null or empty result calls back directly;
     * otherwise the callback comes after loadContestInfo.
     */
    public void loadData() {
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                mData = GameWorksManager.getInstance().loadWorks();
                if (mData != null && mData.size() > 0) {
                    loadContestInfo(mData);
                } else {
                    if (mCallback != null) {
                        mCallback.onLoadData(mData);
                    }
                }
            }
        });
    }

    /**
     * Same flow as loadData, but the works come from loadWorksWithChannel for the given channel.
     */
    public void loadDataWithChannel(final String channel) {
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                mData = GameWorksManager.getInstance().loadWorksWithChannel(channel);
                if (mData != null && mData.size() > 0) {
                    loadContestInfo(mData);
                } else {
                    if (mCallback != null) {
                        mCallback.onLoadData(mData);
                    }
                }
            }
        });
    }

    /**
     * With a null callback, loaded results are dropped silently.
     */
    public void setWorkListCallback(IWorkListCallback callback) {
        mCallback = callback;
    }

    /**
     * Same flow as loadData, but the works are filtered by both channel and xcid through
     * loadWorks(channel, xcid).
     */
    public void loadData(final String channel, final String xcid) {

        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                mData = GameWorksManager.getInstance().loadWorks(channel, xcid);
                if (mData != null && mData.size() > 0) {
                    loadContestInfo(mData);
                } else {
                    if (mCallback != null) {
                        mCallback.onLoadData(mData);
                    }
                }
            }
        });
    }
}
