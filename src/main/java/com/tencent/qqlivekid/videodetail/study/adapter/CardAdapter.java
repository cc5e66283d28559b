/*
 * Binds study cards to theme cells and plays a card's audio when its cell is tapped. parseData
 * turns each DottingEntity into ViewData keys for the cell template. onCellClick stops any current
 * audio, resets the previously playing cell, and then toggles. A second tap on the same cell stops
 * it; a status-3 card whose recording file is missing shows a failure action; other taps start
 * playback and record the position. The completion callback resets that cell and clears
 * mPlayingPosition, so this field and the AudioRecordManager singleton together track the one
 * playing card.
 */
package com.tencent.qqlivekid.videodetail.study.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util.LogStringUtil;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.finger.AudioRecordManager;
import com.tencent.qqlivekid.model.finger.FingerItemVidInfo;
import com.tencent.qqlivekid.theme.ThemeListAdapter;
import com.tencent.qqlivekid.theme.property.action.ActionItem;
import com.tencent.qqlivekid.theme.view.ThemeView;
import com.tencent.qqlivekid.theme.view.list.ListCellView;
import com.tencent.qqlivekid.theme.viewdata.ViewData;

import java.io.File;

public class CardAdapter extends ThemeListAdapter<FingerItemVidInfo.VidInfoEntity.DottingEntity> {
    /**
     * -1 means nothing is playing; otherwise it is the adapter position whose audio was started
     * last.
     */
    private int mPlayingPosition = -1;

    public CardAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    protected ViewData parseData(FingerItemVidInfo.VidInfoEntity.DottingEntity data, int position) {
        ViewData viewData = new ViewData();
        viewData.addData("ModData.ModId.id", "11");
        viewData.addData("ModData.ModId.modType", "3601");
        viewData.addData("ModDataItem.dataValueMap.study_status", data.getStudyStatus());
        // record_sound is set only when the recording exists on disk, so cells without a local
        // recording never get that key.
        if (new File(data.getPath()).exists()) {
            viewData.addData("ModDataItem.dataValueMap.record_sound", data.getPath());
        }
        FingerItemVidInfo.VidInfoEntity.DottingEntity.KnowledgeCardInfo cardInfo = data.getKnowledge_card_info();
        if (cardInfo != null) {
            viewData.addData("ModDataItem.dataValueMap.title", cardInfo.getKnowledge_card_title());
            viewData.addData("ModDataItem.dataValueMap.cover_sqr_img", cardInfo.getCover_sqr_img());
            viewData.addData("ModDataItem.dataValueMap.card_sqr_img", cardInfo.getCard_sqr_img());
            viewData.addData("ModDataItem.dataValueMap.card_id", cardInfo.getKnowledge_card_id());
            return viewData;
        } else {
            // Without card info the cell gets only the module IDs and the study status.
            return viewData;
        }
    }

    @Override
    public int getInnerItemViewType(int position) {
        return 1;
    }

    /**
     * 设置列表项为默认状态
     *
     * @param position 作用的列表项索引
     */
    private void setStatusDefault(int position) {
        // The holder is null when the cell is off screen; nothing is triggered then, and the cell
        // is drawn again from parseData when it is rebound.
        RecyclerView.ViewHolder holder = mDynamicView.findViewHolderForAdapterPosition(position);
        if (holder == null || holder.itemView == null) {
            return;
        }
        View cellView = holder.itemView;
        if (cellView instanceof ListCellView) {
            ListCellView cell = (ListCellView) cellView;
            cell.triggerCellAction("on_stopPlaying_ok");
        }
    }

    /**
     * 设置播放状态的样式
     *
     * @param position 作用的列表项索引
     */
    private void setStatusPlaying(int position) {
        notifyDataSetChanged();
    }

    @Override
    public void onBindInnerViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindInnerViewHolder(holder, position);
    }

    @Override
    public void onCellClick(ThemeView themeView, ActionItem actionItem, int position) {
        if (themeView == null) {
            return;
        }
        if (AudioRecordManager.getInstance().isPlaying()) {
            AudioRecordManager.getInstance().stopPlay();
        }

        // The old cell is reset before the toggle check, so tapping the playing cell both resets
        // it and, below, stops it.
        if (mPlayingPosition >= 0) {
            setStatusDefault(mPlayingPosition);
        }
        if (mDataItems != null && mDataItems.size() > position) {
            // A second tap on the playing cell only stops it; for example, with position 2
            // playing, tapping 2 sets the field to -1 and does not restart playback.
            if (mPlayingPosition == position) {
                mPlayingPosition = -1;
                return;
            }

            FingerItemVidInfo.VidInfoEntity.DottingEntity data = mDataItems.get(position);
            if (data == null) {
                return;
            }
            String filepath = data.getPath();
            // Status-3 cards play the user's own recording; if the file is missing and the cell is
            // visible, a failure action runs. If the cell cannot be found, playback is still
            // attempted.
            if (data.getIntStatus() == 3 && !LogStringUtil.fileExists(filepath)) {
                RecyclerView.ViewHolder holder = mDynamicView.findViewHolderForAdapterPosition(position);
                if (holder != null) {
                    View cellView = holder.itemView;
                    if (cellView instanceof ListCellView) {
                        ListCellView cell = (ListCellView) cellView;
                        cell.triggerCellAction("on_startPlaying_fail");
                        return;
                    }
                }
            }

            if (data.getIntStatus() < 3
                    && data.getKnowledge_card_info() != null) {
                FingerItemVidInfo.VidInfoEntity.DottingEntity.KnowledgeCardInfo cardInfo = data.getKnowledge_card_info();
                filepath = cardInfo.getAudio_url();
            }
            mPlayingPosition = position;
            // The callback reads mPlayingPosition when playback ends, not the tapped position, and
            // resets that cell.
            AudioRecordManager.getInstance().startPlay(filepath, new Runnable() {
                @Override
                public void run() {
                    int position = mPlayingPosition;
                    setStatusDefault(position);
                    mPlayingPosition = -1;
                }
            });
        } else {
            // A position outside mDataItems clears the playing state without starting audio.
            mPlayingPosition = -1;
        }
    }

    @Override
    public void onClick(View v) {
        EventCollector.getInstance().onViewClickedBefore(v);
        super.onClick(v);
        EventCollector.getInstance().onViewClicked(v);
    }
}
