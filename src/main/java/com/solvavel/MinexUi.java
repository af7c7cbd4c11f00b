/*
 * Draws a shared visual style for GUI screens from flat filled rectangles and text. panel, card,
 * slot and the buttons build their frames on cutPanel, which layers two border rectangles and two
 * inset fill rectangles to get notched corners. The helpers are static and stateless and write
 * straight into the GuiGraphics they are given. ModernButton and FlagButton can only be built
 * through the factory methods, because their constructors are private. FlagButton reads and sets
 * the shared language flag in MinexLanguage, so every flag button on screen redraws its selected
 * state from that one setting.
 */
package com.solvavel;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.input.InputWithModifiers;
import net.minecraft.network.chat.Component;

public final class MinexUi {
    /**
     * Public ARGB palette. The drawing helpers below use several of these, and any class can read
     * them to match colors.
     */
    public static final int PURPLE = 0xFFB785FF;
    public static final int PURPLE_BRIGHT = 0xFFD2AEFF;
    public static final int CYAN = 0xFF65D9FF;
    public static final int GOLD = 0xFFFFC857;
    public static final int TEXT = 0xFFF2F4F8;
    public static final int MUTED = 0xFF929CAD;
    public static final int SURFACE = 0xF20D1017;
    public static final int CARD = 0xF0181D28;
    public static final int BORDER = 0xFF3A4050;
    public static final int SLOT = 0xFF111720;
    public static final int SLOT_BORDER = 0xFF485163;

    private MinexUi() {
    }

    /**
     * Covers the whole given area with one fill, to sit under the panels that are drawn after it.
     */
    public static void backdrop(GuiGraphics graphics, int width, int height) {
        graphics.fill(0, 0, width, height, 0x7005070B);
    }

    public static void panel(GuiGraphics graphics, int x, int y, int width, int height, Component title, String subtitle) {
        cutPanel(graphics, x + 4, y + 6, width, height, 0x62000000, 0x62000000);
        cutPanel(graphics, x, y, width, height, BORDER, SURFACE);
        graphics.fill(x + 5, y + 4, x + width - 5, y + 6, PURPLE);
        graphics.fill(x + 18, y + 6, x + width - 18, y + 7, 0x66D7B6FF);

        Minecraft minecraft = Minecraft.getInstance();
        graphics.drawCenteredString(minecraft.font, title, x + width / 2, y + 12, TEXT);
        if (subtitle != null && !subtitle.isBlank()) {
            graphics.drawCenteredString(minecraft.font, subtitle, x + width / 2, y + 25, MUTED);
        }
    }

    /**
     * A notched panel with a vertical accent bar 3 px wide at x + 4, inset 4 px from the top and
     * bottom. This is the same geometry ModernButton uses for its accent bar.
     */
    public static void card(GuiGraphics graphics, int x, int y, int width, int height, int accent) {
        cutPanel(graphics, x, y, width, height, 0xFF343B4A, CARD);
        graphics.fill(x + 4, y + 4, x + 7, y + height - 4, accent);
    }

    /**
     * A 3 px accent bar 11 px tall, with the text drawn shadowed 9 px to its right.
     */
    public static void sectionTitle(GuiGraphics graphics, int x, int y, String text, int accent) {
        graphics.fill(x, y + 1, x + 3, y + 12, accent);
        graphics.drawString(Minecraft.getInstance().font, text, x + 9, y + 2, TEXT, true);
    }

    public static void slot(GuiGraphics graphics, int x, int y, int size, boolean active) {
        int border = active ? PURPLE_BRIGHT : SLOT_BORDER;
        graphics.fill(x, y, x + size, y + size, border);
        graphics.fill(x + 1, y + 1, x + size - 1, y + size - 1, SLOT);
        graphics.fill(x + 2, y + 2, x + size - 2, y + 3, 0xFF080C12);
        graphics.fill(x + 2, y + size - 3, x + size - 2, y + size - 2, 0xFF252E3B);
    }

    // Octagon-like panel: two overlapping rectangles with clipped corners for border and fill
    public static void cutPanel(GuiGraphics graphics, int x, int y, int width, int height, int border, int fill) {
        // Worked example with x = 0, y = 0, width = height = 20: the border covers columns 5 to 15
        // over the full height and rows 5 to 15 over the full width, which leaves 5 px notches at
        // the corners. The fills then cover 6 to 14 by 2 to 18 and 2 to 18 by 6 to 14, so the
        // visible border is 2 px on the straight edges. Sizes below about 12 px make these ranges
        // cross over.
        int right = x + width;
        int bottom = y + height;
        graphics.fill(x + 5, y, right - 5, bottom, border);
        graphics.fill(x, y + 5, right, bottom - 5, border);
        graphics.fill(x + 6, y + 2, right - 6, bottom - 2, fill);
        graphics.fill(x + 2, y + 6, right - 2, bottom - 6, fill);
    }

    /**
     * These three factories differ only in the accent color handed to the private constructor.
     * accent takes any caller-chosen ARGB value.
     */
    public static ModernButton purple(int x, int y, int width, int height, Component message, Runnable action) {
        return new ModernButton(x, y, width, height, message, action, PURPLE);
    }

    public static ModernButton secondary(int x, int y, int width, int height, Component message, Runnable action) {
        return new ModernButton(x, y, width, height, message, action, 0xFF687386);
    }

    public static ModernButton accent(int x, int y, int width, int height, Component message, Runnable action, int accent) {
        return new ModernButton(x, y, width, height, message, action, accent);
    }

    /**
     * A flat button that draws itself with cutPanel. Its accent can be changed after creation
     * through setAccent, and the next render uses the new value.
     */
    public static final class ModernButton extends AbstractButton {
        private final Runnable action;
        private int accent;

        private ModernButton(int x, int y, int width, int height, Component message, Runnable action, int accent) {
            super(x, y, width, height, message);
            this.action = action;
            this.accent = accent;
        }

        public void setAccent(int accent) {
            this.accent = accent;
        }

        @Override
        public void onPress(InputWithModifiers input) {
            // The action runs only while the button is active.
            if (this.active) {
                this.action.run();
            }
        }

        @Override
        protected void renderContents(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
            // An inactive button draws a fixed grey accent and ignores hover. Brightened borders
            // and the lighter fill appear only when the button is both active and hovered or
            // focused.
            int activeAccent = this.active ? this.accent : 0xFF4A505B;
            int border = this.isHoveredOrFocused() && this.active
                ? brighten(activeAccent)
                : activeAccent;
            int fill = this.isHoveredOrFocused() && this.active ? 0xFF292F3B : 0xFF1C212B;

            cutPanel(graphics, this.getX(), this.getY(), this.width, this.height, border, fill);
            graphics.fill(this.getX() + 4, this.getY() + 4, this.getX() + 7, this.getY() + this.height - 4, activeAccent);

            Minecraft minecraft = Minecraft.getInstance();
            int color = this.active ? TEXT : 0xFF747B87;
            String text = this.getMessage().getString();
            // Labels wider than the button minus 18 px are cut to fit and given an ellipsis. For
            // example, width 100 gives maxWidth 82, and the cut point is 82 minus the ellipsis
            // width, with a floor of 1. Narrow buttons still allow 8 px.
            int maxWidth = Math.max(8, this.width - 18);
            if (minecraft.font.width(text) > maxWidth) {
                String ellipsis = "…";
                int cut = Math.max(1, maxWidth - minecraft.font.width(ellipsis));
                text = minecraft.font.plainSubstrByWidth(text, cut) + ellipsis;
            }
            // The label is centered horizontally. Vertically it starts at (height - 8) / 2, so a
            // height of 20 puts it 6 px below the top.
            graphics.drawCenteredString(
                minecraft.font,
                text,
                this.getX() + this.width / 2,
                this.getY() + (this.height - 8) / 2,
                color
            );
        }

        /**
         * Adds 28 to each color channel, caps it at 255, and forces alpha to opaque. For example,
         * PURPLE 0xFFB785FF becomes red 183 + 28 = 211, green 133 + 28 = 161, and blue 255
         * (capped), which is 0xFFD3A1FF.
         */
        private static int brighten(int argb) {
            int red = Math.min(255, ((argb >> 16) & 0xFF) + 28);
            int green = Math.min(255, ((argb >> 8) & 0xFF) + 28);
            int blue = Math.min(255, (argb & 0xFF) + 28);
            return 0xFF000000 | (red << 16) | (green << 8) | blue;
        }

        @Override
        protected void updateWidgetNarration(NarrationElementOutput narration) {
            this.defaultButtonNarrationText(narration);
        }
    }

    public static FlagButton flag(int x, int y, boolean english, Runnable action) {
        return new FlagButton(x, y, english, action);
    }

    /**
     * A fixed 42×18 button that selects one language. Its message is "EN" or "RU", and its tooltip
     * gives the full language name.
     */
    public static final class FlagButton extends AbstractButton {
        private final boolean targetEnglish;
        private final Runnable action;

        private FlagButton(int x, int y, boolean targetEnglish, Runnable action) {
            super(x, y, 42, 18, Component.literal(targetEnglish ? "EN" : "RU"));
            this.targetEnglish = targetEnglish;
            this.action = action;
            this.setTooltip(Tooltip.create(Component.literal(targetEnglish ? "English" : "Русский")));
        }

        @Override
        public void onPress(InputWithModifiers input) {
            // The language is stored before the callback runs, so the callback already sees the
            // new setting.
            MinexLanguage.setEnglish(this.targetEnglish);
            this.action.run();
        }

        @Override
        protected void renderContents(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
            // Highlight comes from the global language setting, not from which button was pressed.
            // After a switch, one button of the pair draws as selected and the other does not.
            // Selected takes priority over hover when choosing the border.
            boolean selected = MinexLanguage.isEnglish() == this.targetEnglish;
            int border = selected ? PURPLE_BRIGHT : this.isHovered() ? 0xFF8A909B : 0xFF4A4F59;
            cutPanel(graphics, this.getX(), this.getY(), this.width, this.height, border, selected ? 0xFF3A294A : 0xFF1C212B);
            drawFlag(graphics, this.getX() + 4, this.getY() + 4, this.targetEnglish);
            graphics.drawString(
                Minecraft.getInstance().font,
                this.targetEnglish ? "EN" : "RU",
                this.getX() + 23,
                this.getY() + 5,
                TEXT,
                false
            );
        }

        @Override
        protected void updateWidgetNarration(NarrationElementOutput narration) {
            this.defaultButtonNarrationText(narration);
        }
    }

    /**
     * Both branches fill a 16×10 area from (x, y). The non-English branch uses three horizontal
     * bands 3, 4 and 3 px tall.
     */
    public static void drawFlag(GuiGraphics graphics, int x, int y, boolean english) {
        if (english) {
            graphics.fill(x, y, x + 16, y + 10, 0xFFFFFFFF);
            // stripe takes the values 0, 2 and 4, which fills rows 0–2, 4–6 and 8–10 over the
            // white base. A 7×6 block is then drawn over the top-left corner. The Math.min keeps
            // each stripe within the 10 px height.
            for (int stripe = 0; stripe < 5; stripe += 2) {
                graphics.fill(x, y + stripe * 2, x + 16, Math.min(y + stripe * 2 + 2, y + 10), 0xFFB22234);
            }
            graphics.fill(x, y, x + 7, y + 6, 0xFF3C3B6E);
        } else {
            graphics.fill(x, y, x + 16, y + 3, 0xFFFFFFFF);
            graphics.fill(x, y + 3, x + 16, y + 7, 0xFF1C57A7);
            graphics.fill(x, y + 7, x + 16, y + 10, 0xFFD52B1E);
        }
    }
}
