/*
 * Draws a filled sine-wave band whose top edge rises with a 0–100 progress value, with a text
 * label centred over it; both setters store their value and invalidate, so onDraw repaints from
 * the latest state.
 */
package com.wellator.xsocks.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.wellator.xsocks.R;

/** The used share of the quota as a wave filled up to that level, with the total written over it. */
public class WaveProgress extends View {
    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private int progress;
    private String txt_total = "";

    public WaveProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        wavePaint.setColor(getResources().getColor(R.color.bg_green));
        textPaint.setColor(getResources().getColor(R.color.bg_black));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setTxt_total(String txt_total) {
        this.txt_total = txt_total;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        // level is the wave's midline measured from the top, e.g. h=250 and progress=40 give
        // 250*60/100 = 150, filling the bottom 40%; amplitude is h/25 = 10 px.
        float level = h * (100 - progress) / 100f, amplitude = h / 25f;
        path.reset();
        path.moveTo(0, h);
        for (int x = 0; x <= w; x += 4) {
            // One full sine period spans the width, sampled every 4 px.
            path.lineTo(x, level + amplitude * (float) Math.sin(2 * Math.PI * x / w));
        }
        // Needed when w isn't a multiple of 4, so the fill still reaches the right edge.
        path.lineTo(w, h);
        path.close();
        canvas.drawPath(path, wavePaint);
        textPaint.setTextSize(h / 8f);
        canvas.drawText(txt_total, w / 2f, h / 2f, textPaint);
    }
}
