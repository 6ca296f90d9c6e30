package com.example.picsoframe;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.example.picsoframe.utils.Utility;

/**
 * Asks for the text of a text bubble. Done puts the text on the bubble TextView, sets
 * Utility.textflag (the text tools wait for it) and calls back; empty text closes the dialog and
 * changes nothing.
 */
public class BubbleInputDialog extends Dialog {
    private EditText etBubbleInput;
    private TextView bubbleTextView;
    /**
     * Passed back to onComplete: true when an existing text is being edited, false when a new
     * one is added.
     */
    private boolean textflag;
    private CompleteCallBack mCompleteCallBack;

    public interface CompleteCallBack {
        void onComplete(View rootView, String text, Boolean textflag);
    }

    public BubbleInputDialog(Context context) {
        super(context);
    }

    public void setCompleteCallBack(CompleteCallBack completeCallBack) {
        this.mCompleteCallBack = completeCallBack;
    }

    /**
     * Sets the bubble the text goes to. Editing starts from the bubble's current text.
     */
    public void setBubbleTextView(TextView bubbleTextView, boolean textflag) {
        this.bubbleTextView = bubbleTextView;
        this.textflag = textflag;
        if (etBubbleInput != null) {
            showText();
        }
    }

    private void showText() {
        etBubbleInput.setText(textflag ? bubbleTextView.getText() : "");
        etBubbleInput.setSelection(etBubbleInput.length());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_bubble_input);
        etBubbleInput = findViewById(R.id.et_bubble_input);
        findViewById(R.id.tv_action_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                done();
            }
        });
        showText();
    }

    private void done() {
        String text = etBubbleInput.getText().toString();
        dismiss();
        if (text.isEmpty()) {
            return;
        }
        bubbleTextView.setText(text);
        Utility.textflag = true;
        mCompleteCallBack.onComplete(bubbleTextView, text, textflag);
    }
}
