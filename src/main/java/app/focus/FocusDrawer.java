/*
 * Draws a focus highlight as a stretched bitmap frame around a target rectangle and slides it
 * there over a fixed number of frames. Callers report focus, scroll and hide events. focusView and
 * onViewScrolled turn a view into a window rect, animateTo picks which paint view draws it and
 * records the start and target edges, and startAnimation hands an AnimTask to the executor. The
 * task moves the shared cur* edges toward target* under the drawer's lock and posts repaints.
 * onDraw then cuts the bitmap chosen by applyStyle into patches placed around those cur* edges.
 */
package app.focus;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import lib.palaemon.focus.model.FocusBackground;
import bribevo.animation.FocusConfig;
import app.screen.ScreenHelper;
import bribevo.focus.FocusHighlightView;
import bribevo.focus.FocusTarget;

import androidx.annotation.Nullable;

import com.dalrevex.bribevo.view.DalsariaBribevoFocusPaint;
import com.dalrevex.bribevo.view.DalsariaBribevoFocusPaintView;
import com.dalrevex.bribevo.view.DalsariaBribevoFocusPaintViewChild;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 焦点背景绘制与动画实现。
 */
public class FocusDrawer implements FocusTarget {

    // ---------- 内部枚举 ----------
    public enum PatchMode {
        /**
         * Selects how onDraw slices the bitmap: nine and eight use the nine-region grid (eight
         * without the center), five and four use the left/middle/right strips, and zero draws
         * nothing.
         */
        nine, eight, five, four, zero
    }

    // ---------- 渲染资源 ----------
    private Bitmap bitmap;                       // 当前绘制用的位图（通过 applyStyle 设置）
    private Bitmap normalBitmap;                 // 样式类型 1 使用的位图
    private Bitmap selectedBitmap;               // 样式类型 2 使用的位图
    private FocusBackground currentStyle;        // 当前应用的样式

    // ---------- 绘制配置 ----------
    public Rect srcRect = new Rect();
    /**
     * Together with srcRect, a scratch rectangle reused by every patch draw; each piece overwrites
     * them, so they carry no state between draws.
     */
    public Rect dstRect = new Rect();
    /**
     * Geometry copied from the applied FocusBackground by setGeometry. cellSize, bitmapWidth and
     * bitmapHeight index source-bitmap pixels for srcRect, while cellSize, the insets and radius
     * also go through ScreenHelper for the on-screen dstRect.
     */
    public int cellSize;
    public int bitmapWidth;
    public int bitmapHeight;
    public int insetLeft;
    public int insetTop;
    public int insetRight;
    public int radius;
    /**
     * Number of frames a move is split into. Each edge's per-frame step is its distance divided by
     * this: a left edge moving from 0 to 100 gives 5.0 px per frame.
     */
    public double stepCount = 20;
    public PatchMode patchMode = PatchMode.eight;

    // ---------- 位置状态（用于动画） ----------
    public int targetLeft;
    public int targetTop;
    public int targetRight;
    public int targetBottom;
    /**
     * Per-frame increments set by startAnimation. They are doubles because integer division would
     * truncate short distances to zero, for example 3 / 20.
     */
    public double stepLeft;
    public double stepTop;
    public double stepRight;
    public double stepBottom;
    /**
     * cur* are the edges being drawn now, and the animation thread writes them. After
     * startAnimation, start* hold the last target.
     */
    public int curLeft;
    public int curTop;
    public int curRight;
    public int curBottom;
    public int startLeft;
    public int startTop;
    public int startRight;
    public int startBottom;

    // ---------- 动画执行器 ----------
    private ThreadPoolExecutor executor = new ThreadPoolExecutor(5, 10, 200, TimeUnit.MILLISECONDS,
            new ArrayBlockingQueue<>(5));
    /**
     * The most recently started task. Tasks run on the pool above (5 core threads, 10 at most, a
     * queue of 5), whose core threads also exit after 200 ms idle because the constructor enables
     * allowCoreThreadTimeOut.
     */
    private AnimTask animTask;

    // ---------- 其他依赖 ----------
    private Paint paint;
    private DalsariaBribevoFocusPaintView ownerView;           // 所属的主视图
    private DalsariaBribevoFocusPaint activePaint;             // 当前实际绘制的 PaintView（可能是 ownerView 或子焦点视图）
    private Set<DalsariaBribevoFocusPaintViewChild> focusChildren;  // 子焦点视图集合
    private FocusRectCalculator rectFinder;

    // ---------- 构造 ----------
    public FocusDrawer(DalsariaBribevoFocusPaintView view) {
        // Starts with the owner view as the active paint. Children registered later through
        // addChild can take over in animateTo.
        this.ownerView = view;
        this.activePaint = view;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        this.rectFinder = new FocusRectCalculator();
        focusChildren = new HashSet<>();
        executor.allowCoreThreadTimeOut(true);
    }

    // ---------- 对外接口 ----------


    /**
     * 将焦点从起始矩形移动到目标矩形。
     */
    @Override
    public void moveFocus(Rect start, Rect target) {
        // Every move waits 12 ms between frames, so with stepCount 20 an animated move sleeps
        // about 240 ms in total. Rounding up may end it a few frames early.
        animateTo(start, target,12);
    }

    /** 隐藏焦点（设置为 INVISIBLE 并停止动画） */
    @Override
    public void hideFocus() {
        // Cancelling only sets a flag that the task checks on each loop. remove takes the task out
        // of the executor only while it is still queued, not once it is running.
        if (activePaint != null) {
            activePaint.setVisibility(View.INVISIBLE);
            if (animTask != null) {
                animTask.cancelled=true;
                executor.remove(animTask);
            }
        }
    }

    public void addChild(DalsariaBribevoFocusPaintViewChild childFocus) {
        // The children are held in a HashSet, so adding the same child twice keeps one entry.
        // animateTo scans them in set order, not insertion order.
        this.focusChildren.add(childFocus);
    }

    @Override
    public void moveFocusTo(Rect target) {
        // When the current style turns animation off, start equals target and the frame jumps.
        // With no style, or with animation on, start is null and animateTo begins from the current
        // cur* edges.
        if (currentStyle != null && !currentStyle.isAnimEnabled()) {
            moveFocus(target, target);
        } else {
            moveFocus(null, target);  // 从上一位置动画过来
        }
    }

    @Override
    public void focusView(@Nullable android.view.View view) {
        if (activePaint != null) {
            activePaint.setVisibility(android.view.View.VISIBLE);
        }
        // The paint view is made visible even when view is null, but then nothing moves.
        if (view == null) return;

        Rect target = rectFinder.getWindowRect(view);
        if (view instanceof FocusHighlightView) {
            FocusHighlightView hv = (FocusHighlightView) view;
            float ratio = hv.getOnFocusRatio();
            applyStyle(hv.getOnFocusBgRes());
            // Scaling applies only when the ratio is neither 1 nor 0 and FocusConfig's focus mode
            // is nonzero. applyStyle runs first, so the view's background style is in place before
            // the move.
            if (ratio != 1.0f && FocusConfig.getInstance().getFocusMode() != 0 && ratio != 0.0f) {
                rectFinder.scaleRectForView(view, target, ratio);
            }
        }
        // Start equals target, so startAnimation computes zero steps and the frame appears at the
        // target at once. The task then only posts a repaint.
        moveFocus(target, target);
    }

    public Bitmap getNormalBitmap() {
        return normalBitmap;
    }

    @Override
    public synchronized void animateTo(Rect start, Rect target, int delay) {
        // This method holds the drawer's monitor, the same lock AnimTask takes for each frame
        // update, so edges and steps are never rewritten in the middle of a frame.
        if (animTask != null) {
            animTask.cancelled=true;
            executor.remove(animTask);
        }

        boolean foundChild = false;
        if (focusChildren != null) {
            for (DalsariaBribevoFocusPaintViewChild child : focusChildren) {
                // The first enabled child whose focusArea fully contains target wins, and target
                // is shifted into that child's coordinates. For example, an area at (100,50) turns
                // (120,60,220,160) into (20,10,120,110). The caller's Rect is changed in place.
                if (child.focusArea.contains(target) && child.isFocusEnabled()) {
                    foundChild = true;
                    target.offset(-child.focusArea.left, -child.focusArea.top);
                    // Switching views stops the old view drawing and sets start to target, so the
                    // frame jumps instead of sliding between two coordinate spaces.
                    if (child != activePaint) {
                        activePaint.setDraw(false);
                        activePaint.postInvalidate();
                        activePaint = child;
                        child.setDraw(true);
                        start = target;
                    }
                    break;
                }
            }
        }
        // When no child matches, drawing returns to the owner view, also without animation.
        if (!foundChild && activePaint != ownerView) {
            activePaint.setDraw(false);
            activePaint.postInvalidate();
            activePaint = ownerView;
            activePaint.setDraw(true);
            start = target;
        }

        if (activePaint != null) {
            if (start != null) {
                startLeft = start.left;
                startTop = start.top;
                startRight = start.right;
                startBottom = start.bottom;
            } else {
                // A null start continues from wherever the frame is drawn now, which may be
                // partway through a cancelled move.
                startLeft = curLeft;
                startTop = curTop;
                startRight = curRight;
                startBottom = curBottom;
            }
            targetLeft = target.left;
            targetTop = target.top;
            targetRight = target.right;
            targetBottom = target.bottom;
            startAnimation(delay);
        }
    }

    @Override
    public void onViewScrolled(android.view.View view, int dx, int dy) {
        if (rectFinder == null) return;
        // The view's current window rect is shifted by the scroll amounts, rescaled by its focus
        // ratio, and then moved to through moveFocusTo, so the animation rule of the current style
        // applies.
        Rect newRect = rectFinder.getWindowRect(view);
        rectFinder.offsetRect(newRect, dx, dy);
        if (view instanceof FocusHighlightView) {
            float ratio = ((FocusHighlightView) view).getOnFocusRatio();
            if (ratio != 0.0f && ratio != 1.0f) {
                rectFinder.scaleRectForView(view, newRect, ratio);
            }
        }
        moveFocusTo(newRect);
    }

    @Override
    public void drawFocus(Canvas canvas, boolean ownFocus) {
        if (ownFocus) {
            onDraw(canvas);
        }
    }

    /**
     * 绘制焦点背景到 Canvas。
     */
    @Override
    public void onDraw(Canvas canvas) {
        // release recycles bitmaps that this field may point to, so the recycled check keeps a
        // freed bitmap from being drawn.
        if (bitmap == null || bitmap.isRecycled()) return;
        switch (patchMode) {
            case nine:
                drawNinePatch(canvas, true);
                break;
            case eight:
                drawNinePatch(canvas, false);
                break;
            case five:
                drawThreePatch(canvas, true);
                break;
            case four:
                drawThreePatch(canvas, false);
                break;
            case zero:
                break;
        }
    }

    /**
     * 释放位图并停止动画。
     */
    public void release() {
        // recycle部分
        if (normalBitmap != null && !normalBitmap.isRecycled()) {
            normalBitmap.recycle();
            normalBitmap = null;
        }
        if (selectedBitmap != null && !selectedBitmap.isRecycled()) {
            selectedBitmap.recycle();
            selectedBitmap = null;
        }

        // animTask结束
        if(animTask!=null){
            // bitmap itself is not cleared here; if it was one of the two recycled above, onDraw
            // skips it.
            animTask.cancelled=true;
            executor.remove(animTask);
        }
    }

    // ---------- 主题 ----------
    public void setNormalBitmap(Bitmap bitmap) {
        this.normalBitmap = bitmap;
        // 重新应用当前样式以选用新位图
        applyStyle(currentStyle);
        activePaint.postInvalidate();
    }

    public void setSelectedBitmap(Bitmap bitmap) {
        this.selectedBitmap = bitmap;
        applyStyle(currentStyle);
        activePaint.postInvalidate();
    }

    @Deprecated
    public void setBitmap(Bitmap bitmap) {
        // Sets the drawn bitmap directly, bypassing applyStyle, so the next applyStyle may replace
        // it.
        this.bitmap = bitmap;
        if (bitmap != null) activePaint.postInvalidate();
    }

    public void applyStyle(FocusBackground bg) {
        if (bg == null) return;
        // Types 1 and 2 pick the preloaded normal or selected bitmap when it is present. Otherwise
        // the bitmap is decoded from bg.resId, but only when that id differs from the current
        // style's. A zero id keeps whatever bitmap was already set.
        if (bg.getBitmapType() == 1 && normalBitmap != null) {
            bitmap = normalBitmap;
        } else if (bg.getBitmapType() == 2 && selectedBitmap != null) {
            bitmap = selectedBitmap;
        } else if (currentStyle == null || currentStyle.resId != bg.resId) {
            if (bg.resId != 0) {
                bitmap = BitmapFactory.decodeResource(activePaint.getContext().getResources(), bg.resId);
            }
        }
        patchMode = bg.patchMode;
        setGeometry(bg.cellSize, bg.bitmapWidth, bg.bitmapHeight, bg.insetLeft, bg.insetTop, bg.insetRight, bg.radius);
        currentStyle = bg;
    }

    public void updateStyle(FocusBackground bg) {
        // Same as applyStyle, plus a repaint request on the active view.
        applyStyle(bg);
        activePaint.postInvalidate();
    }

    public void setPatchMode(PatchMode patchMode) {
        this.patchMode = patchMode;
    }

    public Bitmap getSelectedBitmap() {
        return selectedBitmap;
    }

    public PatchMode getPatchMode() {
        return patchMode;
    }

    // ---------- 私有方法 ----------

    private void startAnimation(int delay) {
        // The task reads cur*, step* and target* directly, so all of them are set here before
        // execute.
        curLeft = startLeft;
        curTop = startTop;
        curRight = startRight;
        curBottom = startBottom;

        // For example, a start left of 0 and a target of 100 give stepLeft 5.0. An edge that does
        // not move gets a step of 0 and stays put.
        stepLeft = (targetLeft - curLeft) / stepCount;
        stepTop = (targetTop - curTop) / stepCount;
        stepRight = (targetRight - curRight) / stepCount;
        stepBottom = (targetBottom - curBottom) / stepCount;

        startLeft = targetLeft;
        startTop = targetTop;
        startRight = targetRight;
        startBottom = targetBottom;

        animTask = new AnimTask(this, delay);
        executor.execute(animTask);
    }


    private void setGeometry(int cellSize, int bitmapWidth, int bitmapHeight,
                             int insetLeft, int insetTop, int insetRight, int radius) {
        this.cellSize = cellSize;
        this.bitmapWidth = bitmapWidth;
        this.bitmapHeight = bitmapHeight;
        this.insetLeft = insetLeft;
        this.insetTop = insetTop;
        this.insetRight = insetRight;
        this.radius = radius;
    }

    private void drawThreePatch(Canvas canvas, boolean hasCenter) {
        // 源矩形（左、中、右）
        srcRect.set(0, 0, cellSize, bitmapHeight);
        // Left column: the first cellSize columns of the bitmap, stretched to full height, placed
        // insetLeft outside curLeft and extended radius below curBottom.
        dstRect.set(
                curLeft - ScreenHelper.toDesignWidth(insetLeft),
                curTop - ScreenHelper.toDesignHeight(insetTop),
                curLeft + ScreenHelper.toDesignWidth(cellSize) - ScreenHelper.toDesignWidth(insetRight),
                curBottom + ScreenHelper.toDesignHeight(radius)
        );
        canvas.drawBitmap(bitmap, srcRect, dstRect, paint);

        int bottom = dstRect.bottom;
        int top = dstRect.top;
        int right = dstRect.right;

        // The right column mirrors the left one, using the last cellSize columns and sharing its
        // top and bottom.
        srcRect.set(bitmapWidth - cellSize, 0, bitmapWidth, bitmapHeight);
        dstRect.left = curRight - ScreenHelper.toDesignWidth(cellSize) + ScreenHelper.toDesignWidth(insetLeft);
        dstRect.right = curRight + ScreenHelper.toDesignWidth(insetRight);
        dstRect.top = top;
        dstRect.bottom = bottom;

        canvas.drawBitmap(bitmap, srcRect, dstRect, paint);

        // The middle strip spans the gap between the two columns. The bitmap's upper half is
        // stretched down to the vertical center of the cur rect and its lower half from there to
        // the bottom. With curTop 100 and curBottom 200, the split falls at 150.
        int tmp = dstRect.left;
        srcRect.left = cellSize;
        srcRect.top = 0;
        srcRect.right = bitmapWidth - cellSize;
        srcRect.bottom = bitmapHeight / 2;
        dstRect.top = top;
        dstRect.left = right;
        dstRect.right = tmp;
        dstRect.bottom = (curBottom - curTop) / 2 + curTop;

        canvas.drawBitmap(bitmap, srcRect, dstRect, paint);

        srcRect.left = cellSize;
        srcRect.top = bitmapHeight / 2;
        srcRect.right = bitmapWidth - cellSize;
        srcRect.bottom = bitmapHeight;
        dstRect.top = (curTop + curBottom) / 2;
        dstRect.left = right;
        dstRect.right = tmp;
        dstRect.bottom = bottom;

        canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
    }

    private void drawNinePatch(Canvas canvas, boolean hasCenter) {
        // 源矩形（九宫格九个区域）
        srcRect.left = 0; srcRect.top = 0; srcRect.bottom = srcRect.right = cellSize;
        // Corners are cellSize-by-cellSize pieces of the bitmap. With bitmapWidth 60 and cellSize
        // 20, for example, columns 0–20 and 40–60 are corners and 20–40 is stretched along the top
        // and bottom edges.
        dstRect.left = curLeft - ScreenHelper.toDesignWidth(insetLeft);
        dstRect.top = curTop - ScreenHelper.toDesignHeight(insetTop);
        dstRect.right = curLeft + ScreenHelper.toDesignWidth(cellSize) - ScreenHelper.toDesignWidth(insetLeft);
        dstRect.bottom = curTop + ScreenHelper.toDesignHeight(cellSize) - ScreenHelper.toDesignHeight(insetTop);

        canvas.drawBitmap(bitmap, srcRect, dstRect, paint);   // 左上角

        // The corner edges saved here bound the edge and center pieces drawn next, so those pieces
        // meet the corners exactly.
        int bottom = dstRect.bottom;
        int right = dstRect.right;
        int top = dstRect.top;
        int left = dstRect.left;

        srcRect.set(bitmapWidth - cellSize, 0, bitmapWidth, cellSize);
        dstRect.left = curRight - ScreenHelper.toDesignWidth(cellSize) + ScreenHelper.toDesignWidth(insetRight);
        dstRect.right = curRight + ScreenHelper.toDesignWidth(insetRight);
        dstRect.top = top;
        dstRect.bottom = bottom;
        canvas.drawBitmap(bitmap, srcRect, dstRect, paint);   // 右上角

        int rightCornerLeft = dstRect.left;
        int rightCornerRight = dstRect.right;

        srcRect.set(0, bitmapHeight - cellSize, cellSize, bitmapHeight);
        // The bottom corners reach radius past curBottom, matching the three-patch layout.
        dstRect.top = curBottom - ScreenHelper.toDesignHeight(cellSize) + ScreenHelper.toDesignHeight(radius);
        dstRect.bottom = curBottom + ScreenHelper.toDesignHeight(radius);
        dstRect.left = left;
        dstRect.right = right;
        canvas.drawBitmap(bitmap, srcRect, dstRect, paint);   // 左下角

        int bottomCornerTop = dstRect.top;
        int bottomCornerBottom = dstRect.bottom;

        srcRect.set(bitmapWidth - cellSize, bitmapHeight - cellSize, bitmapWidth, bitmapHeight);
        dstRect.left = rightCornerLeft;
        dstRect.top = bottomCornerTop;
        dstRect.right = rightCornerRight;
        dstRect.bottom = bottomCornerBottom;
        canvas.drawBitmap(bitmap, srcRect, dstRect, paint);   // 右下角

        srcRect.set(0, cellSize, cellSize, bitmapHeight - cellSize);
        dstRect.top = bottom;
        dstRect.bottom = bottomCornerTop;
        dstRect.left = left;
        dstRect.right = right;
        canvas.drawBitmap(bitmap, srcRect, dstRect, paint);   // 左边

        srcRect.set(cellSize, 0, bitmapWidth - cellSize, cellSize);
        dstRect.left = right;
        dstRect.right = rightCornerLeft;
        dstRect.top = top;
        dstRect.bottom = bottom;
        canvas.drawBitmap(bitmap, srcRect, dstRect, paint);   // 上边

        srcRect.set(bitmapWidth - cellSize, cellSize, bitmapWidth, bitmapHeight - cellSize);
        dstRect.top = bottom;
        dstRect.bottom = bottomCornerTop;
        dstRect.left = rightCornerLeft;
        dstRect.right = rightCornerRight;
        canvas.drawBitmap(bitmap, srcRect, dstRect, paint);   // 右边

        srcRect.set(cellSize, bitmapHeight - cellSize, bitmapWidth - cellSize, bitmapHeight);
        dstRect.left = right;
        dstRect.right = rightCornerLeft;
        dstRect.top = bottomCornerTop;
        dstRect.bottom = bottomCornerBottom;
        canvas.drawBitmap(bitmap, srcRect, dstRect, paint);   // 底边

        // nine draws the center; eight leaves it empty, so only the frame shows.
        if (hasCenter) {
            srcRect.set(cellSize, cellSize, bitmapWidth - cellSize, bitmapHeight - cellSize);
            dstRect.left = right;
            dstRect.top = bottom;
            dstRect.right = rightCornerLeft;
            dstRect.bottom = bottomCornerTop;
            canvas.drawBitmap(bitmap, srcRect, dstRect, paint);   // 中心
        }
    }

    /**
     * 焦点动画线程，负责每一帧更新位置并触发重绘。
     */
    public static class AnimTask implements Runnable {
        /**
         * volatile makes a cancel set on another thread visible to the loop condition on the
         * task's thread.
         */
        public volatile boolean cancelled;
        private int delayMs;
        /**
         * A weak reference does not keep the drawer reachable while the task sits in the queue.
         */
        private WeakReference<FocusDrawer> ownerRef;

        public AnimTask(FocusDrawer drawer, int delay) {
            this.delayMs = delay;
            this.ownerRef = new WeakReference<FocusDrawer>(drawer);
        }

        @Override
        public void run() {
            // This local strong reference keeps the drawer alive for the rest of the run.
            FocusDrawer drawer = ownerRef.get();
            if (drawer == null) return;

            // 直接操作 drawer 的字段
            while ((drawer.curLeft != drawer.targetLeft || drawer.curTop != drawer.targetTop
                    || drawer.curRight != drawer.targetRight || drawer.curBottom != drawer.targetBottom)
                    && !cancelled) {
                // The lock is the one animateTo holds, and cancelled is checked again inside it. A
                // replaced move therefore cannot write edges after the new move has set them.
                synchronized (drawer) {
                if (cancelled) break;

                // Each edge snaps to its target once the remaining distance is less than one step.
                // Otherwise it rounds up for positive steps and down for negative ones, so it
                // moves at least 1 px per frame. For example, cur 0 with a step of 5.05 goes to 6,
                // then 12.
                if (Math.abs(drawer.targetLeft - drawer.curLeft) < Math.abs(drawer.stepLeft)) {
                    drawer.curLeft = drawer.targetLeft;
                } else {
                    drawer.curLeft = drawer.stepLeft >= 0 ? (int) Math.ceil(drawer.curLeft + drawer.stepLeft) : (int) Math.floor(drawer.curLeft + drawer.stepLeft);
                }

                if (Math.abs(drawer.targetTop - drawer.curTop) < Math.abs(drawer.stepTop)) {
                    drawer.curTop = drawer.targetTop;
                } else {
                    drawer.curTop = drawer.stepTop >= 0 ? (int) Math.ceil(drawer.curTop + drawer.stepTop) : (int) Math.floor(drawer.curTop + drawer.stepTop);
                }

                if (Math.abs(drawer.targetRight - drawer.curRight) < Math.abs(drawer.stepRight)) {
                    drawer.curRight = drawer.targetRight;
                } else {
                    drawer.curRight = drawer.stepRight >= 0 ? (int) Math.ceil(drawer.curRight + drawer.stepRight) : (int) Math.floor(drawer.curRight + drawer.stepRight);
                }

                if (Math.abs(drawer.targetBottom - drawer.curBottom) < Math.abs(drawer.stepBottom)) {
                    drawer.curBottom = drawer.targetBottom;
                } else {
                    drawer.curBottom = drawer.stepBottom >= 0 ? (int) Math.ceil(drawer.curBottom + drawer.stepBottom) : (int) Math.floor(drawer.curBottom + drawer.stepBottom);
                }

                }
                // 通知 activePaint 重绘（需通过 drawer 访问 activePaint）
                getActivePaint(drawer).postInvalidate();

                try {
                    Thread.sleep(delayMs);
                } catch (InterruptedException e) {
                    // An interrupt is only printed, and the loop continues; only cancellation or
                    // reaching the target ends it.
                    e.printStackTrace();
                }
            }
            // One last repaint draws the final or cancelled position.
            getActivePaint(drawer).postInvalidate();
        }
    }

    // 供动画任务获取当前绘制的 PaintView
    public static DalsariaBribevoFocusPaint getActivePaint(FocusDrawer drawer) {
        // The task reads this through the drawer each time, so it always repaints whichever view
        // is active at that moment.
        return drawer.activePaint;
    }
}
