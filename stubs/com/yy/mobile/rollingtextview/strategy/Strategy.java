// Stands in for RollingTextView (com.yy.mobile.rollingtextview, not served by the registry): a
// small replacement written from this project's callers. Factory of the roll strategies.
package com.yy.mobile.rollingtextview.strategy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Strategy {
    private Strategy() {
    }

    /**
     * A column whose old and new characters are in the same char order rolls through the
     * characters between them (backwards when the new one comes first); any other column just
     * flips from the old character to the new one.
     */
    public static CharOrderStrategy NormalAnimation() {
        return (source, target, index, charOrders) -> {
            char from = source.charAt(index);
            char to = target.charAt(index);
            List<Character> path = new ArrayList<>();
            if (from == to) {
                path.add(to);
                return path;
            }
            for (List<Character> order : charOrders) {
                int a = order.indexOf(from);
                int b = order.indexOf(to);
                if (a >= 0 && b >= 0) {
                    if (a <= b) {
                        path.addAll(order.subList(a, b + 1));
                    } else {
                        path.addAll(order.subList(b, a + 1));
                        Collections.reverse(path);
                    }
                    return path;
                }
            }
            path.add(from);
            path.add(to);
            return path;
        };
    }
}
