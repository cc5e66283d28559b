/*
 * Shows search results for one keyword as up to four category tabs, each backed by its own cached
 * pager fragment. A keyword arrives through newInstance or setKeyword; until onCreateView has
 * built the views it waits in mNextKeyword. search() shows the loading state and asks
 * SearchMixModel to load. onLoadFinish then either builds the tabs through initTagList, or shows
 * an empty or error state and hides the visible pager through onNoData. initTagList fills mData
 * from the reply and selects the first category that has data. onTagSelect swaps the visible
 * pager, hands it the keyword and that category's list, and reports an impression.
 */
package com.tencent.qqlivekid.search.result;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tencent.qqlive.model.AbstractModel;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.module.videoreport.inject.fragment.AndroidXFragmentCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.error.BusinessErrorInfo;
import com.tencent.qqlivekid.fragment.BaseFragment;
import com.tencent.qqlivekid.protocol.pb.search.xqe_search.SearchMixReply;
import com.tencent.qqlivekid.search.SearchActivity;
import com.tencent.qqlivekid.utils.AppUIUtils;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.qqlivekid.view.CustomTextView;

import java.util.Arrays;
import java.util.List;

public class SearchResultFragment extends BaseFragment implements AbstractModel.IModelListener {
    private static final String KEY_NEXT_KEYWORD = "key_next_keyword";

    /**
     * Keyword of the latest search; onTagSelect compares each pager's keyword with it, and the
     * retry button reloads it.
     */
    private String mCurrentKeyword;
    private SearchMixModel mModel;
    /**
     * Keyword held until the views exist; cleared once it has been searched.
     */
    private String mNextKeyword;

    private FragmentManager mFragmentManager;
    private LinearLayout mTagTitleLayout;
    private SearchListStateView mTipsView;
    /**
     * Category index (0 to 3) of the selected tab, not its position in the tab row, since empty
     * categories get no tab.
     */
    private int mCurrentIndex;
    private View mCurrentTagView;
    private List<String> mTitleList;
    /**
     * One pager per category, created on first selection and reused for later searches.
     */
    private SearchResultPagerFragment[] mFragments;
    private SearchResultPagerFragment mCurrentFragment;
    private SearchActivity mSearchActivity;
    /**
     * False until onCreateView has set up the views and registered with the model; before that,
     * setKeyword only stores the keyword.
     */
    private boolean mSearchReady;

    /**
     * Module list per category from the last reply, null where the category has no items.
     */
    private List[] mData;

    /**
     * Maps the category index (0 long video, 1 clip, 2 xvid, 3 audio) to the reply's module list.
     * Returns null when there is no reply, the list is missing or empty, or the index is outside 0
     * to 3; null means the category gets no tab.
     */
    private List getData(int index) {
        SearchMixReply reply = mModel.getData();
        if (reply == null) {
            return null;
        }
        switch (index) {
            case 0:
                if (reply.long_video_list != null
                        && !Utils.isEmpty(reply.long_video_list.module_list)) {
                    return reply.long_video_list.module_list;
                }
                break;

            case 1:
                if (reply.video_clip_list != null
                        && !Utils.isEmpty(reply.video_clip_list.module_list)) {
                    return reply.video_clip_list.module_list;
                }
                break;
            case 2:
                if (reply.xvid_list != null && !Utils.isEmpty(reply.xvid_list.module_list)) {
                    return reply.xvid_list.module_list;
                }
                break;
            case 3:
                if (reply.audio_list != null && !Utils.isEmpty(reply.audio_list.module_list)) {
                    return reply.audio_list.module_list;
                }
                break;
        }
        return null;
    }

    /**
     * Same index mapping as getData, but returns the category's result_num from page_info, or 0
     * when the reply or page_info is absent.
     */
    private int getNum(int index) {
        SearchMixReply reply = mModel.getData();
        if (reply == null) {
            return 0;
        }
        switch (index) {
            case 0:
                if (reply.long_video_list != null && reply.long_video_list.page_info != null) {
                    return reply.long_video_list.page_info.result_num;
                }
                break;
            case 1:
                if (reply.video_clip_list != null && reply.video_clip_list.page_info != null) {
                    return reply.video_clip_list.page_info.result_num;
                }
                break;
            case 2:
                if (reply.xvid_list != null && reply.xvid_list.page_info != null) {
                    return reply.xvid_list.page_info.result_num;
                }
                break;
            case 3:
                if (reply.audio_list != null && reply.audio_list.page_info != null) {
                    return reply.audio_list.page_info.result_num;
                }
                break;
        }
        return 0;
    }

    @SuppressLint("ResourceType")
    private void initTagList(){
        // Reset so the first category with data becomes the selected tab of the new result.
        mTagTitleLayout.removeAllViews();
        mCurrentTagView = null;
        mCurrentIndex = 0;
        // Loops over four categories, so mData and mTitleList must hold at least four entries from
        // the search_tag array.
        for (int i = 0; i < 4; ++i) {
            List list = getData(i);
            mData[i] = list;
            if (list != null) {
                final CustomTextView titleTag = new CustomTextView(getContext());
                // Only the first tab added is selected; for example, if long video is empty and
                // clips have data, index 1 is selected.
                if (mCurrentTagView == null) {
                    mCurrentTagView = titleTag;
                    mCurrentIndex = i;
                    titleTag.setSelected(true);
                    mCurrentTagView.setBackgroundResource(R.drawable.search_tag_title_bg);
                }
                titleTag.setTextColor(getResources().getColorStateList(R.drawable.search_type_text_color_selector));
                titleTag.setText(mTitleList.get(i));
                titleTag.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.search_type_text_size));
                // Appends the count in full-width parentheses at 9dp (AbsoluteSizeSpan with dip
                // set to true); a result_num of 12 appends "（12）".
                SpannableString content = new SpannableString("（" + getNum(i) + "）");
                content.setSpan(new AbsoluteSizeSpan(9, true), 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                titleTag.append(content);
                final int index = i;
                titleTag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventCollector.getInstance().onViewClickedBefore(view);
                        // Clicking the tab that is already selected does nothing beyond event
                        // reporting.
                        if (mCurrentIndex != index) {
                            if (mCurrentTagView != null) {
                                mCurrentTagView.setSelected(false);
                                mCurrentTagView.setBackgroundColor(Color.TRANSPARENT);
                            }
                            mCurrentTagView = titleTag;
                            mCurrentTagView.setSelected(true);
                            mCurrentIndex = index;
                            titleTag.setBackgroundResource(R.drawable.search_tag_title_bg);
                            onTagSelect(index);
                        }
                        EventCollector.getInstance().onViewClicked(view);
                    }
                });
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, getResources().getDimensionPixelOffset(R.dimen.search_title_tag_height));
                int vPadding = getResources().getDimensionPixelOffset(R.dimen.d07);
                titleTag.setPadding(getResources().getDimensionPixelOffset(R.dimen.search_title_left_padding), vPadding,getResources().getDimensionPixelOffset(R.dimen.search_title_left_padding), vPadding);

                mTagTitleLayout.addView(titleTag, lp);
            }
        }
        // If no category had data, the index stays 0 and the long-video pager is shown with a null
        // list.
        onTagSelect(mCurrentIndex);
    }

    /**
     * An empty keyword is not stored, so the fragment waits for setKeyword before it searches.
     */
    public static SearchResultFragment newInstance(@Nullable String nextKeyword) {
        SearchResultFragment fragment = new SearchResultFragment();
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(nextKeyword)) {
            bundle.putString(KEY_NEXT_KEYWORD, nextKeyword);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Clears the tabs and hides the visible pager. The pager stays cached in mFragments, so a later
     * search reuses it.
     */
    private void onNoData() {
        mTagTitleLayout.removeAllViews();

        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        if (mCurrentFragment != null) {
            // The pager is paused and its refresh view cancelled before it is hidden, since a
            // hidden fragment receives no lifecycle pause here.
            mCurrentFragment.onPause();
            mCurrentFragment.cancelRefreshView();
            transaction.hide(mCurrentFragment);
            // The transaction can run from a load callback after the state has been saved;
            // committing this way avoids the exception a plain commit would throw.
            transaction.commitAllowingStateLoss();
            // With no current pager, the next onTagSelect treats whichever pager it picks as new
            // and refreshes and shows it.
            mCurrentFragment = null;
        }
    }

    private void onTagSelect(int index) {
        SearchResultPagerFragment fragment = mFragments[index];
        if (fragment == null) {
            fragment = SearchResultPagerFragment.newInstance(mCurrentKeyword, index);
            mFragments[index] = fragment;
        }
        // Refreshes when switching to another pager, or when the same pager still holds an older
        // keyword. Reselecting an unchanged pager with the same keyword, as a retry of the same
        // search does, keeps its data.
        if (fragment != mCurrentFragment || !TextUtils.equals(fragment.getCurrentKeyword(), mCurrentKeyword)) {
            fragment.setKeyword(mCurrentKeyword);
            fragment.setData(mData[index]);
            SearchResultPagerFragment lastCurrentFragment = mCurrentFragment;
            mCurrentFragment = fragment;
            // The fragment tag is the category index as a string, for example "2".
            AppUIUtils.showFragment(mFragmentManager, R.id.search_result_container, fragment, index + "", lastCurrentFragment);
            String mod_id = getModId(index);
            // Reports an "imp" event whose module id comes from getModId, e.g. "short_video" for
            // index 1.
            mSearchActivity.report("imp", mod_id, null, mod_id, null);
        }
    }

    private void search(String keyword) {
        // Stored before loading so that onTagSelect and the retry button use this keyword.
        mCurrentKeyword = keyword;
        mTipsView.setVisibility(View.VISIBLE);
        mTipsView.setLoadingState();
        mModel.loadData(keyword);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSearchReady = false;
        mSearchActivity = (SearchActivity) getActivity();
        mModel = new SearchMixModel();
        String[] tag = getResources().getStringArray(R.array.search_tag);
        mTitleList = Arrays.asList(tag);
        // Pager and data arrays are sized from the search_tag resource, one slot per tab title.
        mFragments = new SearchResultPagerFragment[tag.length];
        mData = new List[tag.length];
        // Pagers are added through the manager that hosts this fragment, into
        // R.id.search_result_container.
        mFragmentManager = getFragmentManager();
        Bundle bundle = getArguments();
        if (null != bundle) {
            if (bundle.containsKey(KEY_NEXT_KEYWORD)) {
                mNextKeyword = bundle.getString(KEY_NEXT_KEYWORD);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_fragment_search_result, container, false);
        mTagTitleLayout = (LinearLayout)view.findViewById(R.id.tag_title_view);
        mTipsView = (SearchListStateView) view.findViewById(R.id.list_state_view);
        mTipsView.setOnRefreshListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                // Retry reloads the last keyword without changing it.
                mTipsView.setLoadingState();
                mModel.loadData(mCurrentKeyword);
                EventCollector.getInstance().onViewClicked(v);
            }
        });
        // A keyword set before the views existed is searched now that mTipsView is available.
        if (!TextUtils.isEmpty(mNextKeyword)) {
            search(mNextKeyword);
            mNextKeyword = null;
        }
        mSearchReady = true;
        mModel.register(this);
        AndroidXFragmentCollector.onAndroidXFragmentViewCreated(this, view);
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView, so a destroyed view gets no load
        // callbacks.
        mModel.unregister(this);
    }

    @Override
    public void onLoadFinish(AbstractModel model, int errCode, boolean isReLogin, Object data) {
        // A null or empty model counts as no results.
        boolean isEmpty = (mModel == null || mModel.isEmpty());
        BusinessErrorInfo busErrInfo = null;
        if (errCode != 0) {
            busErrInfo = new BusinessErrorInfo(errCode, SearchMixReply.class);
        }
        if (errCode == 0) {
            if (!isEmpty) {
                mTipsView.hideView();
                initTagList();
            } else {
                mTipsView.setEmptyState();
                onNoData();
            }
        } else {
            // This error code is shown as an empty state with error info, not as a network error.
            if (errCode == 3010001){
                mTipsView.setEmptyStateWithInfo(busErrInfo);
                onNoData();
            }else {
                // Other errors change the UI only when the model holds no data; otherwise the
                // current tabs and pager stay as they are.
                if (isEmpty) {
                    mTipsView.setNetworkErrorStateWithInfo(busErrInfo);
                    onNoData();
                }
            }
        }
    }

    /**
     * Empty keywords are ignored. Before the views exist the keyword is only stored; after that it
     * is searched at once.
     */
    public void setKeyword(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        mNextKeyword = keyword;
        if (mSearchReady) {
            search(keyword);
            mNextKeyword = null;
        }
    }

    /**
     * Index 0 and any value outside 1 to 3 map to "cartoon_module".
     */
    private String getModId(int index) {
        String modId;
        switch (index) {
            case 1:
                modId = "short_video";
                break;
            case 2:
                modId = "inter_module";
                break;
            case 3:
                modId = "video_module";
                break;
            default:
                modId = "cartoon_module";
                break;
        }
        return modId;
    }
}
