/*
 * Creates home cell views from a type number. A lazily created singleton holds a map from type to
 * class name, filled once. createCellView looks up the name and builds the class by reflection
 * through its Context-only constructor. It falls back to a plain HomeHorView when the type is
 * unknown or construction fails.
 */
package com.tencent.qqlivekid.home.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.tencent.qqlivekid.view.FiveDimenChartView;

import java.lang.reflect.Constructor;
import java.util.HashMap;

public class HomeCellFactory {
    /**
     * Created on the first getInstance call; that method is synchronized, so concurrent first
     * calls build one instance.
     */
    private static HomeCellFactory sInstance;
    private HomeCellFactory() {
        initMap();
    }
    /**
     * Field initializers run before the constructor body, so the map exists when the constructor
     * fills it.
     */
    private HashMap<Integer, String> mClassMap = new HashMap<>();
    public static synchronized HomeCellFactory getInstance() {
        if(sInstance == null ) {
            sInstance = new HomeCellFactory();
        }
        return sInstance;
    }

    private void initMap() {
        // Keys run from 0 to 24 with 21 absent; the entries are put out of order, which a hash map
        // does not care about.
        mClassMap.put(0, HomeSquareView.class.getName());
        mClassMap.put(2, HomeHorView.class.getName());
        mClassMap.put(1, HomeVerView.class.getName());
        mClassMap.put(3, HomeQiaohuView.class.getName());
        mClassMap.put(4, HomeIPUnionView.class.getName());
        mClassMap.put(5, HomeNoHistoryView.class.getName());
        mClassMap.put(6, FiveDimenChartView.class.getName());
        mClassMap.put(7, HomeListenView.class.getName());
        mClassMap.put(8, HomeIPView.class.getName());
        mClassMap.put(9, HomeUrlView.class.getName());
        mClassMap.put(10, HomeGameView.class.getName());
        mClassMap.put(11, HomeTopicView.class.getName());
        mClassMap.put(12, HomeDotView.class.getName());
        mClassMap.put(13, HomeDramaView.class.getName());
        mClassMap.put(15, HomeSingleHistoryView.class.getName());
        mClassMap.put(16, HomeMultiHistoryView.class.getName());
        mClassMap.put(17, HomePlistView.class.getName());
        mClassMap.put(18, HomeVipCellView.class.getName());
        mClassMap.put(14, HomeTitleView.class.getName());
        mClassMap.put(19, HomeRecCellView.class.getName());
        mClassMap.put(20, HomeChangeCellView.class.getName());
        mClassMap.put(22, HomeListenViewLarge.class.getName());
        mClassMap.put(23, HomeVerViewSmall.class.getName());
        mClassMap.put(24, HomeSVView.class.getName());
    }

    public View createCellView(Context context, int type) {
        // Refills the map if it has been emptied.
        if (mClassMap.isEmpty()) {
            initMap();
        }
        String className = mClassMap.get(type);
        if (!TextUtils.isEmpty(className)) {
            try {
                // Each mapped class needs a public constructor taking only a Context, or
                // getConstructor throws and the fallback is used.
                Class homeCellView = Class.forName(className);
                Constructor constructor = homeCellView.getConstructor(Context.class);
                return (View) constructor.newInstance(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached for unmapped types such as 21 and for any reflection failure, so callers get a
        // view rather than null.
        return new HomeHorView(context);
    }
}
