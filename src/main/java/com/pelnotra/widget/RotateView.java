package com.pelnotra.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

/**
 * A dial turned by dragging around its centre, used for bass boost and virtualizer strength.
 * The angle runs clockwise from 0 (knob pointing up) to 360 and stops at both ends: a drag moves
 * it by the angle the finger turns around the centre, so touching the dial makes no jump.
 */
public class RotateView extends View {

    public interface OnChangeListener {
        /**
         * Called while the dial is being turned, each time the angle changes.
         */
        void onChangeAngle(float angle);

        /**
         * Called once when the finger lets go, with the final angle.
         */
        void onChangeEnd(float angle);
    }

    private static final float MAX_DEGREE = 360f;

    private float degree = 0f;
    /**
     * Angle of the last touch point around the centre, clockwise from straight up.
     */
    private float lastTouchAngle;
    private int drawableRes = 0;
    private Drawable rotateDrawable;
    private OnChangeListener onChangeListener;

    public RotateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnChangeListener(OnChangeListener listener) {
        onChangeListener = listener;
    }

    /**
     * Sets the angle without telling the listener.
     */
    public void setDegree(float degree) {
        this.degree = clamp(degree);
        invalidate();
    }

    public void setRotateDrawableResource(int resId) {
        // Callers set it on every angle change; only a different resource is loaded again.
        if (resId == drawableRes && rotateDrawable != null) {
            return;
        }
        drawableRes = resId;
        rotateDrawable = ContextCompat.getDrawable(getContext(), resId);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float touchAngle = touchAngle(event.getX(), event.getY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                lastTouchAngle = touchAngle;
                ViewParent parent = getParent();
                if (parent != null) {
                    // Keeps a scrolling parent from taking over the drag.
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                float newDegree = clamp(degree + turnBetween(lastTouchAngle, touchAngle));
                lastTouchAngle = touchAngle;
                if (newDegree != degree) {
                    degree = newDegree;
                    invalidate();
                    if (onChangeListener != null) {
                        onChangeListener.onChangeAngle(degree);
                    }
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (onChangeListener != null) {
                    onChangeListener.onChangeEnd(degree);
                }
                return true;
            }
        }
        return true;
    }

    /**
     * Angle of (x, y) around the view's centre, in 0..360 clockwise from straight up: right of
     * the centre is 90, below it 180.
     */
    private float touchAngle(float x, float y) {
        double dx = x - getWidth() / 2f;
        double dy = y - getHeight() / 2f;
        float angle = (float) Math.toDegrees(Math.atan2(dx, -dy));
        return angle < 0 ? angle + 360f : angle;
    }

    /**
     * The shortest turn from one touch angle to another, in -180..180 (positive is clockwise), so
     * a drag across the top does not count as a full turn back.
     */
    private static float turnBetween(float from, float to) {
        float turn = to - from;
        if (turn > 180f) {
            turn -= 360f;
        } else if (turn < -180f) {
            turn += 360f;
        }
        return turn;
    }

    private static float clamp(float degree) {
        return Math.max(0f, Math.min(MAX_DEGREE, degree));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (rotateDrawable == null) {
            return;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        int size = Math.min(width, height);
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        int left = Math.round(cx - size / 2f);
        int top = Math.round(cy - size / 2f);
        rotateDrawable.setBounds(left, top, left + size, top + size);
        canvas.save();
        canvas.rotate(degree, cx, cy);
        rotateDrawable.draw(canvas);
        canvas.restore();
    }
}
