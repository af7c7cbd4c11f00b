// Stand-in for Minecraft's GuiGraphics: paints rectangles, text and items (as small squares) into a BufferedImage through its pose, and keeps the strings it drew.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix3x2f;
import org.joml.Matrix3x2fStack;

/**
 * Draws with Java2D into an image, not through Minecraft's render pipeline, and text is drawn with
 * an AWT font rather than the game's own glyphs.
 */
public class GuiGraphics {
    private final BufferedImage image;
    private final Graphics2D canvas;
    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);
    private final List<String> texts = new ArrayList<>();

    public GuiGraphics(int width, int height) {
        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        canvas = image.createGraphics();
    }

    public BufferedImage image() {
        return image;
    }

    /** The strings drawn so far, in order. */
    public List<String> texts() {
        return texts;
    }

    public int guiWidth() {
        return image.getWidth();
    }

    public int guiHeight() {
        return image.getHeight();
    }

    public Matrix3x2fStack pose() {
        return pose;
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        paint(color);
        canvas.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    public void drawString(Font font, String text, int x, int y, int color, boolean shadow) {
        texts.add(text);
        canvas.setFont(font.awtFont);
        if (shadow) {
            paint((color & 0xFF000000) | ((color & 0xFCFCFC) >> 2));
            canvas.drawString(text, x + 1, y + 1 + font.metrics.getAscent());
        }
        paint(color);
        // AWT places text by its baseline, while Minecraft's y is the top of the text, so the
        // font's ascent is added to line the two up.
        canvas.drawString(text, x, y + font.metrics.getAscent());
    }

    public void drawString(Font font, Component text, int x, int y, int color) {
        drawString(font, text.getString(), x, y, color, true);
    }

    public void drawString(Font font, FormattedCharSequence text, int x, int y, int color) {
        drawString(font, text.text(), x, y, color, true);
    }

    public void drawCenteredString(Font font, String text, int x, int y, int color) {
        drawString(font, text, x - font.width(text) / 2, y, color, true);
    }

    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        drawCenteredString(font, text.getString(), x, y, color);
    }

    /** An item as a 16×16 square in a colour of its own. */
    public void renderItem(ItemStack stack, int x, int y) {
        if (!stack.isEmpty()) {
            fill(x, y, x + 16, y + 16, 0xFF000000 | stack.getItem().hashCode() & 0xFFFFFF);
        }
    }

    private void paint(int color) {
        Matrix3x2f m = pose;
        canvas.setTransform(new AffineTransform(m.m00, m.m01, m.m10, m.m11, m.m20, m.m21));
        canvas.setColor(new Color(color, true));
    }
}
