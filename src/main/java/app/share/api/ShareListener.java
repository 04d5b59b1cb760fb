/*
 * Callback that receives the current Activity and the data to share.
 */
package app.share.api;

import android.app.Activity;

import com.welraria.share.bean.ShareUniDataBean;

public interface ShareListener {
    /**
     * 事件监听接口
     */
    void share(Activity activity, ShareUniDataBean data);
}
