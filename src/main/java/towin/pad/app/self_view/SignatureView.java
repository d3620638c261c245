/*
 * Records finger strokes as smoothed Paths, keeps finished strokes in a list and paints them onto
 * an offscreen bitmap. Each frame draws that bitmap plus the stroke in progress. A down starts a
 * Path, each move extends it with quadratic segments, and an up draws it into the bitmap and
 * appends it to the list; onSizeChanged rebuilds the bitmap at the new size and replays the list.
 * Static helpers crop a bitmap to its non-background area and write it as a 400×300 PNG in the app
 * cache, and stroke lists can be copied out or loaded back in.
 */
package towin.pad.app.self_view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.ColorInt;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 签名控件
 */

public class SignatureView extends View {

    /**
     * Pairs a path with the paint it was drawn with, so replays keep each stroke's own width and
     * colour.
     */
    public class StrokePath implements Serializable {
        public Path path;// 路径
        public Paint paint;// 画笔

        public StrokePath(Path path, Paint paint) {
            this.path = path;
            this.paint = paint;
        }
    }

    /**
     * 是否可以绘画
     */
    public boolean drawEnabled = true;

    /**
     * 线的宽度
     */
    public int strokeWidth = 5;
    /**
     * 线的颜色
     */
    public int strokeColor = Color.BLACK;

    /**
     * 背景颜色
     */
    public int bgColor = Color.TRANSPARENT;

    /**
     * 画笔
     */
    public Paint strokePaint;

    /**
     * 最后一次x坐标值
     */
    public float lastX;
    /**
     * 最后一次y坐标值
     */
    public float lastY;

    /**
     * 画笔路径
     */
    public Path currentPath;

    /**
     * The stroke being drawn: created on down and appended to strokes on up.
     */
    public StrokePath currentStroke;

    /**
     * 位图
     */
    public Bitmap bitmap;

    /**
     * Draws into bitmap; it stays null until the view has a nonzero size.
     */
    public Canvas bitmapCanvas;

    /**
     * Finished strokes in drawing order, created in onSizeChanged or on the first up.
     */
    public List<StrokePath> strokes;
    /**
     * Only emptied in this view; onSizeChanged replaces it with a new empty list.
     */
    public List<StrokePath> redoStrokes;

    public SignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces strokePaint with a new object instead of changing it. Strokes already recorded keep
     * the paint they captured, so only later strokes get the new width or colour.
     */
    public final void initPaint() {
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        // 描边
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(strokeColor);
    }


    /**
     * Replaces the buffer with a new ARGB_4444 bitmap, 4 bits per channel, filled with bgColor. At
     * zero width or height it does nothing, so the previous bitmap and canvas, possibly null,
     * stay.
     */
    public final void createBitmapBuffer() {
        if (getWidth() > 0 && getHeight() > 0) {
            bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_4444);
            bitmapCanvas = new Canvas(bitmap);
            bitmapCanvas.drawColor(bgColor);
        }
    }

    /**
     * Starts over from a blank background and replays every recorded stroke. Until the view has a
     * size there is no canvas, and it returns early.
     */
    public final void redrawStrokes() {
        createBitmapBuffer();
        if (bitmapCanvas == null) return;
        for (StrokePath sp : this.strokes) {
            bitmapCanvas.drawPath(sp.path, sp.paint);
        }
        invalidate();
    }

    /**
     * 开始画
     */
    public final void startStroke(MotionEvent event) {
        // Runs on every down, before the new path exists.
        if (onStrokeStarted != null){
            onStrokeStarted.run();
        }
        currentPath = new Path();
        float x = event.getX();
        float y = event.getY();
        lastX = x;
        lastY = y;
        currentPath.moveTo(x, y);
        // The stroke shares currentPath, so segments added while moving belong to the recorded
        // stroke. It holds the paint current at this down.
        currentStroke = new StrokePath(currentPath, strokePaint);
    }

    /**
     * 移动
     */
    public final void extendStroke(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        float dx = Math.abs(x - lastX);
        float dy = Math.abs(y - lastY);
        // Moves under 3 px on both axes are skipped without updating lastX and lastY, so small
        // moves add up until one axis reaches 3 px.
        if (dx >= 3 || dy >= 3) {

            float cX = (x + lastX) / 2;
            float cY = (y + lastY) / 2;

            // Uses the previous point as control and ends at the midpoint: last (10,10) and new
            // (20,14) give quadTo(10,10,15,12). Each segment starts where the last ended, so the
            // line stays smooth; the path stops at the last midpoint, not at the final touch
            // point.
            currentPath.quadTo(lastX, lastY, cX, cY);
            lastX = x;
            lastY = y;
        }
    }

    /**
     * With no strokes it does nothing; otherwise it empties both lists and rebuilds the bitmap as
     * plain background.
     */
    public void clearAll() {
        if (strokes != null && strokes.size() > 0) {
            strokes.clear();
            redoStrokes.clear();
            redrawStrokes();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!drawEnabled) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking over the gesture while drawing.
                getParent().requestDisallowInterceptTouchEvent(true);
                startStroke(event);
                break;
            case MotionEvent.ACTION_MOVE:
                getParent().requestDisallowInterceptTouchEvent(true);
                extendStroke(event);
                break;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                // Draws with the current strokePaint, which is the object the stroke captured
                // unless the paint was replaced mid-stroke.
                if (currentPath != null && bitmapCanvas != null) {
                    bitmapCanvas.drawPath(currentPath, strokePaint);
                }
                if (currentStroke != null) {
                    // strokes can still be null if an up arrives before the first size change.
                    if (strokes == null) {
                        strokes = new ArrayList<>();
                    }
                    strokes.add(currentStroke);
                }
                // Clearing currentPath stops onDraw from drawing the stroke a second time over the
                // bitmap.
                currentPath = null;

                if (onStrokeFinished != null) {
                    onStrokeFinished.run();
                }
                break;
        }
        // Every action leads to a redraw; on cancel currentPath is not cleared, so that stroke
        // stays on screen until the next down replaces it.
        invalidate();
        return true;
    }

    public interface BitmapCallback {
        void onBitmapReady(Bitmap bitmap);
    }

    public BitmapCallback bitmapCallback;

    public void setBitampListener(BitmapCallback bitmapCallback) {
        this.bitmapCallback = bitmapCallback;
    }

    @Override
    public void onDetachedFromWindow() {
        // Hands over an immutable ARGB_4444 copy, so the receiver's image is separate from the
        // view's own buffer.
        if (bitmapCallback != null && bitmap != null) {
            bitmapCallback.onBitmapReady(bitmap.copy(Bitmap.Config.ARGB_4444, false));
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        initPaint();
        createBitmapBuffer();

        // 如果strokes为空
        if (strokes == null)
            strokes = new ArrayList<>();
        if (bitmapCanvas != null) {
            for (StrokePath sp : strokes) {
                bitmapCanvas.drawPath(sp.path, sp.paint);
            }
        }
        redoStrokes = new ArrayList<>();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null)
            canvas.drawBitmap(bitmap, 0, 0, null);
        if (currentPath != null)
            canvas.drawPath(currentPath, strokePaint);

    }

    /**
     * Widths of zero or less fall back to 10 px.
     */
    public void setPaintWidth(int pixels) {
        this.strokeWidth = pixels <= 0 ? 10 : pixels;
        initPaint();
    }

    /**
     * Only strokes started after this use the new colour.
     */
    public void setPaintColor(int color) {
        this.strokeColor = color;
        initPaint();
    }

    /**
     * 设置背景颜色
     *
     * @param color 背景颜色
     */
    public void setBgColor(@ColorInt int color) {
        // Takes effect only when the buffer is next created: on a size change, clearAll or
        // setmSavePath.
        this.bgColor = color;
    }

    /**
     * No trimming, so the colour argument is not used.
     */
    public static String saveBitmapToCache(Context context,Bitmap bitmap) {
        return saveBitmapToCacheWithOptions(context, false, 0, Color.TRANSPARENT, bitmap);
    }


    /**
     * 保存位图去缓存
     *
     * @param context     上下文
     * @param trim        是否裁剪位图
     * @param paddingy    裁剪时保留的边距
     * @param bgColor     裁剪时视为背景的颜色
     * @param bitMap      位图
     * @return 文件路径，写入失败时为null
     */
    public static String saveBitmapToCacheWithOptions(Context context, boolean trim, int paddingy, int bgColor, Bitmap bitMap) {
        // 文件路径
        String draStr = context.getCacheDir().getAbsolutePath() + "/" + System.currentTimeMillis() + ".png";
        Bitmap bm = bitMap;
        // 裁剪位图
        if (trim) {
            // Cropping happens before scaling, so the content fills more of the final image.
            bm = trimBitmap(bm, paddingy, bgColor);
        }
        // 缩放位图
        bm = Bitmap.createScaledBitmap(bm, 400, 300, true);

        // 转化
        ByteArrayOutputStream byteOs = new ByteArrayOutputStream();
        // The bitmap compressed here was just stretched to exactly 400×300 whatever its shape; a
        // 200×200 crop is scaled 2× across and 1.5× down. PNG is lossless, so quality 100 changes
        // nothing.
        bm.compress(Bitmap.CompressFormat.PNG, 100, byteOs);
        byte[] b = byteOs.toByteArray();
        FileOutputStream fos = null;
        if (b != null) {
            File file = new File(draStr);
            // A file with the same millisecond name is replaced.
            if (file.exists()) {
                file.delete();
            }
            try {
                // A failed createNewFile is only logged; opening the stream below then creates the
                // file or fails on its own.
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                fos = new FileOutputStream(file);
                fos.write(b);
                // The path is returned after the finally block has closed the stream.
                return draStr;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }
            // 写入失败
            draStr = null;
        }
        // Null when the write threw, otherwise the path already returned above.
        return draStr;

    }

    /**
     * 裁剪位图
     *
     * @param bitmap 位图
     * @param paddingy 保留的边距
     * @param bgColor 视为背景的颜色
     * @return 裁剪后的位图
     */
    public static Bitmap trimBitmap(Bitmap bitmap, int paddingy, int bgColor) {
        // 获取位图的高度
        int height = bitmap.getHeight();
        // Each edge scan reads one row or column at a time into pixs and stops at the first line
        // that holds content.
        int width = bitmap.getWidth();

        // 左右上下
        int left = 0, right = 0, top = 0, bottom = 0;
        // 获取上方的位置
        int[] pixs = new int[width];
        boolean isStop;
        // Content is any pixel whose full ARGB value differs from bgColor, so a pixel that differs
        // only in alpha counts.
        for (int y = 0; y < height; y++) {
            bitmap.getPixels(pixs, 0, width, 0, y, width, 1);
            isStop = false;
            for (int pix : pixs) {
                if (pix != bgColor) {
                    top = y;
                    isStop = true;
                    break;
                }
            }
            if (isStop) {
                break;
            }
        }

        // 获取下方的位置
        for (int y = height - 1; y >= 0; y--) {
            // Same test going up from the last row; the first row found is the bottom edge.
            bitmap.getPixels(pixs, 0, width, 0, y, width, 1);
            isStop = false;
            for (int pix : pixs) {
                if (pix != bgColor) {
                    bottom = y;
                    isStop = true;
                    break;
                }
            }
            if (isStop) {
                break;
            }
        }

        // New buffer sized for one column.
        pixs = new int[height];
        // 获取位图左侧位置
        for (int x = 0; x < width; x++) {
            // A stride of 1 with width 1 reads a single column of height pixels into pixs.
            bitmap.getPixels(pixs, 0, 1, x, 0, 1, height);
            isStop = false;
            for (int pix : pixs) {
                if (pix != bgColor) {
                    left = x;
                    isStop = true;
                    break;
                }
            }
            if (isStop) {
                break;
            }
        }

        // 获取位图右侧的位置
        for (int x = width - 1; x > 0; x--) {
            // This scan stops before column 0, so content only in column 0 leaves right at 0.
            bitmap.getPixels(pixs, 0, 1, x, 0, 1, height);
            isStop = false;
            for (int pix : pixs) {
                if (pix != bgColor) {
                    right = x;
                    isStop = true;
                    break;
                }
            }
            if (isStop) {
                break;
            }
        }

        // Negative padding is treated as none.
        if (paddingy < 0) {
            paddingy = 0;
        }
        // The padding is added and clamped to the bitmap: content in rows 40..90 with paddingy 10
        // and height 95 gives top 30 and bottom 94.
        left = left - paddingy > 0 ? left - paddingy : 0;
        top = top - paddingy > 0 ? top - paddingy : 0;
        right = right + paddingy > width - 1 ? width - 1 : right + paddingy;
        bottom = bottom + paddingy > height - 1 ? height - 1 : bottom + paddingy;
        // right and bottom are inclusive ends here. Content in columns 10..50 with paddingy 5
        // gives left 5 and width 51, covering 5..55. An all-background bitmap leaves every bound
        // at 0, giving a small crop from the top-left corner.
        bitmap = Bitmap.createBitmap(bitmap, left, top, right - left + 1, bottom - top + 1);
        // The input bitmap is not recycled here.
        return bitmap;
    }

    /**
     * 保存去缓存
     *
     * @param context 上下文
     * @return 文件路径
     */
    public String saveToCache(Context context) {
        // Writes the view's own buffer without trimming, so the whole view area, background
        // included, is stretched to 400×300.
        return saveBitmapToCacheWithOptions(context, false, 0, bgColor, bitmap);
    }

    /**
     * 获取保存路径
     *
     * @return 已绘制笔画的副本
     */
    public List<StrokePath> getmSavePath() {
        // A new list that shares the same StrokePath objects: adding or removing entries leaves
        // the view alone, but changing a returned Path changes what later replays draw.
        List<StrokePath> list = new ArrayList<>();
        if (strokes != null) {
            list.addAll(strokes);
        }
        return list;
    }

    /**
     * 设置保存路径
     *
     * @param paths 路径集合
     */
    public void setmSavePath(List<StrokePath> paths) {
        // paths must not be this view's own strokes list, since that list is cleared before the
        // loop reads it. A list from getmSavePath is separate and can be passed.
        if (strokes != null) {
            strokes.clear();
        }
        strokes = new ArrayList<>();
        for (int i = 0; i < paths.size(); i++) {
            // Copying each Path and Paint keeps later changes to the given objects from reaching
            // the view.
            Path path = new Path(paths.get(i).path);
            Paint paint = new Paint(paths.get(i).paint);
            StrokePath strokePath = new StrokePath(path, paint);
            strokes.add(strokePath);
        }

        // Redraws the copied strokes into the bitmap. Before the view has a size it only stores
        // them, and onSizeChanged replays them later.
        redrawStrokes();
        postInvalidate();
    }

    /**
     * When off, touches are consumed without drawing or running either callback.
     */
    public void setCan_draw(boolean can){
        drawEnabled=can;
    }

    /**
     * Runs at the start of every stroke, on touch down.
     */
    public Runnable onStrokeStarted;

    public void setOn_touche_runnable(Runnable onStrokeStarted){
        this.onStrokeStarted=onStrokeStarted;
    }

    /**
     * Runs on every up, after the stroke has been drawn into the bitmap and recorded.
     */
    public Runnable onStrokeFinished;

    public void setDraw_runnable(Runnable onStrokeFinished){
        this.onStrokeFinished=onStrokeFinished;
    }
}
