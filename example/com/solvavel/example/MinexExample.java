/*
 * Runs the mod's loading through ModLoader.load with the MinexMod class, then prints what that
 * load put in place: the pickaxe count with its first and last registry ids, the registry keys of
 * the Grand Forge block, its item and its menu type, the creative tab's name and entry count, each
 * key mapping in the client options, and the HUD layer ids.
 */
package com.solvavel.example;

import java.util.List;

import com.solvavel.MinexMod;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/** Loads Minex the way Forge does, on the stand-in in stubs/, and prints what it registered. */
public final class MinexExample {
    private MinexExample() {}

    public static void main(String[] args) throws Exception {
        ModLoader.load(MinexMod.class);
        List<RegistryObject<Item>> pickaxes = MinexMod.PICKAXES;
        // get(0) and get(size - 1) need at least one pickaxe, or they throw
        // IndexOutOfBoundsException; with exactly one, both ids printed are the same.
        System.out.println("Pickaxes: " + pickaxes.size() + " (" + pickaxes.get(0).getId() + " … " + pickaxes.get(pickaxes.size() - 1).getId() + ")");
        System.out.println("Block: " + ForgeRegistries.BLOCKS.getKey(MinexMod.GRAND_FORGE.get()));
        System.out.println("Block item: " + ForgeRegistries.ITEMS.getKey(MinexMod.GRAND_FORGE_ITEM.get()));
        System.out.println("Menu: " + ForgeRegistries.MENU_TYPES.getKey(MinexMod.GRAND_FORGE_MENU.get()));
        CreativeModeTab tab = MinexMod.PICKAXE_TAB.get();
        System.out.println("Creative tab: " + tab.getDisplayName().getString() + ", " + tab.getDisplayItems().size() + " entries");
        for (KeyMapping mapping : Minecraft.getInstance().options.keyMappings) {
            System.out.println("Key mapping: " + mapping.getName() + " on " + mapping.getTranslatedKeyMessage().getString());
        }
        System.out.println("HUD layers: " + Minecraft.getInstance().gui.ids());
    }
}
