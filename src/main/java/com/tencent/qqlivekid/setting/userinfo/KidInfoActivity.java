/*
 * Shows and edits the child's profile (sex, nickname, birthday, phone, province/city and portrait)
 * in a themed dialog, persists it into the Kid singleton and, when opened from works, joins or
 * updates the current contest. onCreate registers with UserInfoLoader, whose callback copies
 * server sex and birthday into Kid and refills the page; onLoadSubView then reads the contest
 * state and, depending on the launch extras, opens the info or portrait editor directly. Theme
 * clicks arrive in onThemeClick and are dispatched by action type to pickers, the password gate,
 * location lookup and submission. Shared state flows through the theme root view's data keys, the
 * Kid singleton and FaceDataManager.
 */
package com.tencent.qqlivekid.setting.userinfo;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;

import androidx.annotation.Nullable;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.qqlive.dlna.InfoChangeNotifier;
import com.tencent.qqlivekid.base.ActivityListManager;
import com.tencent.qqlivekid.config.model.PortraitBean;
import com.tencent.qqlivekid.finger.join.JoinContest;
import com.tencent.qqlivekid.finger.work.WorksModel;
import com.tencent.qqlivekid.net.NetworkUtils;
import com.tencent.qqlivekid.password.PasswordCallback;
import com.tencent.qqlivekid.password.PasswordDialogNew;
import com.tencent.qqlivekid.permission.PermissionManager;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.protocol.pb.vip_channel_userinfo.EnumBabySexType;
import com.tencent.qqlivekid.protocol.pb.vip_channel_userinfo.GetUserInfoReply;
import com.tencent.qqlivekid.theme.IListItemListener;
import com.tencent.qqlivekid.theme.activity.ThemeDialogActivity;
import com.tencent.qqlivekid.theme.property.action.ActionItem;
import com.tencent.qqlivekid.theme.protocol.Kid;
import com.tencent.qqlivekid.theme.view.ThemeInputView;
import com.tencent.qqlivekid.theme.view.ThemeTextView;
import com.tencent.qqlivekid.theme.view.ThemeView;
import com.tencent.qqlivekid.theme.viewdata.ViewData;

import lib.kid.app.config.PortraitConfigManager;
import lib.kid.app.model.userinfo.UserInfoLoader;
import com.tencent.qqlivekid.utils.StringFormatUtils;
import com.tencent.qqlivekid.utils.StringUtils;
import lib.kid.app.works.contest.ContestManager;
import lib.kid.common.model.DataLoader;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class KidInfoActivity extends ThemeDialogActivity implements TencentLocationListener, DataLoader.LoadListener {
    /**
     * Set from the FROM_WORKS extra; when true the page shows the contest id, closes on cancel,
     * and submitting joins or updates the contest.
     */
    private boolean fromWorks = false;
    private RegionPicker provinceSelector;
    private RegionPicker citySelector;
    private ThemeInputView nickInput;
    private ThemeInputView phoneInput;
    private PortraitHelper portraitHelper;
    /**
     * Password gate for editing: 0 means a password dialog must pass before the portrait or info
     * editor opens, 1 means editing is already unlocked for this activity instance.
     */
    private int editUnlocked = 0;
    /**
     * Last birthday picked in the date dialog, passed back to the picker so it reopens on that
     * date; stays 0 until a date is picked.
     */
    private long selectedBirthdayMillis;
    /**
     * "1" when the works model reports an existing contest, otherwise "0"; it selects which rule
     * set validateForm applies.
     */
    private String hasContestFlag = "0";
    private BirthdayPicker birthdayPicker;
    private ThemeTextView birthdayText;

    /**
     * Plain entry point: no editor opened up front and the password gate stays locked.
     */
    public static void start(Context context) {
        start(context, false, false, false);
    }

    /**
     * Returns early if a KidInfoActivity is already on top, so repeated calls do not stack
     * duplicate pages; a failing startActivity is caught and only logged.
     */
    public static void start(Context context, boolean editPortrait, boolean editInfo, boolean fromWorks) {
        if (ActivityListManager.getTopActivity() instanceof KidInfoActivity) {
            return;
        }

        Intent intent = new Intent(context, KidInfoActivity.class);
        intent.putExtra("editPortrait", editPortrait);
        intent.putExtra("editInfo", editInfo);
        intent.putExtra("FROM_WORKS", fromWorks);

        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected String getPageID() {
        return "kid-info.json";
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Opening straight into either editor skips the password prompt for the rest of this
        // activity's life.
        if (this.getIntent().getBooleanExtra("editInfo", false) || this.getIntent().getBooleanExtra("editPortrait", false)) {
            this.editUnlocked = 1;
        }

        this.fromWorks = this.getIntent().getBooleanExtra("FROM_WORKS", false);
        this.loadData();
    }

    /**
     * When a photo has been captured (for example on returning from CameraActivity), the portrait
     * data is refilled and the image is pushed into the existing helper so the editor shows it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (this.mThemeController != null && !TextUtils.isEmpty(FaceDataManager.getInstance().getCapturedPhotoPath())) {
            ViewData data = new ViewData();
            PortraitHelper.fillPortraitData(data);
            this.mThemeController.fillData(this.mThemeRootView, data);
            if (this.portraitHelper != null) {
                this.portraitHelper.setPortraitImage(FaceDataManager.getInstance().getCapturedPhoto());
                this.portraitHelper.refresh();
            }
        }

    }

    /**
     * Back does the same as the close action: it clears the face selection and resets login status
     * before finishing.
     */
    @Override
    public void onBackPressed() {
        this.logout();
    }

    @Override
    public void onDestroy() {
        // Unregistering here stops the shared loader from calling back into a destroyed activity.
        this.stopLocation();
        UserInfoLoader.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onLoadFinish(DataLoader loader, int code, boolean flag, Object extra) {
        if (loader instanceof UserInfoLoader && UserInfoLoader.getInstance().getUserInfoReply() != null) {
            GetUserInfoReply reply = UserInfoLoader.getInstance().getUserInfoReply();
            if (reply.user_basic_info != null) {
                if (reply.user_basic_info.sex_type == EnumBabySexType.EM_BABYSEX_TYPE_BOY) {
                    Kid.getInstance().setSex(1);
                } else if (reply.user_basic_info.sex_type == EnumBabySexType.EM_BABYSEX_TYPE_GIRL) {
                    Kid.getInstance().setSex(2);
                }

                if (!TextUtils.isEmpty(reply.user_basic_info.birthday_date)) {
                    Kid.getInstance().setBirthday(reply.user_basic_info.birthday_date);
                }

                this.refreshKidInfo();
            }
        }

    }

    /**
     * Registration must come first so the loader's finish callback reaches onLoadFinish.
     */
    private void loadData() {
        UserInfoLoader.getInstance().register(this);
        UserInfoLoader.getInstance().loadData();
    }

    @Override
    public void onLoadSubView(boolean loaded) {
        super.onLoadSubView(loaded);
        this.loadContestAndFill();
        if (this.getIntent().getBooleanExtra("editInfo", false)) {
            this.editUnlocked = 1;
            ViewData infoData = new ViewData();
            infoData.addData("jump_data.ui_subscene", "editInfo");
            this.mThemeController.fillData(this.mThemeRootView, infoData);
            this.showEditInfo((String) null);
        }

        if (this.getIntent().getBooleanExtra("editPortrait", false)) {
            this.editUnlocked = 1;
            ViewData portraitData = new ViewData();
            portraitData.addData("jump_data.ui_subscene", "editPortrait");
            this.mThemeController.fillData(this.mThemeRootView, portraitData);
            this.showPortraitEdit();
        }

    }

    /**
     * Copies Kid's stored profile into the theme's data keys; the contest id is added only when
     * opened from works. If the root view or controller is missing the activity simply finishes.
     */
    private void fillKidData() {
        if (this.mThemeRootView != null && this.mThemeController != null) {
            ViewData data = new ViewData();
            data.addData("kid_sex", String.valueOf(Kid.getInstance().getSex()));
            data.addData("kid_province", Kid.getInstance().getKidProvince());
            data.addData("kid_city", Kid.getInstance().getKidCity());
            data.addData("kid_nick", Kid.getInstance().getRealName());
            data.addData("kid_birthday", Kid.getInstance().getBirthday());
            data.addData("user_phone", Kid.getInstance().getMobilephone());
            if (this.fromWorks && ContestManager.getInstance().getWorksModel() != null) {
                data.addData("contest_id", ContestManager.getInstance().getWorksModel().current_contest_id);
            }

            // Resets the portrait keys on every refill, so any portrait choice not yet committed
            // is dropped from the view.
            PortraitHelper.resetPortraitData(data);
            this.mThemeController.fillData(this.mThemeRootView, data);
        } else {
            this.finish();
        }
    }

    private void refreshKidInfo() {
        this.fillKidData();
    }

    @Override
    public void onLocationChanged(TencentLocation location, int error, String reason) {
        if (error == 0) {
            this.applyRegion(location.getNation(), location.getProvince(), location.getCity());
            this.mThemeController.triggerAction(this.mThemeRootView, "on_locate_ok");
        } else if (this.mThemeController != null && this.mThemeRootView != null) {
            ViewData data = new ViewData();
            if (2 != error && 1 != error) {
                data.addData("api_error.err.msg", "定位失败");
            } else {
                data.addData("api_error.err.msg", "网络连接失败");
            }

            this.mThemeController.fillData(this.mThemeRootView, data);
            this.mThemeController.triggerAction(this.mThemeRootView, "on_locate_fail");
        }

        this.stopLocation();
    }

    @Override
    public void onStatusUpdate(String name, int status, String desc) {
    }

    @Override
    public void onThemeClick(ThemeView view, ActionItem item) {
        String type = item.getType();
        if (TextUtils.equals(type, "close")) {
            this.logout();
        } else if (TextUtils.equals(type, "editPortrait")) {
            // While locked, the editor opens only after the password dialog reports success, which
            // also unlocks later edits.
            if (this.editUnlocked == 0) {
                PasswordDialogNew.show(this, new PasswordCallback() {
                    @Override
                    public void onPasswordResult(boolean passed) {
                        if (passed) {
                            KidInfoActivity.this.editUnlocked = 1;
                            KidInfoActivity.this.showPortraitEdit();
                        }

                    }
                });
            } else {
                this.showPortraitEdit();
            }
        } else if (TextUtils.equals(type, "cancelPortrait")) {
            // Discards the portrait being edited: the view keys are reset, the helper's image
            // cleared and FaceDataManager's selection dropped.
            ViewData cancelData = new ViewData();
            PortraitHelper.resetPortraitData(cancelData);
            this.mThemeController.fillData(this.mThemeRootView, cancelData);
            if (this.portraitHelper != null) {
                this.portraitHelper.setPortraitImage(null);
            }

            FaceDataManager.getInstance().clearSelection();
        } else {
            final RegionPicker picker;
            // A preset portrait id found in PortraitConfigManager wins; otherwise a non-empty
            // square avatar image means a captured photo, which is saved and recorded with
            // portrait_id "photo". Neither present triggers the fail event.
            if (TextUtils.equals(type, "finishPortrait")) {
                ViewData portraitData = new ViewData();
                boolean finished = false;
                PortraitBean bean = PortraitConfigManager.getInstance().getPortraitBean(this.mThemeRootView.getDataByKey("current_cell.ModDataItem.dataValueMap.portrait_id"));
                if (bean != null) {
                    finished = true;
                    Kid.getInstance().setKidPortraitBean(bean);
                    FaceDataManager.getInstance().clearSelection();
                    this.mThemeController.triggerAction(this.mThemeRootView, "on_finishPortrait_ok");
                } else if (!TextUtils.isEmpty(this.mThemeRootView.getDataByKey("current_cell.ModDataItem.dataValueMap.avatar_sqr_img"))) {
                    finished = true;
                    FaceDataManager.getInstance().savePhotoAsPortrait();
                    portraitData.addData("current_cell.ModDataItem.dataValueMap.portrait_id", "photo");
                    this.mThemeController.triggerAction(this.mThemeRootView, "on_finishPortrait_ok");
                }

                if (!finished) {
                    this.mThemeController.triggerAction(this.mThemeRootView, "on_finishPortrait_fail");
                }

                this.mThemeController.fillData(this.mThemeRootView, portraitData);
                // Dropping the helper makes the next showPortraitEdit build and start a fresh one
                // instead of updating this one.
                this.portraitHelper = null;
            } else if (TextUtils.equals(type, "loadProvinces")) {
                this.clearInputFocus();
                // The province picker is built and shown only on the first click; later clicks do
                // nothing. Its cell listener writes the chosen city and province, parsed from the
                // cell target, into the view data.
                if (this.provinceSelector == null) {
                    IListItemListener cellListener = new IListItemListener() {
                        @Override
                        public void onCellClick(ThemeView cellView, ActionItem cellItem, int position) {
                            if (TextUtils.equals(cellItem.getType(), "checkCities")) {
                                String city = RegionUtils.getCity(cellItem.getTarget(cellView));
                                String province = RegionUtils.getProvince(cellItem.getTarget(cellView));
                                ViewData regionData = new ViewData();
                                regionData.addData("kid_city", city);
                                regionData.addData("kid_province", province);
                                KidInfoActivity.this.mThemeController.fillData(KidInfoActivity.this.mThemeRootView, regionData);
                            }

                        }
                    };
                    picker = new RegionPicker(this, this.mThemeController, this.mThemeRootView, true);
                    this.provinceSelector = picker;
                    this.provinceSelector.show();
                    this.provinceSelector.setListener(cellListener);
                }
            } else if (TextUtils.equals(type, "loadCities")) {
                this.clearInputFocus();
                // The city picker is created once; later clicks call reset on the existing
                // instance.
                if (this.citySelector == null) {
                    picker = new RegionPicker(this, this.mThemeController, this.mThemeRootView, false);
                    this.citySelector = picker;
                    this.citySelector.show();
                } else {
                    this.citySelector.reset();
                }
            } else if (TextUtils.equals(type, "inputBirthday")) {
                this.clearInputFocus();
                // The dialog is built once; DatePicker and Calendar both use zero-based months, so
                // the month value passes straight through. The stored millis keep the current time
                // of day, since only year, month and day are set.
                if (this.birthdayPicker == null) {
                    this.birthdayPicker = new BirthdayPicker(this, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                            // Nothing is stored unless the birthday text view was bound by
                            // showEditInfo, so the picker only takes effect once the info editor
                            // has been shown.
                            if (KidInfoActivity.this.birthdayText != null) {
                                Calendar calendar = Calendar.getInstance();
                                calendar.set(year, month, dayOfMonth);
                                KidInfoActivity.this.selectedBirthdayMillis = calendar.getTimeInMillis();
                                ViewData birthdayData = new ViewData();
                                String birthday = StringFormatUtils.long2DateString(KidInfoActivity.this.selectedBirthdayMillis);
                                KidInfoActivity.this.birthdayText.setText(birthday);
                                birthdayData.addData("kid_birthday", birthday);
                                if (KidInfoActivity.this.mThemeController != null) {
                                    KidInfoActivity.this.mThemeController.fillData(KidInfoActivity.this.mThemeRootView, birthdayData);
                                    KidInfoActivity.this.mThemeController.triggerAction(KidInfoActivity.this.mThemeRootView, "on_inputBirthday_ok");
                                }
                            }

                        }
                    });
                }

                this.birthdayPicker.show(this.selectedBirthdayMillis);
                // The cancel listener is re-attached on every open, reporting the fail event when
                // the dialog is dismissed without a date.
                this.birthdayPicker.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        KidInfoActivity.this.mThemeController.triggerAction(KidInfoActivity.this.mThemeRootView, "on_inputBirthday_fail");
                    }
                });
            } else if (TextUtils.equals(type, "cancelInfo")) {
                this.clearInputFocus();
                // Outside the works flow, cancelling only drops focus and the page stays open.
                if (this.fromWorks) {
                    this.finish();
                }
            } else if (TextUtils.equals(type, "finishInfo")) {
                // submitInfo validates and saves into Kid on its own; validateForm runs again here
                // so that, in the works flow, the contest is joined or updated and the page closes
                // only on valid input.
                this.submitInfo();
                if (this.fromWorks && this.validateForm()) {
                    if (ContestManager.getInstance().getWorksModel() != null) {
                        JoinContest contest = ContestManager.getInstance().getJoinContest();
                        // An existing contest is updated with the join data, otherwise a new one
                        // is joined.
                        if (ContestManager.getInstance().getWorksModel().hasContest()) {
                            ContestManager.getInstance().updateContest(contest);
                        } else {
                            ContestManager.getInstance().joinContest(contest);
                        }
                    }

                    this.finish();
                }
            } else if (TextUtils.equals(type, "inputSex")) {
                this.clearInputFocus();
            } else if (TextUtils.equals(type, "locate")) {
                // With no network the fail event fires at once and no location request is made.
                if (!NetworkUtils.isNetworkAvailable()) {
                    if (this.mThemeController != null && this.mThemeRootView != null) {
                        ViewData errorData = new ViewData();
                        errorData.addData("api_error.err.msg", "网络连接失败");
                        this.mThemeController.fillData(this.mThemeRootView, errorData);
                        this.mThemeController.triggerAction(this.mThemeRootView, "on_locate_fail");
                    }
                } else {
                    this.clearInputFocus();
                    this.requestLocation();
                }
            } else {
                String field;
                if (TextUtils.equals(type, "selectPortraitPhoto")) {
                    CameraActivity.start(this, true, "");
                } else if (TextUtils.equals(type, "editInfo")) {
                    // The field to edit comes from the action target JSON; malformed JSON leaves
                    // it empty, which opens the general editor.
                    field = "";

                    try {
                        JSONObject target = new JSONObject(item.getTarget(view));
                        field = target.optString("field", "");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (this.editUnlocked == 0) {
                        // Captured in a final local so the password callback can open the same
                        // field after unlocking.
                        final String selectedField = field;
                        PasswordDialogNew.show(this, new PasswordCallback() {
                            @Override
                            public void onPasswordResult(boolean passed) {
                                if (passed) {
                                    KidInfoActivity.this.editUnlocked = 1;
                                    KidInfoActivity.this.showEditInfo(selectedField);
                                }

                            }
                        });
                    } else {
                        this.showEditInfo(field);
                    }
                }
            }
        }

    }

    /**
     * Builds action data {"field": field} for a non-empty field and fires the matching editor
     * event; an empty field fires the general event, and an unrecognised field fires none. The
     * input views are then looked up again and loaded from Kid.
     */
    private void showEditInfo(String field) {
        if (this.mThemeController != null && this.mThemeRootView != null) {
            String actionData;
            if (!TextUtils.isEmpty(field)) {
                actionData = "";

                try {
                    JSONObject object = new JSONObject();
                    object.put("field", field);
                    actionData = object.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                actionData = "";
            }

            if (TextUtils.isEmpty(field)) {
                this.mThemeController.triggerAction(this.mThemeRootView, "on_editInfo_ok", actionData);
            } else if (TextUtils.equals(field, "nick")) {
                this.mThemeController.triggerAction(this.mThemeRootView, "on_editInfo_nick_ok", actionData);
            } else if (TextUtils.equals(field, "sex")) {
                this.mThemeController.triggerAction(this.mThemeRootView, "on_editInfo_sex_ok", actionData);
            } else if (TextUtils.equals(field, "birthday")) {
                this.mThemeController.triggerAction(this.mThemeRootView, "on_editInfo_birthday_ok", actionData);
            } else if (TextUtils.equals(field, "phone")) {
                this.mThemeController.triggerAction(this.mThemeRootView, "on_editInfo_phone_ok", actionData);
            } else if (TextUtils.equals(field, "district")) {
                this.mThemeController.triggerAction(this.mThemeRootView, "on_editInfo_district_ok", actionData);
            }

            this.nickInput = (ThemeInputView) this.mThemeController.findViewByControlID(this.mThemeRootView, "nick-input-text");
            if (this.nickInput != null) {
                // The nickname box is limited to one line and 8 characters.
                this.nickInput.updateLineNumber(1);
                this.nickInput.setMaxLength(8);
                this.nickInput.setText(Kid.getInstance().getRealName());
            }

            this.phoneInput = (ThemeInputView) this.mThemeController.findViewByControlID(this.mThemeRootView, "phone-input-text");
            if (this.phoneInput != null) {
                this.phoneInput.setInputType(3);
                this.phoneInput.setText(Kid.getInstance().getMobilephone());
            }

            this.birthdayText = (ThemeTextView) this.mThemeController.findViewByControlID(this.mThemeRootView, "birthday-input-text");
            if (this.birthdayText != null) {
                this.birthdayText.setText(Kid.getInstance().getBirthday());
            }

        }
    }

    /**
     * The event fires only when the theme is ready, but the helper is always created and started
     * on first use, or updated when it already exists.
     */
    private void showPortraitEdit() {
        if (this.mThemeController != null && this.mThemeRootView != null) {
            this.mThemeController.triggerAction(this.mThemeRootView, "on_editPortrait_ok");
        }

        if (this.portraitHelper == null) {
            this.portraitHelper = new PortraitHelper(this, this.mThemeController, this.mThemeRootView);
            this.portraitHelper.start();
        } else {
            this.portraitHelper.update();
        }

    }

    /**
     * Runs only when both inputs and their views exist. Turning focusability off makes the inputs
     * give up focus to the decor view; focusability is then restored so they can be tapped again,
     * and the soft keyboard is hidden.
     */
    private void clearInputFocus() {
        if (this.nickInput != null && this.phoneInput != null && this.nickInput.getView() != null && this.phoneInput.getView() != null) {
            this.nickInput.getView().clearFocus();
            this.phoneInput.getView().clearFocus();
            this.nickInput.getView().setFocusable(false);
            this.nickInput.getView().setFocusableInTouchMode(false);
            this.phoneInput.getView().setFocusable(false);
            this.phoneInput.getView().setFocusableInTouchMode(false);
            this.getWindow().getDecorView().requestFocus();
            this.nickInput.getView().setFocusable(true);
            this.nickInput.getView().setFocusableInTouchMode(true);
            this.phoneInput.getView().setFocusable(true);
            this.phoneInput.getView().setFocusableInTouchMode(true);
            InputMethodManager inputManager = (InputMethodManager) this.getSystemService("input_method");
            if (inputManager != null) {
                inputManager.hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), 2);
            }
        }

    }

    /**
     * Removes this activity as listener; called after each location result and on destroy.
     */
    private void stopLocation() {
        TencentLocationManager locationManager = TencentLocationManager.getInstance(this);
        locationManager.removeUpdates(this);
    }

    /**
     * Without coarse location permission a request is made first; its grant callback re-enters
     * this method, which then starts the location request.
     */
    private void requestLocation() {
        if (!PermissionManager.getInstance().checkPermission(this, "android.permission.ACCESS_COARSE_LOCATION")) {
            this.requestLocationPermission();
        } else {
            TencentLocationRequest request = TencentLocationRequest.create();
            request.setRequestLevel(3);
            TencentLocationManager locationManager = TencentLocationManager.getInstance(this);
            locationManager.requestLocationUpdates(request, this);
        }

    }

    /**
     * Applies a location only when the nation is China and both province and city are non-empty.
     * parseDistrict may rewrite the names: index 0 replaces the province and index 1 the city, and
     * a shorter or null result keeps the original values.
     */
    private void applyRegion(String nation, String province, String city) {
        if (this.mThemeRootView != null && this.mThemeController != null && TextUtils.equals("中国", nation) && !TextUtils.isEmpty(province) && !TextUtils.isEmpty(city)) {
            ViewData data = new ViewData();
            String[] district = RegionUtils.parseDistrict(province, city);
            if (district != null) {
                if (district.length >= 2) {
                    city = district[1];
                }

                if (district.length >= 1) {
                    province = district[0];
                }
            }

            data.addData("kid_province", province);
            data.addData("kid_city", city);
            this.mThemeController.fillData(this.mThemeRootView, data);
        }

    }

    /**
     * Shared by back and close: clears the face selection, sets login status to -1 and finishes.
     */
    private void logout() {
        FaceDataManager.getInstance().clearSelection();
        LoginManager.getInstance().setLoginStatus(-1);
        this.finish();
    }

    /**
     * On valid input, copies sex, province, city and birthday from the view's data keys and
     * nickname and phone from the inputs into Kid, marks the birthday source as "2", fires the ok
     * event and notifies change listeners; otherwise fires the fail event.
     */
    private void submitInfo() {
        if (this.mThemeRootView != null && this.mThemeRootView.getData() != null) {
            if (this.validateForm()) {
                String sex = this.mThemeRootView.getData().getDataByKey("kid_sex");
                Kid.getInstance().setSex(sex);
                String province = this.mThemeRootView.getData().getDataByKey("kid_province");
                Kid.getInstance().setKidProvince(province);
                String city = this.mThemeRootView.getData().getDataByKey("kid_city");
                Kid.getInstance().setKidCity(city);
                // nickInput and phoneInput are non-null here because validateForm returns false
                // when either is missing.
                Kid.getInstance().setName(this.nickInput.getText());
                String birthday = this.mThemeRootView.getData().getDataByKey("kid_birthday");
                Kid.getInstance().setBirthday(birthday);
                Kid.getInstance().setBirthdaySource("2");
                Kid.getInstance().setMobilePhone(this.phoneInput.getText());
                this.mThemeController.triggerAction(this.mThemeRootView, "on_finishInfo_ok");
                InfoChangeNotifier.getInstance().notifyChanged();
            } else {
                this.mThemeController.triggerAction(this.mThemeRootView, "on_finishInfo_fail");
            }
        }

    }

    private void requestLocationPermission() {
        // A grant restarts the location request; refusal, cancel and a permanent earlier denial
        // all fire the no-authority event, while onConfirm does nothing.
        PermissionManager.getInstance().requestPermission(this, "android.permission.ACCESS_COARSE_LOCATION", new PermissionManager.PermissionCallback() {
            @Override
            public void onRequestPermissionResult(String permission, boolean granted, boolean showRationale) {
                if (granted) {
                    KidInfoActivity.this.requestLocation();
                } else {
                    KidInfoActivity.this.mThemeController.triggerAction(KidInfoActivity.this.mThemeRootView, "on_locate_no_authority");
                }

            }

            @Override
            public void onCancel() {
                if (KidInfoActivity.this.mThemeController != null) {
                    KidInfoActivity.this.mThemeController.triggerAction(KidInfoActivity.this.mThemeRootView, "on_locate_no_authority");
                }

            }

            @Override
            public void onConfirm() {
            }

            @Override
            public void onRequestPermissionEverDeny(String permission) {
                KidInfoActivity.this.mThemeController.triggerAction(KidInfoActivity.this.mThemeRootView, "on_locate_no_authority");
            }
        });
    }

    /**
     * Returns false when either input is missing. With no contest, the phone is optional and is
     * only checked for format when entered ("402"). With a contest, checks stop at the first
     * failure in this order: default sex "101", empty birthday "301", empty nickname "201", empty
     * phone "401", bad phone "402". For example, a set sex with an empty birthday and empty
     * nickname reports only "301".
     */
    private boolean validateForm() {
        boolean valid = false;
        if (this.phoneInput != null && this.nickInput != null) {
            ViewData errorData = new ViewData();
            if (TextUtils.equals("0", this.hasContestFlag)) {
                String phone = this.phoneInput.getText();
                if (!TextUtils.isEmpty(phone) && !StringUtils.isValidPhone(phone)) {
                    errorData.addData("error_code", "402");
                } else {
                    valid = true;
                }
            } else {
                String sex = this.mThemeRootView.getData().getDataByKey("kid_sex");
                if (Kid.getInstance().isDefaultSex(sex)) {
                    errorData.addData("error_code", "101");
                } else if (TextUtils.isEmpty(this.birthdayText.getText())) {
                    errorData.addData("error_code", "301");
                } else if (TextUtils.isEmpty(this.nickInput.getText())) {
                    errorData.addData("error_code", "201");
                } else if (TextUtils.isEmpty(this.phoneInput.getText())) {
                    errorData.addData("error_code", "401");
                } else if (!StringUtils.isValidPhone(this.phoneInput.getText())) {
                    errorData.addData("error_code", "402");
                } else {
                    valid = true;
                }
            }

            // The error data is filled even when valid, in which case it carries no error_code.
            this.mThemeController.fillData(this.mThemeRootView, errorData);
        }

        return valid;
    }

    /**
     * Refreshes the contest flag before filling; with no works model the previous flag, "0" at
     * first, is kept.
     */
    private void loadContestAndFill() {
        WorksModel model = ContestManager.getInstance().getWorksModel();
        if (model != null) {
            this.hasContestFlag = model.hasContest() ? "1" : "0";
        }

        this.fillKidData();
    }
}
