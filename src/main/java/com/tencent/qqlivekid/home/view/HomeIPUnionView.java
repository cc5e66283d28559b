/*
 * A composite home cell for one IP, made of an icon image, two slots filled with poster views at
 * bind time, and a HomeTopicView. bindData takes a HomeData, clears both slots and fills them from
 * the first two items of its module, then binds the third item to the topic view. Each slot item
 * becomes a HomeGameView whose background is chosen from its content type and game type. An
 * unknown content type gets a plain HomeCellView filled field by field instead. mData is kept so
 * every child view receives the same HomeData.
 */
package com.tencent.qqlivekid.home.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.facebook.drawee.drawable.ScalingUtils;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.channel.HomeStyle;
import com.tencent.qqlivekid.channel.XQEDataParser;
import com.tencent.qqlivekid.home.model.HomeData;
import com.tencent.qqlivekid.protocol.pb.xqeChannel.Item;
import com.tencent.qqlivekid.view.KidFrameLayout;
import com.tencent.qqlivekid.view.TXImageView;

import java.util.List;

public class HomeIPUnionView extends KidFrameLayout implements ICellView {

    private TXImageView   mIconView;
    private FrameLayout  mContainer1;
    private FrameLayout  mContainer2;
    private HomeTopicView mTopicView;

    private HomeData mData;

    public HomeIPUnionView(Context context) {
        super(context);
        initView(context);
    }

    public HomeIPUnionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, getLayoutID(), this);

        mIconView = findViewById(R.id.icon_img);
        // There is no null check here, so the layout must contain icon_img.
        mIconView.setPressDarKenEnable(false);

        mContainer1 = findViewById(R.id.cell_img1_container);
        mContainer2 = findViewById(R.id.cell_img2_container);

        mTopicView = (HomeTopicView) findViewById(R.id.cell_img3);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public int getLayoutID() {
        return R.layout.home_cell_ip_union;
    }

    @Override
    public void bindData(Object obj) {
        if (obj != null) {
            if (obj instanceof HomeData) {
                mData = (HomeData) obj;
                setIconView(mData.getImageUrl());

                // Clearing first stops a rebind from stacking new child views on top of the old
                // ones.
                mContainer1.removeAllViews();
                mContainer2.removeAllViews();


                // The module needs at least three items, because get(0) to get(2) throw
                // IndexOutOfBoundsException on a shorter list; items after the third are not
                // shown.
                List<Item> dataList = mData.mModuleData.items;
                Item data1 = dataList.get(0);
                addDynamicView(getContext(), mContainer1, data1);

                Item data2 = dataList.get(1);
                addDynamicView(getContext(), mContainer2, data2);

                Item data3 = dataList.get(2);
                mTopicView.showTopicView();
                String clickAction = XQEDataParser.getAction(data3);
                mTopicView.setAction(clickAction);
                String picUrl = data3.params.get("scms_pic_640x360");
                // Falls back to the 360x360 picture when the 640x360 one is missing or empty.
                if (TextUtils.isEmpty(picUrl)) {
                    picUrl = data3.params.get("scms_pic_360x360");
                }
                mTopicView.setImage(picUrl);
                mTopicView.setTitle(data3.params.get("scms_title"));
                mTopicView.setItem(data3);
                mTopicView.setHomeData(mData);
            }
        }
    }

    private void setIconView(String url) {
        if (mIconView != null) {
            mIconView.updateImage(url, ScalingUtils.ScaleType.CENTER_CROP);
        }
    }

    private void addDynamicView(Context context, FrameLayout container, Item data) {
        String clickAction = XQEDataParser.getAction(data);
        String title = data.params.get("scms_title");
        String imageUrl = data.params.get("scms_pic_640x360");
        String contentType = data.params.get("scms_ctype"); //干货型视频 dotVideo | 游戏型视频gameVideo | 互动短剧型视频 drama
        String gameType = data.params.get("scms_game_type"); //游戏型的类型 1涂鸦 2绘本3学唱4学习
        String vipType = data.params.get("pay_status"); //是否vip

        HomeGameView view = null;
        // Example: scms_ctype "gameVideo" with scms_game_type "3" gives cell_bg_kge, while
        // "gameVideo" with "1", a missing type or any other type gives cell_bg_tuya. A content
        // type other than the three checked leaves view null.
        if (TextUtils.equals("dotVideo", contentType)) {
            view = createHomeGameView(context, container, R.drawable.cell_bg_zhishika);
        } else if (TextUtils.equals("gameVideo", contentType)) {
            if (TextUtils.equals("2", gameType)) {
                view = createHomeGameView(context, container, R.drawable.cell_bg_huiben);
            } else if (TextUtils.equals("3", gameType)) {
                view = createHomeGameView(context, container, R.drawable.cell_bg_kge);
            } else if (TextUtils.equals("4", gameType)) {
                view = createHomeGameView(context, container, R.drawable.cell_bg_xuexi);
            } else {
                view = createHomeGameView(context, container, R.drawable.cell_bg_tuya);
            }
        } else if (TextUtils.equals("drama", contentType)) {
            view = createHomeGameView(context, container, R.drawable.cell_bg_hudongju);
        }

        if (view != null) {
            view.bindData(data);
            view.setHomeData(mData);
        } else {
            // The fallback cell receives the item's action, title, image, raw pay_status text and
            // the Item itself.
            HomeCellView cellView = createEmptyView(context, container);
            cellView.setAction(clickAction);
            cellView.setTitle(title);
            cellView.setImage(imageUrl);
            cellView.showVipView(vipType);
            cellView.setItem(data);
        }

    }

    /**
     * Adds a HomeCellView sized HomeStyle.PIC_WIDTH_LARGE by PIC_HEIGHT_NORMAL and centred in the
     * slot. Its action, title and image start empty and the VIP badge hidden, and the caller then
     * overwrites them.
     */
    private HomeCellView createEmptyView(Context context, FrameLayout container) {
        HomeCellView view = new HomeCellView(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(HomeStyle.PIC_WIDTH_LARGE, HomeStyle.PIC_HEIGHT_NORMAL);
        params.gravity = Gravity.CENTER;
        container.addView(view, params);

        view.setAction("");
        view.setTitle("");
        view.setImage("");
        view.showVipView(false);
        view.setHomeData(mData);
        return view;
    }

    /**
     * Adds the game view with the container's default layout params and sets the background before
     * bindData. The background survives binding with an Item, because only HomeGameData binding
     * changes it.
     */
    private HomeGameView createHomeGameView(Context context, FrameLayout container, int resid) {
        HomeGameView view = new HomeGameView(context);
        container.addView(view);
        view.updateBackground(resid);
        return view;
    }
    @Override
    public void setCallback(IModuleCallback callback) {

    }
}
