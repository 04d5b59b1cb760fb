/*
 * Hides the soft keyboard when a touch lands outside an edit text, and opens it for a view on
 * request, both through InputMethodManager.
 */
package app.util;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘工具类
 */
public final class KeyboardUtils {

    private KeyboardUtils() {
    }

    /**
     * On a touch down outside the edit text, hides the keyboard and clears the field's focus.
     */
    public static void hideKeyboardOnTouch(MotionEvent ev, Context context, EditText editText) {
        // Only ACTION_DOWN counts, so moves and lifts of the same gesture do nothing.
        if (ev.getAction() != MotionEvent.ACTION_DOWN || editText == null) {
            return;
        }
        Rect bounds = new Rect();
        editText.getGlobalVisibleRect(bounds);
        // Raw coordinates are screen-based, matching the global visible rect of the field.
        if (!bounds.contains((int) ev.getRawX(), (int) ev.getRawY())) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
            // Focus is cleared as well, so the cursor leaves the field along with the keyboard.
            editText.clearFocus();
        }
    }

    /**
     * Opens the keyboard for the view (InputMethodManager.showSoftInput flags).
     */
    public static void showSoftInput(View view, int flags) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, flags);
        }
    }
}
