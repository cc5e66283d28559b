/*
 * Checks six separate rules of the theme engine. Only the first rule reads theme files, from the
 * default theme; the other five build their pages, data and nodes in the test itself.
 */
package com.tencent.qqlivekid.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.tencent.qqlivekid.theme.property.status.StatusProperty;
import com.tencent.qqlivekid.theme.utils.ThemeFileUtil;
import com.tencent.qqlivekid.theme.utils.ThemeUtils;
import com.tencent.qqlivekid.theme.view.virtual.ViewNode;
import com.tencent.qqlivekid.theme.viewdata.ViewData;
import com.tencent.qqlivekid.theme.viewmodel.CellsFilter;

import java.util.Arrays;
import java.util.HashSet;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Rules the theme engine's pages rest on: where a page is found, how data reaches its views, which cell a list item takes. */
@RunWith(RobolectricTestRunner.class)
public class ThemeRulesTest {
    @Test
    public void aPageOfTheDefaultThemeIsFoundInItsCommonFolderAndAMissingOneIsNot() {
        // The default config is chosen first; the lookups and reads below go by it.
        ThemeManager.getInstance().setDefaulteConfig(true);
        assertTrue(ThemeFileUtil.isThemeExists("game-cover.json"));
        assertFalse(ThemeFileUtil.isThemeExists("no-such-page.json"));
        assertTrue(ThemeFileUtil.readJsonFromFile("toast.json").contains("$err_msg$"));
        // A missing page reads as an empty string, not as null or an exception.
        assertEquals("", ThemeFileUtil.readJsonFromFile("no-such-page.json"));
    }

    @Test
    public void fillingDataReportsTheChangedKeysAndAnEmptyValueClearsOne() {
        ViewData page = new ViewData();
        page.addData("a", "1");
        page.addData("b", "2");
        ViewData update = new ViewData();
        update.addData("a", "1");
        update.addData("b", "");
        update.addData("c", "3");
        // Trace: "a" keeps the same value, so it is not reported. "b" changes from "2" to "", so
        // it is reported and cleared. "c" is new, so it is reported.
        assertEquals(new HashSet<>(Arrays.asList("b", "c")), page.fillData(update));
        assertEquals("", page.getValueByKey("b"));
        assertEquals("3", page.getValueByKey("c"));
        // An update carrying no data gives null rather than an empty set, so callers must check
        // for null.
        assertEquals(null, page.fillData(new ViewData()));
    }

    @Test
    public void aListItemTakesTheFirstCellWhoseConditionHoldsAndALoneCellAlways() throws Exception {
        CellsFilter two = new CellsFilter(new JSONObject(
                "{\"cells\":[{\"sub-id\":\"big\",\"if\":{\"size\":\"2\"}},{\"sub-id\":\"small\"}]}"));
        ViewData item = new ViewData();
        item.addData("size", "2");
        // With size 2, the first cell's condition holds, so "big" is taken. With size 1, that
        // condition fails and "small" is taken, because it has no condition.
        assertEquals("big", two.getSubID(item));
        item.updateValue("size", "1");
        assertEquals("small", two.getSubID(item));
        CellsFilter one = new CellsFilter(new JSONObject("{\"cells\":[{\"sub-id\":\"big\",\"if\":{\"size\":\"2\"}}]}"));
        // A lone cell is taken even though its condition fails for size 1.
        assertEquals("big", one.getSubID(item));
    }

    @Test
    public void aPageWhoseNodeHasAnEmptySubListIsMergedWithoutFailing() throws Exception {
        JSONObject page = new JSONObject("{\"type\":\"frame\",\"sub\":[]}");
        // Merging must not throw on an empty sub array, and it must leave that array empty.
        ThemeUtils.loopDeepMergeDFSDFS(page, "");
        assertEquals(0, page.getJSONArray("sub").length());
    }

    @Test
    public void aNodeWhoseStatusesHoldANonObjectValueKeepsItsOtherStatuses() throws Exception {
        ViewNode node = new ViewNode(new JSONObject("{\"status\":{\"on\":{\"text\":\"开\"},\"off\":\"1\"}}"));
        // The "off" status maps to a string rather than an object, yet the "on" status is still
        // parsed with its text.
        assertEquals("开", node.statusProperty.getStatusByName("on").get(0).getContent());
    }

    @Test
    public void aStatusPropertyWithNoStatusesLeavesWhatFollowsItInAParcelReadable() {
        Parcel parcel = Parcel.obtain();
        // An empty StatusProperty must read back exactly the bytes it wrote; otherwise the
        // following string would be read from the wrong position.
        new StatusProperty().writeToParcel(parcel, 0);
        parcel.writeString("next");
        parcel.setDataPosition(0);
        StatusProperty.CREATOR.createFromParcel(parcel);
        assertEquals("next", parcel.readString());
    }
}
