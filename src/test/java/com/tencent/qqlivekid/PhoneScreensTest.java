package com.tencent.qqlivekid;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tencent.qqlivekid.base.ActivityListManager;
import com.tencent.qqlivekid.config.model.xqe.BR;
import com.tencent.qqlivekid.mmkv.KidMMKV;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The walk from the start on the host's phone (360 by 740 dp, in landscape): each screen within three touches of the
 * first one shows each control that the code listens to and each text at a size and on the screen, and a touch at a
 * control's middle reaches it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneScreensTest {
    private final List<String> faults = new ArrayList<>();

    @After
    public void closeTheScreens() {
        ActivityListManager.releaseActivity();
    }

    @Test
    public void theScreensWithinThreeTouchesOfTheStartShowTheirControlsWhereATouchReachesThem() throws Exception {
        KidMMKV.putString(BR.SETTING_PRIVACY_AGREE, "0");
        Activity first = new StartApp().run(StartApp.firstIntent(), "", 6);
        check("first screen", first, null);
        touch(first, "cancel");
        check("cancel", UserSteps.next(first), null);
        try (UserSteps user = new UserSteps()) {
            Activity home = user.home();
            check("home", home, null);
            Set<String> checked = new HashSet<>();
            // each way: the touches after the home screen's, each on the screen that the one before opened; after a ">",
            // the panel that the last touch showed over the screen, which alone takes touches till it is closed
            for (String way : new String[] {"home_channel_watch,短视频", "home_channel_watch,新上线", "home_channel_listen",
                    "home_channel_learn", "home_channel_play,hdjc", "home_channel_vip", "search_view>voice_search",
                    "search_view,close", "search_view,Watch", "parent_center_view,ANSWER,Log in",
                    "home_user_info_container,Downloads", "home_user_info_container,Works",
                    "彩虹小火车,icon_more"}) {
                Deque<Activity> opened = new ArrayDeque<>(List.of(home));
                String[] parts = way.split(">");
                String[] touches = parts[0].split(",");
                for (int i = 0; i < touches.length; i++) {
                    touch(opened.peek(), touches[i]);
                    Activity next = UserSteps.next(opened.peek());
                    next = next != null ? next : UserSteps.next(home); // one that a screen over it had home start
                    if (next != null) {
                        opened.push(next);
                    }
                    String walked = String.join(",", Arrays.copyOf(touches, i + 1));
                    boolean last = i == touches.length - 1;
                    if (checked.add(walked) || last) { // each screen on the way, once
                        check(last ? way : walked, opened.peek(), last && parts.length > 1 ? parts[1] : null);
                    }
                }
                while (opened.size() > 1) {
                    opened.pop().finish();
                }
                UserSteps.idle();
            }
        }
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }

    /** Taps the view of that id name, or the one showing that text, as a finger does; ANSWER spells the parent's answer. */
    private static void touch(Activity activity, String idOrText) throws Exception {
        if (idOrText.equals("ANSWER")) {
            UserSteps.spell(activity, UserSteps.parentAnswer(activity));
        } else {
            assertTrue(idOrText, StartApp.clickIfShown(activity, idOrText));
        }
        UserSteps.idle();
    }

    /** Prints the place and size of each control and text of the screen (its showing dialog's) and notes its faults. */
    private void check(String way, Activity activity, String panel) throws IOException {
        View root = panel == null ? StartApp.root(activity)
                : StartApp.root(activity).findViewById(activity.getResources().getIdentifier(panel, "id", activity.getPackageName()));
        String screen = way + " -> " + activity.getClass().getSimpleName()
                + (root == activity.getWindow().getDecorView() ? "" : " " + name(root));
        System.out.println("screen: " + screen + " " + root.getWidth() + "x" + root.getHeight());
        checkViews(screen, root, root, false);
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/phone-" + way.replaceAll("[,>]", "-") + ".png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private void checkViews(String screen, View root, View view, boolean scrolled) {
        if (!view.isShown()) {
            return;
        }
        boolean control = view.hasOnClickListeners();
        if (control || view instanceof TextView && ((TextView) view).getText().length() > 0) {
            int[] at = new int[2];
            int[] rootAt = new int[2];
            view.getLocationInWindow(at);
            root.getLocationInWindow(rootAt);
            String name = name(view) + " " + view.getWidth() + "x" + view.getHeight() + " at " + at[0] + "," + at[1];
            System.out.println("  " + name);
            Rect shown = new Rect();
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                faults.add(screen + ": 0 px: " + name);
            } else if (!scrolled && (at[0] < rootAt[0] || at[1] < rootAt[1] || at[0] + view.getWidth() > rootAt[0] + root.getWidth()
                    || at[1] + view.getHeight() > rootAt[1] + root.getHeight())) {
                faults.add(screen + ": off the screen: " + name);
            } else if (control && view.getGlobalVisibleRect(shown)) {
                View touched = touched(root, shown.exactCenterX() - rootAt[0], shown.exactCenterY() - rootAt[1]);
                // a view that lies on it (on a panel, or a default picture in its place) may take the touch at its middle
                if (touched == null || !isWithin(touched, view) && !liesOn(touched, view)) {
                    faults.add(screen + ": a touch reaches " + (touched == null ? "nothing" : name(touched)) + ", not " + name);
                }
            }
        }
        boolean scrolls = scrolled || view instanceof RecyclerView || view instanceof AbsListView || view instanceof ScrollView
                || view instanceof HorizontalScrollView || view instanceof NestedScrollView || view instanceof ViewPager;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            checkViews(screen, root, ((ViewGroup) view).getChildAt(i), scrolls);
        }
    }

    /** The view that a touch at x, y (in view's coordinates) goes to: the topmost one there that takes taps. */
    private static View touched(View view, float x, float y) {
        if (view.getVisibility() != View.VISIBLE || x < 0 || y < 0 || x >= view.getWidth() || y >= view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            List<View> children = new ArrayList<>();
            for (int i = 0; i < group.getChildCount(); i++) {
                children.add(group.getChildAt(i));
            }
            children.sort((a, b) -> Float.compare(a.getZ(), b.getZ())); // stable: of equal Z, the one drawn last is on top
            for (int i = children.size() - 1; i >= 0; i--) {
                View child = children.get(i);
                View touched = touched(child, x + group.getScrollX() - child.getLeft() - child.getTranslationX(),
                        y + group.getScrollY() - child.getTop() - child.getTranslationY());
                if (touched != null) {
                    return touched;
                }
            }
        }
        return view.isClickable() || view.isLongClickable() ? view : null;
    }

    private static boolean liesOn(View view, View below) {
        int[] at = new int[2];
        int[] belowAt = new int[2];
        view.getLocationInWindow(at);
        below.getLocationInWindow(belowAt);
        return new Rect(belowAt[0], belowAt[1], belowAt[0] + below.getWidth(), belowAt[1] + below.getHeight())
                .contains(new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight()));
    }

    private static boolean isWithin(View view, View ancestor) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == ancestor) {
                return true;
            }
        }
        return false;
    }

    private static String name(View view) {
        String id = "";
        try {
            id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        } catch (Resources.NotFoundException generated) { // an id the code made
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        return view.getClass().getSimpleName() + (id.isEmpty() ? "" : "#" + id) + text;
    }
}
