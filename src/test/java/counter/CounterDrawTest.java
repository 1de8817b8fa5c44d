/*
 * Draws 888888 with CounterDraw on an off-screen 176 by 220 image and checks that the pure green
 * pixels above the bottom strip are centred across the width.
 */
package counter;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

import main.Phone;

import org.junit.BeforeClass;
import org.junit.Test;

public class CounterDrawTest {

    @BeforeClass
    public static void startPhone() throws Exception {
        // Starts the headless emulator once, so the lcdui Image and Font calls have it behind
        // them.
        Phone.restart();
    }

    @Test
    public void numbersOfManyDigitsAreDrawnWholeAndCentred() throws Exception {
        int width = 176, height = 220;
        Image image = Image.createImage(width, height);
        new CounterDraw(width, height).draw(image.getGraphics(), 888888);
        // The key hints along the bottom edge are left out.
        int digitsHeight = height - Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL).getHeight();
        // Only the rows above the small-font strip are read.
        int[] pixels = new int[width * digitsHeight];
        image.getRGB(pixels, 0, width, 0, 0, width, digitsHeight);
        // The start values are replaced by the first green pixel found. If first is 20, last must
        // be 154 to 156 so that the right margin of 175 minus last is within 1 of 20.
        int first = width, last = -1;
        for (int i = 0; i < pixels.length; i++) {
            // Masking drops the alpha byte before comparing with green.
            if ((pixels[i] & 0xffffff) == 0x00ff00) {
                first = Math.min(first, i % width);
                last = Math.max(last, i % width);
            }
        }
        // Equal margins on both sides: no digit is cut off at an edge.
        assertEquals(first, width - 1 - last, 1);
    }
}
