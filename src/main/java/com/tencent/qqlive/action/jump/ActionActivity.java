/*
 * A base FragmentActivity that registers each instance with ActionBackStack, sets the page name in
 * PageRefManager, sends page-view events through PageReporter and tracks its own lifecycle flags.
 * onCreate pushes the activity onto the back stack and sets the current page name, and onResume
 * reports a page view. Both finish and onDestroy remove it from the back stack and clear
 * input-method references to it, with finishHandled limiting that clearing to one run. Subclasses
 * can change this behaviour through shouldRegister, isReportable and getPageName.
 */
package com.tencent.qqlive.action.jump;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import com.tencent.qqlive.log.QQLiveLog;
import com.tencent.qqlive.report.PageReporter;
import com.tencent.qqlive.utils.AndroidUtils;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.lang.reflect.Field;

public class ActionActivity extends FragmentActivity {

	public static String TAG = "BaseActivity";
	private boolean resumed;
	private boolean finishing;
	private boolean destroyed;
	/**
	 * Static, so one value is shared by every instance; onResume reads it, but the shown code
	 * never writes it.
	 */
	protected static boolean appOnFront = false;
	public boolean started;
	//此activity在actionBackStack中的标识. 创建activity时从ActionBackStack中获取
	private int activityId = 0;
	/**
	 * True only between onCreate and the first onResume, so that first resume skips a second
	 * page-name refresh.
	 */
	private boolean created = false;
	/**
	 * Sent with the next page-view report and then cleared by resetTransitional, so it affects one
	 * report only.
	 */
	protected boolean transitional = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		QQLiveLog.d(TAG, "onCreate: " + this);
		super.onCreate(savedInstanceState);
		// A subclass that returns false keeps activityId at 0 and stays out of the back stack.
		if(shouldRegister())
		{
			activityId = ActionBackStack.generateActivityId();
			ActionBackStack.push(this);
		}

		refreshPageName();
		created = true;
	}

	@Override
	public boolean isDestroyed() {

		// Reports destroyed if onDestroy has run, if the platform says so (asked only when
		// AndroidUtils.hasJellyBeanMR1() is true), or if the activity is finishing, so a finish()
		// call alone makes this return true.
		boolean ret = destroyed;
		if(AndroidUtils.hasJellyBeanMR1() ){
			ret = ret || super.isDestroyed();
		}

		return ret || isFinishing();
	}

	@Override
	public boolean isFinishing() {
		// finishing is set by finishActivity before super.finish runs, so this returns true even
		// if the platform call threw.
		return finishing || super.isFinishing();
	}

	public void resetTransitional()
	{
		transitional = false;
	}

	@Override
	protected void onResume() {
		QQLiveLog.d(TAG, "onResume: " + this );

		// Exceptions from the platform onResume are logged and swallowed, so the flags and the
		// page-view report below still run.
		try{
			super.onResume();
		}catch(Exception ex)
		{
			QQLiveLog.e(TAG, ex);
		}
		// onCreate has already set the page name before the first resume; later resumes refresh it
		// only while appOnFront is true.
		if(created == false && ActionActivity.appOnFront){
			refreshPageName();
		}
		QQLiveLog.i("mta_exp", "--------  base onResume -------" + this + " sIsAppOnFront =" + appOnFront +
				" currentPageId = " + PageRefManager.getCurrentPageId() + " refPageId = " + PageRefManager.getRefPageId());
		created = false;
		resumed = true;

		reportPageView();
	}

	/**
	 * 上报页面切换信息
	 */
	public void reportPageView()
	{
		if(isReportable() == true){
			String type = "video_jce_page_view";
			PageReporter.reportUserEvent(type, "isTransitional",  transitional ? "1" : "0", "starid", null);
			QQLiveLog.i("pageRef", "RefPageId=" + PageRefManager.getRefPageId() + "  PageId=" + PageRefManager.getCurrentPageId());
			QQLiveLog.i("pageRef", "current activity = " + this.getClass().getSimpleName());
			resetTransitional();
		}
		// Runs whether or not the page view was reported.
		PageReporter.onActivityResume(this);
	}

	@Override
	protected void onStart() {
		QQLiveLog.d(TAG, "onStart: " + this );
		super.onStart();
		started = true;
	}

	@Override
	protected void onStop() {
		QQLiveLog.d(TAG, "onStop: " + this );
		super.onStop();
		started = false;
		resumed = false;
	}

	@Override
	protected void onPause() {
		QQLiveLog.d(TAG, "onPause: " + this );
		super.onPause();
		PageReporter.onActivityPause(this);
		resumed = false;
	}
	/**
	 * Shared by finish and onDestroy, so the input-method clearing runs once per instance,
	 * whichever of the two comes first.
	 */
	private boolean finishHandled = false;
	@Override
	protected void onDestroy() {
		QQLiveLog.d(TAG, "onDestroy: " + this);
		destroyed = true;
		if (!finishHandled){
			fixInputMethodLeak(this);
			finishHandled = true;
		}
		super.onDestroy();
		// recycleActivity also runs from finish, so removal from the back stack is reached on both
		// paths.
		recycleActivity(this);
	}

	protected void recycleActivity(ActionActivity activity)
	{
		int recycleActivityId = activity.getActivityId();
		ActionBackStack.remove(activity);
		// reset the back stack mark when the marked activity is recycled
		if(recycleActivityId == ActionBackStack.getMarkedActivityId())
		{
			ActionBackStack.resetMark();

		}
	}


	@Override
	public void finish()
	{
		// The platform finish runs first, through finishActivity, which sets finishing and
		// swallows any exception.
		finishActivity();
		if (!finishHandled){
			fixInputMethodLeak(this);
			finishHandled = true;
		}
		recycleActivity(this);
	}
	/**
	 * Uses reflection to set the private view fields named in arr to null on the
	 * InputMethodManager taken from ActionManager's app context. The first field is checked before
	 * anything is cleared: if it holds a View other than this activity's decor view, the loop
	 * stops and nothing is cleared. If it is null or not a View, all four fields are cleared. A
	 * failure on one field, such as a field that does not exist, skips only that field.
	 */
	public static void fixInputMethodLeak(Activity activity) {

		if(activity == null)
			return;
		InputMethodManager inputMethodManager = (InputMethodManager)ActionManager.getInstance().appContext.getSystemService(
				Context.INPUT_METHOD_SERVICE);

		if(inputMethodManager == null)
			return ;

		String [] arr = new String[]{
				"mCurRootView", "mServedView", "mNextServedView",
				"mLastSrvView"
		};
		Field f = null;
		for(int i = 0; i < arr.length;i++)
		{
			String param = arr[i];
			try{
				f = inputMethodManager.getClass().getDeclaredField(param);
				if(f.isAccessible() == false)
				{
					f.setAccessible(true);
				}

				if (i==0) {
					Object obj_get = f.get(inputMethodManager);
					if(obj_get != null && obj_get instanceof View) {
						View v_get = (View) obj_get;
						Window activityWindow = activity.getWindow();
						if (activityWindow != null && v_get == activityWindow.getDecorView()) {

						}else {
							QQLiveLog.d("AppUtils","fixInputMethodManagerLeak break, context is not suitable");
							break;
						}
					}
				}

				f.set(inputMethodManager, null);
			} catch(Throwable t) {
				// do nothing
			}
		}
	}

	public void finishActivity() {
		finishing = true;
		try {
			super.finish();
		} catch (Exception ex) { // in case there is an exception

		}
	}


	/**
	 * Defaults to the simple class name; overriding it changes the name that refreshPageName
	 * passes to PageRefManager.
	 */
	protected String getPageName() {
		return getClass().getSimpleName();
	}

	public void refreshPageName()
	{
		String pageName = getPageName();
		PageRefManager.setCurrentPageName(pageName);
		QQLiveLog.i(TAG, "refreshName pageName =" + pageName);
	}

	public int getActivityId()
	{
		return activityId;
	}

	protected boolean shouldRegister() {
		return true;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		ScreenOrientationHelper.onConfigurationChanged(this, newConfig);
	}

	/**
	 * Exceptions from the platform dump are logged rather than thrown.
	 */
	@Override
	public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
		try {
			super.dump(prefix, fd, writer, args);
		} catch (Exception e) {
			QQLiveLog.e(TAG, e);
		}
	}

	/**
	 * A subclass that returns false skips the page-view event, but PageReporter.onActivityResume
	 * still runs.
	 */
	public boolean isReportable(){
		return true;
	}

}
