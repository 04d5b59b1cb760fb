/*
 * STAND-IN for a page of the DCloud uni-MP runtime: a plain screen that names the app and the
 * page it shows and lists the events the app sends it. callNative is what the page's script
 * would call to reach the app's native code.
 */
package dcloud.unimp;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class UniMPPageActivity extends Activity {

    static final String KEY_APP_ID = "unimp_app_id";
    static final String KEY_PAGE_PATH = "unimp_page_path";

    String appId;
    private TextView pageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appId = getIntent().getStringExtra(KEY_APP_ID);
        pageView = new TextView(this);
        pageView.setText(appId + "\n" + getIntent().getStringExtra(KEY_PAGE_PATH));
        setContentView(pageView);
        UniMPSDK.getInstance().onPageShown(this);
    }

    @Override
    protected void onDestroy() {
        UniMPSDK.getInstance().onPageClosed(this);
        super.onDestroy();
    }

    void receiveEvent(String event, String data) {
        runOnUiThread(() -> pageView.append("\n" + event + " " + data));
    }

    public void callNative(String event, String data) {
        UniMPSDK.getInstance().callNative(this, event, data);
    }
}
