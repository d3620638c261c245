/*
 * Shows two panels of items, start and end, and records a pairing when the user drags or taps from
 * an item on one side to an item on the other; the pairings are drawn as straight lines over the
 * item views. rebuildPanels lays out a start panel, an empty spacer and an end panel along the
 * orientation, and setData fills the two panels from two lists. onLayout then measures the
 * children, asks the listener to size each one and stores each item's bounds in this view's
 * coordinates for hit testing. handleTouch tracks a gesture in startX/startY/endX/endY; on a hit
 * it stores the pairing as a position, path and edges on the item that owns it, which is a start
 * item when the start list is at least as long and an end item otherwise. Once locked, drawing
 * switches from the editable lines to the stored paths plus links built from each item's relative
 * positions.
 */
package towin.pad.app.self_view.lineview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import java.util.List;

import app.subject.layout.SubjectLayoutItem;
import app.util.Logger;
import app.util.ScreenUtils;

/**
 * The listener is called without a null check in layout, hit tests, selection and connect code, so
 * setOnSelectedListener must run before items are laid out or touched.
 */
public class LineViewGoup extends LinearLayout{


    /**
     * Both panels are replaced on every rebuildPanels, so a reference kept from before
     * setOrientation points at a panel that is no longer attached.
     */
    public LinearLayout startPanel;
    public LinearLayout endPanel;
    /**
     * Item i of each list belongs to child i of its panel because fillStart and fillEnd add the
     * views in list order; updateBounds and the position indexes rely on this match. Both lists
     * stay null until setData.
     */
    public List<SubjectLayoutItem> startItems;
    public List<SubjectLayoutItem> endItems;
    /**
     * The padded content area: touches that go down outside it clear the selection, and the drag
     * end is clamped to it.
     */
    public RectF contentBounds = new RectF();
    public RectF startBounds = new RectF();
    public RectF endBounds = new RectF();


    /**
     * The side the current gesture started on; selectItemAt leaves at most one of them true and
     * both false when nothing was hit.
     */
    public boolean startSelected = false;
    public boolean endSelected = false;
    /**
     * While true, handleTouch ignores input and drawLines uses the final display instead of the
     * editable lines.
     */
    public boolean locked = false;

    /**
     * The first weight is shared by both item panels and the second goes to the spacer between
     * them; see get_linear_width for the resulting split.
     */
    public float     panelWeight      = 1.0F;
    public float     secondPanelWeight = 0.65F;

    /**
     * A zero in any of these means no point is set; isLineEmpty tests exactly that.
     */
    public float startX;
    public float startY;
    public float endX;
    public float endY;
    public boolean drawingLine = false;
    public boolean connected = false;

    /**
     * selectedNode is the item the gesture started from and can change while dragging over the
     * same side; targetNode is the item under the finger on the opposite side; pendingNode
     * survives across gestures so a later tap on the opposite side can finish a pairing.
     */
    public SubjectLayoutItem selectedNode = null;
    public SubjectLayoutItem targetNode   = null;
    public SubjectLayoutItem pendingNode   = null;

    public OnSelectedListener listener;

    //参数
    public int itemMargin = 10;
    /**
     * Stays false until setData runs, so touches are ignored before items exist.
     */
    public boolean enabled;

    public boolean     showLinks  = true;
    /**
     * When locked, also draws a fresh line from each owning item to its paired item using the
     * current bounds.
     */
    public boolean     fixedMode = false;
    public int         lineColor = Color.parseColor("#DBE0E4");
    public int dotColor = Color.WHITE;
    public int         linkColor   = Color.GREEN;
    public int         errorColor  = Color.RED;
    /**
     * Pixel width given to all five paints; change it through reset so the paints are rebuilt.
     */
    public int         strokeWidth = 20;
    /**
     * Both values are replaced with dp conversions in initDefaults, so these initial numbers are
     * not used for drawing.
     */
    public float       radius =15F;
    public float       radiusPadding    = 5F;
    public boolean     touchable     = true;  //返回true，不让中断
    /**
     * Filled by measureChildren on each layout and passed to the listener for every child.
     */
    public int         maxStartChildWidth;
    public int         maxStartChildHeight;
    public int         maxEndChildWidth;
    public int         maxEndChildHeight;
    /**
     * Compared directly with touch coordinates, so it is in pixels rather than dp.
     */
    public final float handleThreshold = 15F;
    public final boolean autoMode = false;
    public final int fixedIndex = 0;

    /**
     * Built from the colour fields in initPaints; assigning a colour field alone has no effect
     * until initPaints runs again.
     */
    public Paint    linePaint  ;
    public Paint    linkPaint  ;
    public Paint errorPaint;
    public Paint    dotPaint   ;
    public Paint handlePaint;


    /**
     * The LinearLayout constructor has already applied any orientation from XML, so rebuildPanels
     * in initDefaults builds panels for that orientation.
     */
    public LineViewGoup(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initDefaults();
    }


    /**
     * Converts the dot sizes to pixels before the paints and panels are created.
     */
    public final void initDefaults() {
        radius         = ScreenUtils.dpToPx(getContext(), 10.0F);
        radiusPadding  = ScreenUtils.dpToPx(getContext(), 5.0F);
        initPaints();
        rebuildPanels();
    }

    /**
     * Stores each item's bounds in this view's coordinates by adding the padding to the child's
     * position inside its panel; it reads endBounds, so computeBounds has to run first, which
     * onLayout ensures.
     */
    public final void updateBounds() {
        for (int i = 0; i < startPanel.getChildCount(); i++) {
            View child = startPanel.getChildAt(i);
            RectF bounds = null;
            if (getOrientation() == LinearLayout.HORIZONTAL) {
                bounds = new RectF(
                        child.getLeft() + getPaddingLeft(),
                        child.getTop()  + getPaddingTop(),
                        child.getLeft() + getPaddingLeft() + child.getMeasuredWidth() + 0,
                        child.getTop()  + getPaddingTop()  + child.getMeasuredHeight());
            } else {
                bounds = new RectF(
                        child.getLeft() + getPaddingLeft(),
                        child.getTop()  + getPaddingTop(),
                        child.getLeft() + getPaddingLeft() + child.getMeasuredWidth(),
                        child.getTop()  + getPaddingTop()  + child.getMeasuredHeight() + 0);
            }
            startItems.get(i).setBounds(bounds);
        }
        for (int i = 0; i < endPanel.getChildCount(); i++) {
            View child = endPanel.getChildAt(i);
            RectF bounds = null;
            if (getOrientation() == LinearLayout.HORIZONTAL) {
                // End items are right-aligned in horizontal mode, which matches the RIGHT gravity
                // fillEnd gives them, so the bounds are measured back from this view's right
                // padding edge.
                bounds = new RectF(
                        getMeasuredWidth() - getPaddingRight() - child.getMeasuredWidth(),
                        child.getTop() + getPaddingTop(),
                        getMeasuredWidth() - getPaddingRight(),
                        child.getTop() + getPaddingTop() + child.getMeasuredHeight());
            } else {
                // In vertical mode end items hug the bottom, so their bounds hang from
                // endBounds.bottom, the padded bottom of this view.
                bounds = new RectF(
                        child.getLeft() + getPaddingLeft(),
                        endBounds.bottom - child.getMeasuredHeight(),
                        child.getLeft() + getPaddingLeft() + child.getMeasuredWidth(),
                        endBounds.bottom);
            }
            endItems.get(i).setBounds(bounds);
        }
    }


    /**
     * Finds the largest child width and height in each panel, capped at one and a half times the
     * panel's own size.
     */
    public final void measureChildren() {

        maxStartChildWidth  = 0;
        maxStartChildHeight = 0;
        maxEndChildWidth    = 0;
        maxEndChildHeight   = 0;


        // 找出子view的最大宽高
        for (int i = 0; i < startPanel.getChildCount(); i++) {
            View child = startPanel.getChildAt(i);
            if (child.getMeasuredWidth() > maxStartChildWidth) {
                maxStartChildWidth = child.getMeasuredWidth();
            }

            if (child.getMeasuredHeight() > maxStartChildHeight) {
                maxStartChildHeight = child.getMeasuredHeight();
            }
        }
        //item超过panel的1.5倍时，限制为panel的1.5倍
        int panelWidth3d2 = startPanel.getMeasuredWidth()*3/2;
        int panelHeight3d2 = startPanel.getMeasuredHeight()*3/2;
        if (maxStartChildWidth > panelWidth3d2) {
            maxStartChildWidth = panelWidth3d2;
        }


        if (maxStartChildHeight > panelHeight3d2) {
            maxStartChildHeight = panelHeight3d2;
        }


        for (int i = 0; i < endPanel.getChildCount(); i++) {
            View child = endPanel.getChildAt(i);
            if (child.getMeasuredWidth() > maxEndChildWidth) {
                maxEndChildWidth = child.getMeasuredWidth();
            }

            if (child.getMeasuredHeight() > maxEndChildHeight) {
                maxEndChildHeight = child.getMeasuredHeight();
            }
        }
        //item超过panel的1.5倍时，限制为panel的1.5倍
        int endPanelWidth3d2 = endPanel.getMeasuredWidth()*3/2;
        int endPanelHeight3d2 = endPanel.getMeasuredHeight()*3/2;


        if (maxEndChildWidth > endPanelWidth3d2) {
            maxEndChildWidth = endPanelWidth3d2;
        }

        if (maxEndChildHeight > endPanelHeight3d2) {
            maxEndChildHeight = endPanelHeight3d2;
        }



    }



    /**
     * Removes every child, including any items, so fillStart and fillEnd or setData must run again
     * afterwards.
     */
    public final void rebuildPanels() {
        removeAllViews();

        startPanel = new LinearLayout(getContext());
        endPanel = new LinearLayout(getContext());



        LinearLayout.LayoutParams params;
        LinearLayout.LayoutParams params2;
        if (getOrientation() == HORIZONTAL) {
            Logger.logDefault("-----横向布局------");
            // Both item panels share the first weight and the middle spacer takes the second, with
            // size 0 along the orientation so the weights decide the split.
            params  = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, panelWeight);
            params2 = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, secondPanelWeight);

            // The panels stack their items across the main orientation, so items face each other
            // over the spacer.
            startPanel.setOrientation(VERTICAL);
            endPanel.setOrientation(VERTICAL);

        } else {
            Logger.logDefault("-----竖向布局------");
            params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, panelWeight);
            params2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, secondPanelWeight);
            startPanel.setOrientation(HORIZONTAL);
            endPanel.setOrientation(HORIZONTAL);
        }

        addView(startPanel, params);
        // An empty view that only keeps the gap between the two panels, where the lines are drawn.
        addView(new View(getContext()), params2);
        addView(endPanel, params);


    }


    /**
     * All paints share strokeWidth and a round cap; the line and handle paints use lineColor,
     * links use linkColor and dots use dotColor.
     */
    public final void initPaints() {
        // 画连接线
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(strokeWidth);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);


        // 画连接线上的白点
        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setColor(dotColor);
        dotPaint.setStrokeWidth(strokeWidth);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setStrokeCap(Paint.Cap.ROUND);

        // 画可操作的小点
        handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        handlePaint.setColor(lineColor);
        handlePaint.setStrokeWidth(strokeWidth);
        handlePaint.setStyle(Paint.Style.FILL);
        handlePaint.setStrokeCap(Paint.Cap.ROUND);


        linkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linkPaint.setColor(linkColor);
        linkPaint.setStrokeWidth(strokeWidth);
        linkPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        linkPaint.setStrokeCap(Paint.Cap.ROUND);

        errorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        errorPaint.setColor(errorColor);
        errorPaint.setStrokeWidth(strokeWidth);
        errorPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        errorPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Computes the padded content rectangle and the areas of the two panels in this view's
     * coordinates.
     */
    public final void computeBounds() {
        contentBounds = new RectF(
                getPaddingLeft(),
                getPaddingTop(),
                getMeasuredWidth()  - getPaddingRight(),
                getMeasuredHeight() - getPaddingBottom()
        );

        Rect rect = new Rect();
        // The visible rect is in the panel's own coordinates, so the padding is added to place it
        // in this view.
        startPanel.getLocalVisibleRect(rect);

        startBounds = new RectF(
                rect.left        + getPaddingLeft(),
                rect.top         + getPaddingTop(),
                rect.left        + getPaddingLeft() + startPanel.getMeasuredWidth(),
                rect.top         + getPaddingTop()  + startPanel.getMeasuredHeight()
        );
        // In horizontal mode the end area starts at the start panel's right edge and takes the end
        // panel's measured size.
        if (getOrientation() == LinearLayout.HORIZONTAL) {
            endBounds = new RectF(
                      startBounds.right,
                    startBounds.top,
                    startBounds.right + endPanel.getMeasuredWidth(),
                    startBounds.top + endPanel.getMeasuredHeight());

        } else {
            // In vertical mode the end area runs from the start panel's bottom to the padded
            // bottom of this view; only its bottom is read later, by updateBounds.
            endBounds = new RectF(
                    startBounds.left,
                    startBounds.bottom,
                    startBounds.right,
                    this.getMeasuredHeight() - getPaddingBottom());
        }
    }

    // 通知监听器布局各个子view
    public final void layoutItems() {

        // Splits each panel into one third and the remaining two thirds, e.g. a 300 x 900 panel
        // gives 100, 300, 200 and 600.
        int slotStartWidth0h2 = startPanel.getMeasuredWidth() / 3;
        int slotStartHeight0id2 = startPanel.getMeasuredHeight() / 3;
        int slotStartWidth2id2 = startPanel.getMeasuredWidth() - slotStartWidth0h2;
        int slotStartHeight2id2 = startPanel.getMeasuredHeight() - slotStartHeight0id2;

        for (int i = 0; i < startPanel.getChildCount(); i++) {
            View child = startPanel.getChildAt(i);
            // The listener gets the caps for both sides plus the slot sizes of the child's own
            // panel.
            listener.onLayoutChild(child, true, maxStartChildWidth, maxStartChildHeight, false, maxEndChildWidth, maxEndChildHeight, slotStartWidth0h2, slotStartHeight0id2, slotStartWidth2id2, slotStartHeight2id2);
        }



        int slotEndWidth0h2 = endPanel.getMeasuredWidth() / 3;
        int slotEndHeight0id2 = endPanel.getMeasuredHeight() / 3 ;
        int slotEndWidth2id2 = endPanel.getMeasuredWidth() - slotEndWidth0h2;
        int slotEndHeight2id2 = endPanel.getMeasuredHeight() - slotEndHeight0id2;

        for (int i = 0; i < endPanel.getChildCount(); i++) {
            View child = endPanel.getChildAt(i);
            listener.onLayoutChild(child, false, maxStartChildWidth, maxStartChildHeight, true, maxEndChildWidth, maxEndChildHeight, slotEndWidth0h2, slotEndHeight0id2, slotEndWidth2id2, slotEndHeight2id2);
        }

        // Requests a redraw so lines follow the new bounds.
        postInvalidate();
    }



    /**
     * Float division of the measured width, e.g. 900 px over 4 columns gives 225.0.
     */
    public float getItemWidth(int columns) {
        return 1.0F * getMeasuredWidth() / columns;
    }


    /**
     * Sets both flags without clearing selection or redrawing, so the locked display appears on
     * the next draw.
     */
    public void lockAll() {
        locked = true;
        fixedMode = true;
    }

    /**
     * Clears every item's selection through the listener before redrawing, so the listener must be
     * set if items exist.
     */
    public void setLocked(boolean locked, boolean drawLines) {
        this.locked = locked;
        this.showLinks = drawLines;
        clearSelection();
        postInvalidate();
    }

    /**
     * Every path returns true, so the view keeps the whole gesture even when input is ignored.
     */
    public final boolean handleTouch(MotionEvent event) {

        if (!touchable) {
            return true;
        }
        if (!enabled) {
            return true;
        }
        if (locked) {
            return true;
        }

        float x = event.getX();
        float y = event.getY();


        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The drag end dot is hidden until a later step sets this again.
                connected = false;
                // A press outside the padded area zeroes all coordinates and clears every
                // selection.
                if (!contentBounds.contains(x, y)) {
                    startX = 0F;
                    startY = 0F;
                    endX   = 0F;
                    endY   = 0F;
                    clearSelection();
                    return true;
                }
                // selectItemAt sets the side flags and unselects every other item, including the
                // pending one.
                selectedNode = selectItemAt(x, y);
                //没有点中item
                if (selectedNode == null) {
                    // Zeroing here keeps isLineEmpty true so no drag line is drawn.
                    startX = 0F;
                    startY = 0F;
                    endX   = 0F;
                    endY   = 0F;
                    return true;
                }

                // 点中了pending的item，进行重新配对
                if (pendingNode != null) {
                    //重新选择startitem,点中了未选择是start,并且直接选择end处理转换关系
                    if (startItems.contains(pendingNode) && endSelected) {
                        // Tap-to-pair: a start item kept pending from an earlier gesture plus a
                        // tap on an end item links the two straight away. The line starts from
                        // startX/startY still holding the pending item's anchor, because ACTION_UP
                        // zeroes only the end point.
                        pendingNode.setSelected(true);
                        listener.onSelected(pendingNode);
                        targetNode   = selectedNode;
                        selectedNode = pendingNode;
                        connectStart();
                        return true;
                    }
                    //点中了未选择的end,并且当前选择的start 转换关系
                    if (endItems.contains(pendingNode) && startSelected) {
                        // Mirror of the case above: a pending end item plus a tap on a start item,
                        // linked by connectEnd.
                        pendingNode.setSelected(true);
                        listener.onSelected(pendingNode);
                        targetNode   = selectedNode;
                        selectedNode = pendingNode;
                        connectEnd();
                        return true;
                    }
                }

                //起点坐标
                if (startSelected) {
                    // Start items anchor at the right edge centre in horizontal mode and at the
                    // bottom centre in vertical mode.
                    if (getOrientation() == LinearLayout.HORIZONTAL) {
                        startX = selectedNode.getBounds().right;
                        startY = selectedNode.getBounds().centerY();
                    } else {
                        startX = selectedNode.getBounds().centerX();
                        startY = selectedNode.getBounds().bottom;
                    }


                }
                //起点坐标
                if (endSelected) {
                    // End items anchor at the left edge centre in horizontal mode and at the top
                    // centre in vertical mode.
                    if (getOrientation() == LinearLayout.HORIZONTAL) {
                        startX = selectedNode.getBounds().left;
                        startY = selectedNode.getBounds().centerY();
                    } else {
                        startX = selectedNode.getBounds().centerX();
                        startY = selectedNode.getBounds().top;
                    }
                }

                // The end point is still zero here, so the drag line only appears after the first
                // move.
                drawingLine = true;
                invalidate();

                return true;
            case MotionEvent.ACTION_MOVE:
                // Only the axis that went past the edge is clamped; the other keeps its previous
                // end value.
                if (!contentBounds.contains(x,y)) {
                    if (x > contentBounds.right)  endX = contentBounds.right;
                    if (x < contentBounds.left)   endX = contentBounds.left;
                    if (y > contentBounds.bottom) endY = contentBounds.bottom;
                    if (y < contentBounds.top)   endY = contentBounds.top;
                }

                //手指回到同侧的item上，更换起点
                if (startSelected) {
                    // Sliding back over any start item makes it the new source, moves the anchor
                    // to it and collapses the line to a point.
                    SubjectLayoutItem targetItem = findStartItemAt(x, y);
                    if (targetItem != null) {
                        selectedNode = targetItem;
                        if (getOrientation() == LinearLayout.HORIZONTAL) {
                            startX = selectedNode.getBounds().right;
                            startY = selectedNode.getBounds().centerY();
                        } else {
                            startX = selectedNode.getBounds().centerX();
                            startY = selectedNode.getBounds().bottom;
                        }
                        // Setting the end equal to the start leaves a zero-length drag line.
                        endX = startX;
                        endY = startY;
                        return true;
                    }
                }
                //手指回到同侧的item上，更换起点
                if (endSelected) {
                    // Same switch for gestures that began on an end item.
                    SubjectLayoutItem targetItem = findEndItemAt(x, y);
                    if (targetItem != null) {
                        selectedNode = targetItem;
                        if (getOrientation() == LinearLayout.HORIZONTAL) {
                            startX = selectedNode.getBounds().left;
                            startY = selectedNode.getBounds().centerY();
                        } else {
                            startX = selectedNode.getBounds().centerX();
                            startY = selectedNode.getBounds().top;
                        }
                        endX = startX;
                        endY = startY;
                        return true;
                    }

                }
                // Keeps the source highlighted, since the same-side checks above may have cleared
                // it.
                SubjectLayoutItem currentNode = selectedNode;
                if (currentNode != null) {
                    currentNode.setSelected(true);
                    listener.onSelected(selectedNode);
                    if (getOrientation() == LinearLayout.HORIZONTAL) {
                        // The line stays collapsed until the finger is more than handleThreshold
                        // past the anchor edge, e.g. right edge 300 and x 310 gives 10 ≤ 15, so it
                        // stays collapsed; x 320 gives 20, so the line follows.
                        if (startSelected && x - selectedNode.getBounds().right <= handleThreshold) {
                            endX = startX;
                            endY = startY;
                            return true;
                        }
                    } else {
                        if (startSelected && y - selectedNode.getBounds().bottom <= handleThreshold) {
                            endX = startX;
                            endY = startY;
                            return true;
                        }
                    }
                    if (getOrientation() == LinearLayout.HORIZONTAL) {
                        // For an end source the distance is measured leftwards from the item's
                        // left edge, or upwards from its top edge in vertical mode.
                        if (endSelected && selectedNode.getBounds().left - x <= handleThreshold) {
                            endX = startX;
                            endY = startY;
                            return true;
                        }
                    } else {
                        if (endSelected && selectedNode.getBounds().top - y <= handleThreshold) {
                            endX = startX;
                            endY = startY;
                            return true;
                        }
                    }

                    drawingLine = true;
                    // Clamps both axes into the content area, e.g. x -5 with left 8 becomes 8.
                    endX = Math.min(Math.max(x, contentBounds.left), contentBounds.right);
                    endY = Math.min(Math.max(y, contentBounds.top), contentBounds.bottom);
                    //结果是点击到了应该联系的点
                    targetNode = selectEndAt(x, y);
                    connected  = false;
                    // When the finger is over the item the source is already paired with, both
                    // ends lose their highlight.
                    syncSelections();
                    postInvalidate();
                }

                return true;
            case MotionEvent.ACTION_UP:

                // Only items on the side opposite the source are tested.
                targetNode = findHitItem(x, y);
                if (targetNode != null) {
                    // At most one of the flags is true, so only one connect call runs.
                    if (startSelected) {
                        connectStart();
                    }
                    if (endSelected) {
                        connectEnd();
                    }
                    connected = true;
                } else {
                    connected = false;
                }
                drawingLine = false;
                connected   = false;
                syncSelections();
                // Only the end point is zeroed; the start point stays for a pending tap-to-pair in
                // the next gesture.
                endX = 0F;
                endY = 0F;
                //记录此次编辑的对象，下一次编辑重新选择
                SubjectLayoutItem link = selectedNode;
                if (link != null && link.isSelected()) {
                    pendingNode = link;
                } else {
                    pendingNode = null;
                }

                selectedNode = null;
                targetNode   = null;
                postInvalidate();

                return true;
            default:
                return true;
        }
    }

    //两端都处于选中状态的已配对item，取消选中
    public final void syncSelections() {
        // Iterates the owning side, whose position values index into the other list.
        if (startItems.size() >= endItems.size()) {
            for (SubjectLayoutItem startItem : startItems) {
                // A negative position means the item has no pairing; a non-negative one must be
                // below the size of the other list.
                if (startItem.getPosition() >= 0 && startItem.isSelected() && endItems.get(startItem.getPosition()).isSelected()) {
                    //连接一样
                    listener.onUnselected(startItem);
                    startItem.setSelected(false);
                    listener.onUnselected(endItems.get(startItem.getPosition()));
                    endItems.get(startItem.getPosition()).setSelected(false);
                }
            }
        } else {
            for (SubjectLayoutItem endItem : endItems) {
                if (endItem.getPosition() >= 0 && endItem.isSelected() && startItems.get(endItem.getPosition()).isSelected()) {
                    listener.onUnselected(endItem);
                    endItem.setSelected(false);
                    listener.onUnselected(startItems.get(endItem.getPosition()));
                    startItems.get(endItem.getPosition()).setSelected(false);
                }
            }
        }
    }

    /**
     * Enables touch only after both panels hold items.
     */
    public void setData(List<SubjectLayoutItem> startItems, List<SubjectLayoutItem> endItems) {
        fillStart(startItems);
        fillEnd(endItems);
        enabled = true;
    }


    /**
     * Replaces the start list and its views; each item gets an equal weighted slot with itemMargin
     * on both sides.
     */
    public final void fillStart(List<SubjectLayoutItem> startItems) {
        this.startItems = startItems;
        startPanel.removeAllViews();

        for (int i = 0; i < startItems.size(); i++) {
            LinearLayout.LayoutParams params;
            if (getOrientation() == LinearLayout.HORIZONTAL) {
                // Height 0 with weight 1 gives every item an equal share of the panel height.
                params = new LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        0,
                        1.0F);
                params.gravity = Gravity.CENTER_VERTICAL;
                params.setMargins(0, itemMargin, 0, itemMargin);

            } else {
                // Width 0 with weight 1 gives every item an equal share of the panel width,
                // aligned to the top.
                params = new LinearLayout.LayoutParams(
                        0,
                        LayoutParams.WRAP_CONTENT,
                        1.0F);
                params.setMargins(itemMargin, 0, itemMargin, 0);
                params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;

            }
            startPanel.addView(startItems.get(i).getView(), params);
        }

    }

    /**
     * Same as fillStart but aligns items to the right in horizontal mode and to the bottom in
     * vertical mode, facing the start panel.
     */
    public final void fillEnd(List<SubjectLayoutItem> endItems) {
        this.endItems = endItems;
        endPanel.removeAllViews();

        for (int i = 0; i < endItems.size(); i++) {
            LinearLayout.LayoutParams params;
            if (getOrientation() == LinearLayout.HORIZONTAL) {
                params = new LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        0,
                        1.0F);
                params.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
                params.setMargins(0, itemMargin, 0, itemMargin);

            } else {
                params = new LinearLayout.LayoutParams(
                        0,
                        LayoutParams.WRAP_CONTENT,
                        1.0F
                );
                params.setMargins(itemMargin, 0, itemMargin, 0);
                params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            }
            endPanel.addView(endItems.get(i).getView(), params);
        }

    }

    /**
     * Highlights the start item under the point and unselects every other start item; returns the
     * last one hit, or null.
     */
    public final SubjectLayoutItem findStartItemAt(float x, float y) {
        SubjectLayoutItem active = null;
        for (SubjectLayoutItem it :startItems) {
            if (it.getBounds().contains(x, y)) {
                active = it;
                it.setSelected(true);
                listener.onSelected(it);
            } else {
                it.setSelected(false);
                listener.onUnselected(it);
            }
        }

        return active;
    }


    /**
     * End-side twin of findStartItemAt.
     */
    public final SubjectLayoutItem findEndItemAt(float x, float y) {
        SubjectLayoutItem active = null;
        for (SubjectLayoutItem it : endItems) {
            if (it.getBounds().contains(x, y)) {
                active = it;
                it.setSelected(true);
                listener.onSelected(it);
            } else {
                it.setSelected(false);
                listener.onUnselected(it);
            }
        }

        return active;
    }

    /**
     * Searches the side opposite the gesture's source; returns null when no side is active.
     */
    public final SubjectLayoutItem selectEndAt(float x, float y) {
        if (!startSelected && !endSelected) {
            return null;
        }

        SubjectLayoutItem active = null;

        //在start的点中选择
        if (endSelected) {
            // An end source looks for a target among the start items.
            for (SubjectLayoutItem it : startItems) {
                if (it.getBounds().contains(x, y)) {
                    active = it;
                    it.setSelected(true);
                    listener.onSelected(it);
                } else {
                    it.setSelected(false);
                    listener.onUnselected(it);
                }
            }
        }
        //在end的点中选择
        if (startSelected) {
            for (SubjectLayoutItem it :endItems) {
                if (it.getBounds().contains(x, y)) {
                    active = it;
                    it.setSelected(true);
                    listener.onSelected(it);
                } else {
                    it.setSelected(false);
                    listener.onUnselected(it);
                }
            }
        }

        return active;

    }

    /**
     * Sets the end point to the target end item's anchor and stores the line from startX/startY on
     * the item that owns the pairing, then notifies the listener.
     */
    public final void connectStart() {

        if (getOrientation() == LinearLayout.HORIZONTAL) {
            endX = targetNode.getBounds().left;
            endY = targetNode.getBounds().centerY();
        } else {
            endX = targetNode.getBounds().centerX();
            endY = targetNode.getBounds().top;
        }
        // Returns without storing anything when the start point was never set.
        if (isLineEmpty()) {
            return;
        }
        if (selectedNode == null) {
            return;
        }

        // With a start list at least as long as the end list, the start item owns the pairing and
        // its position is the end index; otherwise the end item owns it and its position is the
        // start index.
        if (startItems.size() >= endItems.size()) {
            Path path = new Path();
            path.moveTo(startX, startY);
            path.lineTo(endX, endY);

            // indexOf gives -1 when the target is not in the end list.
            int i= endItems.indexOf(targetNode); //((start_change_end))

            // With equal sizes, any other start item already pointing at this end index loses its
            // pairing, keeping pairs one to one; a longer start list lets several start items
            // share one end.
            if (startItems.size()  == endItems.size()) {
                clearLinksTo(selectedNode, startItems, i);
            }

            selectedNode.setPosition(i);
            selectedNode.setEdges(startX, startY, endX, endY);
            selectedNode.setPath(path);
        } else {
            Path path = new Path();
            path.moveTo(startX, startY);
            path.lineTo(endX, endY);
            // With the end list longer, the end item stores the index of the start item.
            int i= startItems.indexOf(selectedNode);//((end_change_start))
            targetNode.setPosition(i);
            targetNode.setEdges(startX, startY, endX, endY);
            targetNode.setPath(path);
        }


        // The listener is told after every stored pairing.
        postInvalidate();
        listener.onChanged();
    }

    /**
     * Twin of connectStart for a gesture that began on an end item: the end point is the target
     * start item's anchor, and ownership follows the same list-size rule.
     */
    public final void connectEnd() {
        if (getOrientation() == LinearLayout.HORIZONTAL) {
            endX = targetNode.getBounds().right;
            endY = targetNode.getBounds().centerY();
        } else {
            endX = targetNode.getBounds().centerX();
            endY = targetNode.getBounds().bottom;
        }
        if (isLineEmpty()) {
            return;
        }

        if (startItems.size() >= endItems.size()) {
            if (selectedNode == null) {
                return;
            }

            Path path = new Path();
            path.moveTo(startX, startY);
            path.lineTo(endX, endY);
            // The position is the index of the end source in the end list; the target start item
            // owns the pairing.
            int i= endItems.indexOf(selectedNode); //((start_change_end))
            if (startItems.size() == endItems.size()) {
                clearLinksTo(targetNode, startItems, i);
            }
            targetNode.setEdges(startX, startY, endX, endY);
            targetNode.setPath(path);
            targetNode.setPosition(i);
        } else {
            if (selectedNode == null) {
                return;
            }

            Path path = new Path();
            path.moveTo(startX, startY);
            path.lineTo(endX, endY);
            // The end source owns the pairing and stores the start target's index.
            int i= startItems.indexOf(targetNode);//((end_change_start))
            selectedNode.setEdges(startX, startY, endX, endY);
            selectedNode.setPath(path);
            selectedNode.setPosition(i);
        }


        postInvalidate();
        listener.onChanged();
    }

    /**
     * Zero is the unset marker for all four coordinates, so an anchor lying exactly on x 0 or y 0
     * counts as no line.
     */
    public final boolean isLineEmpty() {
        if (startX == 0F || startY == 0F || endX == 0F || endY == 0F) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Hit-tests both lists, highlights only the hit item and records which side it was on; end
     * items are checked second, so if bounds overlap the end item wins.
     */
    public final SubjectLayoutItem selectItemAt(float x, float y) {
        if (startItems == null) {
            return null;
        }
        if (endItems == null) {
            return null;
        }

        SubjectLayoutItem activeItem = null;

        for (SubjectLayoutItem it : startItems) {
            if (it.getBounds().contains(x, y)) {
                activeItem  = it;
                startSelected = true;
                endSelected = false;
                it.setSelected(true);
                listener.onSelected(it);
            } else {
                it.setSelected(false);
                listener.onUnselected(it);
            }

        }

        for (SubjectLayoutItem it : endItems) {
            if (it.getBounds().contains(x, y)) {
                activeItem      = it;
                startSelected = false;
                endSelected   = true;
                it.setSelected(true);
                listener.onSelected(it);
            } else {
                it.setSelected(false);
                listener.onUnselected(it);
            }

        }

        // Nothing hit, so neither side stays active.
        if (activeItem == null) {
            startSelected = false;
            endSelected   = false;
        }
        return activeItem;
    }

    /**
     * Highlights and returns the first opposite-side item under the point without unselecting the
     * others.
     */
    public final SubjectLayoutItem findHitItem(float x, float y) {

        if (!startSelected && !endSelected) {
            return null;
        }
        if (endSelected) {
            for (SubjectLayoutItem it : startItems) {
                if (it.getBounds().contains(x, y)) {
                    it.setSelected(true);
                    listener.onSelected(it);
                    return it;
                }
            }
        }

        // A start source falls through to search the end items.
        if (!startSelected) {
            return null;
        }
        for (SubjectLayoutItem it : endItems) {
            if (it.getBounds().contains(x, y)) {
                it.setSelected(true);
                listener.onSelected(it);
                return it;
            }
        }

        return null;
    }

    /**
     * Removes the pairing from every item in the list, other than the excluded one, that points at
     * the given position, by resetting its position to -1, its path to null and its edges to zero.
     */
    public final void clearLinksTo(SubjectLayoutItem exclude, List<SubjectLayoutItem> items, int position) {
        for (int i = 0; i < items.size(); i++) {
            SubjectLayoutItem it = items.get(i);
            if (!exclude.equals(it)) {
                if (it.getPosition() == position) {
                    items.get(i).setPosition(-1);
                    items.get(i).setPath(null);
                    items.get(i).setEdges(0F, 0F, 0F, 0F);
                }
            }
        }
    }

    /**
     * Order matters: computeBounds provides endBounds for updateBounds, and measureChildren
     * provides the caps layoutItems passes on.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        computeBounds();
        measureChildren();
        layoutItems();
        updateBounds();
    }



    /**
     * Rebuilds the line from a start item to its paired end item using current bounds, draws it
     * and writes the new endpoints into the end item so drawHandles uses them.
     */
    public final void drawStartToEnd(Canvas canvas, SubjectLayoutItem block) {

        if (block == null) {
            return;
        }

        if (block.getBounds() == null) {
            return;
        }

        // Unpaired items have a negative position and draw nothing.
        int posEnd = block.getPosition();
        if (posEnd < 0) {
            return;
        }

        // 返回值未使用
        block.getRelativePositions().contains(posEnd);
        // The position must be a valid index into the end list.
        SubjectLayoutItem endItem = endItems.get(posEnd);
        Path path = new Path();
        if (getOrientation() == LinearLayout.HORIZONTAL) {
            path.moveTo(block.getBounds().right, block.getBounds().centerY());
            path.lineTo(endItem.getBounds().left, endItem.getBounds().centerY());
            endItem.setEdges(block.getBounds().right, block.getBounds().centerY(), endItem.getBounds().left, endItem.getBounds().centerY());
        } else {
            path.moveTo(block.getBounds().centerX(), block.getBounds().bottom);
            path.lineTo(endItem.getBounds().centerX(), endItem.getBounds().top);
            endItem.setEdges(block.getBounds().centerX(), block.getBounds().bottom, endItem.getBounds().centerX(), endItem.getBounds().top);
        }


        canvas.drawPath(path, linePaint);
        drawHandles(canvas, endItem);
    }

    /**
     * Mirror of drawStartToEnd when end items own the pairings: the line runs from the end item to
     * the start item at its position.
     */
    public final void drawEndToStart(Canvas canvas, SubjectLayoutItem block) {

        if (block == null) {
            return;
        }

        if (block.getBounds() == null) {
            return;
        }

        int posStart = block.getPosition();
        if (posStart < 0) {
            return;
        }

        // 返回值未使用
        block.getRelativePositions().contains(posStart);
        SubjectLayoutItem startItem = startItems.get(posStart);

        Path path = new Path();
        if (getOrientation() == LinearLayout.HORIZONTAL) {
            path.moveTo(block.getBounds().left, block.getBounds().centerY());
            path.lineTo(startItem.getBounds().right, startItem.getBounds().centerY());
            startItem.setEdges(block.getBounds().left, block.getBounds().centerY(), startItem.getBounds().right, startItem.getBounds().centerY());
        } else {
            path.moveTo(block.getBounds().centerX(), block.getBounds().top);
            path.lineTo(startItem.getBounds().centerX(), startItem.getBounds().bottom);
            startItem.setEdges(block.getBounds().centerX(), block.getBounds().top, startItem.getBounds().centerX(), startItem.getBounds().bottom);
        }



        canvas.drawPath(path, linePaint);
        drawHandles(canvas, startItem);
    }

    /**
     * Draws, in the link colour, a line from a start item to the end item at the first of its
     * relative positions, but only when its own position is not among them.
     */
    public final void drawStartLinks(Canvas canvas, SubjectLayoutItem block) {
        if (block == null || block.getBounds() == null) {
            return;
        }

        int posStart = block.getPosition();
        // Items without relative positions, or whose position is already one of them, get no extra
        // link.
        if (block.getRelativePositions() == null || block.getRelativePositions().contains(posStart)) {
            return;
        }

        if (block.getPath() != null) {
            drawPathHook(canvas, block);
        }


        if (block.getRelativePositions() == null) {
            return;
        }


        // The first relative position must index into the end list.
        SubjectLayoutItem link = endItems.get(block.getRelativePositions().get(0));
        Path path = new Path();
        if (getOrientation() == LinearLayout.HORIZONTAL) {
            path.moveTo(block.getBounds().right, block.getBounds().centerY());
            path.lineTo(link.getBounds().left, link.getBounds().centerY());
            link.setEdges(block.getBounds().right, block.getBounds().centerY(), link.getBounds().left, link.getBounds().centerY());
        } else {
            path.moveTo(block.getBounds().centerX(), block.getBounds().bottom);
            path.lineTo(link.getBounds().centerX(), link.getBounds().top);
            link.setEdges(block.getBounds().centerX(), block.getBounds().bottom, link.getBounds().centerX(), link.getBounds().top);
        }


        // The end item's edges are updated even when links are hidden; drawLinkDots checks the
        // same flag.
        if (showLinks) {
            canvas.drawPath(path, linkPaint);
        }

        drawLinkDots(canvas, link);
    }

    /**
     * End-side twin of drawStartLinks: the link goes to the start item at the first relative
     * position.
     */
    public final void drawEndLinks(Canvas canvas, SubjectLayoutItem block) {
        if (block == null || block.getBounds() == null) {
            return;
        }
        int posStart = block.getPosition();
        if (block.getRelativePositions() == null || block.getRelativePositions().contains(posStart)) {
            return;
        }

        if (block.getPath() != null) {
            drawPathHook(canvas, block);
        }


        if (block.getRelativePositions() == null) {
            return;
        }

        SubjectLayoutItem link = startItems.get(block.getRelativePositions().get(0));
        Path path = new Path();
        if (getOrientation() == LinearLayout.HORIZONTAL) {
            path.moveTo(block.getBounds().left, block.getBounds().centerY());
            path.lineTo(link.getBounds().right, link.getBounds().centerY());


            link.setEdges(block.getBounds().left, block.getBounds().centerY(), link.getBounds().right, link.getBounds().centerY());
        } else {
            path.moveTo(block.getBounds().centerX(), block.getBounds().top);
            path.lineTo(link.getBounds().centerX(), link.getBounds().bottom);

            link.setEdges(block.getBounds().centerX(), block.getBounds().top, link.getBounds().centerX(), link.getBounds().bottom);
        }


        if (showLinks) {
            canvas.drawPath(path, linkPaint);
        }

        drawLinkDots(canvas, link);
    }

    public final void drawPathHook(Canvas canvas, SubjectLayoutItem block) {

    }

    /**
     * Draws the end dots of a link in the link colour over larger dot-colour discs.
     */
    public final void drawLinkDots(Canvas canvas, SubjectLayoutItem block) {
        if (!showLinks) {
            return;
        }
        if (block == null) {
            return;
        }

        // Items whose first or second endpoint sits at the origin are treated as having no
        // endpoints.
        if ((block.getLeft() == 0F && block.getTop() == 0F) || (block.getRight() == 0F && block.getBottom() == 0F)) {
            return;
        }

        // With radius 10 dp and padding 5 dp, a 15 dp disc sits under a 10 dp disc, leaving a 5 dp
        // ring.
        canvas.drawCircle(block.getLeft(), block.getTop(), radius + radiusPadding, dotPaint);
        canvas.drawCircle(block.getLeft(),  block.getTop(),radius ,linkPaint);

        canvas.drawCircle(block.getRight(), block.getBottom(), radius + radiusPadding,dotPaint);
        canvas.drawCircle(block.getRight(),  block.getBottom(), radius ,linkPaint);

    }



    /**
     * Draws over the children: first the drag line, then either the editable stored lines or, once
     * locked, the final display.
     */
    public final void drawLines(Canvas canvas) {
        //绘制手指拖动显示图
        if (drawingLine && !isLineEmpty()) {
            //拖动的线的起始坐标
            canvas.drawLine(startX, startY, endX, endY, linePaint);

            //起始点
            canvas.drawCircle(startX, startY, radius + radiusPadding, dotPaint);
            // The start handle shows as a ring in the dot colour around a disc in the line colour.
            canvas.drawCircle(startX, startY, radius,handlePaint);

            //终点
            if (connected) {
                canvas.drawCircle(endX, endY, radius + radiusPadding, dotPaint);
                canvas.drawCircle(endX, endY, radius,handlePaint);
            }

        }

        if (startItems == null) {
            return;
        }
        if (endItems == null) {
            return;
        }



        // Read once so both branches use the same value during this draw.
        boolean lock = locked;
        if (!lock) {
            //长度相同的，各自画
            if (startItems.size() >= endItems.size()) {
                // Only the side that owns the pairings holds paths, by the same size rule as
                // connectStart.
                for (SubjectLayoutItem it: startItems) {
                    if (it.getPath() != null ) {
                        canvas.drawPath(it.getPath(), linePaint);
                        drawHandles(canvas, it);
                    }
                }
            } else {
                for (SubjectLayoutItem it: endItems) {
                    if (it.getPath() != null  ) {
                        canvas.drawPath(it.getPath(), linePaint);
                        drawHandles(canvas, it);
                    }
                }
            }
        } else {
            //全部都配对结束了
            //长度相同的，各自画
            if (startItems.size() >= endItems.size()) {
                //绘制配对线
                for (SubjectLayoutItem it : startItems) {
                    // Each stored path is drawn first; in fixed mode a line from current bounds is
                    // drawn as well.
                    drawLinkedPath(canvas, it);
                    if (fixedMode) {
                        drawStartToEnd(canvas, it);
                    }
                }
                //绘制最终关系
                for (SubjectLayoutItem it : startItems) {
                    // A second pass so the link lines are drawn on top of every stored path.
                    drawStartLinks(canvas, it);
                }
            } else {

                for (SubjectLayoutItem it : endItems) {
                    drawLinkedPath(canvas, it);
                    if (fixedMode) {
                        drawEndToStart(canvas, it);
                    }
                }
                for (SubjectLayoutItem it : endItems) {
                    drawEndLinks(canvas, it);
                }
            }
        }

    }

    /**
     * Draws both endpoints of an item's stored edges as handles; unlike drawLinkDots this ignores
     * showLinks.
     */
    public final void drawHandles(Canvas canvas, SubjectLayoutItem block) {
        if (block == null) {
            return;
        }

        if ((block.getLeft() == 0F && block.getTop() == 0F) || (block.getRight() == 0F && block.getBottom() == 0F)) {
            return;
        }

        canvas.drawCircle(block.getLeft(), block.getTop(), radius + radiusPadding, dotPaint);
        canvas.drawCircle(block.getLeft(),  block.getTop(),radius ,handlePaint);

        canvas.drawCircle(block.getRight(), block.getBottom(), radius + radiusPadding,dotPaint);
        canvas.drawCircle(block.getRight(),  block.getBottom(), radius ,handlePaint);

    }

    /**
     * Draws the item's stored path and handles when it has a path.
     */
    public final void drawLinkedPath(Canvas canvas, SubjectLayoutItem block) {
        if (block == null) {
            return;
        }
        if (block.getPath() != null) {
            canvas.drawPath(block.getPath(), linePaint);
            drawHandles(canvas, block);
        }
    }

    /**
     * dotColor is not changed here, and the new margin applies only to items added later.
     */
    public void reset(int lineColor, int strokeWidth, int linkColor, int errorColor, int itemMargin) {
        this.lineColor   = lineColor;
        this.linkColor   = linkColor;
        this.errorColor  = errorColor;
        this.strokeWidth = strokeWidth;
        this.itemMargin  = itemMargin;

        // Empties both panels while keeping the item lists, so items must be added again through
        // setData or the fill methods.
        startPanel.removeAllViews();
        endPanel.removeAllViews();
        // Rebuilds the paints so the new colours and width take effect.
        initPaints();

        postInvalidate();
    }


    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    /**
     * Unselects every item through the listener; lists that are still null are skipped.
     */
    public final void clearSelection() {
        if (startItems != null) {
            for (SubjectLayoutItem start: startItems) {
                listener.onUnselected(start);
                start.setSelected(false);
            }
        }
        if (endItems != null) {
            for (SubjectLayoutItem end: endItems) {
                listener.onUnselected(end);
                end.setSelected(false);
            }
        }

    }

    /**
     * Every touch goes to handleTouch whatever the flags.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event ) {
        if (touchable) {
            // Stops a scrolling parent from taking over the drag once it starts.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return handleTouch(event);
    }


    /**
     * Drawing in the foreground pass puts the lines above the item views.
     */
    @Override
    public void onDrawForeground(Canvas canvas) {
        super.onDrawForeground(canvas);
        drawLines(canvas);
    }



    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);


    }

    /**
     * Needed before layout, touch or setLocked once items exist.
     */
    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        this.listener = onSelectedListener;
    }

    /**
     * Width of one item panel from the weights, ignoring padding, e.g. 1060 px / (1.0 * 2 + 0.65)
     * * 1.0 = 400.
     */
    public float get_linear_width() {
        return (getMeasuredWidth() / (panelWeight * 2 + secondPanelWeight)) * panelWeight;
    }

    @Override
    public int getOrientation() {
        return super.getOrientation();
    }

    /**
     * Rebuilding drops all item views, so data must be set again after changing orientation.
     */
    @Override
    public void setOrientation(int orientation) {
        super.setOrientation(orientation);
        rebuildPanels();
    }

    /**
     * Gets selection changes, the sizing request for each child and a notice after each stored
     * pairing.
     */
    public interface OnSelectedListener {
        void onSelected(SubjectLayoutItem it);
        void onUnselected(SubjectLayoutItem it);
        /**
         * The four trailing values are one third and two thirds of the child's own panel width and
         * height; the max sizes are capped at one and a half times each panel's size.
         */
        void onLayoutChild(View child, boolean isStart, int maxStartMeasuredWidth, int maxStartMeasuredHeight, boolean isEnd, int maxEndMeasuredWidth, int maxEndMeasuredHeight, int centerWidth0h2, int centerHight0id2, int centerWidth2id2, int centerHeight2id2);
        /**
         * Called after connectStart or connectEnd stores a pairing.
         */
        void onChanged();

    }





}
