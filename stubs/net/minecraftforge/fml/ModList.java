// Stand-in for Forge's ModList: the ids of the mods whose mods.toml the loader found.
package net.minecraftforge.fml;

import java.util.LinkedHashSet;
import java.util.Set;

public final class ModList {
    private static final ModList INSTANCE = new ModList();
    private final Set<String> modIds = new LinkedHashSet<>();

    public static ModList get() {
        return INSTANCE;
    }

    /**
     * False until ids are added; Forge's loader fills this list.
     */
    public boolean isLoaded(String modId) {
        return modIds.contains(modId);
    }

    public Set<String> modIds() {
        return modIds;
    }
}
