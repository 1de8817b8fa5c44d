package fener;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Torch screen: the whole canvas is lit white.
 */
public class FenerCanvas extends Canvas {

    /**
     * Paints the canvas
     * @param g Graphic object
     */
    public void paint(Graphics g) {
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, getWidth(), getHeight());// fill the canvas white
    }
}
