/*
 * Catalogue screen for 100 pickaxes, listed six rows per page. The list can be filtered by search
 * text, rarity, ability type and favorites, and sorted by number, mining speed or mastery. A
 * detail card shows the chosen pickaxe or the grand forge recipe. View state lives in fields. Each
 * button changes a field, usually resets page to 0, and calls rebuildButtons, which recreates
 * every widget so labels and colours follow the new state. The search responder instead calls
 * refreshEntries, which only relabels the six row buttons. filtered() recomputes the list on every
 * call, several times per frame. Discovery and favorite flags come from MinexGuideData.
 */
package com.solvavel;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.jetbrains.annotations.Nullable;

public final class MinexGuideScreen extends Screen {
    /**
     * The panel is centred: left = (width - 416) / 2 and top = (height - 262) / 2, both in render
     * and in rebuildButtons.
     */
    private static final int PANEL_W = 416;
    private static final int PANEL_H = 262;

    @Nullable
    private final Screen parent;
    /**
     * Index from 0 to 99 of the pickaxe shown in the detail card, and the target of the star
     * button. It starts at 0.
     */
    private int selected;
    /**
     * Zero-based page of six rows. refreshEntries clamps it to the last page.
     */
    private int page;
    /**
     * When true, the card shows the grand forge recipe, the star button is hidden and no row gets
     * the ◆ marker.
     */
    private boolean forgeRecipe;
    /**
     * Kept outside the EditBox so that rebuildButtons can put the text back into the new box it
     * creates.
     */
    private String searchValue = "";
    /**
     * 0 means all rarities; 1 to 6 select PickaxeRarity ordinal value minus 1.
     */
    private int rarityFilter;
    /**
     * 0 means all types; 1 to 5 are compared with abilityType.
     */
    private int typeFilter;
    /**
     * 0 sorts by number, 1 by mining speed descending, 2 by mastery descending.
     */
    private int sortMode;
    private boolean favoritesOnly;
    private EditBox search;
    /**
     * The six list row buttons in screen order. They are recreated on each rebuild and relabelled
     * by refreshEntries.
     */
    private final List<MinexUi.ModernButton> entryButtons = new ArrayList<>();

    public MinexGuideScreen(@Nullable Screen parent) {
        super(Component.literal("Minex"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        // Updating discovery from the inventory when the screen opens lets the list show current ✓
        // markers. Without a player this step is skipped.
        if (minecraft != null && minecraft.player != null)
            MinexGuideData.observe(minecraft.player.getInventory());
        rebuildButtons();
    }

    private void rebuildButtons() {
        // clearWidgets also drops the old EditBox and row buttons, so everything is re-added
        // below.
        clearWidgets();
        int left = (width - PANEL_W) / 2;
        int top = (height - PANEL_H) / 2;
        // Both flag buttons pass rebuildButtons as their callback. When it runs, every label built
        // below through MinexLanguage is created again.
        addRenderableWidget(MinexUi.flag(left + 10, top + 9, false, this::rebuildButtons));
        addRenderableWidget(MinexUi.flag(left + 54, top + 9, true, this::rebuildButtons));

        search = addRenderableWidget(new EditBox(font, left + 12, top + 43, 178, 18,
            Component.literal(MinexLanguage.text("Поиск", "Search"))));
        search.setHint(Component.literal(MinexLanguage.text(
            "Название или способность…",
            "Name or ability…"
        )));
        // The value is set before the responder is attached, so restoring the text does not
        // trigger a page reset or refresh.
        search.setValue(searchValue);
        // Typing only relabels the rows. A full rebuild would replace the EditBox being typed
        // into.
        search.setResponder(value -> {
            searchValue = value;
            page = 0;
            refreshEntries();
        });

        addRenderableWidget(MinexUi.secondary(left + 12, top + 64, 86, 18, rarityLabel(), () -> {
            // Cycles through 0..6, one step per click, to match the seven rarityLabel entries;
            // from 6 it wraps back to 0 (all).
            rarityFilter = (rarityFilter + 1) % 7;
            page = 0;
            rebuildButtons();
        }));
        addRenderableWidget(MinexUi.secondary(left + 102, top + 64, 88, 18, typeLabel(), () -> {
            // Cycles through 0..5, to match the six typeLabel entries.
            typeFilter = (typeFilter + 1) % 6;
            page = 0;
            rebuildButtons();
        }));
        addRenderableWidget(MinexUi.secondary(left + 12, top + 85, 86, 18, sortLabel(), () -> {
            // Cycles through 0..2, to match the three sortLabel entries.
            sortMode = (sortMode + 1) % 3;
            page = 0;
            rebuildButtons();
        }));
        addRenderableWidget(MinexUi.accent(left + 102, top + 85, 88, 18, Component.literal(
            MinexLanguage.text(
                favoritesOnly
                    ? "★ Избранные"
                    : "☆ Все кирки",
                favoritesOnly ? "★ Favorites" : "☆ All pickaxes"
            )
        ), () -> {
            favoritesOnly = !favoritesOnly;
            page = 0;
            rebuildButtons();
        }, favoritesOnly ? MinexUi.GOLD : MinexUi.PURPLE));

        addRenderableWidget(MinexUi.secondary(left + 12, top + PANEL_H - 28, 28, 19,
            Component.literal("‹"), () -> {
                // Turning a page leaves the forge view. The page cannot go below 0 here or above
                // maxPage in the next button.
                page = Math.max(0, page - 1);
                forgeRecipe = false;
                rebuildButtons();
            }));
        addRenderableWidget(MinexUi.accent(left + 44, top + PANEL_H - 28, 114, 19,
            Component.literal(MinexLanguage.text("Крафт кузни", "Forge recipe")), () -> {
                forgeRecipe = true;
                rebuildButtons();
            }, forgeRecipe ? MinexUi.GOLD : MinexUi.CYAN));
        addRenderableWidget(MinexUi.secondary(left + 162, top + PANEL_H - 28, 28, 19,
            Component.literal("›"), () -> {
                page = Math.min(maxPage(), page + 1);
                forgeRecipe = false;
                rebuildButtons();
            }));
        addRenderableWidget(MinexUi.purple(left + PANEL_W - 80, top + PANEL_H - 28, 68, 19,
            Component.literal(MinexLanguage.text("Готово", "Done")), this::onClose));

        // The star button appears only in the pickaxe view and toggles the favorite flag of
        // selected.
        if (!forgeRecipe) {
            addRenderableWidget(MinexUi.accent(
                left + PANEL_W - 50, top + 47, 36, 18,
                Component.literal(MinexGuideData.favorite(selected) ? "★" : "☆"),
                () -> {
                    MinexGuideData.toggleFavorite(selected);
                    rebuildButtons();
                },
                MinexUi.GOLD
            ));
        }

        entryButtons.clear();
        // Six fixed rows, 18 px apart, starting at top + 108.
        for (int row = 0; row < 6; row++) {
            final int listRow = row;
            MinexUi.ModernButton button = addRenderableWidget(MinexUi.accent(left + 12, top + 108 + row * 18, 178, 17,
                Component.empty(), () -> {
                    // The click runs filtered again so the offset maps onto the current list. Page
                    // 2, row 3 gives offset 15. If that offset is past the end, the click does
                    // nothing.
                    List<Integer> entries = filtered();
                    int offset = page * 6 + listRow;
                    if (offset < entries.size()) {
                        selected = entries.get(offset);
                        forgeRecipe = false;
                        rebuildButtons();
                    }
                }, MinexUi.PURPLE));
            entryButtons.add(button);
        }
        // Labels are filled only after all six row buttons exist.
        refreshEntries();
    }

    private Component rarityLabel() {
        String[] ru = {
            "Редкость: все",
            "Обычные",
            "Редкие",
            "Эпические",
            "Легендарные",
            "Мифические",
            "Абсолютные"
        };
        String[] en = {
            "Rarity: all",
            "Common",
            "Rare",
            "Epic",
            "Legendary",
            "Mythic",
            "Absolute"
        };
        // The array is indexed directly by the field, so rarityFilter must stay between 0 and 6.
        return Component.literal(MinexLanguage.isEnglish()
            ? en[rarityFilter]
            : ru[rarityFilter]);
    }

    private Component typeLabel() {
        String[] ru = {
            "Тип: все",
            "Поиск",
            "Добыча",
            "Проходка",
            "Сервис",
            "Геомантия"
        };
        String[] en = {
            "Type: all",
            "Survey",
            "Mining",
            "Tunneling",
            "Utility",
            "Geomancy"
        };
        return Component.literal(MinexLanguage.isEnglish()
            ? en[typeFilter]
            : ru[typeFilter]);
    }

    private Component sortLabel() {
        String[] ru = {
            "По номеру",
            "По добыче",
            "По владению"
        };
        String[] en = {
            "By number",
            "By mining",
            "By mastery"
        };
        return Component.literal(MinexLanguage.isEnglish()
            ? en[sortMode]
            : ru[sortMode]);
    }

    /**
     * Maps the last digit of an index to a type from 1 to 5, matching typeLabel positions. Index
     * 23 ends in 3 and gives 2 (Mining); index 18 ends in 8 and falls to 5 (Geomancy).
     */
    private int abilityType(int index) {
        return switch (index % 10) {
            case 0 -> 1;
            case 1, 2, 7 -> 4;
            case 3, 4, 6, 9 -> 2;
            case 5 -> 3;
            default -> 5;
        };
    }

    private List<Integer> filtered() {
        // Both query and haystack are lowercased with Locale.ROOT, so matching ignores case
        // whatever the default locale is.
        String query = searchValue.trim().toLowerCase(Locale.ROOT);
        List<Integer> result = new ArrayList<>();
        for (int index = 0; index < 100; index++) {
            // A filter value of n keeps rarity ordinal n - 1; filter 1 (Common) keeps ordinal 0.
            if (rarityFilter > 0 && PickaxeRarity.of(index).ordinal() != rarityFilter - 1)
                continue;
            if (typeFilter > 0 && abilityType(index) != typeFilter)
                continue;
            if (favoritesOnly && !MinexGuideData.favorite(index))
                continue;
            // The query can match the localized name, the ability name or the description.
            String haystack = (
                PickaxeDefinition.localizedName(index)
                    + " " + PickaxeAbilityCatalog.name(index)
                    + " " + PickaxeAbilityCatalog.description(index)
            ).toLowerCase(Locale.ROOT);
            if (query.isEmpty() || haystack.contains(query))
                result.add(index);
        }
        Comparator<Integer> ordering = switch (sortMode) {
            // Negating the speed sorts descending. List.sort is stable and the list was built in
            // ascending index order, so equal speeds keep number order.
            case 1 -> Comparator.<Integer>comparingDouble(i -> -MinexMod.DEFINITIONS.get(i).miningSpeed());
            // Higher mastery comes first, and equal mastery falls back to ascending index.
            case 2 -> Comparator.<Integer>comparingInt(this::masteryFor).reversed()
                .thenComparingInt(i -> i);
            default -> Comparator.naturalOrder();
        };
        result.sort(ordering);
        return result;
    }

    /**
     * Returns the mastery of the first inventory stack holding this pickaxe's item, or 0 when
     * there is no player or no such stack. The sort calls it for each comparison, so every
     * comparison scans the inventory.
     */
    private int masteryFor(int index) {
        if (minecraft == null || minecraft.player == null)
            return 0;
        for (int slot = 0; slot < minecraft.player.getInventory().getContainerSize(); slot++) {
            ItemStack stack = minecraft.player.getInventory().getItem(slot);
            if (stack.is(MinexMod.PICKAXES.get(index).get()))
                return PickaxeMastery.level(stack);
        }
        return 0;
    }

    private int maxPage() {
        // 13 entries give 12 / 6 = 2, so pages 0 to 2. An empty list gives 0.
        return Math.max(0, (filtered().size() - 1) / 6);
    }

    private void refreshEntries() {
        List<Integer> entries = filtered();
        // Pulls the page back when the list shrank. Page 3 with 7 entries becomes page 1.
        page = Math.min(page, Math.max(0, (entries.size() - 1) / 6));
        for (int row = 0; row < entryButtons.size(); row++) {
            MinexUi.ModernButton button = entryButtons.get(row);
            int offset = page * 6 + row;
            // Rows beyond the end of the list are hidden.
            button.visible = offset < entries.size();
            if (!button.visible)
                continue;
            int index = entries.get(offset);
            button.setAccent(PickaxeRarity.of(index).color());
            String state = MinexGuideData.discovered(index) ? "✓" : "?";
            String favorite = MinexGuideData.favorite(index) ? "★" : "";
            // The selected row shows ◆ instead of ✓ or ?, except in the forge view.
            String marker = !forgeRecipe && selected == index
                ? "◆"
                : state;
            // A discovered favorite with index 4 that is not selected reads "✓★ 005  name".
            // Numbers are shown 1-based and padded to three digits.
            button.setMessage(Component.literal(
                marker + favorite
                    + " " + String.format(
                    "%03d  %s",
                    index + 1,
                    PickaxeDefinition.localizedName(index)
                )
            ));
        }
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        int left = (width - PANEL_W) / 2;
        int top = (height - PANEL_H) / 2;
        // Backdrop, panel, card and text are drawn first. super.render comes last so the widgets
        // sit on top.
        MinexUi.backdrop(graphics, width, height);
        MinexUi.panel(graphics, left, top, PANEL_W, PANEL_H, title,
            MinexLanguage.text(
                "100 кирок • способности • рецепты",
                "100 pickaxes • abilities • recipes"
            ));

        MinexUi.sectionTitle(graphics, left + 12, top + 31,
            MinexLanguage.text("КАТАЛОГ КИРОК", "PICKAXE CATALOG"), MinexUi.PURPLE);
        // In the pickaxe view, renderPickaxeRecipe draws a second card over this rectangle in the
        // rarity colour.
        MinexUi.card(graphics, left + 200, top + 43, 204, 181,
            forgeRecipe ? MinexUi.GOLD : MinexUi.CYAN);
        // Page numbers are shown 1-based; with 13 entries on page 0 the text reads "1/3".
        graphics.drawString(font,
            Component.literal(MinexLanguage.text(
                "Найдено: ", "Found: "
            ) + filtered().size()
                + MinexLanguage.text(" • стр. ", " • page ")
                + (page + 1) + "/" + (maxPage() + 1)),
            left + 104,
            top + 34,
            MinexUi.MUTED
        );

        if (forgeRecipe)
            renderForgeRecipe(graphics, left, top);
        else
            renderPickaxeRecipe(graphics, left, top);
        super.render(graphics, mouseX, mouseY, partialTick);
    }

    private void renderPickaxeRecipe(GuiGraphics graphics, int left, int top) {
        // selected must be a valid index into DEFINITIONS and PICKAXES.
        PickaxeDefinition definition = MinexMod.DEFINITIONS.get(selected);
        PickaxeRarity rarity = PickaxeRarity.of(selected);
        MinexUi.card(graphics, left + 200, top + 43, 204, 181, rarity.color());
        int rightX = left + 212;
        graphics.drawString(font, Component.literal("#" + String.format("%03d", selected + 1) + "  "
            + PickaxeDefinition.localizedName(selected)),
            rightX, top + 51, definition.color());
        graphics.drawString(font,
            Component.literal(
                MinexLanguage.text("Добыча ", "Mining ")
                    + String.format(Locale.ROOT, "%.1f", definition.miningSpeed())
                    + MinexLanguage.text(
                    "  •  Прочность ",
                    "  •  Durability "
                )
                    + definition.durability()
                    + "  •  " + rarity.displayName()
            ),
            rightX, top + 65, 0xFFC3CDD5);
        graphics.drawString(font, Component.literal(PickaxeAbilityCatalog.name(selected)),
            rightX, top + 81, MinexUi.CYAN);
        drawWrapped(graphics, PickaxeAbilityCatalog.description(selected), rightX, top + 94, 180,
            0xFFAAB6C0);

        // Grand forge recipes show the full 9x9 grid; crafting table recipes show
        // only its centre 3x3, at full cell size and shifted to the middle of the card.
        int gridX = rightX + (definition.usesNineByNineForge() ? 0 : 45);
        int gridY = top + 142;
        // The 9×9 grid at 9 px per cell is 81 px wide. The 3×3 grid at 18 px is 54 px wide and
        // shifted 45 px to the right.
        int cell = definition.usesNineByNineForge() ? 9 : 18;
        int dimension = definition.usesNineByNineForge() ? 9 : 3;
        // An offset of 3 selects rows and columns 3 to 5 of the 9-wide ingredient layout.
        int cellOffset = definition.usesNineByNineForge() ? 0 : 3;
        graphics.drawString(font,
            Component.literal(definition.usesNineByNineForge()
                ? MinexLanguage.text(
                "РЕЦЕПТ • ВЕЛИКАЯ КУЗНЯ 9×9",
                "RECIPE • GRAND FORGE 9×9"
            )
                : MinexLanguage.text(
                "РЕЦЕПТ • ВЕРСТАК 3×3",
                "RECIPE • CRAFTING TABLE 3×3"
            )),
            rightX, top + 129, MinexUi.MUTED);
        drawRecipeGrid(graphics, definition, gridX, gridY, cell, dimension, cellOffset);
        // The arrow sits 6 px right of the grid, at its vertical middle. For the 3×3 grid that is
        // gridX + 60 and gridY + 27.
        int arrowX = gridX + dimension * cell + 6;
        int arrowY = gridY + dimension * cell / 2;
        drawOutput(graphics, arrowX, arrowY, new ItemStack(MinexMod.PICKAXES.get(selected).get()));
    }

    private void renderForgeRecipe(GuiGraphics graphics, int left, int top) {
        int x = left + 212;
        graphics.drawString(font,
            Component.literal(MinexLanguage.text(
                "ВЕЛИКАЯ КУЗНЯ 9×9",
                "GRAND FORGE 9×9"
            )),
            x, top + 51, MinexUi.GOLD);
        drawWrapped(graphics,
            MinexLanguage.text(
                "Отдельный верстак для кирок 071–100. Рецепт специально сделан доступным.",
                "A dedicated table for pickaxes 071–100. Its recipe is intentionally affordable."
            ),
            x, top + 67, 180, 0xFFAAB6C0);
        graphics.drawString(font,
            Component.literal(MinexLanguage.text(
                "РЕЦЕПТ • ОБЫЧНЫЙ ВЕРСТАК",
                "RECIPE • CRAFTING TABLE"
            )),
            x, top + 104, MinexUi.MUTED);
        // A fixed recipe for the grand forge item: a ring of cobblestone around a crafting table.
        Item[][] recipe = {
            {Items.COBBLESTONE, Items.COBBLESTONE, Items.COBBLESTONE},
            {Items.COBBLESTONE, Items.CRAFTING_TABLE, Items.COBBLESTONE},
            {Items.COBBLESTONE, Items.COBBLESTONE, Items.COBBLESTONE}
        };
        int gridX = x + 28;
        int gridY = top + 119;
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 3; col++) {
                int cellX = gridX + col * 18;
                int cellY = gridY + row * 18;
                MinexUi.slot(graphics, cellX, cellY, 18, false);
                graphics.renderItem(
                    new ItemStack(recipe[row][col]),
                    cellX + 1,
                    cellY + 1
                );
            }
        // The 3×3 grid is 54 px wide, so + 61 puts the arrow 7 px past it, and + 27 is the grid's
        // vertical middle.
        drawOutput(graphics, gridX + 61, gridY + 27, new ItemStack(MinexMod.GRAND_FORGE_ITEM.get()));
    }

    private void drawRecipeGrid(
        GuiGraphics graphics, PickaxeDefinition definition,
        int gridX, int gridY, int cell, int dimension, int offset
    ) {
        for (int row = 0; row < dimension; row++)
            for (int col = 0; col < dimension; col++) {
                int x = gridX + col * cell;
                int y = gridY + row * cell;
                MinexUi.slot(graphics, x, y, cell, false);
                // Ingredients form a flat row-major layout 9 wide. Row 1, column 2 of the 3×3 view
                // with offset 3 reads slot (1 + 3) * 9 + 2 + 3 = 41.
                Item ingredient = definition.ingredientAt((row + offset) * 9 + col + offset);
                if (ingredient != Items.AIR) {
                    // Push and pop keep this translate and scale from affecting later draws.
                    graphics.pose().pushMatrix();
                    // A 16 px item scales to about 7.8 px in 9 px cells or about 14 px in 18 px
                    // cells.
                    float scale = dimension == 9 ? 0.49F : 0.88F;
                    graphics.pose().translate(x + 1, y + 1);
                    graphics.pose().scale(scale, scale);
                    graphics.renderItem(new ItemStack(ingredient), 0, 0);
                    graphics.pose().popMatrix();
                }
            }
    }

    private void drawOutput(GuiGraphics graphics, int arrowX, int arrowY, ItemStack output) {
        graphics.drawString(font, Component.literal("→"), arrowX, arrowY - 4, MinexUi.PURPLE_BRIGHT);
        // The 22 px output slot is centred on arrowY, and the item is inset 3 px inside it.
        MinexUi.slot(graphics, arrowX + 14, arrowY - 10, 22, true);
        graphics.renderItem(output, arrowX + 17, arrowY - 7);
    }

    private void drawWrapped(
        GuiGraphics graphics, String text, int x, int y, int maxWidth, int color
    ) {
        // At most three lines are drawn, 10 px apart. Any further text is dropped.
        int line = 0;
        for (FormattedCharSequence part : font.split(Component.literal(text), maxWidth)) {
            graphics.drawString(font, part, x, y + line++ * 10, color);
            if (line == 3)
                break;
        }
    }

    @Override
    public void onClose() {
        // Returns to the screen that opened this one, which may be null.
        minecraft.setScreen(parent);
    }

    @Override
    public boolean isPauseScreen() {
        // The game keeps running while the guide is open.
        return false;
    }
}
