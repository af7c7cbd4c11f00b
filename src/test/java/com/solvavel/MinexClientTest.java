/*
 * Tests the client side of Minex: the N key and inventory button that open the guide, the guide's
 * search, favourites, filters, sorting and pages, saving guide data and the language choice to
 * config files, and the HUD drawn over the game. Helpers work on whatever screen Minecraft
 * currently shows: widget finds a visible child by label, click presses it, type focuses the
 * search field and types, entries lists the pickaxe rows, and frame returns the texts of one
 * rendered frame. Each test calls start first, so it begins in English with a new player, the GUI
 * shown and no screen open.
 */
package com.solvavel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.IntStream;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.ModList;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MinexClientTest {
    private static final Minecraft MC = Minecraft.getInstance();
    /**
     * The config folder in the temporary game directory where the language and guide data files
     * are saved.
     */
    private static final Path CONFIG = MinexTestHost.GAME_DIR.resolve("config");

    private static ServerPlayer start() {
        ServerPlayer player = MinexTestHost.player();
        MinexLanguage.setEnglish(true);
        MC.options.hideGui = false;
        MC.setScreen(null);
        return player;
    }

    /**
     * Only visible children count, so buttons hidden by the current page cannot match.
     */
    private static AbstractWidget widget(String label) {
        return MC.screen.children().stream().filter(w -> w.visible && w.getMessage().getString().equals(label))
            .findFirst().orElseThrow(() -> new AssertionError("no widget " + label));
    }

    private static void click(AbstractWidget widget) {
        MC.screen.mouseClicked(widget.getX() + 2, widget.getY() + 2);
    }

    private static void click(String label) {
        click(widget(label));
    }

    /**
     * Clicks child 2 to focus it and types one character at a time, as a keyboard would.
     */
    private static void type(String text) {
        click(MC.screen.children().get(2));
        text.chars().forEach(c -> MC.screen.charTyped((char) c));
    }

    /**
     * Pickaxe rows are labels of the form marker, space, three-digit number, two spaces, name,
     * such as "? 059  Phoenix"; every other button is left out.
     */
    private static List<String> entries() {
        return MC.screen.children().stream().filter(w -> w.visible).map(w -> w.getMessage().getString())
            .filter(s -> s.matches("\\S+ \\d{3}  .+")).toList();
    }

    private static List<String> frame() {
        return MC.renderFrame(0, 0).texts();
    }

    /**
     * The key press is only acted on during the next client tick, so the screen stays empty until
     * MC.tick runs.
     */
    @Test
    void keyTogglesGuideAndInventoryButtonOpensItOverInventory() {
        ServerPlayer player = start();
        KeyMapping.click(InputConstants.KEY_N);
        assertNull(MC.screen);
        MC.tick();
        assertInstanceOf(MinexGuideScreen.class, MC.screen);
        KeyMapping.click(InputConstants.KEY_N);
        MC.tick();
        assertNull(MC.screen);

        InventoryScreen inventory = new InventoryScreen(player);
        MC.setScreen(inventory);
        // The inventory screen gains exactly three widgets: the guide button and the two flags.
        assertEquals(List.of("Minex Guide", "RU", "EN"), inventory.children().stream().map(w -> w.getMessage().getString()).toList());
        click("Minex Guide");
        assertInstanceOf(MinexGuideScreen.class, MC.screen);
        // Done returns to the inventory it opened over, and reopening it must not add the three
        // widgets a second time.
        click("Done");
        assertSame(inventory, MC.screen);
        assertEquals(3, inventory.children().size());
    }

    /**
     * Searching, opening a pickaxe's page, starring it and opening the forge's own recipe from the
     * guide.
     */
    @Test
    void guideSearchesSelectsShowsRecipesAndStars() {
        start();
        MC.setScreen(new MinexGuideScreen(null));
        type("phoenix");
        assertTrue(frame().contains("Found: 1 • page 1/1"));
        click("? 059  Phoenix");
        assertTrue(frame().containsAll(List.of("#059  Phoenix", "Mining 20.0  •  Durability 2279  •  EPIC", "Geomancy VI", "RECIPE • CRAFTING TABLE 3×3")));
        click("☆");
        // Favourites are stored by list index, so pickaxe 059 is favourite 58.
        assertTrue(MinexGuideData.favorite(58));
        assertEquals(List.of("◆★ 059  Phoenix"), entries());
        click("★");
        assertFalse(MinexGuideData.favorite(58));
        click("Forge recipe");
        assertTrue(frame().containsAll(List.of("GRAND FORGE 9×9", "RECIPE • CRAFTING TABLE")));

        // Pickaxe 071 is made on the grand forge, so its page shows the 9×9 recipe instead of the
        // crafting table.
        MC.setScreen(new MinexGuideScreen(null));
        type("worldsmith");
        click("? 071  Worldsmith");
        assertTrue(frame().containsAll(List.of("#071  Worldsmith", "RECIPE • GRAND FORGE 9×9")));
    }

    /**
     * One hundred pickaxes shown six per page make 17 pages; the last page holds 100 − 16 × 6 = 4
     * rows.
     */
    @Test
    void guideFiltersSortsAndPages() {
        ServerPlayer player = start();
        // Pickaxe index 5 is given mastery XP and kept in the inventory, giving the mastery sort
        // something to rank.
        ItemStack practised = MinexTestHost.pickaxe(5);
        PickaxeMastery.addXp(practised, 100, player);
        player.getInventory().setItem(9, practised);
        MC.setScreen(new MinexGuideScreen(null));
        // Going back from page 1 stays on page 1.
        click("‹");
        assertTrue(frame().contains("Found: 100 • page 1/17"));
        click("›");
        assertTrue(frame().contains("Found: 100 • page 2/17"));
        // Page 2 starts at 007 because page 1 holds 001 to 006.
        assertTrue(entries().get(0).endsWith("007  Mist"));
        for (int i = 0; i < 16; i++) click("›");
        assertTrue(frame().contains("Found: 100 • page 17/17"));
        assertEquals(List.of("? 097  Celestial Law", "? 098  Heart of the Universe", "? 099  Pickaxe of a Hundred Worlds", "? 100  Minex"), entries());

        // The sort button moves to descending numbers, so the first row is 100.
        click("By number");
        assertTrue(frame().contains("Found: 100 • page 1/17"));
        assertTrue(entries().get(0).endsWith("100  Minex"));
        click("By mining");
        assertEquals(List.of("006", "001", "002"), entries().subList(0, 3).stream().map(s -> s.split(" ")[1]).toList());
        // Three clicks bring the sort button back to By number.
        click("By mastery");
        widget("By number");

        click("Rarity: all");
        // One rarity step leaves 20 pickaxes, which need 4 pages of six.
        assertTrue(frame().contains("Found: 20 • page 1/4"));
        click("Type: all");
        assertEquals(List.of("◆ 001  Spark", "? 011  Breeze"), entries());
        click("Survey");
        // Cycles the filter buttons by child index, expecting a single match, and after four more
        // steps on the other filter the type button reads Type: all again.
        for (int i = 0; i < 5; i++) click(MC.screen.children().get(3));
        assertTrue(frame().contains("Found: 1 • page 1/1"));
        click("Absolute");
        for (int i = 0; i < 4; i++) click(MC.screen.children().get(4));
        widget("Type: all");
        // Searching by an ingredient name finds the two pickaxes that use it.
        type("obsidian");
        assertEquals(List.of("? 029  Griffin", "? 039  Abyss"), entries());

        MC.setScreen(new MinexGuideScreen(null));
        type("heart of the mine");
        assertTrue(frame().contains("Found: 10 • page 1/2"));
        MC.setScreen(new MinexGuideScreen(null));
        // Pickaxe 043 was made a favourite by MinexTestHost's config file, so it must be among the
        // starred rows.
        click("☆ All pickaxes");
        long favorites = IntStream.range(0, 100).filter(MinexGuideData::favorite).count();
        assertTrue(frame().contains("Found: " + favorites + " • page 1/1"));
        assertTrue(entries().stream().allMatch(s -> s.contains("★")) && entries().contains("?★ 043  Emerald"));
        click("★ Favorites");
        widget("☆ All pickaxes");
    }

    /**
     * Holding a pickaxe marks it discovered; the discovered and favourite sets are written to
     * minex-guide-data.txt and read back.
     */
    @Test
    void guideDataIsDiscoveredByHoldingSavedAndReadBack(@TempDir Path dir) throws Exception {
        assertTrue(MinexTestHost.READ_FAVORITE_43);
        ServerPlayer player = start();
        player.getInventory().setItem(20, MinexTestHost.pickaxe(7));
        // Rendering one frame is enough for the held pickaxe 7 to be marked discovered.
        frame();
        assertTrue(MinexGuideData.discovered(7));
        player.getInventory().setItem(21, MinexTestHost.pickaxe(9));
        MC.setScreen(new MinexGuideScreen(null));
        type("dawn");
        assertEquals(List.of("✓ 010  Dawn", "? 095  Last Dawn"), entries());
        assertTrue(Files.readString(CONFIG.resolve("minex-guide-data.txt")).contains("\ndiscovered=0,1,2,3,4,5,6,7,8,9"));

        Path file = dir.resolve("config/minex-guide-data.txt");
        Files.createDirectories(file.getParent());
        // A favourites list with a bad entry and an out-of-range number; only 7 is expected to be
        // read from it.
        Files.writeString(file, "favorites=7,x,100\ndiscovered=60");
        MinexGuideData.load(dir);
        assertTrue(MinexGuideData.favorite(7) && MinexGuideData.discovered(60));
        MinexGuideData.toggleFavorite(7);
        // The saved file still lists favourite 42 from before the load, and no longer 7 or 100, so
        // loading adds to the current sets instead of replacing them.
        assertTrue(Files.readString(file).matches("favorites=42\ndiscovered=0,1,.*,60"));
        // Reloads from the shared game directory so later tests see the usual data again.
        MinexGuideData.load(MinexTestHost.GAME_DIR);
    }

    /**
     * Each flag is clicked on the inventory, guide and forge screens, starting from the other
     * language each time, and the choice is saved to minex-language.txt.
     */
    @Test
    void flagsSwitchEveryScreenBetweenRussianAndEnglishAndKeepIt(@TempDir Path dir) throws Exception {
        assertTrue(MinexTestHost.READ_ENGLISH);
        ServerPlayer player = start();
        for (String flag : List.of("RU", "EN")) {
            boolean english = flag.equals("EN");
            MinexLanguage.setEnglish(!english);
            MC.setScreen(new InventoryScreen(player));
            click(flag);
            assertEquals(english, MinexLanguage.isEnglish());
            // The file holds only the lower-case flag, such as "ru".
            assertEquals(flag.toLowerCase(), Files.readString(CONFIG.resolve("minex-language.txt")));
            MC.setScreen(new InventoryScreen(player));
            widget(english ? "Minex Guide" : "Справочник Minex");
            frame();

            MinexLanguage.setEnglish(!english);
            MC.setScreen(new MinexGuideScreen(null));
            click(flag);
            widget(english ? "Done" : "Готово");
            // Opens a guide page by child index and then the forge recipe from it; the recipe
            // heading must be in the chosen language.
            click(MC.screen.children().get(5));
            click(MC.screen.children().get(12));
            assertTrue(frame().contains(english ? "RECIPE • GRAND FORGE 9×9" : "РЕЦЕПТ • ВЕЛИКАЯ КУЗНЯ 9×9"));
            click(MC.screen.children().get(8));
            assertTrue(frame().contains(english ? "RECIPE • CRAFTING TABLE" : "РЕЦЕПТ • ОБЫЧНЫЙ ВЕРСТАК"));

            MinexLanguage.setEnglish(!english);
            // The forge screen is built straight from a new menu here, without a forge block in
            // the world.
            MC.setScreen(new GrandForgeScreen(new GrandForgeMenu(1, player.getInventory()), player.getInventory(), Component.literal("Forge")));
            click(flag);
            widget(english ? "Auto: pickaxe 071" : "Авто: кирка 071");
            assertTrue(frame().contains(english ? "GRAND FORGE 9×9" : "ВЕЛИКАЯ КУЗНЯ 9×9"));
        }

        // An empty folder has no language file and the language reads as Russian; English set
        // afterwards must survive a reload of that folder.
        MinexLanguage.load(dir);
        assertFalse(MinexLanguage.isEnglish());
        MinexLanguage.setEnglish(true);
        MinexLanguage.load(dir);
        assertTrue(MinexLanguage.isEnglish());
        MinexLanguage.load(MinexTestHost.GAME_DIR);
    }

    /**
     * The HUD shows the held pickaxe's name, whether its ability is ready, its mastery and path,
     * and the guide key hint.
     */
    @Test
    void hudShowsHeldPickaxeCooldownMasteryPathAndGuideHint() {
        ServerPlayer player = start();
        assertEquals(List.of("N", "Minex Guide"), frame());
        ItemStack flint = MinexTestHost.pickaxe(2);
        player.getInventory().setItem(0, flint);
        var graphics = MC.renderFrame(0, 0);
        assertEquals(List.of("Flint", "ABILITY READY", "Mastery 0/10", "N", "Minex Guide"), graphics.texts());
        // Pixels at x 237 show the ready indicator: green on the first row at y 255 and the dark
        // track on the second at y 276.
        assertEquals(0xFF67E480, graphics.image().getRGB(237, 255));
        assertEquals(0xFF090C12, graphics.image().getRGB(237, 276));

        // 540 XP reaches mastery 3, so the first path can be chosen; using the ability starts its
        // cooldown.
        PickaxeMastery.addXp(flint, 540, player);
        PickaxeMastery.cycleSpecialization(flint, player);
        flint.getItem().use(player.level(), player, InteractionHand.MAIN_HAND);
        graphics = MC.renderFrame(0, 0);
        assertEquals(List.of("Flint", "Cooldown: 13s", "Mastery 3/10", "Efficiency 1/3", "N", "Minex Guide"), graphics.texts());
        // During the cooldown the first row goes dark and the second row turns to the common
        // rarity colour.
        assertEquals(0xFF090C12, graphics.image().getRGB(237, 255));
        assertEquals(PickaxeRarity.COMMON.color(), graphics.image().getRGB(237, 276));

        // Registers another mod id so the HUD draws an extra hint, and takes it out in finally so
        // it cannot affect later tests.
        ModList.get().modIds().add("swordex");
        try {
            assertTrue(frame().contains("L"));
        } finally {
            ModList.get().modIds().remove("swordex");
        }
    }

    /**
     * The HUD stays away while a screen is open, while the GUI is hidden and when there is no
     * player.
     */
    @Test
    void hudDrawsNothingUnderAScreenWithGuiHiddenOrWithoutPlayer() {
        ServerPlayer player = start();
        player.getInventory().setItem(0, MinexTestHost.pickaxe(1));
        MC.setScreen(new InventoryScreen(player));
        // With the inventory open only its three buttons' labels are drawn, not the HUD lines.
        assertEquals(List.of("Minex Guide", "RU", "EN"), frame());
        MC.setScreen(null);
        MC.options.hideGui = true;
        assertEquals(List.of(), frame());
        MC.options.hideGui = false;
        MC.player = null;
        assertEquals(List.of(), frame());
    }
}
