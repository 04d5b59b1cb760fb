/*
 * Builds a row of four single-digit numeric boxes after layout. It moves focus forward as digits
 * are typed and back when delete is pressed in an empty box, and passes the joined code to an
 * InputListener once every box holds a digit. The shared watcher and each box's key listener track
 * the active box through currentIndex and keep only that box focusable. The boxes are created in a
 * posted runnable, so editTexts is empty until the first layout has run.
 */
package com.welraria.ui.custome;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.welraria.ui.R;

import java.util.ArrayList;
import java.util.List;

public class CodeView extends LinearLayout {
    /**
     * Index, 0 to 3, of the active box; every focus move updates it together with the focusable
     * flags.
     */
    public int currentIndex = 0;
    public List<EditText> editTexts;
    public InputListener inputListener;

    /**
     * onFocusReady gets the first box once the boxes exist; onCodeEntered gets the four digits
     * joined, e.g. "4821".
     */
    public interface InputListener {
        void onFocusReady(EditText first);
        void onCodeEntered(String code);
    }

    /**
     * 输入框内容监听,用于控制EditText焦点在哪里 ,有哪些文字内容
     */
    public final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        /**
         * 输入框内容为1时,读取缓存的下一个EditText ,同时焦点移动到下个EditText
         * 如果输入框里的文字内容全部有 ,将会通知监听器
         */
        @Override
        public void afterTextChanged(Editable editable) {
            // One watcher serves all four boxes, so it acts on currentIndex rather than on the box
            // that changed. Once the fourth digit lands, the code is reported and focus is cleared
            // instead of moving on.
            if (allFilled() ) {
                if (inputListener!= null) {
                    inputListener.onCodeEntered(getText());
                    editTexts.get(currentIndex).clearFocus();
                }
            } else {
                // An empty box, as after setText("") in setup or delete handling, never moves
                // focus.
                if (editable.length() == 1) {
                    if (currentIndex !=  (editTexts.size() - 1)) {
                        // The next box is made focusable before requestFocus and the index is
                        // advanced last; the last box never advances.
                        editTexts.get(currentIndex).setFocusable(false);
                        editTexts.get(currentIndex + 1).setFocusable(true);
                        editTexts.get(currentIndex + 1).setFocusableInTouchMode(true);
                        editTexts.get(currentIndex + 1).requestFocus();
                        currentIndex = currentIndex + 1;
                    }
                }
            }
        }

    };

    public CodeView(Context context) {
        this(context, null);
    }

    public CodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Joins the boxes' text in list order; empty boxes add nothing, so the result can be shorter
     * than four digits.
     */
    public String getText(){
        StringBuilder builder = new StringBuilder();
        for (EditText editText : editTexts){
            builder.append(editText.getText().toString());
        }
        return builder.toString();
    }

    /**
     * Creation is posted because getMeasuredWidth is known only after layout; before the runnable
     * runs, getText returns an empty string and allFilled returns true.
     */
    public final void initViews() {
        editTexts = new ArrayList<>();
        post(new Runnable() {
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void run() {
                // Height is a quarter of the row width, while the zero-width, weight-1 params
                // split the row itself. For a measured width of 800 px, height is 200 and each box
                // is (800 - 4 * 48) / 4 = 152 px wide.
                int width = getMeasuredWidth() / 4;
                int height = width;
                LayoutParams params = new LayoutParams(0, height, 1);
                params.setMargins(24,0,24,0);
                for (int i = 0; i < 4; i++) {
                    EditText editText = new EditText(getContext());
                    // Only the first box starts focusable in touch mode; the others are enabled
                    // one at a time as focus moves.
                    if (i == 0) {
                        editText.setFocusable(true);
                        editText.setFocusableInTouchMode(true);
                        editText.requestFocus();
                    } else {
                        editText.setFocusableInTouchMode(false);
                    }
                    // The watcher is attached before setText("") below, so that call runs
                    // afterTextChanged on an empty box and changes nothing.
                    editText.addTextChangedListener(textWatcher);
                    editText.setOnKeyListener(new OnKeyListener() {
                        @Override
                        public boolean onKey(View v, int keyCode, KeyEvent event) {
                            // Each press is handled once and not again on release.
                            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                                // Delete in an empty current box clears the previous box and steps
                                // back. With 4 and 8 typed, currentIndex is 2, and delete empties
                                // box 1 and sets currentIndex to 1.
                                if (keyCode == KeyEvent.KEYCODE_DEL) {// 监听删除键
                                    if (TextUtils.isEmpty(editText.getText().toString())&& editTexts.get(currentIndex).isFocusable() ) { // currentIndex从0数起,如果等于0就不需要删除
                                        if (currentIndex != 0 && editTexts.get(currentIndex).getText().toString().isEmpty()) {

                                            editTexts.get(currentIndex).setFocusable(false); // 本身不再获取焦点
                                            editTexts.get(currentIndex - 1).setText(""); // 上一个输入框内容置空
                                            editTexts.get(currentIndex - 1).setFocusable(true); // 上一个输入框获得焦点
                                            editTexts.get(currentIndex - 1).setFocusableInTouchMode(true);
                                            editTexts.get(currentIndex - 1).requestFocus(); // 弹出上一个输入框的软键盘
                                            currentIndex = currentIndex - 1; // 重置当前光标
                                            return true;
                                        }
                                        // At index 0 the key is left unhandled and passes on to
                                        // the box.
                                        return false;
                                    }
                                    // A box that still holds a digit is emptied and focus stays;
                                    // the same happens when the current box is not focusable.
                                    editText.setText(""); // 如果当前输入框有内容或不可输入,先置空
                                    return true;
                                }
                                else{
                                    // Another key in a filled current box that is not the last
                                    // moves focus to the next box and consumes the key, so that
                                    // press only moves focus.
                                    if (currentIndex != editTexts.size() - 1 ) {
                                        if (!TextUtils.isEmpty(editText.getText().toString())&& editTexts.get(currentIndex).isFocusable()) { // 当前输入框 不能为空,且为能输入的时候
                                            // 本身失去焦点
                                            editTexts.get(currentIndex).setFocusable(false);
                                            editTexts.get(currentIndex).	setFocusableInTouchMode(false);
                                            editTexts.get(currentIndex).clearFocus();
                                            // 下一个获取焦点
                                            editTexts.get(currentIndex + 1).setFocusable(true);
                                            editTexts.get(currentIndex + 1).setFocusableInTouchMode(true);
                                            editTexts.get(currentIndex + 1).requestFocus(); // 弹出下一个输入框的软键盘
                                            currentIndex = currentIndex + 1; // 重置当前光标
                                            return true;
                                        }
                                    }
                                    return false;
                                }
                            }
                            return false;
                        }
                    });
                    editTexts.add(editText);
                    editText.setText("");
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    // The one-character limit is what lets afterTextChanged treat length 1 as a
                    // full box.
                    editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});//只允许输入1位
                    editText.setMaxLines(1);
                    editText.setBackground(getResources().getDrawable(R.drawable.shape_login_code_edit_bg));
                    editText.setTextColor(0xFF222222);
                    editText.setTextSize(TypedValue.COMPLEX_UNIT_SP,40);
                    editText.setGravity(Gravity.CENTER);
                    editText.setTypeface(Typeface.create(editText.getTypeface(), Typeface.BOLD));

                    addView(editText,params);
                    editText.setTag(i);
                }
                editTexts.get(0).requestFocus();
                if (inputListener!= null) {
                    inputListener.onFocusReady(editTexts.get(0));
                }
            }
        });
    }

    public final boolean allFilled() {
        for (EditText i : editTexts) {
            if (TextUtils.isEmpty(i.getText().toString())) {
                return false;
            }
        }

        return true;
    }

    /**
     * Set this before the first layout pass, or onFocusReady is never delivered.
     */
    public void setInputListener(InputListener inputListener) {
        this.inputListener = inputListener;
    }
}
