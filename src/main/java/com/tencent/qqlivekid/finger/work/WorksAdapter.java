/*
 * Binds saved works to themed list cells and plays a work's recorded audio when its cell is
 * tapped. parseData turns each WorksModel into ViewData fields: contest flags, win count, date,
 * weekday and cover image. mPlayingPosition records the cell whose audio is playing. onCellClick
 * updates it and refreshes the whole list, and onBindInnerViewHolder sets each cell's
 * "player-indicator" to playing or default. The item count is capped at maxCount.
 */
package com.tencent.qqlivekid.finger.work;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util.LogStringUtil;

import com.tencent.qqlivekid.finger.AudioRecordManager;
import com.tencent.qqlivekid.theme.ThemeListAdapter;
import com.tencent.qqlivekid.theme.property.action.ActionItem;
import com.tencent.qqlivekid.theme.view.ThemeView;
import com.tencent.qqlivekid.theme.view.list.ListCellView;
import com.tencent.qqlivekid.theme.viewdata.ViewData;
import com.tencent.qqlivekid.utils.FileUtil;
import com.tencent.qqlivekid.utils.StringFormatUtils;
import com.tencent.qqlivekid.utils.ThreadManager;

import java.util.Calendar;
import java.util.concurrent.CopyOnWriteArrayList;

public class WorksAdapter extends ThemeListAdapter<WorksModel> implements View.OnClickListener {

	/**
	 * Indexed by Calendar.DAY_OF_WEEK, which runs from 1 for Sunday to 7 for Saturday; index 0 is
	 * unused.
	 */
	private final static String[] WEEK_DAY = new String[]{"", "日", "一", "二", "三", "四", "五", "六"};
	/**
	 * -1 means no cell is playing.
	 */
	private int mPlayingPosition = -1;
	private int mMaxCount;

	public WorksAdapter(RecyclerView recyclerView,int maxCount) {
		super(recyclerView);
		mRecyclerView = recyclerView;
		mDataItems = new CopyOnWriteArrayList<>();
		mMaxCount = maxCount;

	}

	/**
	 * The index is ignored; the whole list rebinds and reads mPlayingPosition.
	 */
	private void setStatusDefault(int index) {
		notifyDataSetChanged();
	}

	private void setStatusPlaying(int index) {
		notifyDataSetChanged();
	}

	@Override
	public int getInnerItemCount() {
		// For example, 10 works with a maxCount of 6 show only 6 cells.
		if (mDataItems.size() > mMaxCount) {
			return mMaxCount;
		}
		return mDataItems.size();
	}

	@Override
	public int getInnerItemViewType(int position) {
		WorksModel model = getItem(position);
		if (model != null) {
			// The view type is the numeric work_type. An empty, non-numeric or overflowing value
			// falls back to 1.
			if (!TextUtils.isEmpty(model.work_type) && TextUtils.isDigitsOnly(model.work_type)) {
				try {
					return Integer.parseInt(model.work_type);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return 1;
	}

	@Override
	public void onBindInnerViewHolder(RecyclerView.ViewHolder holder, int position) {
		super.onBindInnerViewHolder(holder, position);
		View v = holder.itemView;
		if (v instanceof ListCellView) {
			ThemeView indicator = ((ListCellView) v).findViewByControlID("player-indicator");
			if (indicator != null) {
				if (position == mPlayingPosition) {
					indicator.changeStatus("playing");
				} else {
					indicator.changeStatus("default");
				}
			}
		}

	}

	@Override
	protected int getColume(int position) {
		// Every item sits in row 1, in column position+1, forming one horizontal row.
		return position + 1;
	}

	@Override
	protected int getRow(int position) {
		return 1;
	}

	@Override
	public void onCellClick(ThemeView ignore, ActionItem action, int position) {
		if (null == ignore) {
			return;
		}
		// Any playing audio is stopped and the old cell is reset. A tap out of range or on the
		// playing cell stops playback. Otherwise the work's soundPath starts playing.
		if (TextUtils.equals(action.getType(), "play_audio")) {
			if (AudioRecordManager.getInstance().isPlaying()) {
				AudioRecordManager.getInstance().stopPlay();
			}
			if (mPlayingPosition >= 0) {
				setStatusDefault(mPlayingPosition);
			}
			if (mDataItems == null || mDataItems.size() <= position) {
				mPlayingPosition = -1;
				return;
			}
			// Tapping the cell that is already playing acts as a stop toggle.
			if (mPlayingPosition == position) {
				mPlayingPosition = -1;
				return;
			}
			WorksModel model = mDataItems.get(position);
			if (model == null) {
				return;
			}
			String path = model.soundPath;
			if (TextUtils.isEmpty(path)) {
				return;
			}
			mPlayingPosition = position;
			setStatusPlaying(position);
			// When playback ends, the completion runnable resets the indicator and clears the
			// playing position.
			AudioRecordManager.getInstance().startPlay(path, new Runnable() {
				@Override
				public void run() {
					int oldPosition = mPlayingPosition;
					setStatusDefault(oldPosition);
					mPlayingPosition = -1;
				}
			});
		}

	}

	@Override
	protected String getTitle(WorksModel model) {
		if (model == null) {
			return "";
		}
		return model.title;
	}


	@Override
	protected ViewData parseData(WorksModel model, int position) {
		long workCreateTime = model.saveTime;
		String date = "";
		// The date text is filled only for a positive save time; otherwise it stays empty.
		if (workCreateTime > 0) {
			date = StringFormatUtils.long2DateString(workCreateTime);
		}
		String voteCount = model.work_win_num;
		// A missing win count is shown as "0".
		if (TextUtils.isEmpty(voteCount)) {
			voteCount = "0";
		}
		ViewData viewData = new ViewData();
		viewData.setItemValue("work", "has_contest", model.hasContest() ? "1" : "0");
		viewData.setItemValue("work", "is_competing", model.isCompteting() ? "1" : "0");
		viewData.setItemValue("work", "has_audio", LogStringUtil.fileExists(model.getWorkAudioPath()) ? "1" : "0");
		viewData.setItemValue("work", "win_number", voteCount);
		viewData.setItemValue("work", "date", date);
		viewData.setItemValue("work", "work_type", model.work_type);
		viewData.setItemValue("work", "contest_title", model.contest_title);
		viewData.setItemValue("work", "contest_id", model.getContestID());
		viewData.setItemValue("work", "login_mode", model.login_mode);
		viewData.setItemValue("work", "login_required", model.login_required);
		viewData.setItemValue("work", "wx_follow_required", model.wx_follow_required);

		long time = model.saveTime;
		// 周一到周日
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(time);
		int week = calendar.get(Calendar.DAY_OF_WEEK);
		viewData.setItemValue("work", "week_day", WEEK_DAY[week]);
		// Despite its name, month holds the day of the month.
		int month = calendar.get(Calendar.DAY_OF_MONTH);
		viewData.setItemValue("work", "month_day", "" + month);

		String imageStr = model.getWorksImageSavePath();
		// 如果是图片
		if (TextUtils.equals(model.work_type, "1")) {
			imageStr = model.getWorksThumbnailPath();
			if (!LogStringUtil.fileExists(imageStr)) {
				imageStr = model.getWorksImageSavePath();
				// 异步生成缩略图
				ThreadManager.getInstance().post(new Runnable() {
					@Override
					public void run() {
						FileUtil.downSampleBitmap(model.getWorksImageSavePath(), model.getWorksThumbnailPath());
					}
				});
			}
		}
		viewData.setItemValue("modDataItem", "cover_hor_img", imageStr);
		viewData.setItemValue("modDataItem", "title", model.title);
		return viewData;
	}
}
