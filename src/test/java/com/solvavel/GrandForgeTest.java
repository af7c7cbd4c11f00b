/*
 * Tests the Grand Forge block end to end: using the block opens a shared menu and screen, the 81
 * grid slots are matched against a pickaxe definition, a complete layout builds progress once per
 * server tick, and the result appears in slot 81. The helpers share one flow: open places and uses
 * the block, fill writes a layout straight into the grid, tick advances the server, and forge runs
 * the remaining ticks to 100 and checks the result. Tests also cover the auto button, the screen's
 * cell colours and progress bar in both languages, and the shaped recipe JSON files. Each test
 * starts with open, since the menu only exists after the block is used.
 */
package com.solvavel;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.InputStreamReader;
import java.io.Reader;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class GrandForgeTest {
    /**
     * Two blocks south of the player that MinexTestHost.player places at 0.5, 64, 0.5, so the menu
     * starts out in range.
     */
    static final BlockPos POS = new BlockPos(0, 64, 2);
    /**
     * Definition of pickaxe 071 (list index 70), the forge layout most tests fill by hand.
     */
    static final PickaxeDefinition P071 = ((MinexPickaxeItem) MinexTestHost.pickaxe(70).getItem()).definition();

    /**
     * Places a fresh forge block and uses it with an empty hand, aimed at the north face the
     * player looks at. The cast only works if using the block opened a GrandForgeMenu as the
     * player's container menu.
     */
    static GrandForgeMenu open(ServerPlayer player) {
        BlockState state = MinexMod.GRAND_FORGE.get().defaultBlockState();
        player.level().setBlockAndUpdate(POS, state);
        state.useWithoutItem(player.level(), player, new BlockHitResult(new Vec3(0.5, 64.5, 2), Direction.NORTH, POS, false));
        return (GrandForgeMenu) player.containerMenu;
    }

    /**
     * Sets every non-air cell of the layout directly, bypassing the player's inventory. Stackable
     * items get count copies and single-stack items such as pickaxes get one, so count 2 leaves
     * one of each stackable ingredient after one craft.
     */
    static void fill(GrandForgeMenu menu, PickaxeDefinition d, int count) {
        for (int i = 0; i < 81; i++) {
            Item item = d.ingredientAt(i);
            if (item != Items.AIR) menu.getSlot(i).set(new ItemStack(item, new ItemStack(item).getMaxStackSize() > 1 ? count : 1));
        }
    }

    /**
     * Each tickServer call is one game tick, which moves the forge's progress by one step while
     * the layout stays valid.
     */
    static void tick(ServerPlayer player, int times) {
        for (int t = 0; t < times; t++) player.level().getServer().tickServer();
    }

    /**
     * Ticks exactly as many times as are left before progress reaches 100. For example, at
     * progress 40 it ticks 60 times, after which pickaxe index 70 must be in output slot 81.
     */
    static void forge(ServerPlayer player, GrandForgeMenu menu) {
        tick(player, 100 - menu.craftProgress());
        assertSame(MinexMod.PICKAXES.get(70).get(), menu.getSlot(81).getItem().getItem());
    }

    /**
     * Counts items in the 36 main inventory slots only; passing null counts every item there,
     * whatever its kind.
     */
    static int count(ServerPlayer player, Item item) {
        int n = 0;
        for (int i = 0; i < 36; i++) if (item == null || player.getInventory().getItem(i).is(item)) n += player.getInventory().getItem(i).getCount();
        return n;
    }

    /**
     * Number of non-air cells in the layout, which is also the number of items one craft takes.
     */
    static int cells(PickaxeDefinition d) {
        int n = 0;
        for (int i = 0; i < 81; i++) if (d.ingredientAt(i) != Items.AIR) n++;
        return n;
    }

    /**
     * Finds the first child whose label matches exactly and clicks one pixel inside its corner;
     * the assertion needs the screen to report the click as handled.
     */
    static void click(Screen screen, String label) {
        AbstractWidget w = screen.children().stream().filter(c -> c.getMessage().getString().equals(label)).findFirst().orElseThrow();
        assertTrue(screen.mouseClicked(w.getX() + 1, w.getY() + 1));
    }

    /**
     * Renders one frame and checks the list of strings drawn in it.
     */
    static boolean shows(String text) {
        return Minecraft.getInstance().renderFrame(0, 0).texts().contains(text);
    }

    /**
     * The screen and menu must be one pair, and the menu closes when the player walks away or the
     * block is removed.
     */
    @Test
    void usingTheForgeOpensItsMenuAndScreen() {
        MinexLanguage.setEnglish(true);
        ServerPlayer player = MinexTestHost.player();
        GrandForgeMenu menu = open(player);
        GrandForgeScreen screen = (GrandForgeScreen) Minecraft.getInstance().screen;
        assertSame(menu, screen.getMenu());
        assertEquals("Minex Grand Forge 9×9", screen.getTitle().getString());
        assertTrue(menu.stillValid(player));
        // Seven blocks south of the forge, which the test expects to be out of reach.
        player.setPos(0.5, 64, 9.5);
        assertFalse(menu.stillValid(player));
        // Back in range, so only the removed block can make the menu invalid.
        player.setPos(0.5, 64, 0.5);
        player.level().setBlockAndUpdate(POS, Blocks.AIR.defaultBlockState());
        assertFalse(menu.stillValid(player));
    }

    /**
     * The result appears only on the tick progress reaches 100, and taking it consumes one item
     * from each filled cell.
     */
    @Test
    void handLayoutForgesInTicksAndTakingUsesOneOfEach() {
        ServerPlayer player = MinexTestHost.player();
        GrandForgeMenu menu = open(player);
        fill(menu, P071, 2);
        int progress = menu.craftProgress();
        tick(player, 1);
        assertEquals(progress + 1, menu.craftProgress());
        // Leaves progress at 99: the output is still empty and no sound has played yet.
        tick(player, 98 - progress);
        assertTrue(menu.getSlot(81).getItem().isEmpty());
        assertTrue(player.level().sounds.isEmpty());
        // The one remaining tick completes the craft and plays the anvil sound.
        forge(player, menu);
        assertEquals(SoundEvents.ANVIL_USE, player.level().sounds.get(0));

        menu.clicked(81, 0, ClickType.PICKUP, player);
        assertSame(MinexMod.PICKAXES.get(70).get(), menu.getCarried().getItem());
        // With two of each stackable ingredient, one stays per cell; the single pickaxe 070
        // ingredient is used up, leaving its cell empty.
        for (int i = 0; i < 81; i++) {
            Item item = P071.ingredientAt(i);
            assertEquals(item == Items.AIR || item == MinexMod.PICKAXES.get(69).get() ? 0 : 1, menu.getSlot(i).getItem().getCount());
        }
        // Closing returns the grid to the inventory. The total is cells(P071): cells minus one
        // leftover ingredients (the pickaxe cell is empty) plus the forged pickaxe.
        player.closeContainer();
        assertEquals(1, count(player, MinexMod.PICKAXES.get(70).get()));
        assertEquals(cells(P071), count(player, null));

        // A second run with one of each: shift-clicking the output moves the pickaxe to the
        // inventory and consumes every ingredient, so all 82 menu slots are empty.
        menu = open(player);
        fill(menu, P071, 1);
        forge(player, menu);
        menu.clicked(81, 0, ClickType.QUICK_MOVE, player);
        assertEquals(2, count(player, MinexMod.PICKAXES.get(70).get()));
        for (int i = 0; i < 82; i++) assertTrue(menu.getSlot(i).getItem().isEmpty());
    }

    /**
     * Auto fill has to gather the layout from both the inventory and items already in the grid.
     */
    @Test
    void autoButtonFillsTheChosenLayoutFromInventoryAndGrid() {
        MinexLanguage.setEnglish(true);
        ServerPlayer player = MinexTestHost.player();
        GrandForgeMenu menu = open(player);
        Screen screen = Minecraft.getInstance().screen;
        PickaxeDefinition d = MinexMod.DEFINITIONS.get(71);
        // Every ingredient except cell 76's goes into the inventory; the pickaxe put into grid
        // slot 0 is the only other item, so the auto fill must draw on the grid too.
        for (int i = 0; i < 81; i++) if (i != 76 && d.ingredientAt(i) != Items.AIR) player.getInventory().add(new ItemStack(d.ingredientAt(i)));
        menu.getSlot(0).set(MinexTestHost.pickaxe(70));
        // Clicks both layout arrows; after them the auto button is expected to name pickaxe 072.
        click(screen, "‹");
        click(screen, "›");
        click(screen, "Auto: pickaxe 072");
        // Every cell must end up with exactly its layout item, the inventory must be empty, and no
        // chat message is sent.
        for (int i = 0; i < 81; i++) assertSame(d.ingredientAt(i), menu.getSlot(i).getItem().getItem());
        for (int i = 0; i < 36; i++) assertTrue(player.getInventory().getItem(i).isEmpty());
        assertTrue(player.messages.isEmpty());
    }

    /**
     * The cell border colours, status line and progress bar are checked by pixels and drawn text,
     * then the same screen is checked after switching to Russian.
     */
    @Test
    void screenMarksCellsAndShowsStatusAndProgressInBothLanguages() {
        MinexLanguage.setEnglish(true);
        ServerPlayer player = MinexTestHost.player();
        GrandForgeMenu menu = open(player);
        Screen screen = Minecraft.getInstance().screen;
        // Top-left corner of the 405 by 220 panel centred on the screen; the pixel checks below
        // are offsets from it.
        int left = (screen.width - 405) / 2, top = (screen.height - 220) / 2;
        assertTrue(shows("Select a layout or fill it manually"));

        fill(menu, P071, 1);
        // Cells by row times 9 plus column: 40 is row 4 and column 4, 49 is row 5 and 76 is row 8,
        // all in column 4.
        int right = 4 * 9 + 4, wrong = 5 * 9 + 4, needed = 8 * 9 + 4;
        menu.getSlot(wrong).set(new ItemStack(Items.COBBLESTONE));
        menu.getSlot(needed).set(ItemStack.EMPTY);
        // Cell 40 is set again with its own ingredient, so its green mark comes from a correct
        // item and not only from fill.
        menu.getSlot(right).set(new ItemStack(P071.ingredientAt(right)));
        assertTrue(shows("RECIPE HAS ERRORS"));
        BufferedImage frame = Minecraft.getInstance().renderFrame(0, 0).image();
        // Expected colour of a needed cell: the slot border with a translucent amber fill blended
        // over it, worked out by drawing both into a 1 by 1 canvas rather than typing the blended
        // value.
        GuiGraphics blend = new GuiGraphics(1, 1);
        blend.fill(0, 0, 1, 1, MinexUi.SLOT_BORDER);
        blend.fill(0, 0, 1, 1, 0x88FFC857);
        int[][] marks = {{right, 0xFF67E480}, {wrong, 0xFFFF626A}, {needed, blend.image().getRGB(0, 0)}, {0, MinexUi.SLOT_BORDER}};
        // Samples each cell's top-left border pixel at left + 21 + column × 18, top + 47 + row ×
        // 18. Cell 40 is at left + 93, top + 119; untouched cell 0 keeps the plain border.
        for (int[] mark : marks) assertEquals(mark[1], frame.getRGB(left + 21 + mark[0] % 9 * 18, top + 47 + mark[0] / 9 * 18));

        menu.getSlot(wrong).set(ItemStack.EMPTY);
        fill(menu, P071, 1);
        // Clearing the wrong item and refilling makes the layout complete, and the ticks bring
        // progress to exactly 40.
        tick(player, 40 - menu.craftProgress());
        assertTrue(shows("FORGING: 40%"));
        frame = Minecraft.getInstance().renderFrame(0, 0).image();
        // The bar is 156 pixels wide from left + 229. At 40%, 156 × 0.4 = 62.4 rounds to 62, so
        // the last filled pixel takes the rarity colour and the next one the dark track.
        int bar = left + 229 + Math.round(156 * 0.4F);
        assertEquals(PickaxeRarity.of(70).color(), frame.getRGB(bar - 1, top + 118));
        assertEquals(0xFF080C12, frame.getRGB(bar, top + 118));

        forge(player, menu);
        // The language flag changes the open screen immediately: the auto button and the status
        // text are redrawn in Russian.
        click(screen, "RU");
        assertFalse(MinexLanguage.isEnglish());
        screen.children().stream().filter(w -> w.getMessage().getString().equals("Авто: кирка 071")).findFirst().orElseThrow();
        assertTrue(shows("КИРКА ГОТОВА"));

        // Closing the screen also closes the server menu, and a menu opened again takes the
        // Russian title.
        screen.onClose();
        assertNull(player.containerMenu);
        open(player);
        assertEquals("Великая кузня Minex 9×9", Minecraft.getInstance().screen.getTitle().getString());
        assertTrue(shows("Выберите схему или заполните вручную"));
    }

    /**
     * Index 70 stands for the grand forge block's own recipe; indices 0 to 69 are the pickaxes
     * made on a crafting table.
     */
    @Test
    void recipeFilesAreTheStandardPatterns() throws Exception {
        for (int index = 0; index <= 70; index++) {
            PickaxeDefinition d = index < 70 ? MinexMod.DEFINITIONS.get(index) : null;
            String name = d != null ? d.id() : "grand_forge";
            JsonObject json;
            try (Reader reader = new InputStreamReader(getClass().getResourceAsStream("/data/minex/recipe/" + name + ".json"))) {
                json = JsonParser.parseReader(reader).getAsJsonObject();
            }
            // Only type, result, pattern and key may be present, and result holds only the item
            // id.
            assertEquals(4, json.size());
            assertEquals("minecraft:crafting_shaped", json.get("type").getAsString());
            assertEquals("{\"id\":\"minex:" + name + "\"}", json.get("result").toString());
            String[] pattern = new Gson().fromJson(json.get("pattern"), String[].class);
            JsonObject key = json.getAsJsonObject("key");
            if (d != null) assertArrayEquals(d.standardPattern(), pattern);
            // The key needs exactly one entry per distinct non-blank pattern character.
            assertEquals(String.join("", pattern).replace(" ", "").chars().distinct().count(), key.size());
            for (int cell = 0; cell < 9; cell++) {
                // Assumes three rows of three characters, read row by row.
                char c = pattern[cell / 3].charAt(cell % 3);
                // Each 3 by 3 cell maps to the centre of the 9 by 9 layout: row × 9 + column + 30.
                // Cell 4 (row 1, column 1) becomes 9 + 1 + 30 = 40, the grid centre. The forge
                // recipe expects a crafting table there with cobblestone around it.
                Item wanted = d != null ? d.ingredientAt(cell / 3 * 9 + cell % 3 + 30) : cell == 4 ? Items.CRAFTING_TABLE : Items.COBBLESTONE;
                // A blank pattern character must match a layout cell that holds air.
                assertEquals(ForgeRegistries.ITEMS.getKey(wanted).toString(), c == ' ' ? "minecraft:air" : key.get("" + c).getAsString());
            }
        }
    }

    /**
     * Progress resets when the grid changes, an extra item blocks the match, and the auto fill
     * empties the grid into the inventory when it cannot complete a layout.
     */
    @Test
    void forgingResetsOnChangeMatchesNothingWrongOrExtraAndAutoFillNeedsEverything() {
        MinexLanguage.setEnglish(true);
        ServerPlayer player = MinexTestHost.player();
        GrandForgeMenu menu = open(player);
        fill(menu, P071, 1);
        // Halfway through, cell 40 is replaced with cobblestone; five more ticks must not resume
        // the count.
        tick(player, 50);
        menu.getSlot(40).set(new ItemStack(Items.COBBLESTONE));
        tick(player, 5);
        assertEquals(0, menu.craftProgress());
        menu.getSlot(40).set(new ItemStack(P071.ingredientAt(40)));
        // The layout is restored, but cobblestone in cell 49 is one item too many, so 100 ticks
        // produce nothing.
        menu.getSlot(49).set(new ItemStack(Items.COBBLESTONE));
        tick(player, 100);
        assertEquals(0, menu.craftProgress());
        assertTrue(menu.getSlot(81).getItem().isEmpty());

        // Shift-clicking the stray item moves it to menu slot 82, the first player inventory slot
        // in the menu.
        menu.clicked(49, 0, ClickType.QUICK_MOVE, player);
        assertSame(Items.COBBLESTONE, menu.getSlot(82).getItem().getItem());
        forge(player, menu);
        // Shift-clicking it back puts it in grid slot 0, which leaves the inventory empty and the
        // output cleared again.
        menu.clicked(82, 0, ClickType.QUICK_MOVE, player);
        assertSame(Items.COBBLESTONE, menu.getSlot(0).getItem().getItem());
        assertEquals(0, count(player, null));
        assertTrue(menu.getSlot(81).getItem().isEmpty());

        Screen screen = Minecraft.getInstance().screen;
        click(screen, "›");
        // Auto fill for pickaxe 072 fails with a message. The grid's full 071 layout plus the
        // cobblestone, cells(P071) + 1 items, goes to the inventory and all 82 slots end empty.
        click(screen, "Auto: pickaxe 072");
        assertEquals("Not enough ingredients", player.messages.get(0).getString());
        assertEquals(cells(P071) + 1, count(player, null));
        for (int i = 0; i < 82; i++) assertTrue(menu.getSlot(i).getItem().isEmpty());
    }
}
