/*
 * Shows a rating image with a pop-in animation for GOOD and PERFECT, and counts how many times in
 * a row the same level was set, showing that streak in the text view. Each setLeave call chooses
 * the image, starts the animation, and then updates the streak.
 */
package com.welraria.sport.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.welraria.sport.R;

/**
 * 星星等级动画
 */
public class StarLeaveView extends RelativeLayout {

    private final static int DOWN=1;
    private final static int GOOD=2;
    private final static int PERFECT=3;

    private GradientColorTextView textView;
    private ImageView imageView;

    /**
     * The last level seen, and how many times it repeated after its first occurrence; both start
     * at 0.
     */
    private int lastLeave;
    private int continueNum;


    public StarLeaveView(Context context) {
        super(context);
        init();
    }

    public StarLeaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StarLeaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();

    }


    private void init() {
        View view = View.inflate(getContext(), R.layout.sport_star_leave_layout, this);
        textView=view.findViewById(R.id.number);
        imageView=view.findViewById(R.id.image);
    }

    /**
     * 动画
     */
    private void showAnimator() {
        AnimatorSet animatorSet = new AnimatorSet();//组合动画
        // Alpha goes from 0 to 1 while the scale grows from 0 to full size and shrinks back to
        // 0.6, with all three running together over 800 ms.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(this, "alpha", 0, 0.25f, 0.5f, 0.75f, 1);//透明度动画
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(this, "scaleX", 0f,0.2f,0.4f,0.6f,0.8f, 1.0f,0.9f,0.8f,0.7f,0.6f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(this, "scaleY", 0f,0.2f,0.4f,0.6f,0.8f, 1.0f,0.9f,0.8f,0.7f,0.6f);
        scaleY.setDuration(100);

        animatorSet.playTogether(scaleX, scaleY, alpha);//设置动画
        animatorSet.setDuration(800);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Leaves the view fully transparent after each animation.
                setAlpha(0);
            }
        });
        animatorSet.start();
    }

    private void updateDate(int leave){
        // Example: three GOOD calls after a different level give counts 0, 1 and 2, so the text
        // shows 1 and then 2. A level of 1 or below never updates the text, and a new level leaves
        // the old text in place.
        if(lastLeave==leave){
            continueNum+=1;
        }else{
            lastLeave=leave;
            continueNum=0;
        }
        if(lastLeave>1 && continueNum>0){
            textView.setText(String.valueOf(continueNum));
        }
    }

    public void setLeave(int leave){
        // Other levels change neither the image nor the animation; they only update the streak.
        if(leave==PERFECT){
            Glide.with(this).load(R.mipmap.ic_new__ai_perfect).into(imageView);
            showAnimator();
        }else if(leave==GOOD){
            Glide.with(this).load(R.mipmap.ic_new_ai_good).into(imageView);
            showAnimator();
        }
        updateDate(leave);
    }


}
