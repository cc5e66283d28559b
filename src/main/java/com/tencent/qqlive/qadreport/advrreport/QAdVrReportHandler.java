/*
 * Attaches video-report click and exposure parameters to Android views in ad layouts. Each entry
 * point starts from a base QAdVrReportParams, derives a new params object through its builder, and
 * adds click context (action type, action layer, the clicked field's parameters from the order
 * item) or page-view parameters. Four of the entry points then pass the resulting map to
 * QAdVrReport.bindVrReport with an element id. getVRClickReportInfo instead returns the map
 * wrapped in a VideoReportInfo. All entry points return quietly, doing nothing or returning null,
 * when a required argument is null or the target view cannot be found.
 */
package com.tencent.qqlive.qadreport.advrreport;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import com.tencent.qqlive.protocol.pb.AdActionField;
import com.tencent.qqlive.protocol.pb.AdOrderItem;
import com.tencent.qqlive.qadcore.R;
import com.tencent.qqlive.qadreport.adaction.baseaction.VideoReportInfo;
import com.tencent.qqlive.qadreport.adclick.AdClickActionInfo;
import com.tencent.qqlive.qadreport.util.QAdVideoReportUtils;

import java.util.Map;

public class QAdVrReportHandler {

    /**
     * 注册广告点击视频行为上报
     *
     * @param targetView           上报点击事件目标控件view
     * @param orderItem            广告请求对象
     * @param params               广告Vr上报参数
     * @param actionInfo           广告行为点击参数
     * @param clickArea            广告行为点击区域
     * @param actionTargetPageId   落地页pageId
     */
    public static void registerClickVrReport(View targetView, AdOrderItem orderItem, QAdVrReportParams params, AdClickActionInfo actionInfo, int clickArea, int actionTargetPageId) {
        // The element id is required: an empty or null mVrElementId means no report is bound to
        // the view at all.
        if (targetView == null || orderItem == null || actionInfo == null || TextUtils.isEmpty(actionInfo.mVrElementId)) {
            return;
        }

        QAdVrReportParams adVrReportParams = getClickVrReportParams(orderItem, params, actionInfo, clickArea, actionTargetPageId);
        // Only a null base params reaches this branch, since actionInfo was already checked above.
        if (adVrReportParams == null) {
            return;
        }

        /* 点击视频行为上报 */
        QAdVrReport.bindVrReport(1, targetView, actionInfo.mVrElementId, adVrReportParams.getReportParams());
    }

    /**
     * 广告点击上报时获取视频大事件复合上报参数
     */
    private static QAdVrReportParams getClickVrReportParams(AdOrderItem orderItem, QAdVrReportParams videoReportParams, AdClickActionInfo actionInfo, int clickArea, int actionTargetPageId) {
        // Returning null makes the caller skip binding instead of binding with no parameters.
        if (actionInfo == null || videoReportParams == null) {
            return null;
        }
        QAdVrReportParams.Builder builder = videoReportParams.newBuilder();
        /* 点击区域 7 和 19 不上报行为类型 */
        if (clickArea != 7 && clickArea != 19) {
            // For any other area, e.g. clickArea 3, the action type from actionInfo is added; for
            // 7 or 19 only the layer and field parameters go in.
            builder.addAdActionType(actionInfo.mReportActionType);
        }
        // The layer is added for every click area, using the landing page id given by the caller.
        builder.addAdActionLayer(actionTargetPageId);

        // At most one field's parameter set is merged, chosen by the clicked field. Any other
        // field, or a null one, since equals is called on the constant, adds nothing beyond type
        // and layer.
        if (AdActionField.AD_ACTION_FIELD_POSTER.equals(actionInfo.mActionClickField)) {
            Map<String, String> params = QAdVrReport.getPosterClickParams(orderItem);
            builder.addParams(params);
        } else if (AdActionField.AD_ACTION_FIELD_ACTION_HEADER.equals(actionInfo.mActionClickField)) {
            Map<String, String> params = QAdVrReport.getHeaderClickParams(orderItem);
            builder.addParams(params);
        } else if (AdActionField.AD_ACTION_FIELD_ACTION_BTN.equals(actionInfo.mActionClickField)) {
            Map<String, String> params = QAdVrReport.getActionButtonClickParams(orderItem);
            builder.addParams(params);
        }

        return builder.build();
    }

    /**
     * 添加全屏窗口上报
     *
     * @param parentView           添加上报View的父视图
     * @param parentViewId         父视图中的View,作为上报点击事件的目标控件view
     * @param paramPageView        页面view(view层级, view事件上报时, pageId)
     * @param videoReportParams    父视图view的视频大事件复合参数
     */
    public static void initFullScreenVrReport(View parentView, int parentViewId, View paramPageView, QAdVrReportParams videoReportParams) {
        if (parentView == null || videoReportParams == null) {
            return;
        }

        // The page parameters are merged only when a page view is given. The layer is then fixed
        // at 1 for full-screen reporting.
        QAdVrReportParams.Builder builder = videoReportParams.newBuilder();
        if (paramPageView != null) {
            builder.addViewPageParams(QAdVrReport.getViewParams(paramPageView));
        }
        builder.addAdActionLayer(1);
        videoReportParams = builder.build();

        // The view is looked up by id inside parentView. If it is absent, the params are built but
        // nothing is bound.
        View fullScreenView = parentView.findViewById(parentViewId);
        if (fullScreenView != null) {
            QAdVrReport.bindVrReport(1, fullScreenView, "fullscreen", videoReportParams.getReportParams());
        }
    }

    /**
     * 给Dialog的view中的指定view添加上报
     *
     * @param mDialog      软弹上报Dialog
     * @param dialogViewId 需要添加上报的的目标控件view的id
     * @param pageView     页面view(view层级, view事件上报时, pageId)
     * @param repParams    视频大事件复合参数
     * @param elementId    元素id
     */
    public static void initDialogViewItemVrReport(Dialog mDialog, int dialogViewId, View pageView, QAdVrReportParams repParams, String elementId) {
        if (mDialog == null || repParams == null) {
            return;
        }
        View dialogView = mDialog.findViewById(dialogViewId);
        if (dialogView == null) {
            return;
        }

        // This path starts from an empty builder and copies repParams in through addParams. It
        // takes page parameters from QAdVideoReportUtils.paramsForView rather than
        // QAdVrReport.getViewParams.
        QAdVrReportParams.Builder builder = new QAdVrReportParams.Builder();
        builder.addParams(repParams);
        if (pageView != null) {
            builder.addViewPageParams(QAdVideoReportUtils.paramsForView(pageView));
        }

        repParams = builder.build();
        // elementId is passed through unchecked here, unlike the click path, which skips binding
        // on an empty id.
        QAdVrReport.bindVrReport(1, dialogView, elementId, repParams.getReportParams());
    }

    /**
     * 初始化负反馈弹窗view上报参数
     *
     * @param mDialog      软弹上报Dialog
     * @param pageView     页面view(view层级, view事件上报时, pageId)
     * @param repParams    基础复合上报参数
     */
    public static void initFeedBackVrReport(Dialog mDialog, View pageView, QAdVrReportParams repParams) {
        // Both feedback views of the dialog get the same base params but separate element ids.
        // Each call skips on its own if its view is missing.
        initDialogViewItemVrReport(mDialog, R.id.ad_feed_back_dislike, pageView, repParams, "ad_nfb_uni");
        initDialogViewItemVrReport(mDialog, R.id.ad_feed_back_complain, pageView, repParams, "ad_complaint");
    }


    /**
     * 构建视频点击上报信息
     *
     * @param pageView     页面view(view层级, view事件上报时, pageId)
     * @param reportParams 视频大事件复合参数
     * @return VideoReportInfo 视频点击上报信息
     */
    public static VideoReportInfo getVRClickReportInfo(View pageView, QAdVrReportParams reportParams) {
        // A null page view yields null rather than an info object without page parameters.
        if (pageView == null) {
            return null;
        }

        Map<String, Object> pageIdParams = QAdVideoReportUtils.paramsForView(pageView);
        VideoReportInfo reportInfo = new VideoReportInfo();
        // With base params, the page-view map is added to a builder derived from them. Without
        // base params, the page-view map itself becomes the click parameters.
        reportInfo.setClickReportParams(reportParams != null ? reportParams.newBuilder().addParams(pageIdParams).build().getReportParams() : pageIdParams);
        return reportInfo;
    }
}
