/*
 * Shows a vertical list of questions from the view model and routes to other screens. onCreate
 * builds the list and its click handlers, then asks the view model for questions. The observer
 * fills the adapter on each non-empty result and hides the list section on an empty one. Tapping a
 * question opens "/user/questionDetail" with its id under "key_question_id", and tapping the
 * feedback title opens "/user/feedback".
 */
package com.welraria.user.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welraria.base.mvvm.BaseActivity;
import com.welraria.base.utils.XUtil;
import com.welraria.user.R;
import com.welraria.user.viewmodel.QuestionListViewModel;

import adapters.QuestionAdapter;

import app.databinding3.FeedbackLayoutBinding;

import router.Router;

import com.welraria.sport.BR;

@Route(path = "/user/questionList")
public class QuestionListActivity extends BaseActivity<FeedbackLayoutBinding, QuestionListViewModel> {

    private QuestionAdapter questionAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView runs before getQuestionList, so the list already has its layout manager and
        // adapter when results are requested.
        initView();
        viewModel.getQuestionList();
    }

    private void initView() {
        binding.questionList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        questionAdapter = new QuestionAdapter(question -> Router.getInstance().build("/user/questionDetail").
                withString("key_question_id", question.getId()).navigation());
        binding.questionList.setAdapter(questionAdapter);
        binding.backIcon.setOnClickListener(v -> finish());
        binding.feedbackQuestionsTitle.setOnClickListener(view -> Router.getInstance().build("/user/feedback")
                .navigation());
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.questions.observe(this, normalQuestionResults -> {
            // A result that XUtil.isNotEmpty rejects hides both the section title and the scroll
            // view; a later non-empty result only hands the data to the adapter and does not show
            // them again.
            if (XUtil.isNotEmpty(normalQuestionResults)) {
                questionAdapter.setQuestions(normalQuestionResults);
            }else {
                binding.normalQuestionsTitle.setVisibility(View.GONE);
                binding.scrollView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_question_list;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }
}
