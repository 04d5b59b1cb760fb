/*
 * Shows a list of NormalQuestionResult titles in a RecyclerView, one row per question inflated
 * from item_normal_question. setQuestions replaces the whole list and redraws every row. Tapping a
 * row hands that row's question object to the OnQuestionClickListener given to the constructor.
 */
package adapters;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welraria.user.R;
import com.welraria.user.bean.resultBody.NormalQuestionResult;

import java.util.ArrayList;
import java.util.List;

public class QuestionAdapter extends RecyclerView.Adapter<QuestionAdapter.QuestionViewHolder> {
    /**
     * Owned by the adapter: setQuestions copies the caller's elements into it, so later changes to
     * the caller's list do not show until setQuestions is called again.
     */
    public final List<NormalQuestionResult> questions = new ArrayList<>();
    public OnQuestionClickListener listener;

    public QuestionAdapter(OnQuestionClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public QuestionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_normal_question, parent, false);
        return new QuestionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull QuestionViewHolder holder, int position) {
        NormalQuestionResult question = questions.get(position);
        // A null or empty title still sets "" explicitly, because a recycled holder would
        // otherwise keep showing the title of the row it last displayed.
        if (!TextUtils.isEmpty(question.getTitle()))
            holder.titleView.setText(question.getTitle());
        else
            holder.titleView.setText("");
        // The lambda captures the question object rather than the position, so a tap always
        // reports the item this holder was bound to.
        holder.itemView.setOnClickListener(v -> onItemClick(question, v));
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setQuestions(List<NormalQuestionResult> res) {
        // res must not be null, because ArrayList.addAll throws on a null collection after the old
        // items have already been cleared.
        questions.clear();
        questions.addAll(res);
        notifyDataSetChanged();
    }

    private void onItemClick(NormalQuestionResult question, View view) {
        // The listener is called without a null check, so the constructor must be given a non-null
        // listener before any row can be tapped.
        listener.onQuestionClick(question);
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    public interface OnQuestionClickListener {
        void onQuestionClick(NormalQuestionResult question);
    }

    public static class QuestionViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;

        public QuestionViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
        }
    }
}
