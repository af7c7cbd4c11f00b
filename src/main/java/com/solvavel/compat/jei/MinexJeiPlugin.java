/*
 * Exposes the pickaxe definitions that use the 9x9 forge to JEI as recipes of one custom type,
 * with the forge item registered as their crafting station. JEI first calls registerCategories to
 * install a category that lays out each recipe's grid and its output pickaxe. registerRecipes then
 * filters MinexMod.DEFINITIONS and attaches an info note to each resulting pickaxe item. The
 * static GRAND_FORGE type is the shared key that ties the recipes, the catalyst and the category
 * together.
 */
package com.solvavel.compat.jei;

import com.solvavel.GrandForgeMenu;
import com.solvavel.MinexLanguage;
import com.solvavel.MinexMod;
import com.solvavel.PickaxeDefinition;

import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.recipe.types.IRecipeType;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

@JeiPlugin
public final class MinexJeiPlugin implements IModPlugin {
    /**
     * The recipes, the catalyst and the category's getRecipeType all refer to this one constant,
     * keyed "minex:grand_forge".
     */
    private static final IRecipeType<PickaxeDefinition> GRAND_FORGE =
            IRecipeType.create("minex", "grand_forge", PickaxeDefinition.class);

    @Override
    public Identifier getPluginUid() {
        return MinexMod.id("jei_plugin");
    }

    @Override
    public void registerCategories(IRecipeCategoryRegistration registration) {
        registration.addRecipeCategories(new GrandForgeCategory(registration.getJeiHelpers().getGuiHelper()));
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        // Only definitions flagged for the 9x9 forge become recipes here; the rest get neither a
        // recipe nor an info note.
        List<PickaxeDefinition> recipes = MinexMod.DEFINITIONS.stream()
                .filter(PickaxeDefinition::usesNineByNineForge)
                .toList();
        registration.addRecipes(GRAND_FORGE, recipes);
        for (PickaxeDefinition definition : recipes) {
            // index() is used as the position in MinexMod.PICKAXES, the same lookup that setRecipe
            // uses for the output slot.
            registration.addIngredientInfo(
                    MinexMod.PICKAXES.get(definition.index()).get(),
                    Component.literal(MinexLanguage.text(
                            "Куется на верстаке 9x9. Нажмите N для перехода в Minex. Требуется предыдущая кирка прогрессии.",
                            "Forged on the 9x9 table. Press N to open Minex. Requires the previous progression pickaxe."
                    ))
            );
        }
    }

    @Override
    public void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {
        // With the forge item registered as the station, JEI lists this recipe type when that item
        // is looked up.
        registration.addCraftingStation(GRAND_FORGE, MinexMod.GRAND_FORGE_ITEM.get());
    }

    private static final class GrandForgeCategory implements IRecipeCategory<PickaxeDefinition> {
        private final IDrawable icon;

        private GrandForgeCategory(IGuiHelper guiHelper) {
            // The icon is built once from the forge item and returned by every getIcon call.
            this.icon = guiHelper.createDrawableItemLike(MinexMod.GRAND_FORGE_ITEM.get());
        }

        @Override
        public IRecipeType<PickaxeDefinition> getRecipeType() {
            return GRAND_FORGE;
        }

        @Override
        public Component getTitle() {
            return Component.literal(MinexLanguage.text("Великий верстак Minex 9x9", "Minex Grand Forge 9x9"));
        }

        @Override
        public int getWidth() {
            // The width fits the grid (2 + 9 × 18 = 164), the arrow at x=169 and the output slot
            // at x=188, which ends at 206 with an 18-pixel slot.
            return 210;
        }

        @Override
        public int getHeight() {
            // The height covers the nine grid rows, which end at 2 + 9 × 18 = 164.
            return 166;
        }

        @Override
        public IDrawable getIcon() {
            return icon;
        }

        @Override
        public void setRecipe(IRecipeLayoutBuilder builder, PickaxeDefinition recipe, IFocusGroup focuses) {
            // 9x9 input grid, cells in row-major order; empty cells get no slot
            for (int cell = 0; cell < GrandForgeMenu.GRID_SIZE; cell++) {
                Item item = recipe.ingredientAt(cell);
                if (item == Items.AIR) {
                    continue;
                }
                // The divisor 9 is the grid width, so cells fill row by row. Cell 40 gives row 4
                // and col 4, placing its slot at (74, 74), the grid centre, level with the output
                // slot at y=74.
                int row = cell / 9;
                int col = cell % 9;
                builder.addInputSlot(2 + col * 18, 2 + row * 18)
                        .setStandardSlotBackground()
                        .add(new ItemStack(item));
            }

            builder.addOutputSlot(188, 74)
                    .setOutputSlotBackground()
                    .add(new ItemStack(MinexMod.PICKAXES.get(recipe.index()).get()));
        }

        @Override
        public void draw(
                PickaxeDefinition recipe,
                IRecipeSlotsView recipeSlotsView,
                GuiGraphics graphics,
                double mouseX,
                double mouseY
        ) {
            // The arrow sits between the last grid column, which ends at x=164, and the output
            // slot at x=188. The colour is ARGB with full alpha.
            graphics.drawString(Minecraft.getInstance().font, "→", 169, 78, 0xFFBE8BFF, false);
        }

        @Override
        public Identifier getIdentifier(PickaxeDefinition recipe) {
            // Identifiers are built from the definition id under grand_forge/, so two definitions
            // sharing an id would yield the same identifier.
            return MinexMod.id("grand_forge/" + recipe.id());
        }
    }
}
