/*
 * Installs itself as a view's touch listener and feeds every event to a GestureDetectorCompat,
 * whose ScrollAndTapListener turns taps and the first scroll of each touch into callbacks.
 * isTouching is set on ACTION_DOWN and cleared by the first onScroll, which limits each touch to
 * one direction decision. That scroll goes to the horizontal handler (left or right) unless
 * progress control is off or the motion is mostly vertical. In those cases the vertical handler
 * reports up or down once the step exceeds the dp slop.
 */
package com.pelnotra.utils;

import android.content.Context;
import android.support.v4.view.GestureDetectorCompat;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 *
 * 手势动作处理类
 */
public class GestureController implements View.OnTouchListener {

    private View view;
    private Context context;
    private GestureDetectorCompat gestureDetector;
    private GestureEventListener gestureListener;
    private SimpleTouchEventListener touchListener;
    private boolean isTouching;
    /**
     * The slop is in dp and is converted to pixels with DensityUtils.dp2px on each vertical check.
     */
    private float scrollSlop = 2f;
    private boolean progressControlEnabled = true;

    public GestureController(View view){
        setupView(view);
    }

    public void setSlop(int slop) {
        scrollSlop = slop;
    }

    public void enableProgressControl(boolean b) {
        progressControlEnabled = b;
    }

    public void setVideoEventListener(GestureEventListener listener){
        gestureListener= listener;
    }

    public void setSimpleTouchEventListener(SimpleTouchEventListener listener){
        touchListener = listener;
    }

    private void setupView(View view){
        this.view = view;
        context = this.view.getContext();
        // The detector's default onDown returns false, so onTouch returns false for ACTION_DOWN.
        // Because the view is long-clickable, its own onTouchEvent still consumes ACTION_DOWN,
        // which keeps the following move and up events arriving here.
        this.view.setLongClickable(true);
        this.view.setOnTouchListener(this);
        gestureDetector = new GestureDetectorCompat(context, new ScrollAndTapListener());
        gestureDetector.setIsLongpressEnabled(true);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_DOWN){
            isTouching = true;
        }
        return gestureDetector.onTouchEvent(event);
    }

    private class ScrollAndTapListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if(touchListener != null && isTouching){
                touchListener.onVideoSingleTap();
            }
            return super.onSingleTapUp(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if(isTouching) {
                //禁用进度控制或竖直幅度大于水平幅度时按竖直滑动处理,否则按水平滑动处理
                if(!progressControlEnabled || Math.abs(distanceX) < Math.abs(distanceY)){
                    handleVerticalScroll(distanceX, distanceY);
                }else {
                    handleHorizontalScroll(distanceX, distanceY);
                }
            }
            // Cleared even when no callback fires. If the first scroll step is below the slop or
            // the horizontal test fails, that whole touch reports nothing.
            isTouching = false;
            return false;
        }
    }

    private void handleHorizontalScroll(float xOffset, float yOffset){
        if(gestureListener == null) return;
        //根据水平位移方向回调左滑或右滑
        if(Math.abs(xOffset) > Math.abs(yOffset)){
            // The detector gives distance as the previous position minus the current one, so a
            // negative x means the finger moved right.
            if(xOffset < 0){
                gestureListener.onScrollRight();
            }else{
                gestureListener.onScrollLeft();
            }
        }
    }

    private void handleVerticalScroll(float xOffset, float yOffset){
        if(gestureListener == null) return;
        // When progress control is off, mostly horizontal motion also lands here, fails this test,
        // and reports nothing.
        if(Math.abs(yOffset) > Math.abs(xOffset)){
            //竖直位移超过阈值时回调上滑或下滑
            if(yOffset >= DensityUtils.dp2px(context, scrollSlop)){
                gestureListener.onScrollTop();
            }else if(yOffset <= -DensityUtils.dp2px(context, scrollSlop)){
                gestureListener.onScrollBottom();
            }
        }
    }

    public interface GestureEventListener {

        void onScrollLeft();

        void onScrollRight();

        void onScrollTop();

        void onScrollBottom();
    }

    public interface SimpleTouchEventListener{

        void onVideoSingleTap();

    }

}
