package l2;

import android.content.Intent;

/**
 * Deep-link state for the start page and the home page. SdkInitComponent registers
 * app.deeplink.DeepLinkRouter under this name.
 */
public interface ForceMainProvider {

    /**
     * Stores the PK share or activity id carried by a deep link; true when the link was routed.
     */
    boolean handleIntent(Intent intent);

    /**
     * The activity id from the last deep link, opened by the home page as a banner.
     */
    String getPkShareId();

    void putExtra(String key, Object val);

    Object getExtra(String key);

    /**
     * Reloads the current exerciser and opens its school-roll authentication through the
     * MainActivityNavigator.
     */
    void sync();
}
