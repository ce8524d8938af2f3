/*
 * Draws a countdown ring: a full background circle, then an arc that starts at the top and sweeps
 * clockwise by currentProgress/maxProgress of a turn, with currentProgress as text in the centre.
 * Callers set maxProgress, then update currentProgress. Each setter calls invalidate so that
 * onDraw runs again with the new values. Colours and text size come from Constant at construction.
 */
package com.milarix.earnguru.helper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The quiz timer: a ring whose filled part is current/max, with the current number in its middle.
 */
public class CircularProgressIndicator extends View {
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    /**
     * Starts at 1 so that a draw before setMaxProgress divides by a non-zero value.
     */
    private int maxProgress = 1;
    private int currentProgress;

    public CircularProgressIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The colour strings go through Color.parseColor, so they must be in a form it accepts,
        // such as #RRGGBB.
        SetTimerAttributes(Color.parseColor(Constant.PROGRESS_COLOR), Color.parseColor(Constant.PROGRESS_BG_COLOR),
                Color.BLACK, Constant.PROGRESS_TEXT_SIZE);
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public void setCurrentProgress(int currentProgress) {
        this.currentProgress = currentProgress;
        invalidate();
    }

    public void SetTimerAttributes(int progressColor, int backgroundColor, int textColor, int textSize) {
        progressPaint.setColor(progressColor);
        backgroundPaint.setColor(backgroundColor);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a tenth of the smaller side, e.g. 200x200 gives 20. The ring is inset by a
        // whole stroke, so the line, which spreads half a stroke each way, stays inside the view.
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        progressPaint.setStrokeWidth(stroke);
        backgroundPaint.setStrokeWidth(stroke);
        ring.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        canvas.drawArc(ring, 0, 360, false, backgroundPaint);
        // -90 starts the arc at the top. With max 25 and current 10 it sweeps 360*10/25 = 144
        // degrees clockwise. 360f makes the division float, so there is no integer truncation.
        canvas.drawArc(ring, -90, 360f * currentProgress / maxProgress, false, progressPaint);
        // Moves the baseline by half of ascent plus descent (ascent is negative) so the middle of
        // the text sits on the view's vertical centre.
        float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(String.valueOf(currentProgress), getWidth() / 2f, y, textPaint);
    }
}
