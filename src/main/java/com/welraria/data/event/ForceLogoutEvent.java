package com.welraria.data.event;

/**
 * RxBus event: the session ended; the main screen clears the local data and opens login. The code
 * is the sign-out cause (-1 when no exerciser is stored).
 */
public class ForceLogoutEvent {
    private final int code;

    public ForceLogoutEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
