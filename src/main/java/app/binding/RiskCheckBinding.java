/*
 * Holds typed references to the five views of the risk check layout: a start button card, a
 * secondary text button, a round progress view and two text views. The constructor forwards the
 * binding component, root and local field count to ViewDataBinding and assigns each view to its
 * final field in argument order.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.welraria.ui.custome.RoundProgress;

public abstract class RiskCheckBinding extends ViewDataBinding {
  @NonNull
  public final CardView startButton;

  @NonNull
  public final TextView subButton;

  @NonNull
  public final RoundProgress roundProgress;

  @NonNull
  public final TextView downloadSizeText;

  @NonNull
  public final TextView riskCheckListText;

  public RiskCheckBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView startButton, TextView subButton, RoundProgress roundProgress,
      TextView downloadSizeText, TextView riskCheckListText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.startButton = startButton;
    this.subButton = subButton;
    this.roundProgress = roundProgress;
    this.downloadSizeText = downloadSizeText;
    this.riskCheckListText = riskCheckListText;
  }
}
