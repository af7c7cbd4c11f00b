// Stand-in for Minecraft's BlockTags: ores by kind, mineable/pickaxe and the tool tiers' incorrect tags (members added in Blocks).
package net.minecraft.tags;

import net.minecraft.world.level.block.Block;

public final class BlockTags {
    public static final TagKey<Block> COAL_ORES = TagKey.create("coal_ores");
    public static final TagKey<Block> COPPER_ORES = TagKey.create("copper_ores");
    public static final TagKey<Block> IRON_ORES = TagKey.create("iron_ores");
    public static final TagKey<Block> GOLD_ORES = TagKey.create("gold_ores");
    public static final TagKey<Block> REDSTONE_ORES = TagKey.create("redstone_ores");
    public static final TagKey<Block> LAPIS_ORES = TagKey.create("lapis_ores");
    public static final TagKey<Block> DIAMOND_ORES = TagKey.create("diamond_ores");
    public static final TagKey<Block> EMERALD_ORES = TagKey.create("emerald_ores");
    public static final TagKey<Block> MINEABLE_WITH_PICKAXE = TagKey.create("mineable/pickaxe");
    public static final TagKey<Block> INCORRECT_FOR_WOODEN_TOOL = TagKey.create("incorrect_for_wooden_tool");
    public static final TagKey<Block> INCORRECT_FOR_STONE_TOOL = TagKey.create("incorrect_for_stone_tool");
    public static final TagKey<Block> INCORRECT_FOR_IRON_TOOL = TagKey.create("incorrect_for_iron_tool");
    public static final TagKey<Block> INCORRECT_FOR_DIAMOND_TOOL = TagKey.create("incorrect_for_diamond_tool");
    public static final TagKey<Block> INCORRECT_FOR_NETHERITE_TOOL = TagKey.create("incorrect_for_netherite_tool");

    private BlockTags() {
    }
}
