/*
 * Sets up the client side of the mod. It registers a key mapping whose default key depends on
 * whether the "swordex" mod is loaded, and a HUD layer drawn by MinexHudRenderer. At client setup
 * it loads the language and guide data, binds the forge menu to its screen, polls the key each
 * tick to open or close the guide, and adds buttons to the player inventory screen.
 */
package com.solvavel;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.event.AddGuiOverlayLayersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

public final class ClientSetup {
    /**
     * The default key is read once, at class initialisation: L with swordex loaded, N without.
     * guideKeyName returns the same letters, so the two must change together.
     */
    private static final KeyMapping OPEN_PICKAXE_EX = new KeyMapping("key.minex.open", InputConstants.Type.KEYSYM, swordexInstalled() ? InputConstants.KEY_L : InputConstants.KEY_N, KeyMapping.Category.INVENTORY);

    private ClientSetup() {}

    public static void registerHudOverlay() {
        AddGuiOverlayLayersEvent.BUS.addListener(event -> event.getLayeredDraw().add(MinexMod.id("minex_hint"), (gfx, partial) -> MinexHudRenderer.render(gfx)));
    }

    // Forge posts RegisterKeyMappingsEvent before client setup, so MinexMod adds this listener when it is built
    public static void registerKeyMapping() {
        RegisterKeyMappingsEvent.BUS.addListener(event -> event.register(OPEN_PICKAXE_EX));
    }

    public static void onSetup(FMLClientSetupEvent e) {
        // The queued work runs on the main thread after the parallel setup phase. Language and
        // guide data load from the game directory before any screen can ask MinexLanguage for
        // text.
        e.enqueueWork(() -> {
            MinexLanguage.load(Minecraft.getInstance().gameDirectory.toPath());
            MinexGuideData.load(Minecraft.getInstance().gameDirectory.toPath());
            MenuScreens.register(MinexMod.GRAND_FORGE_MENU.get(), (menu, inventory, title) -> new GrandForgeScreen(menu, inventory, title));
        });
        TickEvent.ClientTickEvent.Post.BUS.addListener(event -> {
            Minecraft minecraft = Minecraft.getInstance();
            // The loop drains every press queued since the last tick, and each press toggles once,
            // so two presses in one tick open the guide and then close it.
            while (OPEN_PICKAXE_EX.consumeClick()) {
                // The current screen is passed as the guide's parent only when opening, so closing
                // the guide from here goes to no screen at all.
                if (minecraft.screen instanceof MinexGuideScreen) minecraft.setScreen(null);
                else minecraft.setScreen(new MinexGuideScreen(minecraft.screen));
            }
        });
        ScreenEvent.Init.Post.BUS.addListener(ClientSetup::addInventoryButton);
    }

    private static void addInventoryButton(ScreenEvent.Init.Post event) {
        // Every other screen's init passes through untouched.
        if (!(event.getScreen() instanceof InventoryScreen)) return;
        Minecraft minecraft = Minecraft.getInstance();
        // The button's left edge sits 91 px right of centre, past the inventory panel. For
        // example, a scaled width of 480 gives x = 331.
        int x = minecraft.getWindow().getGuiScaledWidth() / 2 + 91;
        // The vertical offset is larger when swordex is loaded (106 instead of 82). For example, a
        // height of 270 gives y = 53 without it.
        int y = minecraft.getWindow().getGuiScaledHeight() / 2 - (swordexInstalled() ? 106 : 82);
        event.addListener(MinexUi.purple(x, y, 126, 20, Component.literal(MinexLanguage.text("Справочник Minex", "Minex Guide")), () -> minecraft.setScreen(new MinexGuideScreen(event.getScreen()))));
        // Both flags get empty actions, placed 130 and 174 px to the right of the guide button.
        event.addListener(MinexUi.flag(x + 130, y + 1, false, () -> {}));
        event.addListener(MinexUi.flag(x + 174, y + 1, true, () -> {}));
    }

    public static boolean swordexInstalled() { return ModList.get().isLoaded("swordex"); }
    public static String guideKeyName() { return swordexInstalled() ? "L" : "N"; }
}
