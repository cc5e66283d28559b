/*
 * Shows a dialog that lists knowledge categories and the cards of the chosen category, both read
 * from CoverCardModel's cover card reply. onLoadSubView finds two scroll lists in the theme tree,
 * wires a title adapter and a card adapter to them, and then fills titles and cards. Tapping a
 * title stores its index in the static sPosition and refills the cards; tapping a card opens
 * StudyCardActivity. The static fields outlive the activity, so the category and back-to-review
 * flag set by show carry into the next launch. The finish override reopens LessonReviewActivity
 * when that flag is set.
 */
package com.tencent.qqlivekid.videodetail.study.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.tencent.qmethod.pandoraex.monitor.MethodMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.finger.game.IOnItemClickListener;
import com.tencent.qqlivekid.protocol.pb.game__cards.Card;
import com.tencent.qqlivekid.protocol.pb.game__cards.CoverCardReply;
import com.tencent.qqlivekid.protocol.pb.game__cards.KnowleageTypeCard;
import com.tencent.qqlivekid.theme.activity.ThemeDialogActivity;
import com.tencent.qqlivekid.theme.property.action.ActionItem;
import com.tencent.qqlivekid.theme.view.ThemeView;
import com.tencent.qqlivekid.theme.view.ThemeViewGroup;
import com.tencent.qqlivekid.theme.view.list.ThemeModListView;
import com.tencent.qqlivekid.theme.viewdata.ViewData;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.qqlivekid.videodetail.study.adapter.KnowledgeTitleAdapter;
import com.tencent.qqlivekid.videodetail.study.adapter.RelatedKnowledgeAdapter;
import com.tencent.qqlivekid.videodetail.study.util.CoverCardModel;

import java.util.ArrayList;

public class RelatedKnowledgeActivity extends ThemeDialogActivity {
    private ViewData mRequires = new ViewData();
    /**
     * Index of the selected category in knowleage_type_cards. Because it is static, only the
     * two-argument show resets it; the one-argument show reuses the last value.
     */
    private static int sPosition;
    /**
     * Set only by the two-argument show and read by finish.
     */
    private static boolean sBackToLessonReview = false;
    private ThemeViewGroup mTagContainer;
    private ThemeModListView mTitleListView;
    private KnowledgeTitleAdapter mTagAdapter;
    private ThemeModListView mCardListView;
    private RelatedKnowledgeAdapter mCardAdapter;
    private ThemeViewGroup mCardContainer;

    @Override
    protected String getPageID() {
        return "related-knowledges.json";
    }

    @Override
    public void onThemeClick(ThemeView themeView, ActionItem actionItem) {
        super.onThemeClick(themeView, actionItem);
    }

    @Override
    public void onLoadSubView(boolean isTop) {
        super.onLoadSubView(isTop);
        // The theme must provide "study-list" and "knowledge-list" groups, each holding a
        // "scroll-list"; the casts and the setClip calls depend on those views existing.
        mCardContainer = (ThemeViewGroup) this.mThemeController.findViewByControlIDWithAutoCheck(mThemeRootView, "study-list");
        mCardListView = (ThemeModListView) this.mThemeController.findViewByControlID(mCardContainer, "scroll-list");
        mCardListView.setClip(true);

        mTagContainer = (ThemeViewGroup) this.mThemeController.findViewByControlIDWithAutoCheck(mThemeRootView, "knowledge-list");
        mTitleListView = (ThemeModListView) this.mThemeController.findViewByControlID(mTagContainer, "scroll-list");
        mTitleListView.setClip(true);
        mCardAdapter = new RelatedKnowledgeAdapter(mCardListView.getRefreshableView());
        mCardAdapter.setOnItemClickListener(new IOnItemClickListener() {
            @Override
            public void onItemClick(Object o, int pos, View view) {
                // Only Card items react. pos is the card's index within the current category, sent
                // together with that category's index.
                if (o instanceof Card) {
                    StudyCardActivity.showFromRelated(RelatedKnowledgeActivity.this, sPosition, pos);
                    // close without returning to the lesson review
                    RelatedKnowledgeActivity.super.finish();
                }
            }
        });
        mCardListView.setListAdapter(mCardAdapter, 2);
        mCardListView.setItemDecoration();

        // The title adapter is given the current category when it is built.
        mTagAdapter = new KnowledgeTitleAdapter(mTitleListView.getRefreshableView(), sPosition);
        mTagAdapter.setOnItemClickListener(new IOnItemClickListener() {
            @Override
            public void onItemClick(Object o, int pos, View view) {
                // Switching category refills only the cards; the title list stays as it is.
                sPosition = pos;
                fillCardData();
            }
        });
        mTitleListView.setListAdapter(mTagAdapter, 1);
        // This first fill pushes mRequires before any status is set; fillCardData pushes it again
        // once the cards are known.
        if (this.mThemeController != null) {
            this.mThemeController.fillData(mThemeRootView, mRequires);
        }
        fillTagData();
        fillCardData();
    }

    private void fillTagData() {
        CoverCardReply reply = CoverCardModel.getInstance().getCoverCardReply();
        // With no reply, no data or an empty category list, the title adapter gets no data here.
        if (reply == null || reply.data == null || Utils.isEmpty(reply.data.knowleage_type_cards)) {
            return;
        }
        ArrayList<String> list = new ArrayList<>();
        for (KnowleageTypeCard typeCard : reply.data.knowleage_type_cards) {
            list.add(typeCard.title);
        }
        mTagAdapter.setData(list);
    }

    private void fillCardData() {
        CoverCardReply reply = CoverCardModel.getInstance().getCoverCardReply();
        if (reply == null || reply.data == null || Utils.isEmpty(reply.data.knowleage_type_cards)) {
            return;
        }
        // An out-of-range index or a null entry leaves the previous cards and status unchanged.
        // For example, with 3 categories and a carried-over sPosition of 3, nothing new is shown.
        if (sPosition < 0 || sPosition >= reply.data.knowleage_type_cards.size() || reply.data.knowleage_type_cards.get(sPosition) == null) {
            return;
        }
        mCardAdapter.setData(reply.data.knowleage_type_cards.get(sPosition).cards);
        // The status is reset to "" when cards exist, so an "empty" state from an earlier category
        // does not stick after switching.
        if (Utils.isEmpty(reply.data.knowleage_type_cards.get(sPosition).cards)) {
            mRequires.updateValue("status", "empty");
        } else {
            mRequires.updateValue("status", "");
        }
        if (this.mThemeController != null) {
            this.mThemeController.fillData(mThemeRootView, mRequires);
        }
    }

    /**
     * Card clicks call super.finish directly, so only other ways of closing reach the reopen
     * below.
     */
    @Override
    public void finish() {
        super.finish();
        if (sBackToLessonReview) {
            LessonReviewActivity.show(this);
        }
    }

    /**
     * Unlike the two-argument version, this keeps the category and the back-to-review flag from
     * the previous launch.
     */
    public static void show(Context context) {
        Intent intent = new Intent(context, RelatedKnowledgeActivity.class);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void show(Context context, boolean backToLessonReview) {
        // Every launch through this method starts at the first category.
        sPosition = 0;
        sBackToLessonReview = backToLessonReview;
        Intent intent = new Intent(context, RelatedKnowledgeActivity.class);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Uses the same before-and-after touch reporting as the lesson review page.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, false, true);
        boolean dispatchTouchEvent = super.dispatchTouchEvent(event);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, dispatchTouchEvent, false);
        return dispatchTouchEvent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        MethodMonitor.beforeActivityOnResult(this, requestCode, resultCode, intent);
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        EventCollector.getInstance().onActivityConfigurationChanged(this, configuration);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        MethodMonitor.beforeActivityOnNewIntent(this, intent);
        super.onNewIntent(intent);
    }
}
