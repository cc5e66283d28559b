/*
 * Shows the parent lock as a dialog activity. It asks PasswordModel for a question, gives the
 * answer to PasswordAdapter, and waits for the adapter to call onFinish. A correct answer posts
 * PasswordDismissEvent(true) and dismisses, while a wrong one loads another question. When no
 * reply is cached, onCreate starts a load and onLoadFinish fills in the question. Callers open it
 * through showDialog, which registers their PasswordCallback, and finish posts a dismiss event
 * with no message, which a callback still listening reads as false.
 */
package com.tencent.qqlivekid.password;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;
import com.tencent.qmethod.pandoraex.monitor.MethodMonitor;
import com.tencent.qqlive.model.AbstractModel;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.modules.vb.lottie.adapter.VBLottieAnimationView;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.activity.BaseDialogActivity;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.base.log.MTAReportNew;
import com.tencent.qqlivekid.home.HomeActivity;
import com.tencent.qqlivekid.protocol.pb.xqe_child_proof_config.ProofType;
import com.tencent.qqlivekid.protocol.pb.xqe_child_proof_config.Question;
import com.tencent.qqlivekid.utils.KidEventBus;
import com.tencent.qqlivekid.view.CustomTextView;

import java.util.HashMap;
import java.util.Random;

public class PasswordDialogNew extends BaseDialogActivity implements AbstractModel.IModelListener {
    private PasswordAdapter mAdapter;
    private RecyclerView mRecyclerView;
    /**
     * Randomly 0 or 1, chosen once in onCreate and passed to getNextWord for every question in
     * this dialog.
     */
    private int mType;
    private CustomTextView mTip;
    private CustomTextView mSubTitle;
    private VBLottieAnimationView mXqeView;
    private MediaPlayer mPlayer;
    private static final String KEY_PAGE_ID = "KEY_PAGE_ID";
    private String mPageId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mType = new Random().nextInt(2);
        setContentView(R.layout.activity_password_four);
        mXqeView = findViewById(R.id.xqe_animation_lottie_view);
        mRecyclerView = findViewById(R.id.recycler_view);
        mAdapter = new PasswordAdapter(mRecyclerView, this);
        // Starts with 4 columns; refreshNewPassword switches to 5 for questions whose proof type
        // is not an idiom.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        mTip = findViewById(R.id.tip);
        mSubTitle = findViewById(R.id.sub_title);
        // Registered before any load so that onLoadFinish is delivered here; it is unregistered in
        // onDestroy.
        PasswordModel.getInstance().register(this);
        if (PasswordModel.getInstance().getAllConfigReply() == null) {
            PasswordModel.getInstance().loadData();
        } else {
            refreshNewPassword();
        }
        playAnim();
        // An impression is reported only when the opener passed a page id.
        if (getIntent() != null) {
            if (getIntent().getStringExtra(KEY_PAGE_ID) != null) {
                mPageId = getIntent().getStringExtra(KEY_PAGE_ID);
                HashMap<String, String> params = new HashMap<>();
                params.put("page_id", mPageId);
                params.put("reportKey", "parent_lock");
                params.put("mod_id", "parent_lock");
                MTAReportNew.reportUserEvent("imp", params);
            }
        }

    }

    private void playAnim() {
        try {
            // The composition loads asynchronously, so the listener may run after the activity is
            // gone; the sound starts only if the activity is not destroyed.
            LottieCompositionFactory.fromRawRes(this, R.raw.password_xqe_animition).addListener(new LottieListener<LottieComposition>() {
                @Override
                public void onResult(LottieComposition result) {
                    try {
                        if (mXqeView != null) {
                            mXqeView.setComposition(result);
                            mXqeView.setRepeatCount(1);
                            mXqeView.loop(false);
                            mXqeView.playAnimation();
                        }
                        if (!isDestroyed()) {
                            // The player is kept in mPlayer so that finish and onStop can stop and
                            // release it.
                            mPlayer = MediaPlayer.create(PasswordDialogNew.this, R.raw.password_tip);
                            mPlayer.start();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PasswordModel.getInstance().unregister(this);
    }

    @Override
    protected boolean isNeedAppActivityAnim() {
        return false;
    }

    public boolean needToReportPageout() {
        return false;
    }

    public void onCloseClick(View view) {
        finish();
    }

    public void onChangeClick(View view) {
        refreshNewPassword();
        HashMap<String, String> params = new HashMap<>();
        if (mPageId != null) {
            params.put("page_id", mPageId);
        }
        params.put("reportKey", "change_button");
        params.put("data_type", "button");
        params.put("mod_id", "parent_lock");
        MTAReportNew.reportUserEvent("clck", params);
    }

    public static void showDialog(BaseActivity base, PasswordCallback callback) {
        // Without an activity, the application context is used, which needs FLAG_ACTIVITY_NEW_TASK
        // to start an activity.
        Context context = QQLiveKidApplication.getAppContext().getApplicationContext();
        if (base != null) {
            context = base;
        }
        Intent intent = new Intent(context, PasswordDialogNew.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (base != null) {
            intent.putExtra(KEY_PAGE_ID, base.getPageId());
        }
        // The home page opens the dialog with the KEY_NEED_GRAY extra set.
        if (base instanceof HomeActivity) {
            intent.putExtra("KEY_NEED_GRAY", true);
        }
        try {
            context.startActivity(intent);
            // The callback is registered only after startActivity returns without throwing, so a
            // failed launch leaves nothing listening.
            KidEventBus.register(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showDialog(BaseActivity base, PasswordCallback callback, boolean needGray) {
        showDialog(base, callback);
    }

    /**
     * Called by the adapter once every answer slot is filled.
     */
    public void onFinish(boolean result) {
        if (result) {
            // Posted before dismiss, so a listening callback gets true first and unregisters on
            // that event.
            KidEventBus.post(new PasswordDismissEvent(result));
            dismiss();
        } else {
            refreshNewPassword();
        }
    }

    @Override
    public void onLoadFinish(AbstractModel model, int errCode, boolean isLoadMore, Object object) {
        // A failed load shows a question only while none shows, since each refresh without a
        // reply asks the server again. If no question is available, the current puzzle stays.
        if (errCode == 0 || mAdapter.getItemCount() == 0) {
            refreshNewPassword();
        }
    }

    private void refreshNewPassword() {
        // A null question leaves the current puzzle, subtitle and tip as they are.
        Question question = PasswordModel.getInstance().getNextWord(mType);
        if (question != null) {
            mAdapter.setWord(question.answer);
            String proofId = "";
            // Idioms use a 4-column grid and every other proof type uses 5; with no proof type,
            // the grid and subtitle stay and the tip shows an empty type name.
            if (question.proof_type != null) {
                if (question.proof_type == ProofType.TYPE_IDIOM) {
                    proofId = getResources().getString(R.string.password_idiom);
                    mSubTitle.setText(getResources().getString(R.string.password_sub_title_idiom));
                    mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
                } else {
                    proofId = getResources().getString(R.string.password_poem);
                    mSubTitle.setText(getResources().getString(R.string.password_sub_title_poem));
                    mRecyclerView.setLayoutManager(new GridLayoutManager(this, 5, GridLayoutManager.VERTICAL, false));
                }
            }
            // Fills the tip template with the type name and the question's explanation, rendered
            // as HTML.
            mTip.setText(Html.fromHtml(String.format(getResources().getString(R.string.password_four_tip), proofId,
                    question.explanation)));
        }
    }

    @Override
    public void finish() {
        // Releases the sound and then posts the no-message dismiss event, which any remaining
        // callback reads as false.
        super.finish();
        if (mPlayer != null) {
            if (mPlayer.isPlaying()) {
                mPlayer.stop();
            }
            mPlayer.release();
            mPlayer = null;
        }
        KidEventBus.post(new PasswordDismissEvent());
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops and releases only a player that is still playing; one that has finished is left
        // for finish to release.
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
        }
    }

    @Override
    protected void onDialogDismiss() {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Touches are reported to EventCollector before and after normal dispatch, and the second
        // call carries the dispatch result.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, false, true);
        boolean dispatchTouchEvent = super.dispatchTouchEvent(event);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, dispatchTouchEvent, false);
        return dispatchTouchEvent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        MethodMonitor.beforeActivityOnResult(this, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        MethodMonitor.beforeActivityOnNewIntent(this, intent);
        super.onNewIntent(intent);
    }

}
