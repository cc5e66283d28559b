/*
 * Hosts the user settings screen: onCreate inflates the layout, wires the tab view and back view
 * to onClick, and shows the settings fragment at once. Fragments go through showFragment, which
 * skips repeats and hands the swap to switchFragment. currentFragment is the shared state that
 * decides what gets hidden next. Fragments are hidden and shown rather than replaced, so each
 * keeps its view after the first add.
 */
package com.tencent.qqlivekid.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.fragment.BaseFragment;
import com.tencent.qqlivekid.utils.DeviceUtils;

public class UserSettingActivity extends BaseActivity implements View.OnClickListener {
    private View userSettingBackView;
    private View babySettingView;
    /**
     * The fragment now on screen; null until the first showFragment call, after which
     * switchFragment hides it before showing another.
     */
    private BaseFragment currentFragment = null;
    private UserSettingFragment settingFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_setting_layout);
        babySettingView = findViewById(R.id.baby_setting_view);
        userSettingBackView = findViewById(R.id.user_setting_back_view);
        babySettingView.setOnClickListener(this);
        userSettingBackView.setOnClickListener(this);
        showSettingFragment();
    }

    public static void start(Context mContext){
        Intent intent = new Intent(mContext,UserSettingActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        if(v==babySettingView){
            showSettingFragment();
        }else if(v==userSettingBackView){
            // Clear the tab highlight before leaving, since showSettingFragment is what sets it.
            babySettingView.setSelected(false);
            onBackPressed();
        }
    }
    @Override
    public void onBackPressed() {
        // If the default back handling throws, the trace is printed and the activity is finished
        // instead.
        try{
            super.onBackPressed();
        }catch (Exception e){
            e.printStackTrace();
            finish();
        }
    }

    private void showSettingFragment() {
        if(settingFragment==null){
            settingFragment = UserSettingFragment.newInstance();
        }
        showFragment(settingFragment,UserSettingFragment.class.getSimpleName());
        babySettingView.setSelected(true);
    }

    public void showFragment(BaseFragment fragment, String tag) {
        // Skip when finishing, when there is nothing to show, or when the fragment is already
        // current, so a second tab click starts no transaction.
        if (isFinishing() || fragment == null || currentFragment == fragment) {
            return;
        }
        switchFragment(getSupportFragmentManager(), R.id.user_setting_container, fragment, tag, currentFragment);
        currentFragment = fragment;
    }

    private void switchFragment(FragmentManager fragmentManager, int containerViewId, Fragment to, String tag, Fragment from) {
        DeviceUtils.setStatusBarTransparent(this,true);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (from != null) {
            from.onPause();
            transaction.hide(from);
        }
        transaction.setCustomAnimations(R.anim.abc_fade_in, R.anim.abc_fade_out);
        // The tag decides add versus show: the first time a tag is seen the fragment is added,
        // later it is only shown again with a direct onResume call, paired with the direct onPause
        // given to the fragment being hidden.
        if (fragmentManager.findFragmentByTag(tag) == null) {
            transaction.add(containerViewId, to, tag);
        } else {
            to.onResume();
            transaction.show(to);
        }
        // Commits even after state is saved, so a late switch does not throw, though the change
        // may be lost on restore.
        transaction.commitAllowingStateLoss();
    }
}
