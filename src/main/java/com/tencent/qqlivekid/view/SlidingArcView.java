/*
 * Runs a horizontal carousel of five icons that slide along a circular arc. Drags, flings, taps
 * and selectItemDelayed move the icons. Each gesture only changes item coordinates or queues
 * Handler messages, and the messages step the items frame by frame until one sits at centerX.
 * Every draw then lays out each child view from its ArcItem coordinates: items leaving one end of
 * the arc reappear at the other, and size shrinks with distance from the centre. The second icon's
 * image reflects download, casting and listening state gathered from offline-cache callbacks,
 * ControlModel and MediaPlayerProxy. No items exist until setupArc or a state restore runs
 * layoutItems.
 */
package com.tencent.qqlivekid.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;

import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.tencent.qqlive.dlna.ControlListener;
import com.tencent.qqlive.dlna.ControlModel;
import com.tencent.qqlive.dlna.ProjectUtils;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.offline.aidl.OfflineCacheManager;
import com.tencent.qqlivekid.offline.aidl.OfflineManagerCallback;
import com.tencent.qqlivekid.offline.interfaces.IDownloadChangeListener;
import com.tencent.qqlivekid.utils.FragmentUtils;
import com.tencent.qqlivekid.utils.ThreadManager;
import com.tencent.qqlivekid.videodetail.listen.MediaPlayerProxy;

import java.util.ArrayList;
import java.util.List;

public class SlidingArcView extends ViewGroup implements ControlListener {
    /**
     * Message code for one fling frame; the snap that follows a fling uses MSG_SCROLL_TO, while
     * taps and plain snaps use code 0.
     */
    private final static int MSG_FILING = 1;
    private final static int MSG_SCROLL_TO = 3;
    /**
     * Serves two roles: the divisor that turns finger movement into item movement, and the tap
     * slop in pixels for each axis.
     */
    private static final int DOWN_MOVE = 3;
    /**
     * Shared by every instance and loaded once in the static initializer; a sound id stays 0 when
     * loading fails.
     */
    private static SoundPool soundPool;
    private static int selectSoundId, scrollSoundId;
    private int radius;
    private float arcWidth, arcHeight;
    private int centerX, centerY;
    private int verticalOffset = 60;
    float itemSize;
    double halfChord, angleStep;
    private VelocityTracker velocityTracker;
    boolean dragEnabled = true ;
    /**
     * Pixels of fling travel still left, signed by direction and consumed a little each frame.
     */
    float flingDistance = 0;
    /**
     * scrollOffset is the signed distance in pixels the items still have to move to reach the
     * target; frameCount counts animation frames and resets when a motion settles.
     */
    int scrollOffset = 0, frameCount = 0;

    /**
     * firstItem and lastItem are the items at the left and right ends of the arc and change as
     * items move between ends; selectedItem starts as index 2, the middle icon.
     */
    private ArcItem firstItem, lastItem, selectedItem;
    /**
     * The number of icons also sets the spacing, since the chord is split into length minus one
     * gaps.
     */
    private int[] iconResIds = {R.drawable.ls_home_music, R.drawable.ls_home_user, R.drawable.ls_home_home, R.drawable.ls_home_cartoon, R.drawable.ls_home_education};
    private List<ArcItem> items = new ArrayList<>();
    private boolean flinging = false;

    /**
     * A fling ends once its per-frame step is 30 pixels or less; the same number is the starting
     * step size when settling.
     */
    private int snapThreshold = 30;
    /**
     * True when the current selection came from a tap or selectItemDelayed, and false after a drag
     * or fling; onScrollSettled uses it to choose which listener to call.
     */
    private boolean userScrolling = false;
    /**
     * -1 means no state. Download values come from the offline callbacks, network values from
     * ControlModel status, and listen values from refreshListenState; layoutItem reads all three
     * for the second icon.
     */
    private int downloadState = -1, networkState = -1, listenState = -1;

    /**
     * selectedScale is the peak of the select pulse animation; unselectedScale is the smallest
     * size an item can reach, at one radius from the centre.
     */
    private float selectedScale = 1.23f, unselectedScale = .5f;

    ScrollListener scrollListener;
    SelectListener selectListener;
    /**
     * notifiedItem is the last item reported to a listener, so one item is never reported twice in
     * a row; pendingItem is the item whose scroll tick already played, so each item passed ticks
     * once.
     */
    private ArcItem notifiedItem, pendingItem;
    /**
     * Set only while onDraw lays out children, so invalidate and requestLayout calls reaching this
     * view during that pass are dropped.
     */
    private boolean invalidateSuspended = false;
    /**
     * Position of the last touch-down, used for the tap slop test and the tap hit test.
     */
    int downX, downY, activePointerId;
    int lastTouchX;
    private IDownloadChangeListener stateCallback;

    public SlidingArcView(Context context) {
        this(context, null);
    }

    public SlidingArcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Lets items drawn past this view's bounds stay visible, such as the scaled-up pulse or
        // the enlarged second icon.
        setClipChildren(false);
    }

    /**
     * Each item moves along x and recomputes its y on the circle; the next draw repositions the
     * child views.
     */
    private void scrollBy(int distance) {
        for (ArcItem v : items) {
            v.offset(distance);
        }
        invalidate();
    }

    /**
     * The search starts at centerX, so an item farther than that from the centre is never chosen
     * and the result can be null.
     */
    private ArcItem findNearestItem() {
        ArcItem r = null;
        int minDistance = centerX;
        for (ArcItem v : items) {
            int dist = Math.abs(v.x - centerX);
            // Uses > rather than >=, so when two items tie the later one in the list wins.
            if (dist > minDistance)
                continue;
            r = v;
            minDistance = dist;
        }
        return r;
    }

    /**
     * A new callback is built on every call, so its state starts at -1: no downloading record
     * leaves -1, a record gives 1, and a record that isUpdated also confirms gives 2.
     */
    private void registerDownloadCallback() {
        final OfflineManagerCallback callback = new OfflineManagerCallback() {
            int state = -1;

            @Override
            public void hasDownloadingRecord(boolean bDownloading) {
                if (bDownloading) {
                    state = 1;
                    OfflineCacheManager.isUpdated(new OfflineManagerCallback() {
                        @Override
                        public void isUpdated(boolean b) {
                            if (b)
                                state = 2;
                            syncDownloadState();
                        }
                    });
                }
                // Runs right away with state 1 (or -1); when the isUpdated answer arrives later it
                // syncs again and may raise the state to 2.
                syncDownloadState();
            }

            private void syncDownloadState() {
                if (state != downloadState) {
                    downloadState = state;
                    // postInvalidate is used because the callback can run on the worker thread.
                    SlidingArcView.this.postInvalidate();
                }
            }
        };
        // The offline service is asked off the main thread.
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                callback.hasDownloadingRecord(OfflineCacheManager.hasDownloadingRecord());
            }
        });
    }

    /**
     * The baseline the arc stands on, in this view's coordinates: the arc's height below the top,
     * so the centre item's top is at the top of the view.
     */
    private int getTopOffset() {
        return (int) arcHeight;
    }

    /**
     * Derives the circle from the arc size and builds one child view per icon. Example: arcWidth
     * 800, arcHeight 200 and itemSize 100 give radius 500, arcStartY 350, centerY 550, halfChord
     * 300 and angleStep 150, so items start at x 100, 250, 400, 550 and 700.
     */
    private void layoutItems() {
        try {
            centerX =(int) (arcWidth / 2);
            // Radius of the circle passing through both arc ends and the apex, where arcHeight is
            // the rise between ends and apex: ((800/2)² + 200²) / (2·200) = 500.
            radius = (int) ((Math.pow(arcWidth / 2, 2) + Math.pow(arcHeight, 2)) / (2 * arcHeight));
            // Vertical distance from the circle's centre up to the middle item's centre, chosen so
            // the middle item's top meets the view's top.
            int arcStartY = (int) (radius - arcHeight + itemSize / 2);
            verticalOffset = 0;
            centerY = getTopOffset() + arcStartY;
            // Half the horizontal span across which the outer items sit: sqrt(500² − 400²) = 300.
            halfChord = Math.sqrt(Math.pow(radius, 2) - Math.pow(arcStartY + itemSize / 2, 2));
            // Despite its name this is a horizontal distance in pixels between neighbouring items,
            // not an angle.
            angleStep = 2 * halfChord / (iconResIds.length - 1);
            // The ArcItem constructor reads centerX, radius, halfChord and angleStep, so they must
            // be set before this loop. Callers remove the old child views first so views and items
            // stay in step.
            items.clear();
            for (int i = 0, n = iconResIds.length; i < n; i++) {
                KidImageView item = new KidImageView(getContext());
                item.updateResource(iconResIds[i]);
                ArcItem arcItem = new ArcItem(item, i);
                items.add(arcItem);
                addView(item);
            }
            invalidate();
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Left empty because children are placed in onDraw by ArcItem.layoutItem rather than in the
     * layout pass.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    /**
     * Paired with resumeInvalidate around onDraw's child layout; while suspended, all five
     * invalidate variants and requestLayout below do nothing.
     */
    public void suspendInvalidate() {
        invalidateSuspended = true;
    }

    public void resumeInvalidate() {
        invalidateSuspended = false;
    }

    @Override
    public void invalidate() {
        if (!invalidateSuspended) {
            super.invalidate();
        }
    }

    @Override
    public void invalidate(Rect dirty) {
        if (!invalidateSuspended) {
            super.invalidate(dirty);
        }
    }

    @Override
    public void invalidate(int l, int t, int r, int b) {
        if (!invalidateSuspended) {
            super.invalidate(l, t, r, b);
        }
    }

    @Override
    public void postInvalidate() {
        if (!invalidateSuspended) {
            super.postInvalidate();
        }
    }

    @Override
    public void postInvalidate(int left, int top, int right, int bottom) {
        if (!invalidateSuspended) {
            super.postInvalidate(left, top, right, bottom);
        }
    }

    @Override
    public void requestLayout() {
        if (!invalidateSuspended) {
            super.requestLayout();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerStateCallback();
        // The offline cache listener is registered at once, while the download query and the
        // ControlModel registration run 600 ms after attaching.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                registerDownloadCallback();
                ControlModel.getInstance().register(SlidingArcView.this);
            }
        }, 600);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only the offline cache listener is removed here.
        OfflineCacheManager.unRegisterDownloadListener(stateCallback);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Laying out children, changing their images and scaling them can ask this view to redraw
        // or relayout; suspending first stops the draw pass from scheduling itself again.
        suspendInvalidate();
        for (ArcItem item : items) {
            item.layoutItem();
        }
        resumeInvalidate();
    }

    /**
     * Registers at most once per instance, because stateCallback is kept and checked for null.
     */
    private void registerStateCallback() {
        if (stateCallback == null) {
            stateCallback = new IDownloadChangeListener() {
                @Override
                public void onTaskStatusChange(String vid, String format, String preKey, int state, int errorCode) {
                    if (format == null) {
                        return;
                    }
                    // Statuses 1007 and 3 trigger a fresh query of the download state; status 1001
                    // sets 1 directly without asking for a redraw.
                    if (state == 1007 || state == 3) {
                        registerDownloadCallback();
                    } else if (state == 1001) {
                        downloadState = 1;
                    }
                }

                @Override
                public void onDownloadProgress(String vid, String format, long progress, int speed, int accelerateSpeed, long fileSize, long canPlayDuration) {

                }
            };
            OfflineCacheManager.registerDownloadListener(stateCallback);
        }
    }

    /**
     * Only the five geometry and scale values are saved, which is enough for a restore to rebuild
     * every item from scratch.
     */
    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        if (centerX == 0) {
            centerX = FragmentUtils.getScreenWidth() / 2;
        }
        // The saved arcHeight is already scaled by setupArc, and the restore calls layoutItems
        // directly, so the 0.8 factor is not applied twice.
        return new SavedState(superState, arcWidth, arcHeight, itemSize, selectedScale, unselectedScale);
    }

    @Override
    public void onRestoreInstanceState(@Nullable Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState savedState = (SavedState) state;
        // Reads the values back in the order the constructor stored them: arcWidth, arcHeight,
        // itemSize, selectedScale, unselectedScale.
        super.onRestoreInstanceState(savedState.getSuperState());
        arcWidth = savedState.getNumber1();
        arcHeight = savedState.getNumber2();
        itemSize = savedState.getNumber3();
        selectedScale = savedState.getNumber4();
        unselectedScale = savedState.getNumber5();
        removeAllViews();
        layoutItems();
    }

    /**
     * Invalidates from the handler's looper, which belongs to the thread that built this view, so
     * callers on other threads can request a redraw.
     */
    private void postRefresh() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                invalidate();
            }
        });
    }

    /**
     * Returns 0 when loading throws, including when the pool could not be created.
     */
    private static int loadSound(@RawRes int resId) {
        try {
            return soundPool.load(QQLiveKidApplication.getAppContext(), resId, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    private void playScrollSoundIfChanged() {
        final ArcItem curItem = findNearestItem();
        // A tick plays only when the nearest item is neither the selected one nor the one that
        // already ticked, giving one tick per item passed.
        if (curItem != selectedItem && pendingItem != curItem) {
            pendingItem = curItem;
            SlidingArcView.playScrollSound();
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    // fling: move by a shrinking step each frame, then snap to an item
                    if (flingDistance != 0) {
                        // The step shrinks as frames pass. Example: 600 px gives steps 54, 45, 38,
                        // 33, then 28; at 28 the fling stops and hands about 399 px to
                        // settleToItem.
                        float offset = flingDistance / (++frameCount + 10);
                        for (ArcItem item : items) {
                            item.offset((int) offset);
                        }
                        flingDistance -= offset;
                        invalidate();
                        // A step of 30 px or less ends the fling. The leftover distance is passed
                        // along only for its sign, which tells settleToItem which side to pick its
                        // target from.
                        if (Math.abs(offset) > snapThreshold) {
                            handler.sendEmptyMessageDelayed(MSG_FILING, 10);
                        } else {
                            settleToItem(MSG_SCROLL_TO, (int) flingDistance);
                            frameCount = 0;
                            flingDistance = 0;
                        }
                    } else {
                        snapToNearest();
                    }
                    break;

                case 0:
                case MSG_SCROLL_TO:
                    // move toward the target item until the remaining offset is consumed
                    if (scrollOffset != 0) {
                        frameCount++;
                        // Remaining offsets below 18 px are covered in one final jump.
                        if (Math.abs(scrollOffset) >= 18) {
                            int intervals = 1;
                            // A post-fling snap with less than 25 px left crawls 1 px per frame;
                            // all other cases use the shrinking step.
                            if (message.what != MSG_SCROLL_TO || Math.abs(scrollOffset) >= 25) {
                                // The step shrinks by one each frame and grows with how far the
                                // remaining offset exceeds one spacing, with 18 as the floor.
                                // Example with angleStep 150: 150 px left on frame 1 gives 29, 121
                                // px on frame 2 gives 20, and 101 px on frame 3 gives 14, raised
                                // to 18.
                                intervals = (int) (snapThreshold - frameCount + (Math.abs(scrollOffset) - angleStep) / 4);
                                if (intervals < 18) {
                                    intervals = 18;
                                }
                            }

                            if (scrollOffset > 0) {
                                scrollOffset -= intervals;
                                for (ArcItem item : items) {
                                    item.offset(intervals);
                                }
                            } else {
                                scrollOffset += intervals;
                                for (ArcItem item : items) {
                                    item.offset(-intervals);
                                }
                            }
                        } else {
                            for (ArcItem item : items) {
                                item.offset(scrollOffset);
                            }
                            // Clears scrollOffset, so the message sent below finds nothing left
                            // and ends the loop through the else branch.
                            onScrollSettled();
                        }
                        invalidate();
                        playScrollSoundIfChanged();
                        handler.sendEmptyMessageDelayed(message.what, 10);

                    } else {
                        onScrollSettled();
                        playScrollSoundIfChanged();
                    }
                    break;
            }
        }
    };

    private void refreshListenState() {
        // 1 when the listen player reports an error, otherwise 0.
        int newState = MediaPlayerProxy.getInstance().isError() ? 1 : 0;
        // Asks for a redraw only when the value changes.
        if (newState != listenState) {
            listenState = newState;
            postRefresh();
        }
    }

    /**
     * Resets all motion state, then reports the selected item once. A drag, fling or snap goes to
     * the scroll listener; a tap or selectItemDelayed goes to the select listener. Either report
     * needs a scroll listener to be set.
     */
    private void onScrollSettled() {
        frameCount = 0;
        scrollOffset = 0;
        flinging = false;
        if (selectedItem != null && scrollListener != null && notifiedItem != selectedItem) {
            if (!userScrolling) {
                scrollListener.onItemScrolled(selectedItem.view, selectedItem.index);
                notifiedItem = selectedItem;
                selectedItem.playSelectAnimation();
            } else {
                selectedItem.playSelectAnimation();
                selectListener.onItemSelected(selectedItem.view, selectedItem.index);
                userScrolling = false;
                notifiedItem = selectedItem;
            }
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // During a fling, touches are not used for dragging.
        if (flinging) {
            return super.onTouchEvent(event);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }

        velocityTracker.addMovement(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = event.getPointerId(0);
                lastTouchX = (int) event.getX();
                downX = lastTouchX;
                downY = (int) event.getY();
                return true;

            case MotionEvent.ACTION_MOVE:
                if (dragEnabled) {
                    // Items move a third of the finger's movement since the last event; the int
                    // cast below drops moves under 3 px per event.
                    double speed = (event.getX() - lastTouchX) / DOWN_MOVE;
                   double offset = (event.getX() - downX) / DOWN_MOVE;
                    // Dragging freezes once the total drag, after dividing by three, passes two
                    // spacings. Example: with angleStep 150 the items stop following after 900 px
                    // of finger travel.
                    if (offset < 0 && offset < -angleStep * 2) {
                        speed = 0;
                    } else if (offset > 0 && offset > angleStep * 2) {
                        speed = 0;
                    }
                    scrollBy((int) (speed));
                    lastTouchX = (int) event.getX();
                }
                return true;

            case MotionEvent.ACTION_UP: {
                int pointerIndex = event.findPointerIndex(activePointerId);
                if (pointerIndex == -1) {
                    return super.onTouchEvent(event);
                }
                try {
                    // A release within 3 px of the touch-down on both axes counts as a tap, but
                    // only when the view is clickable.
                    if (isClickable() && Math.abs(event.getX(pointerIndex) - downX) <= DOWN_MOVE && Math.abs(event.getY(pointerIndex) - downY) <= DOWN_MOVE) {
                        handleTap();
                        return true;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    return super.onTouchEvent(event);
                }

                userScrolling = false;
                // Velocity is in pixels per second, capped at 10000 in either direction.
                velocityTracker.computeCurrentVelocity(1000, 10000);
                float xVelocity = velocityTracker.getXVelocity();
                if (xVelocity > 2000 || xVelocity < -2000) {
                    double step = (xVelocity < 0) ? -angleStep : angleStep;
                    // The whole thousands above 2000 px/s, plus or minus 1 at random, give the
                    // number of spacings to fling. Example: 5000 px/s gives 2 or 4 spacings, and
                    // 2500 px/s gives 1 either way because the sign is dropped.
                    int factor = (int) ((Math.abs(xVelocity) - 2000) / 1000) + ((Math.random() > .5) ? 1 : -1);
                    flingDistance = (float) (Math.abs(factor) * step);
                    flinging = true;
                    handler.sendEmptyMessageDelayed(MSG_FILING, 10);
                } else {
                    flinging = false;
                    snapToNearest();
                }
                return true;
            }
        }

        return super.onTouchEvent(event);
    }

    /**
     * Tests the touch-down point against each item's rectangle, built the same way as in
     * layoutItem but without enlarging. If rectangles overlap, the last hit item wins.
     */
    private void handleTap() {
        for (ArcItem item : items) {
            Rect r = new Rect((int) (item.x - itemSize / 2), (int) (item.y - itemSize / 2 - verticalOffset - getTop()), (int) (item.x + itemSize / 2), (int) (item.y + itemSize / 2 - verticalOffset - getTop()));
            if (r.contains(downX, downY) && selectListener != null && !flinging) {
                userScrolling = true;
                if (selectedItem != null) {
                    selectedItem.cancelAnimation();
                }
                // Tapping the already selected item replays its pulse. Its scrollOffset is about
                // zero, so the loop settles at once and, since it was already reported, no
                // listener is called.
                if (item == selectedItem) {
                    selectedItem.playSelectAnimation();
                }
                selectedItem = item;
                // A positive offset moves items right; the code-0 message loop then walks the
                // tapped item to the centre.
                scrollOffset = centerX - selectedItem.x;
                handler.sendEmptyMessageDelayed(0, 10);
            }
        }
    }

    public void snapToNearest() {
        settleToItem(0, 0);
    }

    /**
     * Picks the target item and sets scrollOffset to bring it to centerX, then starts the message
     * loop with msg. A positive offset targets the nearest item at or left of centre, a negative
     * one the nearest at or right of centre, and zero the nearest on either side. Items farther
     * than centerX are never chosen.
     */
    public void settleToItem(int msg, int offset) {
        ArcItem curItem = null;
        int minDistance = centerX;
        for (ArcItem item : items) {
            int dx = Math.abs(item.x - centerX);
            if (offset > 0) {
                dx = centerX - item.x;
                if (dx < 0 || dx >= minDistance) {
                    continue;
                }
                curItem = item;
                minDistance = dx;
                scrollOffset = dx;
            } else if (offset < 0) {
                dx = item.x - centerX;
                if (dx < 0 || dx >= minDistance) {
                    continue;
                }
                curItem = item;
                minDistance = dx;
                scrollOffset = -dx;
            } else {
                if (dx >= minDistance) {
                    continue;
                }
                curItem = item;
                minDistance = dx;
                scrollOffset = centerX - item.x;
            }
        }
        if (curItem != null) {
            // The target becomes selectedItem before any movement, so onScrollSettled reports it
            // when the loop ends.
            curItem.setCurrent(true);
        }
        handler.sendEmptyMessageDelayed(msg, 10);
    }

    /**
     * Runs after 500 ms and does nothing before layout (centerX is 0), for an out-of-range
     * position, for the item already selected, or during a fling.
     */
    public void selectItemDelayed(final int position) {
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(centerX == 0)
                            return ;
                        if (items != null)
                            items.size();
                        if (items == null || position < 0 || position >= items.size())
                            return ;
                      final ArcItem item = items.get(position);
                        if(item == selectedItem)
                            return ;
                        if (item == null || item.getView() == null || flinging) {
                            return;
                        }
                        userScrolling = true;
                        if (selectedItem != null) {
                            selectedItem.cancelAnimation();
                        }
                        if (item == selectedItem) {
                            selectedItem.playSelectAnimation();
                        }
                        selectedItem = item;
                        scrollOffset = centerX - selectedItem.x;
                        handler.sendEmptyMessageDelayed(0, 10);
                    }
                }, 500);

    }

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * Any exception is swallowed, so a pool that failed to load leaves sounds silent.
     */
    public static void playSelectSound() {
        try {
            soundPool.play(selectSoundId, .99f, .99f, 0, 0, 1);
        } catch (Exception ignored) {
        }
    }

    public static void playScrollSound() {
        try {
            soundPool.play(scrollSoundId, .99f, .99f, 0, 0, 1);
        } catch (Exception ignored) {
        }
    }

    static {
        // One pool of up to five streams on the music stream, created when the class loads and
        // filled with the application context.
        try {
            soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
            selectSoundId = loadSound(R.raw.home_animation_selected);
            scrollSoundId = loadSound(R.raw.home_animation_scroll);
        } catch (Throwable ignored) {
        }
    }

    /**
     * The state argument is not read; the mode comes from ControlModel's current status, with 2
     * and 3 mapped to 1, 8 mapped to 2, and all others to -1.
     */
    @Override
    public void onStateChanged(int state) {
        int c = ControlModel.getInstance().getStatus();
        int newState;
        switch (c) {
            case 2:
            case 3:
                newState = 1;
                break;
            case 8:
                newState = 2;
                break;
            default:
                newState = -1;
                break;
        }
        if (newState != networkState) {
            networkState = newState;
            postRefresh();
        }
    }

    @Override
    public void onQueryResult(int state, boolean success) {

    }

    /**
     * Pairs one child view with its current centre point on the circle. The index is the item's
     * fixed slot in iconResIds and does not change as items move between the ends of the arc.
     */
    private class ArcItem {
        private int index, x, y;
        private KidImageView view;

        /**
         * Reads and writes the outer view's end items and selection, so items must be built in
         * index order after the geometry is computed.
         */
        public ArcItem(KidImageView view, int index) {
            this.index = index;
            this.view = view;
            if (index == 0) {
                firstItem = this;
            }
            if (index == iconResIds.length - 1) {
                lastItem = this;
            }
            if (index == 2) {
                selectedItem = this;
            }
            initPosition();
        }

        /**
         * Grows every side by about 41% of the width. Example: 100 px wide becomes 41 + 100 + 41 =
         * 182 px.
         */
        private Rect enlargeRect(Rect r) {
            int si = (int) ((r.right - r.left) * .41452991453f);
            r.left -= si;
            r.top -= si;
            r.right += si;
            r.bottom += si;
            return r;
        }

        // wraps items around: an item leaving one end of the arc reappears at the other end
        private void updateNeighbors() {
            // Runs from each item's layoutItem but acts only on the shared first and last items.
            // When the slot one spacing past the last item still lies above the baseline, the
            // first item jumps there and becomes the last.
            int newX = (int) (lastItem.x + angleStep);
            int newY = centerY - (int) Math.sqrt(Math.pow(radius, 2) - Math.pow(newX - centerX, 2));
            if (newY < getTopOffset() + itemSize / 2) {
                firstItem.x = newX;
                firstItem.y = newY;
                int oldIndex = firstItem.index;
                lastItem = firstItem;
                // Assumes indices run in order along the arc, so the new first item is the next
                // index, cycling after the final one.
                firstItem = items.get(oldIndex >= items.size() - 1 ? 0 : oldIndex + 1);
            }

            // The mirror check at the left end: when the slot one spacing before the first item
            // lies above the baseline, the last item jumps there. A slot beyond the circle's reach
            // makes sqrt return NaN, which casts to 0, so newY is centerY.
            newX = (int) (firstItem.x - angleStep);
            newY = centerY - (int) Math.sqrt(Math.pow(radius, 2) - Math.pow(newX - centerX, 2));
            if (newY < getTopOffset() + itemSize / 2) {
                lastItem.x = newX;
                lastItem.y = newY;
                int oldIndex = lastItem.index;
                firstItem = lastItem;
                lastItem = items.get(oldIndex == 0 ? items.size() - 1 : oldIndex - 1);
            }
        }

        /**
         * Places items evenly from the chord's left end. Example: index 2 lands at centerX 400
         * with y = 550 − 500 = 50, which is half an item, so its top touches the view's top.
         */
        private void initPosition() {
            x = (int) (centerX - halfChord + angleStep * index);
            y = centerY - (int) Math.sqrt(Math.pow(radius, 2) - Math.pow(x - centerX, 2));
            // Keeps an item's centre from starting below the baseline; offset does not apply this
            // clamp.
            if (y > getTopOffset() + itemSize / 2) {
                y = (int) (getTopOffset() + itemSize / 2);
            }
        }

        public void cancelAnimation() {
            view.clearAnimation();
        }

        /**
         * Places the child at (x, y) shifted up by this view's own top, and scales it by distance
         * from the centre. For index 1, listening mode takes precedence over casting, and casting
         * over the download state, in choosing the image.
         */
        public void layoutItem() {
            updateNeighbors();
            Rect rect = new Rect();
            rect.left = (int) (x - itemSize / 2);
            rect.top = (int) (y - itemSize / 2 - verticalOffset - getTop());
            rect.right = (int) (x + itemSize / 2);
            rect.bottom = (int) (y + itemSize / 2 - verticalOffset - getTop());
            if (index == 1) {
                if (MediaPlayerProxy.getInstance().isListeningMode()) {
                    if (listenState == 3) {
                        view.updateResource(R.drawable.ls_home_user_listen_bluetooth_error);
                    } else if (listenState == 2) {
                        rect = enlargeRect(rect);
                    } else if (listenState == 1) {
                        view.updateResource(R.drawable.ls_home_user_listen_phone_error);
                    } else {
                        view.updateResource(R.drawable.ls_home_user_listen_phone_ongoing);
                        rect = enlargeRect(rect);
                    }
                } else if (ProjectUtils.isCasting()) {
                    if (networkState == 2) {
                        view.updateResource(R.drawable.ls_home_user_toushe_error);
                    } else {
                        rect = enlargeRect(rect);
                    }
                } else {
                    if (downloadState == 2) {
                        view.updateResource(R.drawable.ls_home_user_download_ongoing);
                    } else if (downloadState == 1) {
                        view.updateResource(R.drawable.ls_home_user_download_completed);
                    } else {
                        view.updateResource(R.drawable.ls_home_user);
                    }
                }
            }
            view.layout(rect.left, rect.top, rect.right, rect.bottom);
            // The scale falls linearly from 1 at the centre to unselectedScale one radius away.
            // Example: with unselectedScale 0.5 and radius 500, an item 300 px off-centre scales
            // by 0.5 + 0.4 × 0.5 = 0.7.
            float factor = unselectedScale + (1 - Math.abs((float) (centerX - x) / radius)) * (1 - unselectedScale);
            view.setScaleX(factor);
            view.setScaleY(factor);
        }

        public View getView() {
            return view;
        }

        /**
         * Clears the animation so a moving item drops any select pulse, then recomputes y on the
         * circle for the new x.
         */
        public void offset(int dx) {
            view.clearAnimation();
            x += dx;
            y = centerY - (int) Math.sqrt(Math.pow(radius, 2) - Math.pow(x - centerX, 2));
        }

        /**
         * Passing false does nothing; selection changes only by another item becoming current.
         */
        public void setCurrent(boolean current) {
            if (current) {
                selectedItem = this;
            }
        }

        /**
         * Plays the select sound and grows the view to selectedScale over 250 ms. fillAfter holds
         * that size until a second animation shrinks it back over 250 ms after a 100 ms pause.
         */
        public void playSelectAnimation() {
            playSelectSound();
            ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, selectedScale, 1.0f, selectedScale, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setFillAfter(true);
            scaleAnimation.setDuration(250);
            scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    ScaleAnimation scaleDownAnimation = new ScaleAnimation(selectedScale, 1.0f, selectedScale, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    scaleDownAnimation.setStartOffset(100);
                    scaleDownAnimation.setInterpolator(new DecelerateInterpolator());
                    scaleDownAnimation.setDuration(250);
                    view.startAnimation(scaleDownAnimation);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            view.startAnimation(scaleAnimation);
            // Clearing pendingItem lets the next item passed play its scroll tick.
            pendingItem = null;
        }
    }

    /**
     * Called when a drag, fling or snap settles; v is the item's image view and index its slot.
     */
    public interface ScrollListener {
        void onItemScrolled(View v, int index);
    }

    /**
     * Called when a tap or selectItemDelayed settles on an item.
     */
    public interface SelectListener {
        void onItemSelected(View v, int pos);
    }

    /**
     * Holds the geometry for a state restore. writeToParcel and the Parcel constructor must handle
     * the five floats in the same order.
     */
    protected static class SavedState extends BaseSavedState {
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel parcel) {
                return new SavedState(parcel);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        private final float number1;
        private final float number2;
        private final float number3;
        private final float number4;
        private final float number5;

        public float getNumber1() {
            return number1;
        }

        public float getNumber2() {
            return number2;
        }

        public float getNumber3() {
            return number3;
        }

        public float getNumber4() {
            return number4;
        }

        public float getNumber5() {
            return number5;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeFloat(this.number1);
            dest.writeFloat(this.number2);
            dest.writeFloat(this.number3);
            dest.writeFloat(this.number4);
            dest.writeFloat(this.number5);
        }

        private SavedState(Parcelable superState, float number1, float number2, float number3, float number4, float number5) {
            super(superState);
            this.number1 = number1;
            this.number2 = number2;
            this.number3 = number3;
            this.number4 = number4;
            this.number5 = number5;
        }

        private SavedState(Parcel in) {
            super(in);
            this.number1 = in.readFloat();
            this.number2 = in.readFloat();
            this.number3 = in.readFloat();
            this.number4 = in.readFloat();
            this.number5 = in.readFloat();
        }
    }

    /**
     * Must run before the carousel can show anything. It replaces all child views with five fresh
     * ones and rebuilds the geometry. The arc height is reduced to 80% first; for example, 250
     * becomes 200.
     */
    public void setupArc(float arcWidth, float arcHeight, float size, float itemSize, float selectedScale, float unselectedScale) {
        removeAllViews();
        this.selectedScale = selectedScale;
        this.unselectedScale = unselectedScale;
        this.arcWidth = arcWidth;
        this.arcHeight = arcHeight * 0.8f;
        this.itemSize = itemSize ;
        layoutItems();
    }

    /**
     * Refreshes the same mode that layoutItem favours for the second icon. Outside listening and
     * casting, it clears both of their states and asks for a fresh download state.
     */
    public void refreshState() {
        if (MediaPlayerProxy.getInstance().isListeningMode()) {
            refreshListenState();
        } else if (ProjectUtils.isCasting()) {
            onStateChanged(0);
        } else {
            listenState = -1;
            networkState = -1;
            postRefresh();
            registerDownloadCallback();
        }
    }


}
