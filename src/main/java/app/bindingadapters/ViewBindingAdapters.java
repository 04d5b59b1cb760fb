package app.bindingadapters;

import android.os.SystemClock;
import android.view.View;

import androidx.databinding.BindingAdapter;

import command.EventCallback;

/**
 * Binding adapters for plain views, called from the generated bindings.
 */
public class ViewBindingAdapters {

    /**
     * Clicks closer together than this are dropped when the command is throttled.
     */
    public static final long CLICK_INTERVAL = 1000L;

    /**
     * Shows the view when visible is true, otherwise removes it from the layout (GONE).
     */
    @BindingAdapter("isVisible")
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Runs the command on each click. With isThrottleFirst, the first click runs it and further
     * clicks within CLICK_INTERVAL are ignored. A null command leaves the view with a listener
     * that does nothing.
     */
    @BindingAdapter(value = {"onClickCommand", "isThrottleFirst"}, requireAll = false)
    public static void setOnClickCommand(View view, final EventCallback clickCommand, final boolean isThrottleFirst) {
        view.setOnClickListener(new View.OnClickListener() {
            private long lastClickTime;

            @Override
            public void onClick(View v) {
                if (isThrottleFirst) {
                    long now = SystemClock.elapsedRealtime();
                    if (lastClickTime != 0 && now - lastClickTime < CLICK_INTERVAL) {
                        return;
                    }
                    lastClickTime = now;
                }
                if (clickCommand != null) {
                    clickCommand.execute();
                }
            }
        });
    }
}
