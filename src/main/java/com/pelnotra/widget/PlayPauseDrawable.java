package com.pelnotra.widget;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.animation.DecelerateInterpolator;

/**
 * The play button's icon: a play triangle or two pause bars, morphing from one to the other.
 * The triangle is split at its middle into two quads, and each quad moves into one bar, so every
 * frame draws the same two four-cornered shapes.
 */
public class PlayPauseDrawable extends Drawable {

    private static final long DURATION = 200;
    /**
     * The shape fills this share of the smaller side of the bounds, centred.
     */
    private static final float SIZE_RATIO = 0.5f;

    // Corners of the two shapes in a unit square, as x0,y0 .. x3,y3, clockwise from top left.
    private static final float[] PLAY_LEFT = {0f, 0f, 0.5f, 0.25f, 0.5f, 0.75f, 0f, 1f};
    private static final float[] PLAY_RIGHT = {0.5f, 0.25f, 1f, 0.5f, 1f, 0.5f, 0.5f, 0.75f};
    private static final float[] PAUSE_LEFT = {0f, 0f, 0.35f, 0f, 0.35f, 1f, 0f, 1f};
    private static final float[] PAUSE_RIGHT = {0.65f, 0f, 1f, 0f, 1f, 1f, 0.65f, 1f};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * 0 shows play, 1 shows pause, values between are the morph.
     */
    private float progress = 0f;
    private ValueAnimator animator;

    public PlayPauseDrawable() {
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
    }

    public void transformToPlay(boolean animate) {
        transformTo(0f, animate);
    }

    public void transformToPause(boolean animate) {
        transformTo(1f, animate);
    }

    private void transformTo(float target, boolean animate) {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        if (!animate || progress == target) {
            setProgress(target);
            return;
        }
        animator = ValueAnimator.ofFloat(progress, target);
        animator.setDuration(DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> setProgress((float) animation.getAnimatedValue()));
        animator.start();
    }

    private void setProgress(float progress) {
        this.progress = progress;
        invalidateSelf();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        float size = Math.min(bounds.width(), bounds.height()) * SIZE_RATIO;
        float left = bounds.exactCenterX() - size / 2;
        float top = bounds.exactCenterY() - size / 2;
        path.rewind();
        addQuad(PLAY_LEFT, PAUSE_LEFT, left, top, size);
        addQuad(PLAY_RIGHT, PAUSE_RIGHT, left, top, size);
        canvas.drawPath(path, paint);
    }

    private void addQuad(float[] play, float[] pause, float left, float top, float size) {
        for (int i = 0; i < 8; i += 2) {
            float x = left + size * (play[i] + (pause[i] - play[i]) * progress);
            float y = top + size * (play[i + 1] + (pause[i + 1] - play[i + 1]) * progress);
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
