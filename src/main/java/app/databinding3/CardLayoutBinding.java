/*
 * Holds a card layout's six views as public final fields, each filled once by a subclass
 * constructor.
 */
package app.databinding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CardLayoutBinding extends ViewDataBinding {

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView actionText;

    /**
     * Stores each view as given. leftIcon and rightIcon share a type, and so do the three text
     * views, so a subclass that passes them out of order would still compile but would wire the
     * wrong views.
     */
    public CardLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView leftIcon, ImageView rightIcon, RelativeLayout container, TextView titleText, TextView subtitleText, TextView actionText) {
        super(_bindingComponent, _root, _localFieldCount);
                this.leftIcon = leftIcon;
            this.rightIcon = rightIcon;
            this.container = container;
            this.titleText = titleText;
            this.subtitleText = subtitleText;
            this.actionText = actionText;
        }

    }
