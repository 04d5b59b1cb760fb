/*
 * Holds the in-app web page's title bar, back icon, title text and WebView in final fields,
 * copying each constructor argument after ViewDataBinding has taken the component, root and
 * observed-field count.
 */
package login.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
* 内置网页
*/
public abstract class WebBaseBinding extends ViewDataBinding {

    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final RelativeLayout titleBar;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final WebView webView;

    public WebBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView backIcon, RelativeLayout titleBar, TextView titleText, WebView webView
    ) {
        // The four views are stored with no null check; the annotations only declare them
        // non-null.
        super(_bindingComponent, _root, _localFieldCount);
        this.backIcon = backIcon;
        this.titleBar = titleBar;
        this.titleText = titleText;
        this.webView = webView;
    }

}
