/*
 * Text view that draws its own text line by line, stretching every line except the last to the
 * full view width by spreading the leftover space evenly between characters. onDraw takes the line
 * breaks from the laid-out text, measures each line and moves a shared baseline down by one line
 * height per line. drawJustifiedLine draws a two-space indent or a leading pair of character 12288
 * as a fixed run, then spaces out the remaining characters. Lines that end in a newline, and the
 * last line, are drawn at their natural width.
 */
package com.dorrero.main.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class AlignmentTextView extends AppCompatTextView {
    /**
     * Set from the measured width at the start of each onDraw; it is the width that each justified
     * line is stretched to fill.
     */
    private int viewWidth;
    /**
     * Baseline y of the line being drawn. onDraw resets it and advances it, and drawJustifiedLine
     * reads it.
     */
    private int baselineY;

    public AlignmentTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void drawJustifiedLine(Canvas canvas, int startIndex, String line, float lineWidth) {
        float xPos = 0;

        // 处理缩进
        if (hasIndent(startIndex, line)) {
            // The indent is drawn as its own run at the left edge and then cut from line, so no
            // spacing is added after it.
            String indent = "  ";
            float indentWidth = StaticLayout.getDesiredWidth(indent, getPaint());
            canvas.drawText(indent, xPos, baselineY, getPaint());
            xPos += indentWidth;
            // hasIndent requires a length above 3, so cutting the first two characters always
            // leaves at least two characters.
            line = line.substring(2);
        }

        int start = 0;
        // Only when more than two characters remain, a leading pair of character 12288 is drawn
        // with no spacing and the loop starts after it. The pair still counts in line.length()
        // when the spacing is worked out.
        if (line.length() > 2
                && line.charAt(0) == 12288 && line.charAt(1) == 12288) {
            String special = line.substring(0, 2);
            float specialWidth = StaticLayout.getDesiredWidth(special, getPaint());
            canvas.drawText(special, xPos, baselineY, getPaint());
            xPos += specialWidth;
            start = 2;
        }

        // 计算字符间距
        float spacing = (viewWidth - lineWidth) / (line.length() - 1);

        // 绘制每个字符
        for (int i = start; i < line.length(); i++) {
            // Each character moves xPos by its own width plus spacing, where spacing is the view
            // width minus the line width, divided by the number of gaps. For example, a
            // 10-character line measuring 280 px in a 300 px view gets 20 / 9 ≈ 2.2 px after each
            // character.
            String c = String.valueOf(line.charAt(i));
            float cw = StaticLayout.getDesiredWidth(c, getPaint());
            canvas.drawText(c, xPos, baselineY, getPaint());
            xPos += cw + spacing;
        }
    }

    /**
     * Only the line text decides the result: it needs more than three characters, and the first
     * two must be ASCII spaces.
     */
    private boolean hasIndent(int startIndex, String line) {
        return line.length() > 3 && line.charAt(0) == ' ' && line.charAt(1) == ' ';
    }

    /**
     * A line that ends in '\n' is drawn at its natural width, and a null or empty line is never
     * justified.
     */
    private boolean needsJustify(String line) {
        return line != null && line.length() != 0 && line.charAt(line.length() - 1) != '\n';
    }

    @Override
    public void onDraw(Canvas canvas) {
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        viewWidth = getMeasuredWidth();
        String text = getText().toString();
        // Drawing starts at x 0, with the first baseline at the text size in pixels. No padding
        // offset is applied.
        baselineY = 0;
        baselineY += getTextSize();

        // Without a layout there are no line breaks to follow, so nothing is drawn. super.onDraw
        // is never called, so all visible text comes from this method.
        Layout layout = getLayout();
        if (layout == null) {
            return;
        }

        Paint.FontMetrics fm = paint.getFontMetrics();
        // Line height is the font's ascent-to-descent span rounded up, then scaled by the layout's
        // spacing multiplier plus its spacing add. For example, a 40.3 px span with multiplier 1.2
        // and add 0 becomes 41 * 1.2 = 49.2, which is truncated to 49 px.
        int textHeight = (int) Math.ceil(fm.descent - fm.ascent);
        textHeight = (int) (textHeight * layout.getSpacingMultiplier() + layout.getSpacingAdd());

        for (int i = 0; i < layout.getLineCount(); i++) {
            int lineStart = layout.getLineStart(i);
            int lineEnd = layout.getLineEnd(i);
            // The width is measured over the original text range, so any trailing newline or space
            // in the line is included.
            float lineWidth = StaticLayout.getDesiredWidth(text, lineStart, lineEnd, getPaint());
            String line = text.substring(lineStart, lineEnd);
            if (i < layout.getLineCount() - 1) { // 跳过最后一行
                if (needsJustify(line)) {
                    drawJustifiedLine(canvas, lineStart, line, lineWidth);
                } else {
                    canvas.drawText(line, 0, baselineY, paint);
                }
            }else{
                canvas.drawText(line, 0, baselineY, paint);
            }
            baselineY += textHeight;
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }
}
