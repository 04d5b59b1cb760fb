/*
 * Shows a question's web page and lets the user vote it useful or useless, sending the vote for
 * questionId through the view model.
 */
package com.welraria.user.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welraria.base.mvvm.BaseActivity;
import com.welraria.user.R;
import com.welraria.user.viewmodel.QuestionDetailViewModel;

import app.databinding3.DetailBaseBinding;

import com.welraria.sport.BR;

import config.AppConfig;

@Route(path = "/user/questionDetail")
public class QuestionDetailActivity extends BaseActivity<DetailBaseBinding, QuestionDetailViewModel> {
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.backButton.setOnClickListener(v -> finish());
        binding.webContent.getSettings().setJavaScriptEnabled(true);
        // The page address is the base URL followed directly by questionId.
        binding.webContent.loadUrl(AppConfig.getBaseUrl() + questionId);
        binding.usefulText.setOnClickListener(v -> {
            // Either button disables both buttons, so only one vote can be sent from this screen;
            // only the tapped button is restyled as chosen.
            binding.usefulText.setClickable(false);
            binding.uselessText.setClickable(false);
            binding.usefulText.setBackgroundResource(R.drawable.shape_corner20_orange);
            binding.usefulText.setTextColor(getResources().getColor(R.color.color_text_white));
            binding.usefulText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_useful_clicked, 0, 0, 0);
            // true marks the question as useful; the useless button sends false.
            viewModel.updateQuestionStatus(questionId, true);
        });
        binding.uselessText.setOnClickListener(v -> {
            binding.usefulText.setClickable(false);
            binding.uselessText.setClickable(false);
            binding.uselessText.setBackgroundResource(R.drawable.shape_corner20_orange);
            binding.uselessText.setTextColor(getResources().getColor(R.color.color_text_white));
            binding.uselessText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_useless_clicked, 0, 0, 0);
            viewModel.updateQuestionStatus(questionId, false);
        });
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_question_detail_layout;
    }

    @Override
    public int initVariableId() {
        return BR.QUESTION_DETAIL;
    }

    /**
     * Read from the key_question_id extra by QuestionDetailActivity$$ARouter$$Autowired.
     */
    @Autowired(name = "key_question_id")
    public String questionId;
}
