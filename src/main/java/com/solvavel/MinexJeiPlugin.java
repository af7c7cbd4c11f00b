/*
 * Shows each Minex pickaxe definition in JEI as a 9x9 ingredient grid that produces a pickaxe,
 * with the grand forge item as the category icon and catalyst. The plugin builds one category and
 * registers MinexMod.DEFINITIONS and the forge catalyst under the same UID, which is how JEI links
 * the recipes and the catalyst to that category. The category walks the definition's 81 cells
 * twice: once to list inputs for lookup, and once to place the visible slots.
 */
package com.solvavel;

import java.util.ArrayList;
import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.gui.IRecipeLayout;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.ingredients.IIngredients;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.util.IItemProvider;
import net.minecraft.util.ResourceLocation;

@JeiPlugin
public final class MinexJeiPlugin implements IModPlugin {
    /**
     * Category id shared by the category, the recipes and the catalyst. It is separate from the
     * plugin id returned by getPluginUid.
     */
    private static final ResourceLocation UID = new ResourceLocation("minex", "grand_forge");
    private PickaxeCategory category;

    @Override
    public ResourceLocation getPluginUid() {
        return new ResourceLocation("minex", "jei");
    }

    @Override
    public void registerCategories(IRecipeCategoryRegistration r) {
        category = new PickaxeCategory(r.getJeiHelpers().getGuiHelper());
        r.addRecipeCategories(category);
    }

    @Override
    public void registerRecipes(IRecipeRegistration r) {
        r.addRecipes(MinexMod.DEFINITIONS, UID);
    }

    @Override
    public void registerRecipeCatalysts(IRecipeCatalystRegistration r) {
        r.addRecipeCatalyst(new ItemStack((IItemProvider) MinexMod.GRAND_FORGE_ITEM.get()), UID);
    }

    private static final class PickaxeCategory implements IRecipeCategory<PickaxeDefinition> {
        private final IDrawable background;
        private final IDrawable icon;

        PickaxeCategory(IGuiHelper h) {
            // A 9-cell grid at 18 px per cell is 162 px, which is the height here. The extra 18 px
            // of width holds the output slot at x=162.
            background = h.createBlankDrawable(180, 162);
            icon = h.createDrawableIngredient(new ItemStack((IItemProvider) MinexMod.GRAND_FORGE_ITEM.get()));
        }

        @Override
        public ResourceLocation getUid() {
            return UID;
        }

        @Override
        public Class<? extends PickaxeDefinition> getRecipeClass() {
            return PickaxeDefinition.class;
        }

        @Override
        public String getTitle() {
            return MinexLanguage.text("Рецепты Minex", "Minex Recipes");
        }

        @Override
        public IDrawable getBackground() {
            return background;
        }

        @Override
        public IDrawable getIcon() {
            return icon;
        }

        @Override
        public void setIngredients(PickaxeDefinition d, IIngredients i) {
            List<ItemStack> in = new ArrayList<>();
            // The 81 cells form a 9x9 grid in row-major order, matching the row and column math in
            // setRecipe.
            for (int c = 0; c < 81; c++) {
                Item item = d.ingredientAt(c);
                // Null and air cells are skipped, so empty cells add no input stack.
                if (item != null && item != Items.AIR) {
                    in.add(new ItemStack(item));
                }
            }
            i.setInputs(VanillaTypes.ITEM, in);
            // The output pickaxe comes from PICKAXES at the definition's index, so that index must
            // be within the list.
            i.setOutput(VanillaTypes.ITEM, new ItemStack((IItemProvider) MinexMod.PICKAXES.get(d.index()).get()));
        }

        @Override
        public void setRecipe(IRecipeLayout l, PickaxeDefinition d, IIngredients i) {
            // n counts only filled cells, so input slot ids run 0..k-1 with no gaps and never
            // exceed 80.
            int n = 0;
            for (int c = 0; c < 81; c++) {
                Item item = d.ingredientAt(c);
                if (item != null && item != Items.AIR) {
                    // For example, c=20 gives row 2 and column 2, which places the slot at
                    // (36,36).
                    int row = c / 9;
                    int col = c % 9;
                    l.getItemStacks().init(n, true, col * 18, row * 18);
                    l.getItemStacks().set(n, new ItemStack(item));
                    n++;
                }
            }
            // Slot id 100 stays above the largest possible input id of 80. y=72 lines the output
            // up with grid row 4, the middle row.
            l.getItemStacks().init(100, false, 162, 72);
            l.getItemStacks().set(100, new ItemStack((IItemProvider) MinexMod.PICKAXES.get(d.index()).get()));
        }
    }

}
