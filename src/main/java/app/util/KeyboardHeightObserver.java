package app.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Watches a root view's window for the soft keyboard. The keyboard height is the part of the
 * screen (ScreenUtils.getScreenHeight) below the window's visible frame. Callbacks run on the main
 * thread, only when the keyboard opens, closes or changes height while open.
 */
public class KeyboardHeightObserver {

    public interface KeyboardListener {
        /**
         * The keyboard opened, or changed height while open; heightPx is the screen height it
         * covers from the bottom.
         */
        void onKeyboardShow(int heightPx);

        /**
         * The keyboard closed; heightPx is 0.
         */
        void onKeyboardHide(int heightPx);
    }

    /**
     * One observer per root: attaching again to the same root (a rebound page) replaces the
     * earlier one. The layout listener is registered only while the root is in a window. The
     * observer is held by its root's listener lists, so the map holds neither strongly.
     */
    private static final Map<View, WeakReference<KeyboardHeightObserver>> ATTACHED = new WeakHashMap<>();

    private final View root;
    private final KeyboardListener listener;
    private final Rect frame = new Rect();
    private int lastHeight = 0;

    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = this::onLayout;

    private final View.OnAttachStateChangeListener attachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            root.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            root.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
    };

    private KeyboardHeightObserver(View root, KeyboardListener listener) {
        this.root = root;
        this.listener = listener;
    }

    public static void attach(View root, KeyboardListener listener) {
        WeakReference<KeyboardHeightObserver> old = ATTACHED.remove(root);
        if (old != null && old.get() != null) {
            old.get().detach();
        }
        KeyboardHeightObserver observer = new KeyboardHeightObserver(root, listener);
        root.addOnAttachStateChangeListener(observer.attachListener);
        if (root.isAttachedToWindow()) {
            root.getViewTreeObserver().addOnGlobalLayoutListener(observer.layoutListener);
        }
        ATTACHED.put(root, new WeakReference<>(observer));
    }

    private void detach() {
        root.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        root.removeOnAttachStateChangeListener(attachListener);
    }

    private void onLayout() {
        int screenHeight = ScreenUtils.getScreenHeight(root.getContext());
        root.getWindowVisibleDisplayFrame(frame);
        int covered = screenHeight - frame.bottom;
        // Below 15 % of the screen the covered part is a navigation bar, not a keyboard.
        int height = covered > screenHeight * 0.15f ? covered : 0;
        if (height == lastHeight) {
            return;
        }
        lastHeight = height;
        if (height > 0) {
            listener.onKeyboardShow(height);
        } else {
            listener.onKeyboardHide(0);
        }
    }
}
