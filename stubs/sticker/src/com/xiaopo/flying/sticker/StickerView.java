/* Stand-in for the sticker-view library (com.xiaopo.flying.sticker), which no registry here serves:
 * a FrameLayout that draws its stickers over its children. A touch on a sticker selects and drags
 * it; the selected sticker shows a border and the icons at its corners, whose events delete,
 * zoom/rotate or flip it. Locked ignores touches and hides the selection; constrained keeps
 * dragged stickers inside the view. */
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class StickerView extends FrameLayout {

    public interface OnStickerOperationListener {
        void onStickerAdded(Sticker sticker);

        void onStickerClicked(Sticker sticker);

        void onStickerDeleted(Sticker sticker);

        void onStickerDragFinished(Sticker sticker);

        void onStickerZoomFinished(Sticker sticker);

        void onStickerFlipped(Sticker sticker);

        void onStickerDoubleTapped(Sticker sticker);
    }

    private static final int NONE = 0, DRAG = 1, ICON = 2;

    private final List<Sticker> stickers = new ArrayList<>();
    private final List<BitmapStickerIcon> icons = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float iconRadius;
    private final Matrix downMatrix = new Matrix();
    private OnStickerOperationListener listener;
    private Sticker handlingSticker;
    private BitmapStickerIcon currentIcon;
    private boolean locked;
    private boolean constrained;
    private int mode = NONE;
    private boolean moved;
    private float downX, downY, downDistance, downRotation;
    private float[] downCenter;
    private Sticker lastClicked;
    private long lastClickTime;

    public StickerView(Context context) {
        this(context, null);
    }

    /**
     * The library's constructor sets up default delete, zoom and flip icons. This stub starts with
     * no icons, so none are drawn or touchable until setIcons is called.
     */
    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        iconRadius = 15 * density;
        borderPaint.setColor(Color.GRAY);
        borderPaint.setStrokeWidth(2 * density);
        iconPaint.setColor(0xFF424242);
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.listener = listener;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    public void setIcons(List<BitmapStickerIcon> icons) {
        this.icons.clear();
        this.icons.addAll(icons);
        invalidate();
    }

    /** Adds the sticker centred (shrunk to half the view if larger) and selects it. */
    public void addSticker(final Sticker sticker) {
        if (getWidth() == 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    addSticker(sticker);
                }
            });
            return;
        }
        // The library scales every sticker, small or large, to half the view's smaller fitting
        // scale. Here the scale is capped at 1, so a small sticker keeps its own size. For
        // example, a 100x100 drawable in a 1000x800 view gets min(1, 800/2/100) = 1.
        float scale = Math.min(1f, Math.min(getWidth(), getHeight()) / 2f / Math.max(sticker.getWidth(), sticker.getHeight()));
        sticker.matrix.reset();
        sticker.matrix.postScale(scale, scale);
        sticker.matrix.postTranslate((getWidth() - sticker.getWidth() * scale) / 2f, (getHeight() - sticker.getHeight() * scale) / 2f);
        stickers.add(sticker);
        handlingSticker = sticker;
        if (listener != null) listener.onStickerAdded(sticker);
        invalidate();
    }

    /** The selected sticker: the last one added or touched; null when none is. */
    public Sticker getCurrentSticker() {
        return handlingSticker;
    }

    /** Puts the sticker in place of the selected one, at its centre; false when none is selected. */
    public boolean replace(Sticker sticker) {
        if (handlingSticker == null) return false;
        if (sticker != handlingSticker) {
            float[] oldCenter = handlingSticker.getCenter();
            sticker.matrix.set(handlingSticker.matrix);
            float[] newCenter = sticker.getCenter();
            sticker.matrix.postTranslate(oldCenter[0] - newCenter[0], oldCenter[1] - newCenter[1]);
            sticker.flippedHorizontally = handlingSticker.flippedHorizontally;
            stickers.set(stickers.indexOf(handlingSticker), sticker);
            handlingSticker = sticker;
        }
        invalidate();
        return true;
    }

    void removeCurrentSticker() {
        Sticker sticker = handlingSticker;
        if (sticker == null) return;
        stickers.remove(sticker);
        handlingSticker = null;
        if (listener != null) listener.onStickerDeleted(sticker);
        invalidate();
    }

    void flipCurrentSticker() {
        if (handlingSticker == null) return;
        handlingSticker.flippedHorizontally = !handlingSticker.flippedHorizontally;
        if (listener != null) listener.onStickerFlipped(handlingSticker);
        invalidate();
    }

    void zoomAndRotateCurrentSticker(MotionEvent event) {
        if (handlingSticker == null) return;
        float dx = event.getX() - downCenter[0], dy = event.getY() - downCenter[1];
        float scale = (float) Math.hypot(dx, dy) / downDistance;
        handlingSticker.matrix.set(downMatrix);
        handlingSticker.matrix.postScale(scale, scale, downCenter[0], downCenter[1]);
        handlingSticker.matrix.postRotate((float) Math.toDegrees(Math.atan2(dy, dx)) - downRotation, downCenter[0], downCenter[1]);
        invalidate();
    }

    void zoomFinished() {
        if (handlingSticker != null && listener != null) listener.onStickerZoomFinished(handlingSticker);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (locked || handlingSticker == null) return;
        float[] c = handlingSticker.getCorners();
        canvas.drawLines(new float[]{c[0], c[1], c[2], c[3], c[2], c[3], c[6], c[7],
                c[6], c[7], c[4], c[5], c[4], c[5], c[0], c[1]}, borderPaint);
        for (BitmapStickerIcon icon : icons) {
            float x = c[icon.position * 2], y = c[icon.position * 2 + 1];
            canvas.drawCircle(x, y, iconRadius, iconPaint);
            icon.drawable.setBounds((int) (x - iconRadius / 2), (int) (y - iconRadius / 2), (int) (x + iconRadius / 2), (int) (y + iconRadius / 2));
            icon.drawable.draw(canvas);
        }
    }

    private BitmapStickerIcon findIcon(float x, float y) {
        if (handlingSticker == null) return null;
        float[] c = handlingSticker.getCorners();
        for (BitmapStickerIcon icon : icons) {
            if (Math.hypot(x - c[icon.position * 2], y - c[icon.position * 2 + 1]) <= iconRadius) return icon;
        }
        return null;
    }

    private Sticker findSticker(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) return stickers.get(i);
        }
        return null;
    }

    /** Starts a touch: on an icon of the selected sticker, or selecting the sticker under it. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (locked || event.getActionMasked() != MotionEvent.ACTION_DOWN) return false;
        downX = event.getX();
        downY = event.getY();
        moved = false;
        currentIcon = findIcon(downX, downY);
        if (currentIcon != null) {
            mode = ICON;
            downMatrix.set(handlingSticker.matrix);
            downCenter = handlingSticker.getCenter();
            downDistance = (float) Math.hypot(downX - downCenter[0], downY - downCenter[1]);
            downRotation = (float) Math.toDegrees(Math.atan2(downY - downCenter[1], downX - downCenter[0]));
            if (currentIcon.iconEvent != null) currentIcon.iconEvent.onActionDown(this, event);
            return true;
        }
        handlingSticker = findSticker(downX, downY);
        invalidate();
        if (handlingSticker == null) {
            mode = NONE;
            return false;
        }
        mode = DRAG;
        downMatrix.set(handlingSticker.matrix);
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked || mode == NONE) return super.onTouchEvent(event);
        // Only one pointer is followed. A second finger does nothing here, while the library lets
        // two fingers zoom and rotate the selected sticker.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (mode == ICON) {
                    if (currentIcon.iconEvent != null) currentIcon.iconEvent.onActionMove(this, event);
                } else if (handlingSticker != null) {
                    float dx = event.getX() - downX, dy = event.getY() - downY;
                    if (Math.hypot(dx, dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) moved = true;
                    handlingSticker.matrix.set(downMatrix);
                    handlingSticker.matrix.postTranslate(dx, dy);
                    if (constrained) constrain(handlingSticker);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mode == ICON) {
                    if (currentIcon.iconEvent != null) currentIcon.iconEvent.onActionUp(this, event);
                } else if (handlingSticker != null && listener != null) {
                    if (moved) {
                        listener.onStickerDragFinished(handlingSticker);
                    } else {
                        listener.onStickerClicked(handlingSticker);
                        if (lastClicked == handlingSticker && event.getEventTime() - lastClickTime < ViewConfiguration.getDoubleTapTimeout()) {
                            listener.onStickerDoubleTapped(handlingSticker);
                        }
                        lastClicked = handlingSticker;
                        lastClickTime = event.getEventTime();
                    }
                }
                mode = NONE;
                currentIcon = null;
                break;
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                currentIcon = null;
                break;
        }
        return true;
    }

    private void constrain(Sticker sticker) {
        float[] c = sticker.getCorners();
        RectF bounds = new RectF(c[0], c[1], c[0], c[1]);
        for (int i = 2; i < 8; i += 2) bounds.union(c[i], c[i + 1]);
        float dx = bounds.left < 0 ? -bounds.left : bounds.right > getWidth() ? getWidth() - bounds.right : 0;
        float dy = bounds.top < 0 ? -bounds.top : bounds.bottom > getHeight() ? getHeight() - bounds.bottom : 0;
        sticker.matrix.postTranslate(dx, dy);
    }
}
