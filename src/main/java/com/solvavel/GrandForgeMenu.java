/*
 * Runs a 9×9 crafting menu with 81 grid slots, one output slot, then 27 main and 9 hotbar
 * inventory slots. Each grid change re-scans definitions 70–99 for an exact layout match. While
 * one matches, each broadcastChanges call raises craftProgress by one, and at 100 the pickaxe
 * appears in the output. Taking it removes one item from every recipe cell and matches again.
 * Progress reaches the client through a DataSlot, and button ids 70–99 make the server fill the
 * grid from the player's inventory.
 */
package com.solvavel;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.DataSlot;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public final class GrandForgeMenu extends AbstractContainerMenu {
    /**
     * 81 is also the menu index of the output slot, and player inventory slots start at 82, which
     * quickMoveStack relies on.
     */
    public static final int GRID_SIZE = 9 * 9;
    private final SimpleContainer grid = new SimpleContainer(GRID_SIZE);
    private final SimpleContainer result = new SimpleContainer(1);
    private final ContainerLevelAccess access;
    private final Inventory playerInventory;
    private PickaxeDefinition match;
    private int craftProgress;
    /**
     * The slot reads and writes the field directly, so the client's copy of craftProgress is
     * overwritten on each sync and the screen can read it.
     */
    private final DataSlot progressData = new DataSlot() {
        @Override public int get() { return craftProgress; }
        @Override public void set(int value) { craftProgress = value; }
    };

    public GrandForgeMenu(int id, Inventory inventory) { this(id, inventory, ContainerLevelAccess.NULL); }

    public GrandForgeMenu(int id, Inventory inventory, ContainerLevelAccess access) {
        super(MinexMod.GRAND_FORGE_MENU.get(), id);
        this.access = access;
        this.playerInventory = inventory;
        // Every grid change, including those made by autoFill and consumeRecipe, re-runs
        // slotsChanged.
        grid.addListener(this::slotsChanged);
        addDataSlot(progressData);
        // Cells are row-major (index x + y*9), so menu slot i is grid cell i for 0–80. The screen
        // reads menu.getSlot(i) on that assumption.
        for (int y = 0; y < 9; y++) for (int x = 0; x < 9; x++) addSlot(new Slot(grid, x + y * 9, 13 + x * 18, 48 + y * 18));
        addSlot(new OutputSlot(result, 0, 184, 112));
        int invX = 227, invY = 128;
        // Main inventory slots 9–35 come before hotbar slots 0–8, which sit 58 px lower.
        for (int y = 0; y < 3; y++) for (int x = 0; x < 9; x++) addSlot(new Slot(inventory, x + y * 9 + 9, invX + x * 18, invY + y * 18));
        for (int x = 0; x < 9; x++) addSlot(new Slot(inventory, x, invX + x * 18, invY + 58));
    }

    @Override
    public void slotsChanged(Container changed) {
        super.slotsChanged(changed);
        PickaxeDefinition next = null;
        // Only definitions 70–99 are checked, and the first exact match wins.
        for (int i = 70; i < 100; i++) {
            PickaxeDefinition definition = MinexMod.DEFINITIONS.get(i);
            if (matches(definition)) { next = definition; break; }
        }
        // A change of match, including to none, restarts progress and clears a finished result.
        // Changing stack sizes in a matched grid keeps both.
        if (next != match) {
            match = next;
            craftProgress = 0;
            result.setItem(0, ItemStack.EMPTY);
        }
        if (match == null) {
            craftProgress = 0;
            result.setItem(0, ItemStack.EMPTY);
        }
        // Broadcasting here gives a fresh match its first step immediately, so progress reads 1
        // right after the match.
        broadcastChanges();
    }

    @Override
    public void broadcastChanges() {
        // Forging advances one step per sync until the result appears at 100
        if (match != null && result.getItem(0).isEmpty() && craftProgress < 100) {
            craftProgress++;
            if (craftProgress >= 100) {
                result.setItem(0, new ItemStack(MinexMod.PICKAXES.get(match.index()).get()));
                // With ContainerLevelAccess.NULL there is no level or position, so no sound plays.
                access.execute((level, pos) -> level.playSound(null, pos, SoundEvents.ANVIL_USE, SoundSource.BLOCKS, 1.0F, 1.15F));
            }
        }
        super.broadcastChanges();
    }

    public int craftProgress() { return craftProgress; }

    @Override
    public boolean clickMenuButton(Player player, int id) {
        // Only ids 70–99 are accepted. The client just reports success, and the server does the
        // filling.
        if (id < 70 || id >= 100) return false;
        if (player.level().isClientSide()) return true;
        return autoFill(player, MinexMod.DEFINITIONS.get(id));
    }

    private boolean autoFill(Player player, PickaxeDefinition definition) {
        for (int i = 0; i < GRID_SIZE; i++) {
            // Every cell is emptied into the player's inventory first, without per-slot
            // notifications, so the inventory counts below include whatever was in the grid.
            ItemStack returned = grid.removeItemNoUpdate(i);
            if (!returned.isEmpty()) playerInventory.placeItemBackInInventory(returned);
        }

        // Cells are tallied per item. For example, 12 cells of one ingot give needed = {ingot:
        // 12}.
        Map<Item, Integer> needed = new HashMap<>();
        for (int i = 0; i < GRID_SIZE; i++) {
            Item item = definition.ingredientAt(i);
            if (item != Items.AIR) needed.merge(item, 1, Integer::sum);
        }
        for (Map.Entry<Item, Integer> entry : needed.entrySet()) {
            int available = 0;
            for (int i = 0; i < playerInventory.getContainerSize(); i++) {
                ItemStack stack = playerInventory.getItem(i);
                if (stack.is(entry.getKey())) available += stack.getCount();
            }
            // On any shortfall the grid stays empty, a message appears in the action bar, and
            // matching runs once to clear any state.
            if (available < entry.getValue()) {
                player.displayClientMessage(Component.literal(MinexLanguage.text("Недостаточно ингредиентов", "Not enough ingredients")), true);
                slotsChanged(grid);
                return false;
            }
        }

        // Each cell takes one item from the first inventory slot holding it. The counts checked
        // above let every cell be filled.
        for (int i = 0; i < GRID_SIZE; i++) {
            Item item = definition.ingredientAt(i);
            if (item == Items.AIR) continue;
            for (int slot = 0; slot < playerInventory.getContainerSize(); slot++) {
                if (playerInventory.getItem(slot).is(item)) {
                    grid.setItem(i, playerInventory.removeItem(slot, 1));
                    break;
                }
            }
        }
        slotsChanged(grid);
        return true;
    }

    /**
     * A match needs the exact layout: empty cells where the recipe has air, the wanted item
     * elsewhere, and any stack size.
     */
    private boolean matches(PickaxeDefinition definition) {
        for (int i = 0; i < GRID_SIZE; i++) {
            Item wanted = definition.ingredientAt(i);
            ItemStack stack = grid.getItem(i);
            if (wanted == Items.AIR) {
                if (!stack.isEmpty()) return false;
            } else if (!stack.is(wanted)) return false;
        }
        return true;
    }

    private void consumeRecipe() {
        PickaxeDefinition recipe = match;
        if (recipe == null) return;
        // One item leaves each recipe cell. If every cell held more than one, the same recipe
        // still matches and forging starts again from 0.
        for (int i = 0; i < GRID_SIZE; i++) if (recipe.ingredientAt(i) != Items.AIR) grid.removeItem(i, 1);
        craftProgress = 0;
        slotsChanged(grid);
    }

    @Override
    public boolean stillValid(Player player) {
        return stillValid(access, player, MinexMod.GRAND_FORGE.get());
    }

    @Override
    public ItemStack quickMoveStack(Player player, int slotIndex) {
        // Shift-click moves output to the inventory, filling from the end, inventory to the grid,
        // and grid to the inventory.
        Slot slot = slots.get(slotIndex);
        if (!slot.hasItem()) return ItemStack.EMPTY;
        ItemStack stack = slot.getItem();
        ItemStack copy = stack.copy();
        if (slotIndex == GRID_SIZE) {
            if (!moveItemStackTo(stack, GRID_SIZE + 1, slots.size(), true)) return ItemStack.EMPTY;
            slot.onQuickCraft(stack, copy);
        } else if (slotIndex > GRID_SIZE) {
            if (!moveItemStackTo(stack, 0, GRID_SIZE, false)) return ItemStack.EMPTY;
        } else if (!moveItemStackTo(stack, GRID_SIZE + 1, slots.size(), false)) return ItemStack.EMPTY;
        if (stack.isEmpty()) slot.set(ItemStack.EMPTY); else slot.setChanged();
        // For the output slot this calls consumeRecipe through OutputSlot.onTake.
        slot.onTake(player, stack);
        return copy;
    }

    @Override
    public void removed(Player player) {
        super.removed(player);
        // Closing the menu returns grid contents to the player.
        clearContainer(player, grid);
    }

    private final class OutputSlot extends Slot {
        private OutputSlot(Container container, int slot, int x, int y) { super(container, slot, x, y); }
        /**
         * Nothing can be placed in the output, so it only ever holds forged items.
         */
        @Override public boolean mayPlace(ItemStack stack) { return false; }
        @Override public void onTake(Player player, ItemStack stack) {
            consumeRecipe();
            super.onTake(player, stack);
        }
    }
}
