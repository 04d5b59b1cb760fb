// Stands in for RollingTextView (com.yy.mobile.rollingtextview, not served by the registry): a
// small replacement written from this project's callers. Decides which characters one column
// rolls through when the text changes.
package com.yy.mobile.rollingtextview.strategy;

import java.util.List;

public interface CharOrderStrategy {
    /**
     * The characters column {@code index} shows, first to last, while source turns into target.
     * Both texts are right-aligned and padded on the left with '\0' (nothing drawn).
     *
     * @param charOrders the orders added with RollingTextView#addCharOrder
     */
    List<Character> findCharOrder(CharSequence source, CharSequence target, int index,
                                  List<List<Character>> charOrders);
}
