/*
 * Draws the forge menu and lets the player pick a recipe from 70–99, shown as 071–100. Arrow
 * buttons change the selection, which is kept only on this screen. The auto button sends the
 * selected id as a menu button click, handled on the server by clickMenuButton. Each grid cell is
 * outlined by comparing it with the selected recipe. Status text and the progress bar show the
 * synced craftProgress only while the grid matches that recipe.
 */
package com.solvavel;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public final class GrandForgeScreen extends AbstractContainerScreen<GrandForgeMenu> {
    /**
     * This must stay within 70–99, the only ids clickMenuButton accepts.
     */
    private int selectedRecipe = 70;
    private MinexUi.ModernButton recipeButton;

    public GrandForgeScreen(GrandForgeMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        imageWidth = 405; imageHeight = 220;
    }

    @Override
    protected void init() {
        super.init();
        // rebuildWidgets re-runs init, so the recipe button's label is rebuilt through
        // MinexLanguage.text.
        addRenderableWidget(MinexUi.flag(leftPos + imageWidth - 92, topPos + 9, false, this::rebuildWidgets));
        addRenderableWidget(MinexUi.flag(leftPos + imageWidth - 48, topPos + 9, true, this::rebuildWidgets));
        addRenderableWidget(MinexUi.secondary(leftPos + 226, topPos + 76, 20, 18, Component.literal("‹"), () -> selectRecipe(-1)));
        // The button is tinted by the rarity of the selected recipe and rebuilt whenever the
        // selection changes.
        recipeButton = addRenderableWidget(MinexUi.accent(leftPos + 249, topPos + 76, 122, 18, recipeButtonLabel(), this::autoFill, PickaxeRarity.of(selectedRecipe).color()));
        addRenderableWidget(MinexUi.secondary(leftPos + 374, topPos + 76, 20, 18, Component.literal("›"), () -> selectRecipe(1)));
    }

    /**
     * The number shown is one above the id. For example, 70 becomes "071".
     */
    private Component recipeButtonLabel() { return Component.literal(MinexLanguage.text("Авто: кирка ", "Auto: pickaxe ") + String.format("%03d", selectedRecipe + 1)); }

    private void selectRecipe(int direction) {
        // The selection is clamped without wrapping, so pressing › at 99 stays at 99.
        selectedRecipe = Math.max(70, Math.min(99, selectedRecipe + direction));
        rebuildWidgets();
    }

    private void autoFill() {
        // The recipe id is the button id sent to the server menu. Nothing happens before the game
        // mode exists.
        if (minecraft != null && minecraft.gameMode != null) minecraft.gameMode.handleInventoryButtonClick(menu.containerId, selectedRecipe);
    }

    @Override
    protected void renderBg(GuiGraphics gfx, float partial, int mx, int my) {
        MinexUi.panel(gfx, leftPos, topPos, imageWidth, imageHeight,
                Component.literal(MinexLanguage.text("ВЕЛИКАЯ КУЗНЯ 9×9", "GRAND FORGE 9×9")),
                MinexLanguage.text("Сложные рецепты кирок 071–100", "Advanced recipes for pickaxes 071–100"));
        MinexUi.card(gfx, leftPos + 8, topPos + 42, 171, 170, MinexUi.PURPLE);
        MinexUi.card(gfx, leftPos + 218, topPos + 42, 179, 54, MinexUi.CYAN);
        MinexUi.card(gfx, leftPos + 218, topPos + 102, 179, 110, MinexUi.GOLD);
        MinexUi.slot(gfx, leftPos + 180, topPos + 108, 24, true);
        // The frames start one pixel left of and above the menu slots at 13 + x*18, so each 18 px
        // frame surrounds a 16 px item.
        for (int y = 0; y < 9; y++) for (int x = 0; x < 9; x++) MinexUi.slot(gfx, leftPos + 12 + x * 18, topPos + 47 + y * 18, 18, false);
        drawRecipeValidation(gfx);
        // Drawn one pixel offset from the inventory slots at 227, 128 in GrandForgeMenu.
        for (int y = 0; y < 3; y++) for (int x = 0; x < 9; x++) MinexUi.slot(gfx, leftPos + 226 + x * 18, topPos + 127 + y * 18, 18, false);
        for (int x = 0; x < 9; x++) MinexUi.slot(gfx, leftPos + 226 + x * 18, topPos + 185, 18, false);
        gfx.drawString(font, Component.literal("→"), leftPos + 166, topPos + 116, MinexUi.PURPLE_BRIGHT);
        gfx.drawString(font, Component.literal(MinexLanguage.text("ТОЧНАЯ СБОРКА", "PRECISE ASSEMBLY")), leftPos + 228, topPos + 50, MinexUi.CYAN);
        gfx.drawString(font, Component.literal(forgeStatus()), leftPos + 228, topPos + 65, 0xFFAAB5BE);
        gfx.drawString(font, Component.literal(MinexLanguage.text("ИНВЕНТАРЬ", "INVENTORY")), leftPos + 228, topPos + 106, MinexUi.GOLD);
        drawForgeProgress(gfx);
    }

    private String forgeStatus() {
        // A grid that matches a different recipe falls through to the error text, because the
        // selected recipe no longer fits.
        if (matchesSelected()) {
            return menu.craftProgress() >= 100 ? MinexLanguage.text("КИРКА ГОТОВА", "PICKAXE READY") : MinexLanguage.text("КОВКА: ", "FORGING: ") + menu.craftProgress() + "%";
        }
        if (hasWrongIngredients()) return MinexLanguage.text("ЕСТЬ ОШИБКИ В СХЕМЕ", "RECIPE HAS ERRORS");
        return MinexLanguage.text("Выберите схему или заполните вручную", "Select a layout or fill it manually");
    }

    private boolean matchesSelected() {
        PickaxeDefinition definition = MinexMod.DEFINITIONS.get(selectedRecipe);
        for (int i = 0; i < GrandForgeMenu.GRID_SIZE; i++) {
            ItemStack stack = menu.getSlot(i).getItem(); Item wanted = definition.ingredientAt(i);
            if (wanted == Items.AIR) { if (!stack.isEmpty()) return false; }
            else if (!stack.is(wanted)) return false;
        }
        return true;
    }

    private boolean hasWrongIngredients() {
        PickaxeDefinition definition = MinexMod.DEFINITIONS.get(selectedRecipe);
        for (int i = 0; i < GrandForgeMenu.GRID_SIZE; i++) {
            ItemStack stack = menu.getSlot(i).getItem(); Item wanted = definition.ingredientAt(i);
            // A cell counts as wrong if it has an item and the recipe wants air there or a
            // different item.
            if (!stack.isEmpty() && (wanted == Items.AIR || !stack.is(wanted))) return true;
        }
        return false;
    }

    private void drawRecipeValidation(GuiGraphics gfx) {
        PickaxeDefinition definition = MinexMod.DEFINITIONS.get(selectedRecipe);
        for (int i = 0; i < GrandForgeMenu.GRID_SIZE; i++) {
            int x = i % 9, y = i / 9;
            int sx = leftPos + 12 + x * 18, sy = topPos + 47 + y * 18;
            ItemStack stack = menu.getSlot(i).getItem();
            Item wanted = definition.ingredientAt(i);
            int color;
            // One colour marks a correct item, another a wrong one (including anything in an air
            // cell), and a translucent one a required but empty cell. Empty air cells get no
            // outline.
            if (!stack.isEmpty() && stack.is(wanted)) color = 0xFF67E480;
            else if (!stack.isEmpty()) color = 0xFFFF626A;
            else if (wanted != Items.AIR) color = 0x88FFC857;
            else continue;
            // The four fills draw the top, bottom, left and right one-pixel edges.
            gfx.fill(sx, sy, sx + 18, sy + 1, color);
            gfx.fill(sx, sy + 17, sx + 18, sy + 18, color);
            gfx.fill(sx, sy, sx + 1, sy + 18, color);
            gfx.fill(sx + 17, sy, sx + 18, sy + 18, color);
        }
    }

    private void drawForgeProgress(GuiGraphics gfx) {
        int x = leftPos + 228, y = topPos + 116, width = 158;
        gfx.fill(x, y, x + width, y + 5, 0xFF080C12);
        int progress = matchesSelected() ? menu.craftProgress() : 0;
        // The bar is 156 px wide. For example, progress 50 fills round(156 × 0.5) = 78 px.
        gfx.fill(x + 1, y + 1, x + 1 + Math.round((width - 2) * progress / 100.0F), y + 4, PickaxeRarity.of(selectedRecipe).color());
        if (progress > 0 && progress < 100) {
            // Time advances every 80 ms. The modulo keeps five sparks inside an 18×20 area over
            // the output slot.
            long time = System.currentTimeMillis() / 80L;
            for (int i = 0; i < 5; i++) {
                int sparkX = leftPos + 184 + (int)((time * 7 + i * 11) % 18);
                int sparkY = topPos + 109 + (int)((time * 5 + i * 7) % 20);
                gfx.fill(sparkX, sparkY, sparkX + 2, sparkY + 2, i % 2 == 0 ? MinexUi.GOLD : MinexUi.PURPLE_BRIGHT);
            }
        }
    }

    /**
     * Left empty so the default title and inventory labels are not drawn over the panel.
     */
    @Override
    protected void renderLabels(GuiGraphics gfx, int mx, int my) { }

    @Override
    public void render(GuiGraphics gfx, int mx, int my, float partial) {
        super.render(gfx, mx, my, partial);
        // Tooltips are drawn after everything else so they sit on top.
        renderTooltip(gfx, mx, my);
    }
}
