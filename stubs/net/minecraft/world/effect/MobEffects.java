// Stand-in for Minecraft's MobEffects: the vanilla effects Minex gives.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

public final class MobEffects {
    public static final Holder<MobEffect> SPEED = new Holder<>(new MobEffect("speed"));
    public static final Holder<MobEffect> HASTE = new Holder<>(new MobEffect("haste"));
    public static final Holder<MobEffect> RESISTANCE = new Holder<>(new MobEffect("resistance"));
    public static final Holder<MobEffect> FIRE_RESISTANCE = new Holder<>(new MobEffect("fire_resistance"));
    public static final Holder<MobEffect> NIGHT_VISION = new Holder<>(new MobEffect("night_vision"));
    public static final Holder<MobEffect> LUCK = new Holder<>(new MobEffect("luck"));

    private MobEffects() {
    }
}
