/*
 * A vertical equalizer slider drawn from bitmaps: a track, an active fill clipped to the area
 * below the thumb, and a thumb whose height encodes a gain from -15 to 15. Touch events,
 * setDBValue and animation steps only move thumbRect.top or store a pending delta, then
 * invalidate. onDraw applies and clamps the move, turns the thumb position back into a value, and
 * reports changes to the listener. onSizeChanged must run before values map to positions, because
 * it sets trackHeight and dbScale and builds the scaled bitmaps.
 */
package com.pelnotra.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.pelnotra.R;

public class EqualizerSeekBar extends View {

    public interface OnChangedListener {
        public void onChanged(int dbValue, boolean fromUser,
                              boolean animUpdate, boolean redrawn);
    }

    private boolean thumbPressed = false;
    private boolean mEnabled = true;
    private float dbScale = 1.0f;
    private RectF thumbRect = new RectF();
    /**
     * -16 lies outside the reported range, so the value computed on the first draw normally
     * differs from it and is reported.
     */
    private double last_dbValue = -16;  //底部EQ的默认值
    private Bitmap trackBitmap = null;
    private Bitmap activeBitmap = null;
    private Bitmap thumbBitmap = null;
    private int activeLeft = 0;
    private int trackHeight = 0;
    private float dragStartY = 0;
    /**
     * The pending vertical move in pixels; onDraw adds it to the thumb top only while needCheckTop
     * is set.
     */
    private float deltaTrackTop = 0;//偏移量
    private int mdbValue = 0;
    private boolean dragging = false;
    /**
     * Passed to the listener as the redrawn flag; onMeasure and setEqEnable clear it, and the end
     * of each draw sets it again.
     */
    private boolean bdrawFinished = true;
    private int trackLeft = 0;
    private int saveTop = 0;
    /**
     * Gates the delta-and-clamp step in onDraw; the draw clears it, so a redraw with no new input
     * leaves the thumb in place.
     */
    private boolean needCheckTop = true; //移动之前需要先检查,然后再进行移动
    private OnChangedListener changeListener;
    private int thumbNormal;
    private int thumbDisable;
    private int thumbPress;
    private int bg;
    private int activeBgOn;
    private int activeBgOff;
    private int activeBg = R.drawable.seekbar_bg_on;

    final private int stateIdle = 1;
    final private int stateAnimating = 2;
    final private int stateAnimateEnd = 3;
    /**
     * Only stateAnimating has an effect: while it holds, each draw advances the thumb one step
     * along the curve.
     */
    private int nowState = stateIdle;

    private int nowIndex = 0;
    private float nowTopStart = 0;
    private float nowTopDistance = 0;
    /**
     * Fractions of the move completed after each animation step; 50 entries mean an animation
     * lasts 50 draws.
     */
    private float[] curve = new float[50]; //曲线

    public EqualizerSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public EqualizerSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        needCheckTop = true;

        thumbNormal = R.drawable.thumb;
        thumbDisable = R.drawable.thumb_off;
        thumbPress = R.drawable.thumb_on;
        bg = R.drawable.seekbar_bg;
        activeBgOn = R.drawable.seekbar_bg_on;
        activeBgOff = R.drawable.seekbar_bg_off;
        if (mEnabled) {
            // The thumb is decoded before any size is known, so onTouchEvent can read its height
            // even if the track bitmaps were never built.
            thumbBitmap = BitmapFactory.decodeResource(getResources(), thumbNormal);
        } else {
            thumbBitmap = BitmapFactory.decodeResource(getResources(), thumbDisable);
        }
        DecelerateInterpolator interpolator = new DecelerateInterpolator();
        // The step is 0.02, so entry 0 is the interpolation at t = 0.02 (about 0.04) and entry 49
        // is at t = 1.0, which is exactly 1, so the thumb ends on its target.
        float offSet = 1.0f / curve.length;
        for (int i = 0; i < curve.length; ++i) {
            curve[i] = interpolator.getInterpolation((i + 1) * offSet);
        }
    }

    private void rebuildBitmaps() {
        try {
            // Until the view has a size nothing is built; onSizeChanged calls this again once one
            // exists.
            if (getWidth() <= 0 || getHeight() <= 0) {
                return;
            }
            if (mEnabled) {
                thumbBitmap = BitmapFactory.decodeResource(getResources(), thumbNormal);
            } else {
                thumbBitmap = BitmapFactory.decodeResource(getResources(), thumbDisable);
            }
            Bitmap activeSource = BitmapFactory.decodeResource(getResources(), activeBg);
            Bitmap trackSource = BitmapFactory.decodeResource(getResources(), bg);

            Matrix matrix = new Matrix();
            // Both sources get the vertical scale that stretches the active fill to trackHeight,
            // for example 300 / 150 = 2, and keep their widths.
            float sy = 1.0f * trackHeight / activeSource.getHeight();
            matrix.postScale(1.0f, sy);

            if (trackSource != null) {
                trackBitmap = Bitmap.createBitmap(trackSource, 0, 0, trackSource.getWidth(),
                        trackSource.getHeight(), matrix, false);
                // The scaled track is centred horizontally; the active fill is centred the same
                // way below.
                trackLeft = (getWidth() - trackBitmap.getWidth()) / 2;
                trackSource.recycle();
            }
            if (activeSource != null) {
                activeBitmap = Bitmap.createBitmap(activeSource, 0, 0, activeSource.getWidth(), activeSource.getHeight(), matrix, false);
                activeSource.recycle();
            }
            if (activeBitmap != null) {
                activeLeft = (getWidth() - activeBitmap.getWidth()) / 2;
            }
        } catch (OutOfMemoryError ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Set by setEqEnable so that the next draw only repaints, without moving the thumb or
     * reporting a value.
     */
    boolean eqToggled = false;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (trackBitmap != null) {
            canvas.drawBitmap(this.trackBitmap, this.trackLeft, getPaddingTop() - 6, null);
        }

        if (!eqToggled) {
            if (this.needCheckTop) {
                // The thumb top is kept between paddingTop and paddingTop + trackHeight. For
                // example, with top padding 10 and trackHeight 300, a top of 305 plus a delta of
                // 20 is set to 310.
                if (this.thumbRect.top + this.deltaTrackTop < getPaddingTop()) {
                    this.thumbRect.top = getPaddingTop();
                } else if (this.thumbRect.top + this.deltaTrackTop > this.trackHeight + getPaddingTop()) {
                    this.thumbRect.top = this.trackHeight + getPaddingTop();
                } else {
                    this.thumbRect.top += this.deltaTrackTop;
                }
            }

            // The thumb position becomes a value. With trackHeight 300, dbScale is 10, so a top
            // 100 px below the padding gives (300 - 100) / 10 - 15 = 5.
            this.mdbValue = (int) (Math.rint((this.trackHeight - (this.thumbRect.top - getPaddingTop())) / this.dbScale) - 15);
            if (this.last_dbValue != this.mdbValue) {
                this.last_dbValue = this.mdbValue;
                if (this.changeListener != null) {
                    // The value is clamped to -15..15 only when a listener exists, just before it
                    // is reported.
                    if (this.mdbValue > 15) {
                        this.mdbValue = 15;
                    } else if (this.mdbValue < -15) {
                        this.mdbValue = -15;
                    }
                    // fromUser is true only on the draw after a touch event, animUpdate is true
                    // during an animation, and redrawn is true while dragging or after a completed
                    // draw.
                    this.changeListener.onChanged(this.mdbValue, this.dragging,
                            this.nowState == stateAnimating, this.dragging || bdrawFinished);
                }
            }
        }

        // Cleared on every draw, so only the first draw after a touch event can report fromUser as
        // true.
        this.dragging = false;
        if (activeBitmap != null) {
            canvas.save();
            // thumbRect runs from the thumb top to the view bottom, so the clip shows the active
            // fill only below the thumb.
            canvas.clipRect(thumbRect);
            canvas.drawBitmap(this.activeBitmap, this.activeLeft, getPaddingTop(), null);
            canvas.restore();
        }
        if (thumbBitmap != null) {
            // The thumb is centred horizontally and vertically on thumbRect.top.
            canvas
                    .drawBitmap(this.thumbBitmap,
                            (getWidth() - this.thumbBitmap.getWidth()) / 2,
                            this.thumbRect.top - this.thumbBitmap.getHeight() / 2, null);

        }
        this.eqToggled = false;
        this.bdrawFinished = true;
        if (nowState == stateAnimating) {
            // Each animation step calls invalidate, so animation frames chain draw after draw
            // until the curve is used up.
            stepThumbAnimation();
        }
        this.needCheckTop = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // After a measure pass the next report has redrawn false unless the user is dragging.
        this.bdrawFinished = false;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // thumbRect spans the full width with its bottom fixed at the view height; its top is
        // placed again from the current value by setDBValue below.
        this.thumbRect.left = 0.0F;
        this.thumbRect.top = h;
        this.thumbRect.right = w;
        this.thumbRect.bottom = h;
        // Example: height 320 with 10 px top and bottom padding gives trackHeight 300, and dbScale
        // is pixels per dB over the 30 dB span, here 10.
        this.trackHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        this.dbScale = (this.trackHeight * 1.0F / 30.0F);
        setDBValue(mdbValue);
        rebuildBitmaps();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!this.mEnabled) {
            return false;
        }
        this.dragging = true;
        float y = event.getY();
        switch (event.getAction()) {
            default:
                break;
            case MotionEvent.ACTION_DOWN:
                // A press counts only within two thirds of the thumb height of the thumb top, for
                // example ±40 px for a 60 px thumb; returning false here means the view gets no
                // more events from that gesture.
                if ((y < this.thumbRect.top - 2 * this.thumbBitmap.getHeight() / 3 || y > this.thumbRect.top + 2 * this.thumbBitmap.getHeight() / 3)) {
                    this.getParent().requestDisallowInterceptTouchEvent(false);
                    return false;
                }

                this.thumbBitmap = BitmapFactory.decodeResource(this.getResources(), thumbPress);
                this.dragStartY = y;
                this.deltaTrackTop = 0.0F;
                this.thumbPressed = true;
                this.needCheckTop = true;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.thumbBitmap = BitmapFactory.decodeResource(this.getResources(), thumbNormal);
                this.thumbPressed = false;
                this.deltaTrackTop = 0.0F;
                this.needCheckTop = true;
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                // dragStartY is updated on every move, so each delta is only the distance since
                // the previous move.
                this.deltaTrackTop = y - this.dragStartY;
                this.dragStartY = y;
                this.needCheckTop = true;
                invalidate();
                break;
        }
        return true;
    }

    private void stepThumbAnimation() {
        if (curve.length > nowIndex) {
            // The thumb top is set directly along the curve, and the delta is zeroed so onDraw's
            // clamp step adds nothing to it.
            thumbRect.top = nowTopStart + nowTopDistance * curve[nowIndex];
            deltaTrackTop = 0.0F;
            nowIndex++;
            needCheckTop = true;
            invalidate();
        } else {
            // After the last entry the animation stops and the index is reset for the next run.
            nowState = stateAnimateEnd;
            nowIndex = 0;
        }
    }

    public void setCurrentDBValue(final int dbValue) {
        // The distance is target top minus current top. For example, with top padding 10, dbScale
        // 10 and a value of 5, the target is 110, so from a top of 210 the distance is -100.
        nowTopDistance = getPaddingTop()
                + (15 - dbValue) * dbScale
                - thumbRect.top;
        nowTopStart = thumbRect.top;
        nowIndex = 0;
        startThumbAnimation();
    }

    public void setDBValue(int dbValue) {
        // Moves the thumb at once, with no animation; the listener hears of it on the next draw
        // only if the value differs from the last one reported.
        mdbValue = dbValue;
        this.thumbRect.top = getPaddingTop() + (15 - dbValue) * this.dbScale;
        deltaTrackTop = 0.0F;
        this.needCheckTop = true;
        this.invalidate();
    }

    public void setEnable(boolean enable) {
        // Only blocks touch input; the thumb bitmap changes to the disabled one the next time
        // rebuildBitmaps runs, and the view is not redrawn here.
        mEnabled = enable;
    }

    public void setEqEnable(boolean enable) {
        // Switches the active fill drawable and rebuilds the bitmaps; eqToggled makes the next
        // draw skip moving the thumb and reporting a value.
        eqToggled = true;
        activeBg = enable ? activeBgOn : activeBgOff;
        rebuildBitmaps();
        bdrawFinished = false;
        this.needCheckTop = true;
        invalidate();
    }

    public void startThumbAnimation() {
        // Uses whatever nowTopStart and nowTopDistance hold, so setCurrentDBValue must set them
        // before an animation starts.
        nowState = stateAnimating;
        stepThumbAnimation();
    }

    public void setOnSeekBarChangeListener(OnChangedListener l) {
        changeListener = l;
    }

}
