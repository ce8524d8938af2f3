/*
 * Draws and animates the wheel. setData supplies the segments, setRound the number of whole turns,
 * and the listener the callback. startWheelWithTargetIndex animates angle to a computed end, and
 * onDraw rotates the canvas by angle on every frame. Call setData with a non-empty list before
 * spinning, because the target maths divides by the item count.
 */
package com.milarix.earnguru.spin;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * The spin wheel: one coloured segment per item with its text, and a pointer at the top. A spin
 * turns the wheel round whole turns and on to the target segment, then reports the segment
 * (1-based) that stands under the pointer.
 */
public class WheelView extends View {
    private static final long SPIN_DURATION = 4000;
    private final Paint segmentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF wheel = new RectF();
    private final Path pointer = new Path();
    private List<SpinItem> items = new ArrayList<>();
    /**
     * Whole turns added before the target; 0 turns straight to it.
     */
    private int round;
    /**
     * Current rotation in degrees, clockwise. It is kept between spins so the next spin starts
     * where the last one stopped.
     */
    private float angle;
    private LuckyRoundItemSelectedListener listener;

    public interface LuckyRoundItemSelectedListener {
        void LuckyRoundItemSelected(int index);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(40);
    }

    public void setData(List<SpinItem> items) {
        this.items = items;
        invalidate();
    }

    public void setRound(int round) {
        this.round = round;
    }

    public void setLuckyRoundItemSelectedListener(LuckyRoundItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Turns to segment index (1-based); an index past the last segment goes on round the wheel.
     */
    public void startWheelWithTargetIndex(int index) {
        // Gives the 0-based segment and wraps past the end, e.g. 8 items and index 10 give 9 % 8 =
        // 1.
        final int target = (index - 1) % items.size();
        float sweep = 360f / items.size();
        // A clockwise turn that brings the target's centre to the top, plus round full turns. With
        // 8 items (sweep 45), target 2 and round 5: (360 - 90) % 360 = 270, so end = 1800 + 270 =
        // 2070. The % 360 turns target 0's 360 into 0.
        float end = round * 360f + (360f - target * sweep) % 360f;
        // The start is reduced below 360, so the spin length depends on round rather than on
        // earlier spins; the wheel looks the same because 360 degrees is a full turn.
        ValueAnimator animator = ValueAnimator.ofFloat(angle % 360f, end);
        animator.setDuration(SPIN_DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            angle = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Reports the segment 1-based, so the caller gets back index itself when it was
                // between 1 and the item count.
                if (listener != null) listener.LuckyRoundItemSelected(target + 1);
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no items there is nothing to draw, and this skips a division by zero before
        // setData.
        if (items.isEmpty()) return;
        // A 16 px margin inside the smaller half-side leaves room at the edge and under the
        // pointer.
        float radius = Math.min(getWidth(), getHeight()) / 2f - 16;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float sweep = 360f / items.size();
        wheel.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.save();
        // Everything up to the matching restore turns with the wheel; the pointer drawn afterwards
        // stays fixed.
        canvas.rotate(angle, cx, cy);
        for (int i = 0; i < items.size(); i++) {
            // Segment i is centred at the top when the wheel has turned by (360 - i * sweep).
            segmentPaint.setColor(items.get(i).color);
            // Start angle -90 is the top, and subtracting half a sweep centres segment i at
            // i*sweep clockwise from the top.
            canvas.drawArc(wheel, -90 + i * sweep - sweep / 2, sweep, true, segmentPaint);
            canvas.save();
            // The text is placed at the top and then rotated by i*sweep, so it lands in the middle
            // of segment i.
            canvas.rotate(i * sweep, cx, cy);
            canvas.drawText(items.get(i).text, cx, cy - radius * 0.7f, textPaint);
            canvas.restore();
        }
        canvas.restore();
        pointer.reset();
        // A triangle with its base on the top edge, pointing 32 px down on the centre line, drawn
        // outside the rotation.
        pointer.moveTo(cx - 16, 0);
        pointer.lineTo(cx + 16, 0);
        pointer.lineTo(cx, 32);
        pointer.close();
        // The pointer reuses segmentPaint; the next onDraw sets each segment's colour again before
        // filling it.
        segmentPaint.setColor(Color.RED);
        canvas.drawPath(pointer, segmentPaint);
    }
}
