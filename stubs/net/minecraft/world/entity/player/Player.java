// Stand-in for Minecraft's Player: inventory, health, food, effects, the open menu and the messages shown to it.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.OptionalInt;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public abstract class Player extends Entity {
    /** The messages shown to the player, newest last. */
    public final List<Component> messages = new ArrayList<>();
    /** The open menu, or null when only the inventory is. */
    @Nullable
    public AbstractContainerMenu containerMenu;
    private final Inventory inventory = new Inventory(this);
    private final FoodData foodData = new FoodData();
    private final Map<Holder<MobEffect>, MobEffectInstance> effects = new HashMap<>();
    private final RandomSource random = RandomSource.create();
    private float health = 20.0F;
    private int containerCounter;

    protected Player(Level level) {
        super(level);
    }

    public Inventory getInventory() {
        return inventory;
    }

    public ItemStack getMainHandItem() {
        return inventory.getSelectedItem();
    }

    /**
     * The hand is ignored: this stub always gives the main-hand stack, unlike the game, which
     * gives the offhand stack for the off hand.
     */
    public ItemStack getItemInHand(InteractionHand hand) {
        return getMainHandItem();
    }

    public RandomSource getRandom() {
        return random;
    }

    public double getEyeY() {
        return getY() + 1.62D;
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0.0F, Math.min(getMaxHealth(), health));
    }

    public float getMaxHealth() {
        return 20.0F;
    }

    /**
     * Unlike the game, which heals only a player whose health is above 0, this stub also raises
     * health from 0.
     */
    public void heal(float amount) {
        setHealth(health + amount);
    }

    public FoodData getFoodData() {
        return foodData;
    }

    /**
     * Unlike the game, which can refuse an effect or merge it into one already running, this stub
     * always replaces the stored effect and returns true.
     */
    public boolean addEffect(MobEffectInstance effect) {
        effects.put(effect.getEffect(), effect);
        return true;
    }

    @Nullable
    public MobEffectInstance getEffect(Holder<MobEffect> effect) {
        return effects.get(effect);
    }

    public void displayClientMessage(Component message, boolean overlay) {
        messages.add(message);
    }

    public boolean canInteractWithBlock(BlockPos pos, double distance) {
        double reach = distance + 0.5D;
        return distanceToSqr(pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D) <= reach * reach;
    }

    /** Makes the provider's menu this player's open menu, and opens its screen when this is the client's player. */
    public OptionalInt openMenu(@Nullable MenuProvider provider) {
        if (provider == null) {
            return OptionalInt.empty();
        }
        if (containerMenu != null) {
            closeContainer();
        }
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.createMenu(containerCounter, inventory, this);
        containerMenu = menu;
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.player == this) {
            MenuScreens.create(menu, minecraft, inventory, provider.getDisplayName());
        }
        return OptionalInt.of(containerCounter);
    }

    public void closeContainer() {
        if (containerMenu != null) {
            containerMenu.removed(this);
        }
        containerMenu = null;
    }
}
