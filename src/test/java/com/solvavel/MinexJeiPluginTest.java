/*
 * Runs the JEI plugin against a recording JEI and checks what it registers: one grand forge
 * category with its title, size, icon and catalyst, the 30 forge pickaxes (indices 70 to 99) as
 * recipes, and one information text for each of them. For every recipe it lays out the slots and
 * checks that the inputs come in layout order at 18 pixel steps, followed by one output slot.
 */
package com.solvavel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.IntStream;

import com.solvavel.compat.jei.MinexJeiPlugin;

import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.library.JeiStandIn;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

class MinexJeiPluginTest {
    @Test
    @SuppressWarnings("unchecked")
    void pluginRegistersForgeCategoryItsThirtyRecipesLaidOutAndInfo() {
        MinexTestHost.player();
        MinexLanguage.setEnglish(true);
        JeiStandIn jei = JeiStandIn.run(new MinexJeiPlugin());
        Identifier uid = MinexMod.id("grand_forge");
        Item forge = MinexMod.GRAND_FORGE_ITEM.get();
        assertEquals(List.of(uid), List.copyOf(jei.categories.keySet()));
        IRecipeCategory<PickaxeDefinition> category = (IRecipeCategory<PickaxeDefinition>) jei.categories.get(uid);
        assertEquals("Minex Grand Forge 9x9", category.getTitle().getString());
        MinexLanguage.setEnglish(false);
        // The title is read again after switching to Russian, so the category has to follow the
        // current language.
        assertEquals("Великий верстак Minex 9x9", category.getTitle().getString());
        assertEquals(List.of(210, 166), List.of(category.getWidth(), category.getHeight()));
        assertSame(forge, ((JeiStandIn.ItemIcon) category.getIcon()).stack().getItem());
        assertEquals(List.of(forge), jei.catalysts.get(uid));

        List<Item> pickaxes = IntStream.range(70, 100).mapToObj(i -> MinexMod.PICKAXES.get(i).get()).toList();
        assertEquals(pickaxes, List.copyOf(jei.info.keySet()));
        jei.info.values().forEach(texts -> assertTrue(texts.size() == 1 && texts.get(0).getString().startsWith("Forged on the 9x9 table.")));
        assertEquals(MinexMod.DEFINITIONS.subList(70, 100), jei.recipes.get(uid));
        for (PickaxeDefinition recipe : MinexMod.DEFINITIONS.subList(70, 100)) {
            List<JeiStandIn.Slot> slots = JeiStandIn.layout(category, recipe);
            int next = 0;
            // Input slots skip air cells and keep cell order, at 2 + column × 18 and 2 + row × 18;
            // cell 80 sits at 146, 146.
            for (int cell = 0; cell < 81; cell++) {
                Item item = recipe.ingredientAt(cell);
                if (item == Items.AIR) continue;
                JeiStandIn.Slot slot = slots.get(next++);
                assertFalse(slot.output());
                assertEquals(List.of(2 + cell % 9 * 18, 2 + cell / 9 * 18), List.of(slot.x(), slot.y()));
                assertSame(item, slot.stacks().get(0).getItem());
            }
            // Exactly one output follows the inputs, at 188, 74.
            JeiStandIn.Slot output = slots.get(next);
            assertEquals(List.of(true, 188, 74), List.of(output.output(), output.x(), output.y()));
            assertSame(pickaxes.get(recipe.index() - 70), output.stacks().get(0).getItem());
            assertEquals(next + 1, slots.size());
        }
    }
}
