/*
 * Draws two overlay panels each time render is called: a bottom-right hint with the guide key, a
 * label and two language flags, and a status panel near the bottom centre when the main hand holds
 * a MinexPickaxeItem. render stops early when there is no player, a screen is open or the GUI is
 * hidden, so then neither panel is drawn and MinexGuideData.observe is not called. All text comes
 * from MinexLanguage, so a language switch shows on the next frame.
 */
package com.solvavel;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.item.ItemStack;

public final class MinexHudRenderer {
    private MinexHudRenderer() {
    }

    public static void render(GuiGraphics graphics) {
        Minecraft client = Minecraft.getInstance();
        if (client.player == null || client.screen != null || client.options.hideGui) {
            return;
        }

        MinexGuideData.observe(client.player.getInventory());
        renderPickaxeStatus(graphics, client);

        final String label = MinexLanguage.text("Справочник Minex", "Minex Guide");
        // The hint is at least 190 px wide and grows with the label, leaving 82 px for the key box
        // and the flags; a 120 px label gives 202.
        final int width = Math.max(190, client.font.width(label) + 82);
        final int x = graphics.guiWidth() - width - 8;
        // When ClientSetup.swordexInstalled() is true, the hint sits 80 px above the bottom edge
        // instead of 54.
        final int y = graphics.guiHeight() - (ClientSetup.swordexInstalled() ? 80 : 54);

        // Shadow, body and accent stripe are filled in this order because each fill paints over
        // the one before it.
        graphics.fill(x - 2, y - 2, x + width + 2, y + 24, 0x65000000);
        graphics.fill(x, y, x + width, y + 22, 0xE0181B24);
        graphics.fill(x, y, x + 3, y + 22, MinexUi.PURPLE);
        MinexUi.cutPanel(graphics, x + 9, y + 4, 18, 14, MinexUi.PURPLE, 0xFF241B2D);
        graphics.drawCenteredString(client.font, ClientSetup.guideKeyName(), x + 18, y + 7, 0xFFFFFFFF);
        graphics.drawString(client.font, label, x + 32, y + 7, 0xFFE5E7EB, false);

        // The flags sit 20 px apart, ending 42 px from the right edge; drawFlag(false) comes first
        // and drawFlag(true) second.
        int flagX = x + width - 42;
        MinexUi.drawFlag(graphics, flagX, y + 6, false);
        MinexUi.drawFlag(graphics, flagX + 20, y + 6, true);
        // The underline goes under the second flag in English and under the first otherwise.
        int activeX = flagX + (MinexLanguage.isEnglish() ? 20 : 0);
        graphics.fill(activeX, y + 17, activeX + 16, y + 19, MinexUi.PURPLE_BRIGHT);
    }

    private static void renderPickaxeStatus(GuiGraphics graphics, Minecraft client) {
        ItemStack held = client.player.getMainHandItem();
        if (!(held.getItem() instanceof MinexPickaxeItem pickaxe)) {
            return;
        }

        PickaxeDefinition definition = pickaxe.definition();
        PickaxeRarity rarity = PickaxeRarity.of(definition.index());
        int mastery = PickaxeMastery.level(held);
        int totalCooldown = PickaxeAbilities.cooldownTicks(definition.index(), held);
        int remaining = PickaxeAbilities.cooldownRemainingTicks(held, client.player.level());
        // The fraction of the cooldown still remaining, capped at 1; a non-positive total counts
        // as ready and avoids dividing by zero. A total of 200 with 50 remaining gives 0.25.
        float ratio = totalCooldown <= 0 ? 0f : Math.min(1f, remaining / (float) totalCooldown);
        // Ticks are converted to seconds at 20 per second, rounding up, so 21 ticks shows "2".
        int seconds = (int) Math.ceil(remaining / 20f);

        final int width = 194;
        final int height = 49;
        int x = graphics.guiWidth() / 2 - width / 2;
        int y = graphics.guiHeight() - 126;
        MinexUi.cutPanel(graphics, x, y, width, height, rarity.color(), 0xE5181B24);
        graphics.fill(x + 5, y + 5, x + 8, y + height - 5, rarity.color());

        String name = PickaxeDefinition.localizedName(definition.index());
        graphics.drawString(client.font, name, x + 13, y + 6, rarity.color(), true);

        // Any ratio that is not positive, including a negative remaining time, shows the ready
        // text.
        String status = ratio > 0f
                ? MinexLanguage.text("Откат: ", "Cooldown: ") + seconds + MinexLanguage.text(" с", "s")
                : MinexLanguage.text("СПОСОБНОСТЬ ГОТОВА", "ABILITY READY");
        int statusColor = ratio > 0f ? 0xFFC8CDD7 : 0xFF67E480;
        // The status text is right-aligned to the bar's right end.
        graphics.drawString(client.font, status, x + width - 9 - client.font.width(status), y + 6, statusColor, false);

        int barLeft = x + 13;
        int barRight = x + width - 9;
        int barY = y + 19;
        graphics.fill(barLeft, barY, barRight, barY + 5, 0xFF090C12);
        // The bar fills as the cooldown drains. The inner width is 194-13-9-2 = 170, so a ratio of
        // 0.25 fills round(170 × 0.75) = 128 px; when ready it fills completely and turns green.
        int fill = Math.round((barRight - barLeft - 2) * (1f - ratio));
        graphics.fill(barLeft + 1, barY + 1, barLeft + 1 + fill, barY + 4, ratio > 0f ? MinexUi.PURPLE : 0xFF67E480);

        String rank = MinexLanguage.text("Владение ", "Mastery ") + mastery + "/" + PickaxeMastery.MAX_LEVEL;
        graphics.drawString(client.font, rank, barLeft, y + 28, 0xFFCFB6F5, false);
        PickaxeMastery.Specialization specialization = PickaxeMastery.specialization(held);
        // The path label only appears once a specialization is chosen, right-aligned on the
        // mastery row.
        if (specialization != PickaxeMastery.Specialization.NONE) {
            String path = specialization.displayName() + " " + PickaxeMastery.specializationRank(held) + "/3";
            graphics.drawString(client.font, path, barRight - client.font.width(path), y + 28, MinexUi.GOLD, false);
        }

        int xpBarY = y + 41;
        graphics.fill(barLeft, xpBarY, barRight, xpBarY + 4, 0xFF090C12);
        float xpRatio = PickaxeMastery.progress(held);
        // The XP bar spans 172 px scaled by PickaxeMastery.progress, with no clamping here.
        graphics.fill(barLeft, xpBarY, barLeft + Math.round((barRight - barLeft) * xpRatio), xpBarY + 4, rarity.color());
    }
}
