/*
 * Turns game Card protobuf items into the same cell keys and module IDs that CardAdapter uses, so
 * related cards share the study card template. The study status is looked up from the card ID
 * rather than stored on the Card.
 */
package com.tencent.qqlivekid.videodetail.study.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.model.finger.FingerItemVidInfo;
import com.tencent.qqlivekid.protocol.pb.game__cards.Card;
import com.tencent.qqlivekid.theme.ThemeListAdapter;
import com.tencent.qqlivekid.theme.viewdata.ViewData;

public class RelatedKnowledgeAdapter extends ThemeListAdapter<Card> {
    public RelatedKnowledgeAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    protected ViewData parseData(Card data, int position) {
        ViewData viewData = new ViewData();
        viewData.addData("ModData.ModId.id", "11");
        viewData.addData("ModData.ModId.modType", "3601");
        // card_id is turned into a string by concatenation; the same string goes to the static
        // status lookup and to the card_id key.
        viewData.addData("ModDataItem.dataValueMap.study_status",
                FingerItemVidInfo.VidInfoEntity.DottingEntity.getStudyStatus(data.card_id+""));
        viewData.addData("ModDataItem.dataValueMap.title", data.title);
        viewData.addData("ModDataItem.dataValueMap.cover_sqr_img", data.cover_sqr_img);
        viewData.addData("ModDataItem.dataValueMap.card_sqr_img", data.card_sqr_img_url);
        viewData.addData("ModDataItem.dataValueMap.card_id", data.card_id+"");
        return viewData;
    }

    @Override
    public int getInnerItemViewType(int position) {
        return 1;
    }

    @Override
    public void onBindInnerViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindInnerViewHolder(holder, position);
    }

    @Override
    public void onClick(View v) {
        EventCollector.getInstance().onViewClickedBefore(v);
        super.onClick(v);
        EventCollector.getInstance().onViewClicked(v);
    }
}
