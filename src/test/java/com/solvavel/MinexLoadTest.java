/*
 * Checks what loading Minex registers: the game directory set by MinexTestHost, 100 pickaxe items
 * with ids pickaxe_001 to pickaxe_100, each with its own definition and that definition's
 * durability, the grand forge block with its block item and menu type, a creative tab holding the
 * forge and then the pickaxes in order, and the N key for opening the guide.
 */
package com.solvavel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class MinexLoadTest {
    @Test
    void loadingRegistersPickaxesForgeMenuTabAndKey() {
        assertEquals(MinexTestHost.GAME_DIR.toFile(), Minecraft.getInstance().gameDirectory);
        assertEquals(100, MinexMod.PICKAXES.size());
        for (int index = 0; index < 100; index++) {
            MinexPickaxeItem pickaxe = assertInstanceOf(MinexPickaxeItem.class, MinexMod.PICKAXES.get(index).get());
            // Registry ids are numbered from 1 and padded to three digits, so index 0 is
            // minex:pickaxe_001.
            assertEquals(String.format("minex:pickaxe_%03d", index + 1), ForgeRegistries.ITEMS.getKey(pickaxe).toString());
            assertEquals(index, pickaxe.definition().index());
            assertEquals(pickaxe.definition().durability(), new ItemStack(pickaxe).getMaxDamage());
        }

        assertEquals("minex:grand_forge", ForgeRegistries.BLOCKS.getKey(MinexMod.GRAND_FORGE.get()).toString());
        BlockItem forgeItem = assertInstanceOf(MinexForgeBlockItem.class, MinexMod.GRAND_FORGE_ITEM.get());
        assertSame(MinexMod.GRAND_FORGE.get(), forgeItem.getBlock());
        assertEquals("minex:grand_forge", ForgeRegistries.MENU_TYPES.getKey(MinexMod.GRAND_FORGE_MENU.get()).toString());

        List<ItemStack> entries = MinexMod.PICKAXE_TAB.get().getDisplayItems();
        // Tab entries are the forge item followed by the 100 pickaxes, 101 in all.
        assertEquals(101, entries.size());
        assertSame(forgeItem, entries.get(0).getItem());
        for (int index = 0; index < 100; index++) {
            assertSame(MinexMod.PICKAXES.get(index).get(), entries.get(index + 1).getItem());
        }
        assertSame(MinexMod.PICKAXES.get(99).get(), MinexMod.PICKAXE_TAB.get().getIconItem().getItem());
        assertEquals("Minex", MinexMod.PICKAXE_TAB.get().getDisplayName().getString());

        // The test expects the Minex key to be the first mapping in the client options.
        KeyMapping key = Minecraft.getInstance().options.keyMappings.get(0);
        assertEquals("key.minex.open", key.getName());
        assertEquals("N", key.getTranslatedKeyMessage().getString());
    }
}
