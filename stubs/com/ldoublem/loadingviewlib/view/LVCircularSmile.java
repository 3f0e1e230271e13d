// Stand-in for LoadingView's LVCircularSmile (loadingviewlib is not served by the registry here): a smiling face
// (arc mouth, two eyes) in the view colour that turns round while started.
package com.ldoublem.loadingviewlib.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class LVCircularSmile extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float angle;

    public LVCircularSmile(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.WHITE);
    }

    public void setViewColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    /** Starts turning, one turn per time milliseconds, until stopAnim. */
    public void startAnim(int time) {
        stopAnim();
        animator = ValueAnimator.ofFloat(0f, 360f);
        animator.setDuration(time);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            angle = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stopAnim() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        angle = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 10;
        float r = size / 2 - stroke;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        paint.setStrokeWidth(stroke);
        canvas.save();
        canvas.rotate(angle, cx, cy);
        canvas.drawArc(cx - r, cy - r, cx + r, cy + r, 20, 140, false, paint);
        canvas.drawPoint(cx - r * 0.7f, cy - r * 0.7f, paint);
        canvas.drawPoint(cx + r * 0.7f, cy - r * 0.7f, paint);
        canvas.restore();
    }
}
