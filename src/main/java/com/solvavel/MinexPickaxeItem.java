/*
 * Item class shared by all pickaxes. Each instance is bound to one PickaxeDefinition whose index
 * selects its name, rarity colour, ability and passive text. Per-stack mastery data read through
 * PickaxeMastery controls the glint, mining speed, max-level particles and tooltip lines. On the
 * server, a right-click either cycles the specialization while sneaking or tries to activate the
 * pickaxe's ability.
 */
package com.solvavel;

import java.util.Locale;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public final class MinexPickaxeItem extends Item {
    private final PickaxeDefinition definition;

    public MinexPickaxeItem(PickaxeDefinition definition, Properties properties) {
        super(properties);
        this.definition = definition;
    }

    public PickaxeDefinition definition() {
        return definition;
    }

    @Override
    public Component getName(ItemStack stack) {
        // The rarity colour is masked to its low 24 bits, dropping alpha and keeping RGB for the
        // text colour.
        return Component.literal(PickaxeDefinition.localizedName(definition.index()))
                .withColor(PickaxeRarity.of(definition.index()).color() & 0xFFFFFF);
    }

    @Override
    public boolean isFoil(ItemStack stack) {
        // Indices from 60 up always glint; lower ones glint once mastery reaches 7.
        return definition.index() >= 60 || PickaxeMastery.level(stack) >= 7;
    }

    @Override
    public float getDestroySpeed(ItemStack stack, BlockState state) {
        // The mastery multiplier scales the speed the base item gives, which comes from the tool
        // material set at registration.
        return super.getDestroySpeed(stack, state) * PickaxeMastery.miningSpeedMultiplier(stack);
    }

    @Override
    public void inventoryTick(ItemStack stack, ServerLevel level, Entity entity, @Nullable EquipmentSlot slot) {
        // Particles appear only in the main hand at max mastery, on every 12th tick of the
        // holder's age, three at a time.
        if (slot != EquipmentSlot.MAINHAND || PickaxeMastery.level(stack) < PickaxeMastery.MAX_LEVEL || entity.tickCount % 12 != 0) {
            return;
        }

        level.sendParticles(ParticleTypes.END_ROD, entity.getX(), entity.getY() + 1.0D, entity.getZ(), 3, 0.35D, 0.55D, 0.35D, 0.01D);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // The client reports success without acting; the server decides the real outcome.
        if (level.isClientSide()) {
            return InteractionResult.SUCCESS;
        }

        if (player instanceof ServerPlayer serverPlayer) {
            // Sneaking always cycles the specialization. Otherwise the result depends on activate,
            // and a false result or a non-ServerPlayer ends in FAIL.
            if (player.isShiftKeyDown()) {
                PickaxeMastery.cycleSpecialization(stack, serverPlayer);
                return InteractionResult.SUCCESS_SERVER;
            }

            if (PickaxeAbilities.activate(serverPlayer, stack, definition.index())) {
                return InteractionResult.SUCCESS_SERVER;
            }
        }

        return InteractionResult.FAIL;
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, TooltipDisplay display, Consumer<Component> tooltip, TooltipFlag flag) {
        // The shown speed includes the mastery multiplier and uses Locale.ROOT, so the decimal
        // point is always '.'. A speed of 6.0 with a 1.5 multiplier reads "9.0".
        tooltip.accept(Component.literal(MinexLanguage.text("Скорость добычи: ", "Mining speed: ")
                + String.format(Locale.ROOT, "%.1f", definition.miningSpeed() * PickaxeMastery.miningSpeedMultiplier(stack))).withStyle(ChatFormatting.GREEN));
        tooltip.accept(Component.literal(MinexLanguage.text("Уровень добычи: ", "Mining tier: ") + definition.harvestTierName()).withStyle(ChatFormatting.YELLOW));
        PickaxeRarity rarity = PickaxeRarity.of(definition.index());
        tooltip.accept(Component.literal(MinexLanguage.text("Редкость: ", "Rarity: ") + rarity.displayName()).withColor(rarity.color() & 0xFFFFFF));
        int mastery = PickaxeMastery.level(stack);
        // Below max, this shows current XP against threshold(mastery + 1), the next level's
        // requirement; at max it shows "MAX" instead.
        tooltip.accept(Component.literal(MinexLanguage.text("Владение: ", "Mastery: ") + mastery + "/" + PickaxeMastery.MAX_LEVEL
                + (mastery < PickaxeMastery.MAX_LEVEL ? "  (" + PickaxeMastery.xp(stack) + "/" + PickaxeMastery.threshold(mastery + 1) + " XP)" : "  MAX"))
                .withStyle(ChatFormatting.LIGHT_PURPLE));
        PickaxeMastery.Specialization specialization = PickaxeMastery.specialization(stack);
        // NONE shows the unlock hint; a chosen path shows its rank out of 3.
        tooltip.accept(Component.literal(MinexLanguage.text("Ветвь: ", "Path: ") + specialization.displayName()
                + (specialization == PickaxeMastery.Specialization.NONE
                ? MinexLanguage.text(" (открывается на уровне 3)", " (unlocks at level 3)")
                : " " + PickaxeMastery.specializationRank(stack) + "/3"))
                .withStyle(ChatFormatting.GOLD));
        tooltip.accept(Component.literal(PickaxeAbilityCatalog.name(definition.index()))
                .withStyle(ChatFormatting.AQUA));
        tooltip.accept(Component.literal(PickaxeAbilityCatalog.description(definition.index()))
                .withStyle(ChatFormatting.GRAY));
        tooltip.accept(Component.literal(PickaxeMining.passiveDescription(definition.index()))
                .withStyle(ChatFormatting.DARK_AQUA));
        // The last line depends only on usesNineByNineForge.
        tooltip.accept(Component.literal(definition.usesNineByNineForge()
                        ? MinexLanguage.text("Куется на верстаке 9×9", "Crafted at the 9×9 forge")
                        : MinexLanguage.text("Обычный крафт", "Standard crafting"))
                .withStyle(ChatFormatting.DARK_GRAY));
    }
}
