/*
 * Wraps the Android animator factory methods and Animator.start so that each call is first
 * reported through UtilsDebug.message, and a null target is recorded before the animator is built
 * or started. For a null target, a new Exception captures the caller's stack, which goes to
 * UtilsDebug.addDebugMsg, Log.i and UtilsDebug.warning. The call then proceeds unchanged: nothing
 * is thrown here, and the platform call decides how a null target behaves.
 */
package com.tencent.qqlive.utils;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.util.Log;

public class ObjectAnimatorUtils {

	private static final String TAG = "ObjectAnimatorUtils";

	/**
	 * Builds a target-less animator, so there is no null check; the values go straight to
	 * ValueAnimator.ofFloat.
	 */
	public static ValueAnimator ofFloat(float... values) {
		UtilsDebug.message(TAG, "ofFloat  " + values);
		return ValueAnimator.ofFloat(values);
	}

	public static ObjectAnimator ofInt(Object target, String propertyName, int... values) {
		UtilsDebug.message(TAG, "ofInt target:" + target + " propertyName:" + propertyName + "  "
				+ values);
		if (target == null) {
			// The Exception exists only to capture the current call stack for the logs; it is
			// never thrown.
			Exception exception = new Exception();
			String errorMessage = new StringBuilder("target is null").append(
					Log.getStackTraceString(exception)).toString();
			UtilsDebug.addDebugMsg(errorMessage);

			Log.i(TAG, "target is null", exception);
			UtilsDebug.warning(TAG, "target is null", exception);
		}
		return ObjectAnimator.ofInt(target, propertyName, values);
	}
	
	public static ObjectAnimator ofPropertyValuesHolder(Object target, PropertyValuesHolder... values) {
		UtilsDebug.message(TAG, "ofFloat target:" + target + " PropertyValuesHolder:" + values);
		if (target == null) {
			Exception exception = new Exception();
			String errorMessage = new StringBuilder("target is null").append(
					Log.getStackTraceString(exception)).toString();
			UtilsDebug.addDebugMsg(errorMessage);

			Log.i(TAG, "target is null", exception);
			UtilsDebug.warning(TAG, "target is null", exception);
		}
		return ObjectAnimator.ofPropertyValuesHolder(target, values);
	}
	
	public static void start(Animator animator) {
		UtilsDebug.message(TAG, "start animator" + animator);
		// Only an ObjectAnimator has a target to check; any other Animator, such as one from
		// ofFloat(float...), is started without this check.
		if(animator instanceof ObjectAnimator && ((ObjectAnimator)animator).getTarget() == null) {
			Exception exception = new Exception();
			String errorMessage = new StringBuilder("start target is null").append(
					Log.getStackTraceString(exception)).toString();
			UtilsDebug.addDebugMsg(errorMessage);

			Log.i(TAG, "start target is null", exception);
			UtilsDebug.warning(TAG, "start target is null", exception);
		}
		animator.start();
	}

	/**
	 * Follows the same log, check and delegate steps as ofInt, with float values.
	 */
	public static ObjectAnimator ofFloat(Object target, String propertyName, float... values) {
		UtilsDebug.message(TAG, "ofFloat target:" + target + " propertyName:" + propertyName + "  "
				+ values);
		if (target == null) {
			Exception exception = new Exception();
			String errorMessage = new StringBuilder("target is null").append(
					Log.getStackTraceString(exception)).toString();
			UtilsDebug.addDebugMsg(errorMessage);

			Log.i(TAG, "target is null", exception);
			UtilsDebug.warning(TAG, "target is null", exception);
		}
		return ObjectAnimator.ofFloat(target, propertyName, values);
	}
}
