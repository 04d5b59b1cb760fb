/*
 * Keeps eleven views as public final fields, each assigned once in the constructor, so callers
 * reach them directly without lookups. The casts in ChallengeRecordBinding decide which mapped
 * slot lands in which field, so the parameter order here and those casts must change together.
 */
package q5;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public abstract class RecordBindingBase extends ViewDataBinding {
    @NonNull
    public final Button btnReload;
    @NonNull
    public final ImageView ivChallengeBack;
    @NonNull
    public final ImageView ivDataEmpty;
    @NonNull
    public final ImageView ivNetWorkError;
    @NonNull
    public final RelativeLayout rlChallengeRecordEmpty;
    @NonNull
    public final RelativeLayout rlChallengeRecordNetErr;
    @NonNull
    public final RelativeLayout rlChallengeRecordTitle;
    @NonNull
    public final RecyclerView rvChallengeRecord;
    @NonNull
    public final TwinklingRefreshLayout tkRefreshChallengeRecord;
    @NonNull
    public final TextView tvChallengeSummary;
    @NonNull
    public final TextView tvNetworkErrorTip;

    public RecordBindingBase(Object obj, View view, int i, Button button, ImageView imageView, ImageView imageView2, ImageView imageView3, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, RecyclerView recyclerView, TwinklingRefreshLayout twinklingRefreshLayout, TextView textView, TextView textView2) {
        super(obj, view, i);
        // Fields follow parameter order; for example, the first ImageView becomes ivChallengeBack,
        // which ChallengeRecordBinding fills from slot 2.
        this.btnReload = button;
        this.ivChallengeBack = imageView;
        this.ivDataEmpty = imageView2;
        this.ivNetWorkError = imageView3;
        this.rlChallengeRecordEmpty = relativeLayout;
        this.rlChallengeRecordNetErr = relativeLayout2;
        this.rlChallengeRecordTitle = relativeLayout3;
        this.rvChallengeRecord = recyclerView;
        this.tkRefreshChallengeRecord = twinklingRefreshLayout;
        this.tvChallengeSummary = textView;
        this.tvNetworkErrorTip = textView2;
    }
}
