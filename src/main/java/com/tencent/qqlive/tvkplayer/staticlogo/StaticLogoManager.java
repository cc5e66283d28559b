/*
 * Shows static logo images over a video view, either drawn onto a LogoSurfaceView canvas or added
 * as image views inside the ViewGroup. downloadLogo turns each LogoRequest into LogoItems, starts
 * one async download per item that fills that item's LogoImageView, and groups the items by
 * definition in logoGroups. showLogo then checks sizes, groups and state before drawing on the
 * surface directly or posting an image-view draw to TaskExecutor. The state field gates both
 * paths, and reset marks it RELEASED before waiting up to 100 ms for a posted cleanup task to
 * finish.
 */
package com.tencent.qqlive.tvkplayer.staticlogo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlive.tvkplayer.api.ITVKVideoViewBase;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKLogoInfo;
import com.tencent.qqlive.tvkplayer.logo.common.HardwareUtils;
import com.tencent.qqlive.tvkplayer.logo.common.model.LogoDrawInfo;
import com.tencent.qqlive.tvkplayer.logo.common.model.LogoGroup;
import com.tencent.qqlive.tvkplayer.logo.common.model.LogoItem;
import com.tencent.qqlive.tvkplayer.logo.common.model.LogoRequest;
import com.tencent.qqlive.tvkplayer.logo.utils.LogoDownloadTask;
import com.tencent.qqlive.tvkplayer.logo.utils.LogoUtils;
import com.tencent.qqlive.tvkplayer.tools.utils.CpuUtils;
import com.tencent.qqlive.tvkplayer.tools.utils.Logger2;
import com.tencent.qqlive.tvkplayer.tools.utils.TaskExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class StaticLogoManager implements StaticLogo {
    private Context context;
    //只有 viewGroup 是 ITVKVideoViewBase 时，surfaceView 才不为空
    private LogoSurfaceView surfaceView = null;

    /**
     * Surface drawing is chosen only when this is true, a view group is present and logoType is
     * not 1; otherwise logos are added as image views.
     */
    private boolean useSurface;
    private ViewGroup viewGroup;
    /**
     * Starts at INIT, which canAddLogo rejects; in this class stop() is the call that moves it out
     * of INIT, so showLogo returns false until stop() or an earlier draw has changed it.
     */
    private int state = State.STATE_INIT;

    /**
     * Requested logo size; both must be positive or checkLogoSize refuses to draw, and they also
     * drive item selection and placement in LogoUtils.
     */
    private int logoWidth = 0;
    private int logoHeight = 0;

    //下面是控件尺寸变化的参数
    private int lastWidth = 0;
    private int lastHeight = 0;

    /**
     * Logo groups keyed by definition string; a definition already present here is not downloaded
     * again.
     */
    private Map<String, LogoGroup> logoGroups = new HashMap<>();
    //保存下载完的logo
    private ArrayList<LogoItem> logoItems = new ArrayList<>();

    //logo的align
    private int logoAlign = 0;
    //显示logo的size
    private int shownWidth = 0;
    private int shownHeight = 0;

    private int logoType;

    /**
     * Used only for the handshake between removeLogoView and the cleanup task it posts.
     */
    private final Object stateLock = new Object();

    /**
     * Lifecycle values held in state; IS_DRAWING marks a surface lock in progress, and
     * clearSurfaceCanvas skips clearing while it is set.
     */
    public interface State {
        int STATE_INIT = 2001;
        int STATE_STARTED = 2002;
        int STATE_RUNNING = 2003;
        int STATE_IS_DRAWING = 2004;
        int STATE_DRAWED = 2005;
        int STATE_RELEASED = 2006;
    }

    /**
     * The surface view is taken only when the view group implements ITVKVideoViewBase, and it is
     * cast to LogoSurfaceView.
     */
    public StaticLogoManager(Context context, ViewGroup viewGroup, boolean useSurface, int logoType) {
        this.context = context;
        this.viewGroup = viewGroup;
        // surfaceView 可能为null,  为null时, 只能显示Image
        if (viewGroup instanceof ITVKVideoViewBase) {
            this.surfaceView = (LogoSurfaceView) (((ITVKVideoViewBase) viewGroup).getCurrentLogoSurfaceView());
        }
        this.useSurface = useSurface;
        this.logoType = logoType;
    }

    @Override
    public void setLogoInfo(LogoRequest info) {
        downloadLogo(info);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onPosition(long position) {

    }

    @Override
    public void onRelease() {

    }

    /**
     * State is set to RELEASED before cleanup so a posted image-view draw that runs later returns
     * early; viewGroup is nulled afterwards, which makes later size checks and surface checks
     * fail.
     */
    @Override
    public void reset() {
        Logger2.info("TVKPlayer", "TVKPlayer[TVKStaticLogo]reset,");
        state = State.STATE_RELEASED;
        logoAlign = 0;

        removeLogoView();
        viewGroup = null;
    }

    @Override
    public void updateView(final ViewGroup view, boolean newUseSurface) {
        // The fields change on the caller's thread, while the posted task clears the old image
        // views and canvas and then re-reads the surface view. If the new view is not an
        // ITVKVideoViewBase, surfaceView keeps its previous value.
        this.viewGroup = view;
        this.useSurface = newUseSurface;

        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    removeImageViews();
                    clearSurfaceCanvas();
                    if (viewGroup instanceof ITVKVideoViewBase) {
                        surfaceView = (LogoSurfaceView) (((ITVKVideoViewBase) viewGroup)
                                .getCurrentLogoSurfaceView());
                    }
                } catch (Exception e) {
                    Logger2.error("TVKPlayer", "updateView" + e.toString());
                }
            }
        });
    }

    @Override
    public void setLogoSize(int width, int height) {
        // The size is stored at once; the surface update is posted, and the task checks
        // surfaceView again because updateView may have changed it before the task runs.
        this.logoWidth = width;
        this.logoHeight = height;

        if (surfaceView != null) {
            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    if (surfaceView != null) {
                        surfaceView.setLogoSize(logoWidth, logoHeight);
                    }
                }
            });
        }
    }

    @Override
    public void setLogoAlign(final int align) {
        // Pushes the stored width and height together with the new alignment, so the surface gets
        // all three values in one call.
        this.logoAlign = align;
        if (surfaceView != null) {
            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    if (surfaceView != null) {
                        surfaceView.setLogoSizeAndAlign(logoWidth, logoHeight, logoAlign);
                    }
                }
            });
        }
    }

    /*
     * 是否需要在surface上显示，logoType 为1时不在surface上显示
     */
    private boolean needDrawOnSurface() {
        // Returns true only when a view group exists, useSurface is set and logoType is not 1; any
        // exception also leads to false, which selects the image-view path.
        try {
            if (viewGroup != null && useSurface && (logoType != 1)) {
                return true;
            }

        } catch (ClassCastException e) {
            Logger2.info("TVKPlayer", "isNeedDrawOnSurface,exception:" + e.toString());
            return false;
        } catch (Exception e) {
            Logger2.info("TVKPlayer", "isNeedDrawOnSurface,exception:"
                    + e.toString());
        }

        return false;
    }

    /**
     * Rejects a draw when sizes are missing or when nothing changed since the last draw. Example:
     * view 1920x1080 and logo 200x100 both equal to the recorded values gives false; after a
     * resize to 1280x720 it gives true. showLogo passes logoWidth and logoHeight as the two
     * arguments.
     */
    private boolean checkLogoSize(int viewGroupWidth, int viewGroupHeight) {
        // 先判读这些没有设置或获取不成功的计做不成功
        if ((viewGroup == null || logoWidth <= 0 || logoHeight <= 0
                || viewGroup.getHeight() <= 0 || viewGroup.getWidth() <= 0)) {
            Logger2.error("TVKPlayer", "addLogo, size invalid");
            return false;
        }

        // All four values must match for the draw to be skipped; a change in either the view size
        // or the logo size allows it.
        if (viewGroup.getWidth() == lastWidth
                && viewGroup.getHeight() == lastHeight
                && viewGroupWidth == shownWidth
                && viewGroupHeight == shownHeight) {
            Logger2.error("TVKPlayer", "addLogo, size invalid, not equal");
            return false;
        }

        return true;
    }

    /**
     * Checks run in order: sizes first, then that at least one logo group exists, then that state
     * is neither RELEASED nor INIT.
     */
    private boolean canAddLogo(int viewGroupWidth, int viewGroupHeight) {
        if (!checkLogoSize(viewGroupWidth, viewGroupHeight)) {
            return false;
        }

        if (logoGroups == null || logoGroups.size() == 0) {
            Logger2.error("TVKPlayer", "addLogo, mLogoRList invalid");
            return false;
        }

        if (state == State.STATE_RELEASED || state == State.STATE_INIT) {
            Logger2.error("TVKPlayer",
                    "addLogo, state error: " + state);
            return false;
        }

        return true;
    }

    @Override
    public synchronized boolean showLogo() {
        if (!canAddLogo(logoWidth, logoHeight)) {
            return false;
        }

        state = State.STATE_RUNNING;
        boolean success = false;

        try {
            if (needDrawOnSurface()) {
                success = showLogoOnSurface();
                // On one specific device model, the surface draw is performed a second time, and
                // the second result replaces the first.
                if ("Redmi Note 8 Pro".equals(CpuUtils.getDeviceModel())) {
                    success = showLogoOnSurface();
                }
            } else {
                Logger2.error("TVKPlayer",
                        "logoShowImageView," + this);
                // The image-view draw touches views, so it is posted to TaskExecutor; success is
                // set to true once the task is posted, not after the draw finishes.
                TaskExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // State is checked again when the task runs, because reset may have
                            // released the manager after the task was posted.
                            if (state == State.STATE_RELEASED) {
                                Logger2.error("TVKPlayer",
                                        "logoShowImageView,state=" + state);
                                return;
                            }
                            showLogoImageView();
                        } catch (Exception e) {
                            Logger2.error("TVKPlayer", "logoShowImageView,"
                                    + e.toString());
                        }
                    }
                });
                success = true;
            }
        } catch (Exception e) {
            Logger2.error("TVKPlayer", "draw," + e.toString());
        }

        return success;
    }

    @Override
    public synchronized void stop() {
        state = State.STATE_STARTED;
    }

    private void clearSurfaceCanvas() {
        Logger2.info("TVKPlayer", "TVKPlayer[TVKStaticLogo]clearSurfaceCanvas,");
        // Returns without clearing when no surface view exists or while a surface draw holds the
        // canvas.
        if (surfaceView == null) {
            return;
        }

        // 正在draw，线程继续在draw
        if (isDrawingSurface()) {
            return;
        }

        LogoUtils.clearCanvas(context, surfaceView);
    }

    /**
     * Synchronized on the instance, so the read waits for any running showLogo or stop to finish
     * first.
     */
    private synchronized boolean isDrawingSurface() {
        return state
                == State.STATE_IS_DRAWING;
    }

    private void removeLogoView() {
        // The cleanup task calls notifyAll after clearing, even when clearing threw, so the
        // waiting caller can wake before the 100 ms timeout. If the timeout expires first, the
        // caller continues and the cleanup still runs later.
        Logger2.info("TVKPlayer", "TVKPlayer[TVKStaticLogo]removeLogoView,");
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    clearSurfaceCanvas();
                    removeImageViews();
                    if (logoGroups != null) {
                        logoGroups.clear();
                    }
                } catch (Exception e) {
                    Logger2.warn("TVKPlayer", e.getMessage());
                }
                synchronized (stateLock) {
                    stateLock.notifyAll();
                }
            }
        });

        // 最多等待100ms，让清理任务先执行
        synchronized (stateLock) {
            try {
                stateLock.wait(100);
            } catch (InterruptedException e) {
                Logger2.error("TVKPlayer", e.toString());
            }
        }
    }

    /**
     * Detaches each item's view from whatever parent currently holds it; views that have no parent
     * are left as they are.
     */
    private void removeLogoViews(ArrayList<LogoItem> itemList) {
        Logger2.info("TVKPlayer", "TVKPlayer[TVKStaticLogo]removeImageView,logo" + itemList);
        if (itemList == null || itemList.isEmpty()) {
            return;
        }
        try {
            View logoView;
            ViewGroup parent;
            for (int i = 0; i < itemList.size(); ++i) {
                logoView = itemList.get(i).logoView;
                parent = (ViewGroup) logoView
                        .getParent();
                if (parent != null) {
                    parent.removeView(logoView);
                }
            }
        } catch (Exception e) {
            Logger2.error("TVKPlayer", "TVKPlayer[TVKStaticLogo]" + e.toString());
        } catch (OutOfMemoryError outOfMemoryError) {
            Logger2.error("TVKPlayer", "TVKPlayer[TVKStaticLogo]" + outOfMemoryError.toString());
        }
    }

    /**
     * Walks every definition group, so image views from all downloaded requests are removed, not
     * just the latest one.
     */
    private void removeImageViews() {
        Logger2.info("TVKPlayer", "TVKPlayer[TVKStaticLogo]removeImageView,logo");
        if (logoGroups == null || logoGroups.isEmpty()) {
            return;
        }

        Logger2.info("TVKPlayer", "TVKPlayer[TVKStaticLogo]removeImageView,size="
                + logoGroups.size());
        for (Map.Entry<String, LogoGroup> entry : logoGroups.entrySet()) {
            LogoGroup value = entry.getValue();
            if (value != null) {
                removeLogoViews(value.logoItems);
            }
        }
    }

    // 下载logo逻辑
    public void downloadLogo(LogoRequest info) {
        // A null request also clears logoItems, so the fallback list used when selecting logos is
        // null afterwards.
        if (info == null) {
            Logger2.warn("TVKPlayer", "downloadLogo,info is null");
            logoItems = null;
            return;
        }

        String def = info.definition;
        int launchState = info.launchState;
        int rank = info.rank;

        if (logoGroups == null) {
            logoGroups = new HashMap<>();
        }

        // A definition that already has a group is skipped; an empty definition is always
        // downloaded but never stored in logoGroups.
        if (!TextUtils.isEmpty(def) && logoGroups.containsKey(def)) {
            Logger2
                    .warn("TVKPlayer", "downloadLogo, def error, defn: " + def);
            return;
        }

        Logger2.info("TVKPlayer", "downloadLogo");

        ArrayList<LogoItem> l = new ArrayList<>();
        ArrayList<TVKLogoInfo> logoInfos = info.logoInfos;
        for (int i = 0; i < logoInfos.size(); i++) {
            final LogoItem item = new LogoItem();
            final LogoImageView imageView = new LogoImageView(context);

            item.logoInfo = logoInfos.get(i);
            item.logoView = imageView;

            // On success the bitmap goes into both the custom setter and the standard ImageView
            // setter; a failure only logs, and the view stays empty.
            AsyncTask<String, Void, Bitmap> task = new LogoDownloadTask(context, new LogoDownloadTask.LogoDownloadCallback() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    imageView.setBitmap(bitmap);
                    imageView.setImageBitmap(bitmap);
                }

                @Override
                public void onFailure(int errorCode) {
                    Logger2.info("[TVKStaticLogo]", "logo download onFailure.");
                }
            });

            try {
                // Task arguments are passed in a fixed order: plain URL, HTTPS URL, MD5 and id as
                // a string.
                task.execute(new String[]{logoInfos.get(i).getLogoUrl(), logoInfos.get(i).getLogoHttpsUrl(), logoInfos.get(i).getMd5(), String.valueOf(logoInfos.get(i).getId())});
            } catch (OutOfMemoryError e) {
                Logger2.printException("TVKPlayer", e);
            } catch (Exception e) {
                Logger2.printException("TVKPlayer", e);
            }
            // The item is kept even when the task could not be started, so its view may never
            // receive a bitmap.
            l.add(item);
        }

        // A group is stored only when the definition is non-empty and at least one item was built.
        if (!TextUtils.isEmpty(def) && l.size() > 0) {
            //put logo group
            LogoGroup group = new LogoGroup();
            group.launchState = launchState;
            group.rank = rank;
            group.logoItems = l;
            group.definition = def;
            // put new group
            logoGroups.put(def, group);
        }

        // The latest request's items replace the fallback list, whether or not they were grouped.
        logoItems = l;
    }


    //surface上logo显示流程
    private boolean showLogoOnSurface() {
        // Image views are removed on the executor thread, so surface and image logos are not shown
        // together.
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    removeImageViews();
                } catch (Exception e) {
                    Logger2.error("TVKPlayer", "logoShowSurface" + e.toString());
                }
            }
        });

        // Without a created surface, or after release, the shown size is zeroed so a later call
        // with the same sizes is not rejected as unchanged.
        if (surfaceView == null || !surfaceView.isSurfaceCreated()
                || state == State.STATE_RELEASED) {
            shownWidth = 0;
            shownHeight = 0;
            return false;
        }

        return drawLogoOnSurface(buildDrawInfos(logoItems));
    }

    //surface上logo显示流程
    private boolean drawLogoOnSurface(ArrayList<LogoDrawInfo> infoList) {
        // With no draw infos, state becomes DRAWED and false is returned without locking the
        // canvas.
        if (infoList == null) {
            state = State.STATE_DRAWED;
            Logger2.info("TVKPlayer", "draw logo, logo info is null");
            return false;
        }

        Canvas canvas = null;
        try {
            // IS_DRAWING is set before locking, so a concurrent clearSurfaceCanvas leaves the
            // canvas alone while it is held.
            state = State.STATE_IS_DRAWING;
            // HardwareUtils decides whether to lock a hardware canvas or a software canvas.
            if (HardwareUtils.useHardwareCanvas(context)) {
                canvas = surfaceView.getHolder().lockHardwareCanvas();
                Logger2.info("TVKPlayer",
                        "logoShowSurface, lockHardwareCanvas ");
            } else {
                canvas = surfaceView.getHolder().lockCanvas();
            }

            if (canvas != null) {
                boolean drawn = LogoUtils.drawOnCanvas(canvas,
                        surfaceView.getWidth(),
                        surfaceView.getHeight(), infoList);

                // The canvas is posted before the draw result is checked, so a lock is always
                // released once taken.
                surfaceView.getHolder().unlockCanvasAndPost(canvas);
                state = State.STATE_DRAWED;

                if (!drawn) {
                    return false;
                }

                // Sizes are recorded only after a successful draw, so checkLogoSize compares
                // against what is actually on screen.
                lastWidth = viewGroup.getWidth();
                lastHeight = viewGroup.getHeight();

                shownWidth = logoWidth;
                shownHeight = logoHeight;
            }
        } catch (Throwable e) {
            state = State.STATE_DRAWED;
            Logger2.info("TVKPlayer", e.toString());
            return false;
        }

        Logger2.info("TVKPlayer",
                "logoShowSurface, done surface=" + surfaceView);
        return true;
    }

    //获取绘制信息
    private ArrayList<LogoDrawInfo> buildDrawInfos(final ArrayList<LogoItem> origin) {
        // Items chosen by selectLogoItems for the current logo size are preferred; the passed list
        // is used only when that selection returns null.
        ArrayList<LogoItem> drawLogoItems = origin;
        ArrayList<LogoItem> tmpItems = LogoUtils.selectLogoItems(logoGroups,
                logoWidth, logoHeight);
        if (tmpItems != null) {
            drawLogoItems = tmpItems;
        }

        // Placement uses the surface view's size when one exists, otherwise the view group's size.
        int width = surfaceView == null ? viewGroup.getWidth() : surfaceView.getWidth();
        int height = surfaceView == null ? viewGroup.getHeight() : surfaceView.getHeight();
        return LogoUtils.computeDrawInfos(width, height,
                logoWidth, logoHeight, logoAlign, drawLogoItems);
    }

    //ImageView上logo显示流程
    private synchronized boolean showLogoImageView() {
        // Removes the surface view from its parent and any earlier image views before the new
        // views are added; failures here only log.
        try {
            if (surfaceView != null && surfaceView.getParent() != null) {
                ((ViewGroup) surfaceView.getParent()).removeView(surfaceView);
            }
            removeImageViews();
        } catch (Exception e) {
            Logger2.info("TVKPlayer", e.getMessage());
        }

        ArrayList<LogoItem> logoArray = logoItems;
        // Same selection rule as the surface path: the result of selectLogoItems wins over
        // logoItems when it is not null.
        ArrayList<LogoItem> tmpItems=LogoUtils.selectLogoItems(logoGroups,
                logoWidth, logoHeight);
        if(tmpItems!=null){
            logoArray=tmpItems;
        }

        ArrayList<LogoDrawInfo> infoList = LogoUtils.computeDrawInfos(viewGroup.getWidth(),
                viewGroup.getHeight(), logoWidth, logoHeight, logoAlign, logoArray);

        // 任务外面判断一次，线程中可能state已变化
        if (state != State.STATE_RELEASED && state != State.STATE_INIT) {
            state = State.STATE_IS_DRAWING;
            try {
                // A false return leaves the recorded sizes untouched, so the next showLogo is not
                // rejected as unchanged.
                if (!LogoUtils.drawOnViewGroup(infoList, viewGroup)) {
                    return false;
                }

                lastWidth = viewGroup.getWidth();
                lastHeight = viewGroup.getHeight();

                shownWidth = logoWidth;
                shownHeight = logoHeight;
            } catch (Exception e) {
                Logger2.warn("TVKPlayer", e.getMessage());
            } catch (OutOfMemoryError e) {
                Logger2.warn("TVKPlayer", e.getMessage());
            }
        }

        // DRAWED is set here even when the draw was skipped because of state, or when it threw.
        state = State.STATE_DRAWED;
        Logger2.info("TVKPlayer", "logoShowImageView, done ");

        return true;
    }
}
