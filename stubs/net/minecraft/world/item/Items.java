// Stand-in for Minecraft's Items: the vanilla items Minex names, by their ids.
package net.minecraft.world.item;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraftforge.registries.ForgeRegistries;

public final class Items {
    public static final Item AIR = register("air");
    public static final Item AMETHYST_BLOCK = register("amethyst_block");
    public static final Item AMETHYST_SHARD = register("amethyst_shard");
    public static final Item ANCIENT_DEBRIS = register("ancient_debris");
    public static final Item BAMBOO = register("bamboo");
    public static final Item BEACON = register("beacon");
    public static final Item BLAZE_POWDER = register("blaze_powder");
    public static final Item BLAZE_ROD = register("blaze_rod");
    public static final Item BONE = register("bone");
    public static final Item BREEZE_ROD = register("breeze_rod");
    public static final Item CHARCOAL = register("charcoal");
    public static final Item CLAY_BALL = register("clay_ball");
    public static final Item COBBLESTONE = register("cobblestone");
    public static final Item CONDUIT = register("conduit");
    public static final Item COPPER_INGOT = register("copper_ingot");
    public static final Item CRAFTING_TABLE = register("crafting_table");
    public static final Item CRYING_OBSIDIAN = register("crying_obsidian");
    public static final Item DIAMOND = register("diamond");
    public static final Item DIAMOND_BLOCK = register("diamond_block");
    public static final Item DRAGON_BREATH = register("dragon_breath");
    public static final Item DRAGON_HEAD = register("dragon_head");
    public static final Item ECHO_SHARD = register("echo_shard");
    public static final Item EMERALD = register("emerald");
    public static final Item EMERALD_BLOCK = register("emerald_block");
    public static final Item ENCHANTED_GOLDEN_APPLE = register("enchanted_golden_apple");
    public static final Item ENDER_EYE = register("ender_eye");
    public static final Item ENDER_PEARL = register("ender_pearl");
    public static final Item END_CRYSTAL = register("end_crystal");
    public static final Item END_ROD = register("end_rod");
    public static final Item EXPERIENCE_BOTTLE = register("experience_bottle");
    public static final Item FIRE_CHARGE = register("fire_charge");
    public static final Item FLINT = register("flint");
    public static final Item GHAST_TEAR = register("ghast_tear");
    public static final Item GLOWSTONE_DUST = register("glowstone_dust");
    public static final Item GLOW_INK_SAC = register("glow_ink_sac");
    public static final Item GOLD_BLOCK = register("gold_block");
    public static final Item GOLD_INGOT = register("gold_ingot");
    public static final Item GOLD_NUGGET = register("gold_nugget");
    public static final Item HEART_OF_THE_SEA = register("heart_of_the_sea");
    public static final Item HEAVY_CORE = register("heavy_core");
    public static final Item HONEYCOMB = register("honeycomb");
    public static final Item IRON_INGOT = register("iron_ingot");
    public static final Item LAPIS_LAZULI = register("lapis_lazuli");
    public static final Item LEATHER = register("leather");
    public static final Item MAGMA_CREAM = register("magma_cream");
    public static final Item NAUTILUS_SHELL = register("nautilus_shell");
    public static final Item NETHERITE_BLOCK = register("netherite_block");
    public static final Item NETHERITE_INGOT = register("netherite_ingot");
    public static final Item NETHER_STAR = register("nether_star");
    public static final Item OAK_PLANKS = register("oak_planks");
    public static final Item OBSIDIAN = register("obsidian");
    public static final Item OMINOUS_TRIAL_KEY = register("ominous_trial_key");
    public static final Item PHANTOM_MEMBRANE = register("phantom_membrane");
    public static final Item PRISMARINE_CRYSTALS = register("prismarine_crystals");
    public static final Item PRISMARINE_SHARD = register("prismarine_shard");
    public static final Item QUARTZ = register("quartz");
    public static final Item RABBIT_FOOT = register("rabbit_foot");
    public static final Item REDSTONE = register("redstone");
    public static final Item RESPAWN_ANCHOR = register("respawn_anchor");
    public static final Item SCULK_CATALYST = register("sculk_catalyst");
    public static final Item SCULK_SHRIEKER = register("sculk_shrieker");
    public static final Item SEA_LANTERN = register("sea_lantern");
    public static final Item SHULKER_SHELL = register("shulker_shell");
    public static final Item SLIME_BALL = register("slime_ball");
    public static final Item STICK = register("stick");
    public static final Item STRING = register("string");
    public static final Item TOTEM_OF_UNDYING = register("totem_of_undying");
    public static final Item WIND_CHARGE = register("wind_charge");

    private Items() {
    }

    private static Item register(String name) {
        Identifier id = Identifier.fromNamespaceAndPath("minecraft", name);
        // Each item gets bare properties: no food, rarity, glint or smaller stack size, so the
        // enchanted golden apple cannot be eaten and does not glint, unlike in the game. Block
        // items such as obsidian and the crafting table are plain Items in this stub, not
        // BlockItems, so they carry no block and cannot be placed.
        Item item = new Item(new Item.Properties().setId(new ResourceKey<>("item", id)));
        ForgeRegistries.ITEMS.register(id, item);
        return item;
    }
}
