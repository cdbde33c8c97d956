// Stand-in for the rmiri Skeleton library, which is not served here: a FrameLayout that, while the
// skeleton shows, draws a grey block over each visible view inside it instead of the views themselves.
package io.rmiri.skeleton;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SkeletonGroup extends FrameLayout {

    private static final int BLOCK_COLOR = 0xFFDDDDDD;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF block = new RectF();
    private final float radius;
    private boolean showSkeleton;
    private boolean autoPlay;
    private boolean playing;
    private float blockAlpha = 1f;
    private ValueAnimator pulse;

    public SkeletonGroup(Context context) {
        this(context, null);
    }

    public SkeletonGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 4 * context.getResources().getDisplayMetrics().density;
    }

    /** With auto-play on, the blocks pulse whenever the skeleton shows. */
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        if (!autoPlay) playing = false;
        updatePulse();
    }

    public void setShowSkeleton(boolean showSkeleton) {
        this.showSkeleton = showSkeleton;
        if (!showSkeleton) playing = false;
        updatePulse();
        invalidate();
    }

    /** Shows the skeleton and starts the pulse. */
    public void startAnimation() {
        showSkeleton = true;
        playing = true;
        updatePulse();
        invalidate();
    }

    /** Stops the pulse and shows the real content. */
    public void finishAnimation() {
        showSkeleton = false;
        playing = false;
        updatePulse();
        invalidate();
    }

    public boolean isShowSkeleton() {
        return showSkeleton;
    }

    private void updatePulse() {
        boolean run = showSkeleton && (autoPlay || playing) && isAttachedToWindow();
        if (run && pulse == null) {
            pulse = ValueAnimator.ofFloat(1f, 0.4f);
            pulse.setDuration(700);
            pulse.setRepeatMode(ValueAnimator.REVERSE);
            pulse.setRepeatCount(ValueAnimator.INFINITE);
            pulse.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    blockAlpha = (Float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            pulse.start();
        } else if (!run && pulse != null) {
            pulse.cancel();
            pulse = null;
            blockAlpha = 1f;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updatePulse();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (pulse != null) {
            pulse.cancel();
            pulse = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (!showSkeleton) {
            super.dispatchDraw(canvas);
            return;
        }
        paint.setColor(BLOCK_COLOR);
        paint.setAlpha((int) (255 * blockAlpha));
        drawBlocks(canvas, this, 0, 0);
    }

    // Leaf views get one block each; containers are walked so a single wrapping layout still
    // gives a block per text or image.
    private void drawBlocks(Canvas canvas, ViewGroup group, int dx, int dy) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getVisibility() != VISIBLE || child.getWidth() <= 0 || child.getHeight() <= 0) continue;
            int left = dx + child.getLeft(), top = dy + child.getTop();
            if (child instanceof ViewGroup && ((ViewGroup) child).getChildCount() > 0) {
                drawBlocks(canvas, (ViewGroup) child, left - child.getScrollX(), top - child.getScrollY());
            } else {
                block.set(left, top, left + child.getWidth(), top + child.getHeight());
                canvas.drawRoundRect(block, radius, radius, paint);
            }
        }
    }

    /** The covered views take no touches while the skeleton shows. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return showSkeleton || super.onInterceptTouchEvent(ev);
    }
}
