// Stand-in for Minecraft's ItemTags: the repair materials of the tool tiers.
package net.minecraft.tags;

import net.minecraft.world.item.Item;

public final class ItemTags {
    public static final TagKey<Item> WOODEN_TOOL_MATERIALS = TagKey.create("wooden_tool_materials");
    public static final TagKey<Item> STONE_TOOL_MATERIALS = TagKey.create("stone_tool_materials");
    public static final TagKey<Item> IRON_TOOL_MATERIALS = TagKey.create("iron_tool_materials");
    public static final TagKey<Item> DIAMOND_TOOL_MATERIALS = TagKey.create("diamond_tool_materials");
    public static final TagKey<Item> NETHERITE_TOOL_MATERIALS = TagKey.create("netherite_tool_materials");

    private ItemTags() {
    }
}
