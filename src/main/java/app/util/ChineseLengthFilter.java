package app.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 输入长度过滤器: limits the text to {@code max} units, where a Chinese (CJK) character counts as
 * two units when {@code countCjkDouble} is set and as one otherwise.
 */
public class ChineseLengthFilter implements InputFilter {
    private final int max;
    private final boolean countCjkDouble;

    public ChineseLengthFilter(int max, boolean countCjkDouble) {
        this.max = max;
        this.countCjkDouble = countCjkDouble;
    }

    private int weight(char c) {
        return countCjkDouble && Character.UnicodeBlock.of(c) == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS ? 2 : 1;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int kept = 0;
        for (int i = 0; i < dest.length(); i++) {
            if (i < dstart || i >= dend) {
                kept += weight(dest.charAt(i));
            }
        }
        int room = max - kept;
        if (room <= 0) {
            return "";
        }
        int used = 0;
        for (int i = start; i < end; i++) {
            used += weight(source.charAt(i));
            if (used > room) {
                return source.subSequence(start, i);
            }
        }
        // null keeps the whole input as typed.
        return null;
    }
}
