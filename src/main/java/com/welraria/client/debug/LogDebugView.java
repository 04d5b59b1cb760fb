/*
 * Shows a full-screen overlay window whose text view displays every line LogDelegate sends to its
 * output listener. show builds a new view and dismisses any current one first. The constructor
 * registers the listener and adds the view to the WindowManager, and dismiss clears the listener
 * and removes the window again. The one live view is held in the static instance field, which is
 * why isShowing only tests it for null. Incoming lines are posted to the main thread and then
 * prepended to the text.
 */
package com.welraria.client.debug;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welraria.framework.ThreadUtil;

import app.util.OverlayCompat;

import app.device.info.DeviceInfoProvider;

import cn.welraria.log.LogDelegate;

public class LogDebugView extends RelativeLayout {

    public WindowManager windowManager;
    public static LogDebugView instance;

    public LogDebugView(Context context) {
        // The view is built on the application context, so the overlay keeps no reference to the
        // calling activity.
        super(context.getApplicationContext());
        setup();
    }

    public LogDebugView(Context context, AttributeSet attrs) {
        super(context.getApplicationContext(), attrs);
        setup();
    }

    public LogDebugView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context.getApplicationContext(), attrs, defStyleAttr);
        setup();
    }

    public static boolean isShowing() {
        return instance != null;
    }

    /**
     * Any existing overlay is unbound before the new one is built. instance is assigned only after
     * the constructor returns, so a constructor that throws leaves it null.
     */
    public static void show(Context context) {
        if (isShowing()) {
            dismiss();
        }
        instance = new LogDebugView(context);
    }

    public static void postLog(TextView view, String tag, String log) {
        ThreadUtil.postOnMainThread(() -> appendLog(view, tag, log));
    }

    public static void appendLog(TextView view, String tag, String log) {
        // New entries go on top. With existing text "A x", tag "B" and log "y", the result is "B
        // y\n\nA x".
        view.setText(tag + " " + log + "\n\n" + view.getText().toString());
    }

    public static void dismiss() {
        if (isShowing()) {
            // unbind needs windowManager, which is set only once addToWindow has run.
            instance.unbind();
        }
        instance = null;
    }

    public final void unbind() {
        LogDelegate.getInstance().setOutputLogListener(null);
        windowManager.removeView(this);
    }

    public final void setup() {
        createLogView();
        try {
            // If the window cannot be added, the listener registered by createLogView is cleared
            // before rethrowing, so no lines are posted to a view that never reached the screen.
            addToWindow();
        } catch (RuntimeException e) {
            LogDelegate.getInstance().setOutputLogListener(null);
            throw e;
        }
    }

    public final void addToWindow() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        if (OverlayCompat.supportsApplicationOverlay()) {
            params.type=WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
          params.type =   WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        params.format = PixelFormat.RGBA_8888;
        // full-screen overlay that never takes focus or touches
        params.flags =
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        params.x = 0;
        params.y = 0;
        // The window is placed at the origin and sized to the screen dimensions reported by
        // DeviceInfoProvider.
        params.width = DeviceInfoProvider.getClientInfo(getContext()).screenWidth;
        params.height = DeviceInfoProvider.getClientInfo(getContext()).screenHeight;

        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(this, params);
    }

    public final void createLogView() {
        TextView view = new TextView(getContext());
        view.setTextSize(10);
        view.setTextColor(0xFF00F900);
        view.setBackgroundColor(0xBB000000);

        // newest log lines are prepended on the main thread
        LogDelegate.getInstance().setOutputLogListener((tag,log) -> postLog(view, tag, log));

        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
