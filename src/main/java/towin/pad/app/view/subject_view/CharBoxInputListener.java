/*
 * Handles the input callback from a character box's text watcher: it sets the subject's current
 * index to -1, asks the owning layout listener's page to restyle the boxes, and hides the soft
 * keyboard.
 */
package towin.pad.app.view.subject_view;

import android.view.View;

import app.model2.Subject;

import app.util.KeyboardUtil;

import watcher.CharBoxTextWatcher;

public class CharBoxInputListener implements CharBoxTextWatcher.OnInputListener {

    public final CharBoxLayoutListener outer;

    public CharBoxInputListener(CharBoxLayoutListener outer) {
        this.outer = outer;
    }

    @Override
    public void onInput(View v, Subject subject) {
        // 重置光标：在用户输入完毕后重置
        subject.setCurrentIndex(-1);
        outer.page.changeSpellSelectState(outer.theme, outer.boxes, subject);
        // 完成输入：隐藏软件盘
        KeyboardUtil.hideKeyboard(outer.view.getContext(), outer.view.getWindowToken());
    }
}
