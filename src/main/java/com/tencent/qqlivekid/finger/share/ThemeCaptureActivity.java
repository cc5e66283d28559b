/*
 * Builds a share card for the current work and passes a snapshot of it to sharing, then closes
 * itself. The ShareModel arrives as an intent extra. onCreate creates mData and fills it with
 * template ids. onLoadSubView finds the capture container, then decodes the QR bytes on a worker
 * thread and saves them as a PNG under the theme root. Back on the UI thread, the QR path and the
 * work's fields join mData, and the theme is filled in one pass. After a delay the container is
 * drawn to a bitmap and shared. mData is the state shared by every step.
 */
package com.tencent.qqlivekid.finger.share;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.config.model.MTemplateModel;
import com.tencent.qqlivekid.config.model.ResThemeEntity;
import com.tencent.qqlivekid.finger.work.WorksModel;
import com.tencent.qqlivekid.jsgame.model.ShareModel;
import com.tencent.qqlivekid.theme.ThemeManager;
import com.tencent.qqlivekid.theme.activity.ThemeBaseActivity;
import com.tencent.qqlivekid.theme.view.ThemeViewGroup;
import com.tencent.qqlivekid.theme.viewdata.ViewData;

import com.tencent.qqlivekid.config.TemplateHelper;
import app.common.core.works.manager.WorkManager;
import com.tencent.qqlivekid.utils.ThreadManager;
import app.common.core.util.ViewBitmapUtils;

import java.io.File;

public class ThemeCaptureActivity extends ThemeBaseActivity {
    /**
     * Extra key used both to put the ShareModel into the intent and to read it back in
     * parseIntent.
     */
    private static final String TEMPLATE_ID = "capture_template_id";

    ShareModel shareModel;
    private ViewData mData;
    private ThemeViewGroup mCaptureView;

    /**
     * Returns quietly on a null context, and start failures are only printed, so the caller gets
     * no sign that the screen did not open.
     */
    public static void showCaptureActivity(BaseActivity context, ShareModel shareModel) {
        if (context == null) {
            return;
        }

        Intent intent = new Intent();
        intent.putExtra(TEMPLATE_ID, shareModel);
        intent.setClass(context, ThemeCaptureActivity.class);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must exist before parseIntent, which writes the template entries into it.
        mData = new ViewData();
        parseIntent();
    }

    @Override
    public void onLoadSubView(boolean isFirstLoad) {
        super.onLoadSubView(isFirstLoad);
        // The cast assumes the theme declares this control as a group, and the result may be null,
        // which captureImage checks.
        mCaptureView = (ThemeViewGroup) mThemeController.findViewByControlID(mThemeRootView, "capture-container");
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The QR comes as encoded image bytes, so decoding and writing the file run on a
                // worker thread to keep them off the UI thread.
                Bitmap bitmap = BitmapFactory.decodeByteArray(shareModel.getShare_qr(), 0, shareModel.getShare_qr().length);
                File root = ThemeManager.getInstance().getThemeRoot();
                // The timestamp in the name keeps files from separate captures apart.
                File image = new File(root, "capture_temp" + System.currentTimeMillis() + ".png");
                String path = image.getPath();
                WorkManager.saveBitmap(bitmap, path);
                ThemeCaptureActivity.this.doCaptureImage(path);
            }
        });
    }

    /**
     * Moves back to the UI thread, because filling the theme and reading view sizes touch views.
     */
    private void doCaptureImage(final String qrBitmapPath) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Added before fillData so the same fill pass binds the QR image together with the
                // work fields.
                mData.addData("qr_image", qrBitmapPath);
                fillData();
                captureImage();
            }
        });
    }

    /**
     * If the container or its view is missing, this returns before finish is ever scheduled, so
     * the activity stays open.
     */
    private void captureImage() {
        if (mCaptureView == null) {
            return;
        }

        final View view = mCaptureView.getView();
        if (view == null) {
            return;
        }

        // Wait for the filled template to be laid out before taking the snapshot
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A view that has not been laid out (zero width or height) is not captured, and
                // nothing is shared.
                if (view.getWidth() > 0 && view.getHeight() > 0) {
                    Bitmap bitmap = ViewBitmapUtils.captureView(ThemeCaptureActivity.this,
                            view, view.getWidth(), view.getHeight());
                    WorkManager.getInstance().shareImage(bitmap, shareModel);
                }
                // Runs whether or not a bitmap was shared, so the screen always closes after the
                // delay.
                finish();
            }
        }, 800);
    }

    /**
     * Without a current works model nothing is filled, not even the QR path and template ids
     * already in mData.
     */
    private void fillData() {
        WorksModel worksModel = WorkManager.getInstance().getCurrentWorksModel();
        if (worksModel != null) {
            mData.addData("work_image", worksModel.getWorksImageSavePath());
            mData.addData("actual_age", WorkManager.getInstance().getActualAge());
            mData.addData("name", WorkManager.getInstance().getPlayerName());
            mData.addData("game_title", worksModel.title);
            mData.addData("work_type", worksModel.work_type);
            mData.addData("contest_id", worksModel.current_contest_id);
            mData.addData("contest_title", worksModel.contest_title);
            mData.addData("xitemid", worksModel.xitemid);
            // Null or empty optional fields are left out entirely instead of being stored as empty
            // values.
            if (!TextUtils.isEmpty(worksModel.app_name)) {
                mData.addData("app_name", worksModel.app_name);
            }
            if (!TextUtils.isEmpty(worksModel.run_method)) {
                mData.addData("run_method", worksModel.run_method);
            }
            if (!TextUtils.isEmpty(worksModel.finished_stars)) {
                mData.addData("finished_stars", worksModel.finished_stars);
            }
            if (!TextUtils.isEmpty(worksModel.finished_questions)) {
                mData.addData("finished_questions", worksModel.finished_questions);
            }
            if (!TextUtils.isEmpty(worksModel.finished_total_time)) {
                mData.addData("finished_total_time", worksModel.finished_total_time);
            }
            // Also store the results under the nested "score" entry
            if (!TextUtils.isEmpty(worksModel.finished_stars)) {
                mData.updateValue("score.finished_stars", worksModel.finished_stars);
            }
            if (!TextUtils.isEmpty(worksModel.finished_questions)) {
                mData.updateValue("score.finished_questions", worksModel.finished_questions);
            }
            if (!TextUtils.isEmpty(worksModel.finished_total_time)) {
                mData.updateValue("score.finished_total_time", worksModel.finished_total_time);
            }

            if (mThemeController != null) {
                // A single fill applies everything gathered so far: the template ids from
                // parseIntent, the QR path and the work fields.
                mThemeController.fillData(mThemeRootView, mData);
            }
        }
    }

    /**
     * Both template id entries are written before the lookup, so they exist even when no template
     * entity or capture theme is found. The early returns skip only the capture resource entries.
     */
    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            shareModel = intent.getParcelableExtra(TEMPLATE_ID);
            String templateId = "";
            if (WorkManager.getInstance().getCurrentWorksModel() != null) {
                templateId = WorkManager.getInstance().getCurrentWorksModel().work_template_id;
            }

            // Stays empty when no current work exists, since the default above is kept.
            mData.addData("template_id", templateId);
            mData.addData("ModDataItem.dataValueMap.id", templateId);

            MTemplateModel.WorkTemplateEntity entity = TemplateHelper.getWorkTemplateEntity(templateId);
            if (entity == null) {
                return;
            }
            ResThemeEntity resThemeEntity = entity.getCapture_theme();
            if (resThemeEntity == null) {
                return;
            }

            mData.addData("capture_json_file_name", resThemeEntity.getJson_file_name());
            mData.addData("capture_res_name", resThemeEntity.getRes_name());

            String captureFullPath = TemplateHelper.getCapturePath(entity);
            mData.addData("ModDataItem.dataValueMap.capture_full_path", captureFullPath);
        }
    }

    @Override
    protected String getPageID() {
        // Page id this screen reports to its theme base class.
        return "capture.json";
    }

    @Override
    protected boolean isNeedAppActivityAnim() {
        // Turns off the app's activity transition animation for this screen.
        return false;
    }
}
