// Stand-in for Minecraft's Item: its id, durability and pickaxe material, and the calls the game makes on it.
package net.minecraft.world.item;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class Item implements ItemLike {
    final int maxDamage;
    private final Identifier id;
    @Nullable
    private final ToolMaterial toolMaterial;

    public Item(Properties properties) {
        this.id = properties.id.location();
        this.maxDamage = properties.maxDamage;
        this.toolMaterial = properties.toolMaterial;
    }

    @Override
    public Item asItem() {
        return this;
    }

    public ItemStack getDefaultInstance() {
        return new ItemStack(this);
    }

    public Component getName(ItemStack stack) {
        return Component.translatable("item." + id.namespace() + "." + id.path());
    }

    /** The stand-in has no enchantments, so only an item's own rule makes it glint. */
    public boolean isFoil(ItemStack stack) {
        return false;
    }

    /** A pickaxe's material speed on mineable/pickaxe blocks outside its incorrect tag; 1 elsewhere. */
    public float getDestroySpeed(ItemStack stack, BlockState state) {
        // In the game a pickaxe keeps its material speed on mineable blocks even where its tier is
        // too low and nothing drops; in this stub those blocks get 1.
        return isCorrectToolForDrops(stack, state) ? toolMaterial.speed() : 1.0F;
    }

    public boolean isCorrectToolForDrops(ItemStack stack, BlockState state) {
        return toolMaterial != null && state.is(BlockTags.MINEABLE_WITH_PICKAXE) && !state.is(toolMaterial.incorrectBlocksForDrops());
    }

    public void inventoryTick(ItemStack stack, ServerLevel level, Entity entity, @Nullable EquipmentSlot slot) {
    }

    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> tooltip, TooltipFlag flag) {
    }

    public interface TooltipContext {
        TooltipContext EMPTY = new TooltipContext() {
        };
    }

    public static class Properties {
        private ResourceKey<Item> id;
        private int maxDamage;
        private boolean fireResistant;
        @Nullable
        private ToolMaterial toolMaterial;

        public Properties setId(ResourceKey<Item> id) {
            this.id = id;
            return this;
        }

        public Properties durability(int maxDamage) {
            this.maxDamage = maxDamage;
            return this;
        }

        public Properties fireResistant() {
            // The flag is recorded but Item never reads it, so nothing is fire-proof in this stub,
            // unlike the game, where such items survive fire and lava when dropped.
            this.fireResistant = true;
            return this;
        }

        /** A pickaxe of the material; attack damage and speed are not modelled by the stand-in. */
        public Properties pickaxe(ToolMaterial material, float attackDamage, float attackSpeed) {
            this.toolMaterial = material;
            return durability(material.durability());
        }
    }
}
