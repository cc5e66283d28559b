/*
 * Hosts a search title bar above one container that shows either a main search page or a result
 * page. Each title-bar callback ends in showSearchMain or showSearchResult, and both of these go
 * through switchFragment, so currentFragment always names the child last shown. A keyword from the
 * arguments, a submitted keyword and a tapped keyword all take the same path through startSearch.
 * That path shows the results, fills in the title, leaves edit mode and tells the main page. A
 * global layout listener infers from the visible window height when the soft keyboard closes and
 * then leaves edit mode once.
 */
package com.tencent.qqlivekid.fragment;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.search.event.AfterSearchSuggestionEvent;
import com.tencent.qqlivekid.search.main.SearchMainCallback;
import com.tencent.qqlivekid.search.main.SearchMainFragment;
import com.tencent.qqlivekid.search.main.SearchStateListener;
import com.tencent.qqlivekid.search.main.SearchTitleView;
import com.tencent.qqlivekid.search.result.SearchResultFragment;
import com.tencent.qqlivekid.utils.DeviceUtils;
import com.tencent.qqlivekid.utils.ScreenUtils;

/**
 * 搜索容器页面，包含两个子状态: {@link SearchMainFragment} 搜索主页, {@link SearchResultFragment} 搜索结果.
 * 该类只负责管理两个子页面的切换，搜索结果展示主要在 {@link SearchResultFragment} 这一层做.
 */
public class SearchFragment extends BaseFragment implements ViewTreeObserver.OnGlobalLayoutListener,
        SearchMainCallback, SearchStateListener{

    /**
     * Pending keyword read from the arguments in onCreate. applyPendingKeyword uses it once and
     * then nulls it, so a later onCreateView opens the main page instead of searching again.
     */
    private String keyword;

    /**
     * The activity's manager is used rather than a child manager, and both children are registered
     * under their simple class names as tags.
     */
    private FragmentManager fragmentManager;

    private SearchTitleView searchTitleView;

    private SearchMainFragment searchMainFragment;
    private SearchResultFragment searchResultFragment;
    /**
     * Null until the first switch. It is compared by identity in switchFragment and onBackPressed.
     */
    private BaseFragment currentFragment;

    /**
     * Edge flag, so the close reaction in onGlobalLayout runs once per keyboard close and not on
     * every layout pass.
     */
    private boolean keyboardClosed = false;
    private View rootView;
    private boolean viewCreated;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentManager = getActivity().getSupportFragmentManager();
        
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("key_keyword")) {
            keyword = bundle.getString("key_keyword");
        }
        
        // This must run after fragmentManager is assigned, because restoreFragments looks children
        // up through it.
        restoreFragments(savedInstanceState);
    }

    /**
     * On recreation the manager brings back the old children itself. This finds them by class-name
     * tag, so no duplicates are created. It hooks the main page's listener to this instance and
     * hides both children, so applyPendingKeyword shows exactly one. currentFragment stays null
     * here.
     */
    private void restoreFragments(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            searchMainFragment = (SearchMainFragment) fragmentManager.findFragmentByTag(SearchMainFragment.class
                    .getSimpleName());
            if (searchMainFragment != null) {
                searchMainFragment.setListener(this);
                transaction.hide(searchMainFragment);
            }

            searchResultFragment = (SearchResultFragment) fragmentManager
                    .findFragmentByTag(SearchResultFragment.class.getSimpleName());
            if (searchResultFragment != null) {
                transaction.hide(searchResultFragment);
            }

            // commitAllowingStateLoss does not throw if the activity state has already been saved.
            transaction.commitAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_fragment_search, container, false);
        searchTitleView = (SearchTitleView) rootView.findViewById(R.id.search_title_view);
        searchTitleView.setListener(this);
        // This needs searchTitleView to be assigned first, because both of its branches update the
        // title.
        applyPendingKeyword();
        viewCreated = true;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        return rootView;
    }

    /**
     * Example: arguments carrying "cat" open results for "cat" with the keyword cleared. Null or
     * "" arguments open the main page.
     */
    private void applyPendingKeyword() {
        if (!TextUtils.isEmpty(keyword)) {
            startSearch(keyword);
            keyword = null;
        } else {
            showSearchMain();
        }
    }
    
    private void showSearchMain() {
        searchTitleView.setSearchButtonVisibility(View.VISIBLE);
        // The main page is created once and then reused on every later switch.
        if (searchMainFragment == null) {
            searchMainFragment = SearchMainFragment.newInstance();
            searchMainFragment.setListener(this);
        }
        switchFragment(searchMainFragment, searchMainFragment.getClass().getSimpleName());
    }

    private void showSearchResult(String keyword) {
        searchTitleView.setSearchButtonVisibility(View.GONE);
        if (searchResultFragment == null) {
            // The single result page is reused, and each search only updates its keyword before
            // the switch.
            searchResultFragment = SearchResultFragment.newInstance(null);
        }
        searchResultFragment.setKeyword(keyword);
        switchFragment(searchResultFragment, searchResultFragment.getClass().getSimpleName());
    }

    /**
     * 切换搜索页面
     */
    private void switchFragment(BaseFragment newFragment, String tag) {
        // If the target is already current, no transaction runs, so repeated calls only refresh
        // the title buttons.
        if (newFragment != currentFragment) {
            ScreenUtils.switchFragment(fragmentManager, R.id.search_fragment_container, newFragment, tag, currentFragment);
            currentFragment = newFragment;
        }
    }

    @Override
    public void onSearchTextChanged(String s) {
        // The clear button follows whether the text is non-empty. The search button is forced
        // visible everywhere except on the result page.
        boolean isEmpty = TextUtils.isEmpty(s);
        searchTitleView.setClearButtonVisibility(isEmpty ? View.GONE : View.VISIBLE);
        if (!(currentFragment instanceof SearchResultFragment)) {
            searchTitleView.setSearchButtonVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onEditCancel() {
        searchTitleView.setEditing(false);
        setStatusBarVisible(true);
        searchTitleView.setEditing(false);
        searchTitleView.setSearchButtonVisibility(View.GONE);
        searchTitleView.setClearButtonVisibility(View.GONE);
        // Once a result page has ever been created, cancelling returns to it with the title's
        // current text, even if the main page is showing now.
        if (searchResultFragment != null) {
            showSearchResult(searchTitleView.getKeyword());
        } else {
            showSearchMain();
        }
    }

    @Override
    public void onSearchSubmit(String keyword) {
        startSearch(keyword);
    }
    
    @Override
    public void onClearClick() {
        // The text is emptied while editing stays on, the status bar is hidden and the main page
        // is shown.
        searchTitleView.setEditing(true);
        searchTitleView.setKeyword("");
        searchTitleView.setClearButtonVisibility(View.GONE);
        setStatusBarVisible(false);
        showSearchMain();
    }

    @Override
    public void onEditStart() {
        searchTitleView.setEditing(true);
        // The clear button only appears when there is text to clear.
        if (!TextUtils.isEmpty(searchTitleView.getKeyword())) {
            searchTitleView.setClearButtonVisibility(View.VISIBLE);
        }
        searchTitleView.setSearchButtonVisibility(View.VISIBLE);
        setStatusBarVisible(false);
        showSearchMain();
    }

    @Override
    public void onBackClick() {
        // The status bar is restored before finishing, because editing may have hidden it.
        setStatusBarVisible(true);
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void onKeywordClick(String keyword) {
        startSearch(keyword);
    }

    /**
     * 开始搜索
     */
    private void startSearch(String keyword) {
        // The result page is switched in before the title text is set and editing is turned off.
        // The main page gets an event with the keyword only if it was ever created.
        showSearchResult(keyword);
        searchTitleView.setKeyword(keyword);
        searchTitleView.setEditing(false);
        setStatusBarVisible(true);
        if (searchMainFragment != null) {
            AfterSearchSuggestionEvent afterSearchSuggestionEvent = new AfterSearchSuggestionEvent(keyword);
            searchMainFragment.onAfterSearch(afterSearchSuggestionEvent);
        }
    }
    
    private void setStatusBarVisible(boolean visible) {
        DeviceUtils.setStatusBarVisible(getActivity(), visible);
    }

    @Override
    public boolean onBackPressed() {
        boolean handled = false;
        // Back is consumed only while the result page is current. It then returns to the main
        // page. From the main page, false lets the caller handle back.
        if (currentFragment == searchResultFragment) {
            handled = true;
            showSearchMain();
        }
        return handled;
    }

    @Override
    public void onGlobalLayout() {
        // Keyboard height is estimated as root height minus visible frame height. Example: root
        // 1920 with frame top 0 and bottom 1100 gives 820, which is over 200 px, so the keyboard
        // counts as open. Frame top 60 and bottom 1920 gives 60, so it counts as closed.
        Rect r = new Rect();

        rootView.getWindowVisibleDisplayFrame(r);
        int screenHeight = rootView.getRootView().getHeight();

        // r.bottom is the position above soft keypad or device button.
        // if keypad is shown, the r.bottom is smaller than that before.
        int keypadHeight = screenHeight - (r.bottom - r.top);

        if (keypadHeight > 200) {
            // keyboard is opened
            keyboardClosed = false;
        } else {
            // keyboard is closed
            if (!keyboardClosed) {
                // This runs only on the transition from open to closed and ends editing without
                // changing the current page.
                searchTitleView.setEditing(false);
                searchTitleView.setClearButtonVisibility(View.GONE);
            }
            keyboardClosed = true;
        }
    }

}
