/*
 * Draws the covered text on top of a filled rounded rectangle, working like a badge inside styled
 * text. Both colors are read from resources once, in the constructor. getSize reports the text
 * width rounded up so the layout reserves that much room, and draw fills a rectangle of the
 * measured width over the full line height before drawing the text over it.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import com.module.R;

import kotlin.jvm.internal.DefaultConstructorMarker;


import org.jetbrains.annotations.NotNull;

/**
 * Custom span class to add a rounded badge.
 */
public final class RoundedBadgeSpan extends ReplacementSpan {
    @NotNull
    public static final Companion companion = 
            new Companion(null);
    private int fillColor;
    private int textColor;

    public RoundedBadgeSpan(@NotNull Context context) {
        // The fill and text colors are fixed here; a later theme change does not update an
        // existing span.
        this.fillColor = androidx.core.content.ContextCompat.getColor(context, R.color.dull_blue);
        this.textColor = androidx.core.content.ContextCompat.getColor(context, R.color.milk_white);
    }

    private float measureTextWidth(Paint paint, CharSequence text, int start, int end) {
        return paint.measureText(text, start, end);
    }

    @Override
    public void draw(@NotNull Canvas canvas, @NotNull CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, @NotNull Paint paint) {
        // The rectangle spans the measured text width and runs from the line's top to its bottom,
        // not just the glyph height.
        RectF rect = new RectF(x, top, this.measureTextWidth(paint, text, start, end) + x, bottom);
        float arc = 10.0F;
        // The shared Paint is recoloured in place, and it is left set to the text color after draw
        // returns.
        paint.setColor(this.fillColor);
        canvas.drawRoundRect(rect, arc, arc, paint);
        paint.setColor(this.textColor);
        canvas.drawText(text, start, end, x, y, paint);
    }

    @Override
    public int getSize(@NotNull Paint paint, @NotNull CharSequence text, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        // The width is rounded up so the reserved space is never narrower than the drawn text; a
        // measured 42.3 becomes 43.
        return (int) Math.ceil(paint.measureText(text, start, end));
    }

    public static final class Companion {
        private Companion() {
        }
    
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
