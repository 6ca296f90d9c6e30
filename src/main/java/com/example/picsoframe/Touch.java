/*
 * Pan-and-pinch touch handler for an ImageView. Each move rebuilds the image matrix from a saved
 * starting matrix plus the change since the gesture began, so small per-event errors never build
 * up. One finger down starts DRAG, a second finger far enough away starts ZOOM, and any finger
 * lifting ends both. The resulting matrix is written back to the view after every event of any
 * kind.
 */
package com.example.picsoframe;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Moves the photo with one finger and zooms it with two, through the ImageView's image matrix.
 * The first touch switches the view to ScaleType.MATRIX, starting from the matrix it was drawn
 * with, so the photo does not jump.
 */
public class Touch implements View.OnTouchListener {
    /**
     * With mode NONE after a pointer lifts, the finger left over from a pinch neither pans nor
     * zooms until a new ACTION_DOWN.
     */
    private static final int NONE = 0, DRAG = 1, ZOOM = 2;

    private final Matrix matrix = new Matrix();
    private final Matrix savedMatrix = new Matrix();
    private final PointF start = new PointF();
    private final PointF mid = new PointF();
    private float oldDist = 1f;
    private int mode = NONE;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ImageView view = (ImageView) v;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                matrix.set(view.getImageMatrix());
                view.setScaleType(ImageView.ScaleType.MATRIX);
                // Each new touch starts from the current matrix, so a fresh drag continues from
                // where the last gesture left the photo.
                savedMatrix.set(matrix);
                start.set(event.getX(), event.getY());
                mode = DRAG;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                oldDist = spacing(event);
                // Fingers too close together give no usable scale.
                if (oldDist > 10f) {
                    savedMatrix.set(matrix);
                    mid.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    mode = ZOOM;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    // Starting from savedMatrix makes the translation the total offset since
                    // ACTION_DOWN: a finger moved 30 px right shifts the photo exactly 30 px,
                    // however many move events arrived.
                    matrix.set(savedMatrix);
                    matrix.postTranslate(event.getX() - start.x, event.getY() - start.y);
                } else if (mode == ZOOM) {
                    // Ratio of current to starting finger spacing: fingers going from 100 px to
                    // 150 px apart give scale 1.5, applied around the midpoint where the pinch
                    // began.
                    float scale = spacing(event) / oldDist;
                    matrix.set(savedMatrix);
                    matrix.postScale(scale, scale, mid.x, mid.y);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                mode = NONE;
                break;
        }
        view.setImageMatrix(matrix);
        return true;
    }

    /**
     * Returns 0 with fewer than two pointers.
     */
    private float spacing(MotionEvent event) {
        if (event.getPointerCount() < 2) {
            return 0f;
        }
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
