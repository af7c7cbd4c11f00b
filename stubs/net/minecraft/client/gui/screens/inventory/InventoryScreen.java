// Stand-in for Minecraft's InventoryScreen: the player's inventory screen (E).
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class InventoryScreen extends Screen {
    public InventoryScreen(Player player) {
        // The player is ignored here, unlike Minecraft's screen, which shows that player's
        // inventory menu.
        super(Component.literal("Inventory"));
    }
}
