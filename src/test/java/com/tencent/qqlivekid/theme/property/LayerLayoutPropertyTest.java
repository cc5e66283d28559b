package com.tencent.qqlivekid.theme.property;

import static org.junit.Assert.assertEquals;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A layer placed by its centre: a centre offset of 0 centres it by gravity, any other offset places it by margin. */
@RunWith(RobolectricTestRunner.class)
public class LayerLayoutPropertyTest {
    private static FrameLayout.LayoutParams layOut(String centerX, String centerY) throws Exception {
        LayerLayoutProperty layer = new LayerLayoutProperty();
        layer.setPositionX(new PositionX(new JSONObject().put("width", "200").put("center-x", centerX)));
        layer.setPositionY(new PositionY(new JSONObject().put("height", "100").put("center-y", centerY)));
        layer.updateParams(1000, 500, 1, 1);
        layer.parseLayoutParams(new View(RuntimeEnvironment.getApplication()));
        return (FrameLayout.LayoutParams) layer.getLayoutParam();
    }

    @Test
    public void aZeroCentreOffsetCentresTheLayerAndAnotherPlacesItByMargin() throws Exception {
        FrameLayout.LayoutParams centred = layOut("0", "0");
        assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, centred.gravity);

        FrameLayout.LayoutParams offset = layOut("50", "20");
        assertEquals(Gravity.NO_GRAVITY, offset.gravity);
        // The centre is the parent's middle plus the offset: 500 + 50 - 200 / 2, and 250 + 20 - 100 / 2.
        assertEquals(450, offset.leftMargin);
        assertEquals(220, offset.topMargin);
    }
}
