/*
 * Binds the mixed history list from StudyHistoryActivity, where each item is a WatchRecord or a
 * QuizEntity, to one cell template. parseData tests each item's type and maps its poster or quiz
 * wrapper onto shared title and cover keys, so both kinds draw the same way. Items of any other
 * type get only the module IDs. Click handling is left to the listener set by the activity.
 */
package com.tencent.qqlivekid.videodetail.study.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.offline.client.cachechoice.FingerCacheItemWrapper;
import com.tencent.qqlivekid.protocol.jce.WatchRecord;
import com.tencent.qqlivekid.theme.ThemeListAdapter;
import com.tencent.qqlivekid.theme.viewdata.ViewData;
import com.tencent.qqlivekid.videodetail.study.entity.QuizEntity;

public class VideoAdapter extends ThemeListAdapter<Object> {
    public VideoAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    protected ViewData parseData(Object data, int position) {
        ViewData viewData = new ViewData();
        viewData.addData("ModData.ModId.id", "21");
        viewData.addData("ModData.ModId.modType", "3602");
        // Study mode, jump channel type and play mode are set even when the poster is null; the
        // title and cover keys need the poster.
        if (data instanceof WatchRecord) {
            WatchRecord record = (WatchRecord) data;
            viewData.addData("ModDataItem.dataValueMap.study_mode", record.study_mode + "");
            if (record.poster != null) {
                viewData.addData("ModDataItem.dataValueMap.playing_title", record.poster.secondLine);
                viewData.addData("ModDataItem.dataValueMap.title", record.poster.firstLine);
                viewData.addData("ModDataItem.dataValueMap.cover_hor_img", record.poster.imageUrl);
            }
            viewData.addData("jumpChannelType", record.jumpChannelType + "");
            viewData.addData("ModDataItem.dataValueMap.play_mode", record.play_mode + "");
        } else if (data instanceof QuizEntity) {
            QuizEntity quizEntity = (QuizEntity) data;
            FingerCacheItemWrapper wrapper = quizEntity.wrapper;
            // Quiz cells use channel type "12" under both keys, and a quiz without a wrapper gets
            // no title, cover or channel type.
            if (wrapper != null) {
                viewData.addData("ModDataItem.dataValueMap.playing_title", wrapper.getTitle());
                viewData.addData("ModDataItem.dataValueMap.title", quizEntity.wrapper.getAttentTitle());
                viewData.addData("ModDataItem.dataValueMap.cover_hor_img", quizEntity.wrapper.getImageUrl());
                viewData.addData("ModDataItem.jumpChannelType", "12");
                viewData.addData("jumpChannelType", "12");
            }
        }
        return viewData;
    }

    @Override
    public int getInnerItemViewType(int position) {
        return 1;
    }

    @Override
    public void onClick(View v) {
        EventCollector.getInstance().onViewClickedBefore(v);
        super.onClick(v);
        EventCollector.getInstance().onViewClicked(v);
    }
}
