// Stand-in for Forge's FMLEnvironment: one JVM plays the client and the integrated server.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public final class FMLEnvironment {
    /**
     * Always CLIENT, unlike Forge, which sets this per launch.
     */
    public static final Dist dist = Dist.CLIENT;

    private FMLEnvironment() {
    }
}
