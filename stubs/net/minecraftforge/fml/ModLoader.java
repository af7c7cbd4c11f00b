// Stand-in for FML's loading of a mod: what Forge does from mods.toml to a mod that is ready in game (../shared/STANDIN.md, part 1).
package net.minecraftforge.fml;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.locale.Language;
import net.minecraftforge.client.event.AddGuiOverlayLayersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public final class ModLoader {
    /**
     * Only a line that begins with modId = and a double-quoted value is matched, unlike Forge,
     * which parses mods.toml as TOML, so other spellings of the same entry are missed.
     */
    private static final Pattern MOD_ID = Pattern.compile("^\\s*modId\\s*=\\s*\"([^\"]+)\"");
    private static final Map<Class<?>, Object> LOADED = new HashMap<>();

    private ModLoader() {
    }

    /** Loads the @Mod class once in this JVM and returns its instance; later calls return the same one. */
    public static synchronized Object load(Class<?> modClass) throws Exception {
        Object loaded = LOADED.get(modClass);
        if (loaded != null) {
            return loaded;
        }
        readModIds();
        Mod mod = modClass.getAnnotation(Mod.class);
        if (mod == null || !ModList.get().isLoaded(mod.value())) {
            throw new IllegalStateException(modClass.getName() + " is not a @Mod named in a META-INF/mods.toml");
        }
        Language.load(ModList.get().modIds());

        BusGroup modBus = new BusGroup();
        Object instance = modClass.getConstructor(FMLJavaModLoadingContext.class).newInstance(new FMLJavaModLoadingContext(modBus));
        // Only these four registries get a RegisterEvent, unlike Forge, which posts one for every
        // registry.
        for (Registry<?> registry : List.of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS, ForgeRegistries.MENU_TYPES, Registries.CREATIVE_MODE_TAB)) {
            RegisterEvent.getBus(modBus).post(new RegisterEvent(registry));
        }
        FMLClientSetupEvent setup = new FMLClientSetupEvent();
        FMLClientSetupEvent.getBus(modBus).post(setup);
        setup.runEnqueuedWork();
        RegisterKeyMappingsEvent.BUS.post(new RegisterKeyMappingsEvent());
        AddGuiOverlayLayersEvent.BUS.post(new AddGuiOverlayLayersEvent(Minecraft.getInstance().gui));
        LOADED.put(modClass, instance);
        return instance;
    }

    private static void readModIds() throws IOException {
        Enumeration<URL> files = Thread.currentThread().getContextClassLoader().getResources("META-INF/mods.toml");
        while (files.hasMoreElements()) {
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(files.nextElement().openStream(), StandardCharsets.UTF_8))) {
                for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                    Matcher matcher = MOD_ID.matcher(line);
                    if (matcher.find()) {
                        ModList.get().modIds().add(matcher.group(1));
                    }
                }
            }
        }
    }
}
