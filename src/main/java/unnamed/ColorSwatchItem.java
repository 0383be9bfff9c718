/*
 * A form item that fills its area with one solid color, set by the caller. It reports a fixed
 * content height and a width chosen by the caller.
 */
package unnamed;

import javax.microedition.lcdui.CustomItem;
import javax.microedition.lcdui.Graphics;

public final class ColorSwatchItem extends CustomItem
{
    private int minWidth = 0;
    private int red = 0;
    private int green = 0;
    private int blue = 0;

    public ColorSwatchItem()
    {
        super("Color Sample");
    }

    /**
     * Stores the three components and the width, then calls repaint so the new color is drawn.
     * Graphics.setColor expects each component in the range 0 to 255.
     */
    public final void setColor(int redColor, int greenColor, int blueColor, int minimumWidth)
    {
        red = redColor;
        green = greenColor;
        blue = blueColor;
        minWidth = minimumWidth;
        repaint();
    }

    public final void paint(Graphics g, int w, int h)
    {
        g.setColor(red, green, blue);
        g.fillRect(0, 0, w, 40);
    }

    /**
     * The minimum and preferred widths both return the width last passed to setColor, which is 0
     * until setColor is first called.
     */
    protected final int getMinContentWidth()
    {
        return minWidth;
    }

    protected final int getMinContentHeight()
    {
        return 30;
    }

    protected final int getPrefContentWidth(int height)
    {
        return minWidth;
    }

    protected final int getPrefContentHeight(int width)
    {
        return 30;
    }
}
