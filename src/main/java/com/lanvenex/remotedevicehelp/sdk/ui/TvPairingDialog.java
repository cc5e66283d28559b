/*
 * Shows a centred dialog where the user types a four-character pairing code, one field per
 * position, and passes the finished code to a listener. onCreate sets up the window, then attaches
 * one shared TextWatcher and one shared key listener to all four fields. Both handlers work on
 * mCurrentInputIndex and mInputString: typing appends and moves the index forward, while Delete
 * steps back and trims. goNextEditText moves focus and calls enableEditText, so only fields up to
 * the current one accept input. When the fourth character arrives, the input row is hidden, the
 * listener gets the code and the dialog closes itself a second later.
 */
package com.lanvenex.remotedevicehelp.sdk.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvenex.remotedevicehelp.R;
import com.lanvenex.remotedevicehelp.sdk.utils.Tools;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.module.videoreport.inject.dialog.ReportDialog;

public class TvPairingDialog extends ReportDialog {

    private Context mContext;
    private TextView mTipsOne;
    private ImageView mIcon;
    private ImageView mIconSuccess;
    private TextView mTipsTwo;

    private LinearLayout mLayoutInputCode;
    private EditText mEditOne;
    private EditText mEditTwo;
    private EditText mEditThree;
    private EditText mEditFour;
    private EditText[] mEditArray;

    /**
     * Position of the field being filled, 0 to 3 in normal use; Delete on the first field can
     * briefly push it to -1, which goNextEditText resets to 0.
     */
    private int mCurrentInputIndex = 0;
    /**
     * Code typed so far; it stays null until the first afterTextChanged call sets it to an empty
     * string.
     */
    private String mInputString;
    /**
     * Bound to the context's main looper, so the delayed keyboard, reset and dismiss tasks all run
     * on the UI thread.
     */
    private Handler mUiHandler = null;

    private IOnPairingSuccessListener mOnPairingSuccessListener;

    public TvPairingDialog(Context context) {
        super(context);
        mUiHandler = new Handler(context.getMainLooper());
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The platform requires window features to be requested before setContentView; initViews
        // runs after the layout is set, so findViewById can resolve the fields.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.t_layout_dialog_tv_pairing);
        initWindow();
        initViews();
    }

    private void initViews() {
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dismiss is wrapped in the EventCollector before and after hooks, so the
                // reporting library records the click around it.
                EventCollector.getInstance().onViewClickedBefore(v);
                TvPairingDialog.this.dismiss();
                EventCollector.getInstance().onViewClicked(v);
            }
        });
        mTipsOne = (TextView) findViewById(R.id.tv_tips_one);
        mIcon = (ImageView) findViewById(R.id.iv_icon);
        mIconSuccess = (ImageView) findViewById(R.id.iv_icon_success);
        mTipsTwo = (TextView) findViewById(R.id.tv_tips_two);
        mLayoutInputCode = (LinearLayout) findViewById(R.id.layout_input_code);

        mEditOne = (EditText) findViewById(R.id.et_input_one);
        mEditTwo = (EditText) findViewById(R.id.et_input_two);
        mEditThree = (EditText) findViewById(R.id.et_input_three);
        mEditFour = (EditText) findViewById(R.id.et_input_four);
        mEditOne.addTextChangedListener(mEditTextWatcher);
        mEditOne.setOnKeyListener(mOnKeyListener);
        mEditTwo.addTextChangedListener(mEditTextWatcher);
        mEditTwo.setOnKeyListener(mOnKeyListener);
        mEditThree.addTextChangedListener(mEditTextWatcher);
        mEditThree.setOnKeyListener(mOnKeyListener);
        mEditFour.addTextChangedListener(mEditTextWatcher);
        mEditFour.setOnKeyListener(mOnKeyListener);
        mEditOne.requestFocus();
        // The array order fixes the index mapping used by getEditTextAccordingIndex: index 0 is
        // mEditOne through index 3 is mEditFour.
        mEditArray = new EditText[] {mEditOne, mEditTwo, mEditThree, mEditFour};
        // Only the first field starts enabled.
        enableEditText(0);
        // The soft keyboard is requested half a second later on the main-thread handler, not
        // immediately.
        mUiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) mContext
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(mEditOne, 0);
            }
        }, 500);
    }

    private View.OnKeyListener mOnKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only the ACTION_DOWN of Delete is handled, so one keystroke steps back once; other
            // keys return false and are processed normally.
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                // If the current field holds a character it is cleared, otherwise the previous one
                // is. For example, after typing "12" focus sits on empty field 2, so Delete clears
                // field 1, the index drops to 1, mInputString becomes "1" and field 2 is disabled.
                if (!getEditTextAccordingIndex(mCurrentInputIndex).getText().toString().equals("")) {
                    getEditTextAccordingIndex(mCurrentInputIndex).setText("");
                } else {
                    if (mCurrentInputIndex - 1 >= 0) {
                        getEditTextAccordingIndex(mCurrentInputIndex - 1).setText("");
                    }
                }
                mCurrentInputIndex--;
                // At index -1 the trim is skipped, and goNextEditText puts the index back to 0.
                if (mCurrentInputIndex >= 0) {
                    mInputString = mInputString.substring(0, mCurrentInputIndex);
                }
                goNextEditText();
                return true;
            }
            return false;
        }
    };

    private TextWatcher mEditTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (mInputString == null) {
                mInputString = "";
            }
            // Acts only when the field at the current index is non-empty, so the clears made by
            // Delete and goFirstEditText, which leave that field empty, add nothing here.
            if (!getEditTextAccordingIndex(mCurrentInputIndex).getText().toString().equals("")) {
                // Typing the first character replaces any failure message with the normal prompt
                // in its normal colour.
                if (mCurrentInputIndex == 0) {
                    mTipsTwo.setText(R.string.t_pair_input_code);
                    mTipsTwo.setTextColor(mContext.getResources().getColor(R.color.c1));
                }
                // For example, typing 1, 2, 3, 4 builds "1", "12", "123", "1234" while the index
                // goes from 1 to 4.
                mInputString += editable.toString();
                mCurrentInputIndex++;
                if (mCurrentInputIndex == 4) {
                    // The index is held at 3 so it stays a valid array position for the
                    // goNextEditText call below.
                    mCurrentInputIndex = 3;
                    mIcon.setVisibility(View.INVISIBLE);
                    mTipsOne.setVisibility(View.VISIBLE);
                    mTipsTwo.setVisibility(View.INVISIBLE);
                    mLayoutInputCode.setVisibility(View.INVISIBLE);
                    // The else branch shows the input row again with a failure message and clears
                    // every field after 200 ms through goFirstEditText.
                    if (!TextUtils.isEmpty(mInputString)) {
                        mIconSuccess.setVisibility(View.VISIBLE);
                        mTipsOne.setText(R.string.t_pair_tv_suc);
                        if (mOnPairingSuccessListener != null) {
                            mOnPairingSuccessListener.onEnter(mInputString);
                        }
                        // The dialog closes one second after the listener has been called.
                        mUiHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                TvPairingDialog.this.dismiss();
                            }
                        }, 1000);
                    } else {
                        mIcon.setVisibility(View.VISIBLE);
                        mTipsOne.setVisibility(View.INVISIBLE);
                        mIconSuccess.setVisibility(View.INVISIBLE);
                        mTipsTwo.setVisibility(View.VISIBLE);
                        mTipsTwo.setText(R.string.t_pair_tv_fail);
                        mTipsTwo.setTextColor(mContext.getResources().getColor(R.color.pairing_fail));
                        mLayoutInputCode.setVisibility(View.VISIBLE);
                        mUiHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                goFirstEditText();
                            }
                        }, 200);
                    }
                }
                goNextEditText();
            }
        }
    };

    private void goNextEditText() {
        // Index -1 comes from Delete on the first field; values outside 0..3 leave focus where it
        // is.
        if (mCurrentInputIndex == -1) {
            mCurrentInputIndex = 0;
        }
        if (mCurrentInputIndex >= 0 && mCurrentInputIndex <= 3) {
            getEditTextAccordingIndex(mCurrentInputIndex).requestFocus();
            enableEditText(mCurrentInputIndex);
        }
    }

    private void goFirstEditText() {
        // The index and code are reset before the fields are cleared, so the afterTextChanged
        // calls this triggers see an empty field 0 and add nothing.
        mInputString = "";
        mCurrentInputIndex = 0;
        for (int i = 0; i <= 3; i++) {
            getEditTextAccordingIndex(i).setText("");
        }
        goNextEditText();
    }

    private EditText getEditTextAccordingIndex(int index) {
        return mEditArray[index];
    }

    /**
     * Enables fields 0..index and disables the rest. For example, index 1 leaves fields 0 and 1
     * editable and fields 2 and 3 disabled, so the user can't skip ahead.
     */
    private void enableEditText(int index) {
        for (int i = 0; i <= index; i++) {
            getEditTextAccordingIndex(i).setEnabled(true);
        }
        for (int i = 3; i > index; i--) {
            getEditTextAccordingIndex(i).setEnabled(false);
        }
    }

    private void initWindow() {
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.transparent);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
            int dp44 = Tools.dip2px(44.0F, mContext);
            // Leaves a dp44 margin on each side; for example, a 1080-pixel-wide screen where dp44
            // is 132 gives a width of 816.
            layoutParams.width = screenWidth - dp44 * 2;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.CENTER;
            window.setAttributes(layoutParams);
            window.setWindowAnimations(R.style.T_DialogAnim);
        }
        // Tapping outside the dialog doesn't close it; the close icon or the timed dismiss does.
        setCanceledOnTouchOutside(false);
    }

    public void setOnPairingSuccessListener(
            IOnPairingSuccessListener onPairingSuccessListener) {
        // A null listener is ignored, so an existing listener can't be cleared this way.
        if (onPairingSuccessListener != null) {
            mOnPairingSuccessListener = onPairingSuccessListener;
        }
    }

    public interface IOnPairingSuccessListener {

        /**
         * Receives the code typed into the four fields, before the dialog's delayed dismiss.
         */
        void onEnter(String code);
    }
}
