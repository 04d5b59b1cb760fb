/*
 * Holds a layout's seven views as public final fields, each set once by a subclass constructor.
 */
package app.databinding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FeedbackLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final androidx.core.widget.NestedScrollView scrollView;

    @NonNull
    public final RelativeLayout topBar;

    @NonNull
    public final RecyclerView questionList;

    @NonNull
    public final TextView feedbackQuestionsTitle;

    @NonNull
    public final TextView normalQuestionsTitle;

    @NonNull
    public final TextView titleText;

    /**
     * The last three parameters are all TextViews, so the implementation must pass them in exactly
     * this order. A swap would compile but would put, say, the title view into
     * normalQuestionsTitle. Values are stored exactly as given.
     */
    public FeedbackLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backIcon, androidx.core.widget.NestedScrollView scrollView, RelativeLayout topBar, RecyclerView questionList, TextView feedbackQuestionsTitle, TextView normalQuestionsTitle, TextView titleText) {
                        super(_bindingComponent, _root, _localFieldCount);
                                this.backIcon = backIcon;
            this.scrollView = scrollView;
            this.topBar = topBar;
            this.questionList = questionList;
            this.feedbackQuestionsTitle = feedbackQuestionsTitle;
            this.normalQuestionsTitle = normalQuestionsTitle;
            this.titleText = titleText;
            }

    }
