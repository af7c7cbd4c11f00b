/*
 * Forge entry point that declares the mod's block, items, menu and creative tab through deferred
 * registers. Static initialisation builds 100 pickaxe definitions and queues one item for each, so
 * DEFINITIONS and PICKAXES line up by definition index. The constructor attaches the registers to
 * the mod bus, registers ability and mining handlers, and does client setup only on the client
 * side. toolMaterial turns a definition's harvest tier into vanilla incorrect-block and repair
 * tags.
 */
package com.solvavel;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ToolMaterial;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod(MinexMod.MOD_ID)
public final class MinexMod {
    public static final String MOD_ID = "minex";

    /**
     * Entries are only queued here; the objects are created when each register is attached to the
     * mod bus in the constructor.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, MOD_ID);
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, MOD_ID);
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(ForgeRegistries.MENU_TYPES, MOD_ID);
    public static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, MOD_ID);

    /**
     * Both lists are filled by the static block. Position i holds the definition or item for index
     * i.
     */
    public static final List<PickaxeDefinition> DEFINITIONS = new ArrayList<>();
    public static final List<RegistryObject<Item>> PICKAXES = new ArrayList<>();

    /**
     * Hardness 8 and blast resistance 1200; every block state gives light level 7.
     */
    public static final RegistryObject<Block> GRAND_FORGE = BLOCKS.register("grand_forge", () -> new GrandForgeBlock(
            BlockBehaviour.Properties.of()
                    .setId(BLOCKS.key("grand_forge"))
                    .mapColor(MapColor.METAL)
                    .strength(8f, 1200f)
                    .sound(SoundType.ANVIL)
                    .lightLevel(state -> 7)
    ));

    /**
     * GRAND_FORGE.get() runs inside the supplier, so the block must already exist when items are
     * built.
     */
    public static final RegistryObject<Item> GRAND_FORGE_ITEM = ITEMS.register("grand_forge", () -> new MinexForgeBlockItem(
            GRAND_FORGE.get(),
            new Item.Properties().setId(ITEMS.key("grand_forge")).fireResistant()
    ));

    public static final RegistryObject<MenuType<GrandForgeMenu>> GRAND_FORGE_MENU = MENUS.register("grand_forge",
            () -> new MenuType<>(GrandForgeMenu::new, FeatureFlags.DEFAULT_FLAGS));

    /**
     * The icon uses PICKAXES.get(99), the last of the 100 pickaxes, and resolves lazily after the
     * static loop has filled the list.
     */
    public static final RegistryObject<CreativeModeTab> PICKAXE_TAB = TABS.register("minex", () -> CreativeModeTab.builder()
            .title(Component.translatable("itemGroup.minex"))
            .icon(() -> PICKAXES.get(99).get().getDefaultInstance())
            .displayItems((parameters, output) -> {
                // The tab lists the forge first, then the pickaxes in index order.
                output.accept(GRAND_FORGE_ITEM.get());
                PICKAXES.forEach(item -> output.accept(item.get()));
            })
            .build());

    static {
        // Each loop pass creates a fresh local definition, so every supplier captures its own
        // definition. The material's attack bonus is 0 (see toolMaterial), and the player's base
        // attack of 1 plus attackDamage minus 1 equals the definition's attackDamage.
        for (int index = 0; index < 100; index++) {
            PickaxeDefinition definition = PickaxeDefinition.create(index);
            DEFINITIONS.add(definition);
            PICKAXES.add(ITEMS.register(definition.id(), () -> new MinexPickaxeItem(
                    definition,
                    new Item.Properties()
                            .setId(ITEMS.key(definition.id()))
                            .pickaxe(toolMaterial(definition), definition.attackDamage() - 1f, -2.8f)
                            .durability(definition.durability())
                            .fireResistant()
            )));
        }
    }

    public MinexMod(FMLJavaModLoadingContext context) {
        BusGroup modBus = context.getModBusGroup();
        ITEMS.register(modBus);
        BLOCKS.register(modBus);
        MENUS.register(modBus);
        TABS.register(modBus);
        PickaxeAbilities.register();
        PickaxeMining.register();
        // Client-only setup runs only on the client, so the dedicated server never touches
        // ClientSetup here.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            ClientSetup.registerHudOverlay();
            ClientSetup.registerKeyMapping();
        }
        FMLClientSetupEvent.getBus(modBus).addListener(ClientSetup::onSetup);
        BuildCreativeModeTabContentsEvent.BUS.addListener(event -> {
        });
    }

    /**
     * Builds an identifier in the "minex" namespace with the given path.
     */
    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }

    private static ToolMaterial toolMaterial(PickaxeDefinition definition) {
        // Tiers 0 to 3 map to wooden through diamond. Any other value, including negatives or 4
        // and above, falls to netherite; the repair tag below follows the same mapping.
        TagKey<Block> incorrect = switch (definition.harvestTier()) {
            case 0 -> BlockTags.INCORRECT_FOR_WOODEN_TOOL;
            case 1 -> BlockTags.INCORRECT_FOR_STONE_TOOL;
            case 2 -> BlockTags.INCORRECT_FOR_IRON_TOOL;
            case 3 -> BlockTags.INCORRECT_FOR_DIAMOND_TOOL;
            default -> BlockTags.INCORRECT_FOR_NETHERITE_TOOL;
        };

        TagKey<Item> repairs = switch (definition.harvestTier()) {
            case 0 -> ItemTags.WOODEN_TOOL_MATERIALS;
            case 1 -> ItemTags.STONE_TOOL_MATERIALS;
            case 2 -> ItemTags.IRON_TOOL_MATERIALS;
            case 3 -> ItemTags.DIAMOND_TOOL_MATERIALS;
            default -> ItemTags.NETHERITE_TOOL_MATERIALS;
        };

        // Enchantability is 12 + index / 5 using integer division, so index 0 gives 12, 7 gives 13
        // and 99 gives 31.
        return new ToolMaterial(incorrect, definition.durability(), definition.miningSpeed(), 0.0f, 12 + definition.index() / 5, repairs);
    }
}
