package com.example.picsoframe.mytouch;

import android.view.MotionEvent;
import android.view.View;

/**
 * Drags the touched view (the text layer) by its translation, following the finger in screen
 * coordinates so the view's own movement does not feed back into the drag.
 */
public class MultiTouchListener implements View.OnTouchListener {
    private float downRawX, downRawY, downTranslationX, downTranslationY;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                downTranslationX = view.getTranslationX();
                downTranslationY = view.getTranslationY();
                break;
            case MotionEvent.ACTION_MOVE:
                view.setTranslationX(downTranslationX + event.getRawX() - downRawX);
                view.setTranslationY(downTranslationY + event.getRawY() - downRawY);
                break;
        }
        return true;
    }
}
