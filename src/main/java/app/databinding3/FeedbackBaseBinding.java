/*
 * Holds the typed views of the activity_add_feedback layout and the static calls that inflate or
 * bind it with the default binding component. A concrete binding passes ten views to the protected
 * constructor, which stores each in a final field. The constructor also points six second fields
 * at the same objects, so screens may use either name. The class binds no data and only exposes
 * views.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the activity_add_feedback layout; FeedbackBinding maps them from the inflated root.
 */
public abstract class FeedbackBaseBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardInput;

  @NonNull
  public final EditText edtQuestionDescription;

  @NonNull
  public final ImageView ivFeedbackBack;

  @NonNull
  public final RelativeLayout rlFeedbackTop;

  @NonNull
  public final RecyclerView rvSelector;

  @NonNull
  public final TextView tvCallConsumerService;

  @NonNull
  public final TextView tvQuestionsDescription;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWordCount;

  /** The ivFeedbackBack view, under the name the screens use. */
  @NonNull
  public final ImageView backButton;

  /** The edtQuestionDescription view, under the name the screens use. */
  @NonNull
  public final EditText contentEdit;

  /** The rvSelector view, under the name the screens use. */
  @NonNull
  public final RecyclerView imageList;

  /** The tvSubmit view, under the name the screens use. */
  @NonNull
  public final TextView submitButton;

  /** The tvCallConsumerService view, under the name the screens use. */
  @NonNull
  public final TextView telButton;

  /** The tvWordCount view, under the name the screens use. */
  @NonNull
  public final TextView wordCountText;

  /**
   * The ten views arrive in declaration order, from cardInput to tvWordCount, and a subclass must
   * pass them in that order. The types alone would let two TextViews be swapped without any error.
   */
  protected FeedbackBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardInput,
      EditText edtQuestionDescription,
      ImageView ivFeedbackBack,
      RelativeLayout rlFeedbackTop,
      RecyclerView rvSelector,
      TextView tvCallConsumerService,
      TextView tvQuestionsDescription,
      TextView tvSubmit,
      TextView tvTitle,
      TextView tvWordCount) {
    // This call must run first; _localFieldCount is the number of observable fields the base class
    // tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardInput = cardInput;
    this.edtQuestionDescription = edtQuestionDescription;
    this.ivFeedbackBack = ivFeedbackBack;
    this.rlFeedbackTop = rlFeedbackTop;
    this.rvSelector = rvSelector;
    this.tvCallConsumerService = tvCallConsumerService;
    this.tvQuestionsDescription = tvQuestionsDescription;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
    this.tvWordCount = tvWordCount;
    // Each alias gets the same reference as its source field, so submitButton and tvSubmit are one
    // TextView, and a listener or text set through either name shows on both. Both fields are
    // final, so neither can later point elsewhere.
    this.backButton = ivFeedbackBack;
    this.contentEdit = edtQuestionDescription;
    this.imageList = rvSelector;
    this.submitButton = tvSubmit;
    this.telButton = tvCallConsumerService;
    this.wordCountText = tvWordCount;
  }

  @NonNull
  public static FeedbackBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true, the new view is added to root; with false, root only lends its
    // layout params.
    return ViewDataBinding.<FeedbackBaseBinding>inflateInternal(inflater, com.welraria.user.R.layout.activity_add_feedback, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FeedbackBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add the root view itself.
    return ViewDataBinding.<FeedbackBaseBinding>inflateInternal(inflater, com.welraria.user.R.layout.activity_add_feedback, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an existing activity_add_feedback root and casts the binding to this type.
   */
  public static FeedbackBaseBinding bind(@NonNull View view) {
    return (FeedbackBaseBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.welraria.user.R.layout.activity_add_feedback);
  }
}
