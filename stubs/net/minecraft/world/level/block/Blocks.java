// Stand-in for Minecraft's Blocks: the vanilla blocks Minex and its tests use, with their tags.
package net.minecraft.world.level.block;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public final class Blocks {
    public static final Block AIR = register("air", new Block(BlockBehaviour.Properties.of()));
    public static final Block WATER = register("water", new Block(BlockBehaviour.Properties.of().strength(100f, 100f).liquid()));
    public static final Block LAVA = register("lava", new Block(BlockBehaviour.Properties.of().strength(100f, 100f).liquid()));
    public static final Block BEDROCK = register("bedrock", new Block(BlockBehaviour.Properties.of().strength(-1f, 3600000f)));
    public static final Block TORCH = register("torch", new Block(BlockBehaviour.Properties.of()) {
        @Override
        protected boolean canSurvive(BlockState state, Level level, BlockPos pos) {
            // A torch needs a solid top below it, which air, liquids and torches lack.
            BlockState below = level.getBlockState(pos.below());
            return !below.isAir() && !below.liquid() && below.getBlock() != this;
        }
    });
    public static final Block STONE = stone("stone", 1.5f, 0);
    public static final Block DEEPSLATE = stone("deepslate", 3f, 0);
    public static final Block AMETHYST_BLOCK = stone("amethyst_block", 1.5f, 0);
    public static final Block OBSIDIAN = stone("obsidian", 50f, 3);
    public static final Block COAL_ORE = stone("coal_ore", 3f, 0, BlockTags.COAL_ORES);
    public static final Block COPPER_ORE = stone("copper_ore", 3f, 1, BlockTags.COPPER_ORES);
    public static final Block IRON_ORE = stone("iron_ore", 3f, 1, BlockTags.IRON_ORES);
    public static final Block LAPIS_ORE = stone("lapis_ore", 3f, 1, BlockTags.LAPIS_ORES);
    public static final Block GOLD_ORE = stone("gold_ore", 3f, 2, BlockTags.GOLD_ORES);
    public static final Block REDSTONE_ORE = stone("redstone_ore", 3f, 2, BlockTags.REDSTONE_ORES);
    public static final Block DIAMOND_ORE = stone("diamond_ore", 3f, 2, BlockTags.DIAMOND_ORES);
    public static final Block EMERALD_ORE = stone("emerald_ore", 3f, 2, BlockTags.EMERALD_ORES);

    private Blocks() {
    }

    /** A block mined with a pickaxe; needsTier 0 wood, 1 stone, 2 iron, 3 diamond is the least tier that drops it. */
    @SafeVarargs
    private static Block stone(String name, float destroyTime, int needsTier, TagKey<Block>... tags) {
        // Explosion resistance is set equal to hardness, unlike the game, where stone resists 6
        // and obsidian 1200.
        Block block = register(name, new Block(BlockBehaviour.Properties.of().strength(destroyTime, destroyTime)));
        BlockTags.MINEABLE_WITH_PICKAXE.add(block);
        List<TagKey<Block>> incorrect = List.of(BlockTags.INCORRECT_FOR_WOODEN_TOOL, BlockTags.INCORRECT_FOR_STONE_TOOL,
                BlockTags.INCORRECT_FOR_IRON_TOOL, BlockTags.INCORRECT_FOR_DIAMOND_TOOL);
        for (int tier = 0; tier < needsTier; tier++) {
            incorrect.get(tier).add(block);
        }
        for (TagKey<Block> tag : tags) {
            tag.add(block);
        }
        return block;
    }

    private static Block register(String name, Block block) {
        ForgeRegistries.BLOCKS.register(Identifier.fromNamespaceAndPath("minecraft", name), block);
        return block;
    }
}
