package counter;

import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import lang.LocalizationSupport;

/**
 * Draws the current number as seven-segment digits, with key hints along the bottom edge.
 */
public class CounterDraw {
    private int W, H;
    private Font fontSP;

    /**
     * Designed to draw the number in the canvas
     * @param W width of the canvas
     * @param H Height of the canvass
     */
    public CounterDraw(int W, int H) {
        this.W = W;
        this.H = H;

    }

    /**
     * Draw the number on the canvas
     * @param g Graphics object which allows to paint to the canvas
     * @param number Current number
     * @throws IOException
     */

    public void draw(Graphics g, int number) throws IOException {
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, W, H);// fill the canvas black
        String s = Integer.toString(number);
        int len = 50;
        int  delta = 10;
        int w = 10;

        // pick segment length, spacing and thickness from the smaller clip side
        int d=g.getClipWidth();
        // d is the smaller side of the clip, so the digits fit in either orientation.
        if (g.getClipHeight()<d) d=g.getClipHeight();
        // Large screens use fixed sizes. Numbers of 1000 or more have at least four digits, so
        // they get shorter segments and tighter spacing.
        if(d>180) {
            if (number < 1000) {
                delta = 10;
                if(d>200) delta=15;
                len = 50;
                w = 10;
            } else {
                delta = 5;
                if(d>200) delta=10;
                len = 30;
                w = 6;
            }

        }else{
            if (number < 1000) {
                delta = 8;
                // Up to three digits share the side. Example: d=150 gives len=(150-24)/3=42.
                len = (d-3*delta)/3;
                w = 8;
                if(d<100) w=4;
            } else {
                delta = 5;
                // Example: d=150 gives len=(150-25)/6=20.
                len = (d-5*delta)/6;
                w = 4;
                if(d<100) w=2;
            }
        }

        int screenWidth = g.getClipWidth();

        // The width uses the same delta gap between digits as the loop below. Example: three digits
        // with len 50 and delta 10 give t=150+20=170.
        int t = len * s.length() + delta * (s.length() - 1);
        int x = (screenWidth - t) / 2;
        // A digit is about two segment lengths tall, so this centres it vertically.
        int y = (g.getClipHeight() - 2 * len) / 2;
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            // Only decimal digits are handled. A minus sign gives -1, which is not a valid index
            // into DIGITS.
            int digit = Character.digit(ch, 10);
            paintDigit(g, x, y, digit, len, w);
            x += len + delta;
        }
        fontSP = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
                Font.SIZE_SMALL);
        g.setFont(fontSP);
        // These hints use the stored canvas size, not the clip.
        g.drawString("#"+LocalizationSupport.getMessage("BACKCOMMAND2"), W, H, Graphics.BOTTOM | Graphics.RIGHT);
        g.drawString("*"+LocalizationSupport.getMessage("RESETCOMMAND"), 0, H, Graphics.BOTTOM | Graphics.LEFT);
        g.drawString("OK:"+LocalizationSupport.getMessage("SAVECOMMAND1"), W / 2, H, Graphics.BOTTOM | Graphics.HCENTER);

    }

    /**
     * Paints a particular single digit on the canvass
     * @param g Graphics object to paint with
     * @param x - 'x' position of the digit
     * @param y - 'y' position of the digit
     * @param digit values that should be painted
     * @param len length of the single line
     * @param w wudth of the single line
     */
    public void paintDigit(Graphics g, int x, int y, int digit, int len, int w) {
        // seven-segment bit masks for the digits 0-9
        int[] DIGITS = {0x77, 0x24, 0x5D, 0x6D, 0x2E, 0x6B, 0x7B, 0x25, 0x7F, 0x6F};
        // Bit 0x01 is top, 0x02 upper left, 0x04 upper right, 0x08 middle, 0x10 lower left, 0x20
        // lower right and 0x40 bottom.
        int segments = DIGITS[digit];
        // This overrides the white colour set in paint.
        g.setColor(0x00ff00);
        int h = len, w1 = len;
        int i;
        if ((segments & 0x01) > 0) {

            // Each pass draws a line shortened by one pixel at each end, giving the segment
            // bevelled ends.
            for (i = 0; i < w; i++) g.drawLine(x + i, y +i, x + w1 -i, y + i);

        }
        // Vertical segments start half a thickness lower so they meet the bevels of the horizontal
        // segments.
        y += w / 2;
        if ((segments & 0x02) > 0) {

            for (i = 0; i < w; i++) g.drawLine(x + i, y + i, x + i, y + h - i);
        }
        if ((segments & 0x04) > 0) {
            for (i = 0; i < w; i++) g.drawLine(x + w1 + i - w + 1, y + w - i - 1, x + w1 + i - w + 1, y + h + i - w + 1);
        }
        y += h;
        y += w / 4;
        // The middle bar is drawn w/2 lines up and w/2 lines down from y, inset 3 pixels from both
        // sides.
        if ((segments & 0x08) > 0) {
            int inset = 3;
            for (i = 0; i < w / 2; i++) {
                g.drawLine(x + i +inset, y - i, x + w1 - i -inset, y - i);
            }
            for (i = 0; i < w / 2; i++) {
                g.drawLine(x + i +inset, y + i, x + w1 - i -inset, y + i);
            }

        }
        y += w / 4;
        if ((segments & 0x10) > 0) {
            for (i = 0; i < w; i++) g.drawLine(x + i, y + i, x + i, y + h - i);
        }
        if ((segments & 0x20) > 0) {
            for (i = 0; i < w; i++) g.drawLine(x + w1 + i - w + 1, y + w - i - 1, x + w1 + i - w + 1, y + h + i - w + 1);
        }
        y += h + w / 2;
        if ((segments & 0x40) > 0) {
            for (i = 0; i < w; i++) g.drawLine(x + i, y - i, x + w1 - i, y - i);
        }
    }
}
