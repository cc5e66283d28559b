/*
 * Stores upload tasks in a private SharedPreferences file, keyed by taskKey, and decides size
 * limits, retry eligibility and which tasks to keep. The lateinit handle sp is shared at file
 * level. Whichever of save, delete or loadTasks runs first opens it. obtainTaskKey must run before
 * save or delete, since both use taskKey as the storage key. loadTasks validates every stored
 * entry, keeps at most five tasks by priority, and removes the rejected keys.
 */
package com.tencent.tddiag.upload

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import com.google.gson.JsonSyntaxException
import com.tencent.tddiag.protocol.UploadLogFailReasonType
import com.tencent.tddiag.util.LogUtil
import com.tencent.tddiag.util.RequestUtil

private const val TAG = "tddiag.upMgr"

private const val SP_NAME = "tddiag_upload_task"
/**
 * Default cap, 500 MiB.
 */
private const val SRC_SIZE_LIMIT = 500 * 1024 * 1024L
/**
 * Cap on metered networks, 200 MiB.
 */
private const val SRC_SIZE_LIMIT_METERED = 200 * 1024 * 1024L
private const val TASK_RETRY_LIMIT = 3
private const val TASK_LIMIT = 5

private lateinit var sp: SharedPreferences

internal fun UploadTask.calculateSizeLimit(context: Context): Long {
  // Type 1 always gets the 500 MiB cap, even on a metered network.
  val srcLimit = if (uploadType == 1 || !RequestUtil.isNetworkMetered(context)) {
    SRC_SIZE_LIMIT
  } else {
    SRC_SIZE_LIMIT_METERED
  }

  val logLimit = sizeLimit
  // A task limit is used only if it is positive and below the network cap. For example, a type 3
  // task with sizeLimit of 300 MiB on a metered network gets 200 MiB. A sizeLimit of 0 also falls
  // back to the network cap.
  return if (logLimit >= 1 && logLimit < srcLimit) {
    logLimit
  } else {
    srcLimit
  }
}

internal fun UploadTask.canRetry(@UploadLogFailReasonType reason: Int): Boolean {
  // Only reasons 1 and 4 are retried. A task with retryCount 2 may still retry, but at 3 it may
  // not, which matches the cut-off that loadTasks uses.
  return (reason == 1
    || reason == 4)
    && retryCount < TASK_RETRY_LIMIT
    && !disableAsyncRetry
}

@SuppressLint("ApplySharedPref")
internal fun UploadTask.save(context: Context, sync: Boolean = false) {
  if (!::sp.isInitialized) {
    sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
  }
  sp.edit().putString(taskKey, RequestUtil.toJson(this)).run {
    if (sync) {
      // commit writes synchronously and blocks the caller, while apply queues the write.
      commit()
    } else {
      apply()
    }
  }
}

internal fun UploadTask.delete(context: Context) {
  if (!::sp.isInitialized) {
    sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
  }
  sp.edit().remove(taskKey).apply()
}

/**
 * Lower values sort first: type 1 gives 0, type 3 with an important label gives 1, other type 3
 * tasks give 2, and any other type gives 100.
 */
private fun UploadTask.getPriority(importantLabels: Set<String>): Int {
  return when (uploadType) {
    1 -> 0
    3 -> if (importantLabels.contains(label)) 1 else 2
    else -> 100
  }
}

/**
 * 加载之前保存的任务列表
 */
internal fun loadTasks(context: Context, importantLabels: Set<String>): LoadTasksResult {
  if (!::sp.isInitialized) {
    sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
  }
  val res = ArrayList<UploadTask>()
  val invalidList = ArrayList<String>()

  // Values that are not strings are skipped without being removed.
  sp.all?.forEach { (key, value) ->
    (value as? String)?.run {
      try {
        val task = RequestUtil.fromJson(this, UploadTask::class.java)
        // The stored key must match the task's own taskKey, and clientInfo must be present;
        // otherwise the entry is deleted.
        if (task.taskKey == key && task.clientInfo != null) {
          if (task.retryCount >= TASK_RETRY_LIMIT) {
            LogUtil.i(TAG, "task $key reach retry limit")
            invalidList.add(key)
            return@run
          }
          res += task
        } else {
          LogUtil.i(TAG, "invalid task $key")
          invalidList.add(key)
        }
      } catch (e: JsonSyntaxException) {
        // Entries that fail to parse are only logged and are not added to invalidList, so they
        // remain stored and fail again on each load.
        LogUtil.e(TAG, "load task error", e)
      }
    }
  }

  val size = res.size
  if (size > TASK_LIMIT) {
    val comp = Comparator<UploadTask> { p1, p2 ->
      p1.getPriority(importantLabels) - p2.getPriority(importantLabels)
    }
    // sortWith is stable, so tasks with equal priority keep their map iteration order.
    res.sortWith(comp)
    // With 7 tasks, indices 5 and 6 have their keys marked invalid, and clearing this subList view
    // removes them from res.
    res.subList(TASK_LIMIT, size).run {
      forEach { invalidList.add(it.taskKey!!) }
      clear()
    }
  }

  if (invalidList.isNotEmpty()) {
    sp.edit().run {
      invalidList.forEach { remove(it) }
      apply()
    }
  }
  return LoadTasksResult(res, invalidList)
}

internal fun UploadTask.obtainTaskKey() {
  // Throws IllegalStateException if a key is already set, so each task object can get a key only
  // once.
  check(taskKey.isNullOrEmpty()) { "UploadTask should not reuse" }
  // For example, type 1 with taskId 42 gives "pull_42", and other types give
  // "auto_<label>_<millis>"; a null label is appended as "null".
  taskKey = if (uploadType == 1) {
    StringBuilder("pull_").append(taskId).toString()
  } else {
    StringBuilder("auto_").append(label).append('_').append(System.currentTimeMillis()).toString()
  }
}

/**
 * Type 1 is never checked, type 3 is checked only when its label is not important, and every other
 * type is checked.
 */
internal fun UploadTask.shouldCheckLimit(importantLabels: Set<String>): Boolean {
  return when (uploadType) {
    1 -> false
    3 -> !importantLabels.contains(label)
    else -> true
  }
}
