/* Stand-in for the sticker-view library (com.xiaopo.flying.sticker), which no registry here serves:
 * the icon event that mirrors the selected sticker left to right. */
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

public class FlipHorizontallyEvent implements StickerIconEvent {
    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        stickerView.flipCurrentSticker();
    }
}
