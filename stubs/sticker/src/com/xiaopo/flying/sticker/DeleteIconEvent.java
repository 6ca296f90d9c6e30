/* Stand-in for the sticker-view library (com.xiaopo.flying.sticker), which no registry here serves:
 * the icon event that removes the selected sticker. */
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

public class DeleteIconEvent implements StickerIconEvent {
    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        stickerView.removeCurrentSticker();
    }
}
