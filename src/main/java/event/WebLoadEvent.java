package event;

/**
 * Posted on the RxBus when the uni-app page has finished loading (code 0) or failed (any other
 * code, handed to UniLoadingActivity's error dialog). LoadingViewModel ends its timeout on it.
 */
public class WebLoadEvent {
    public static final int CODE_SUCCESS = 0;

    private final int code;

    public WebLoadEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }
}
