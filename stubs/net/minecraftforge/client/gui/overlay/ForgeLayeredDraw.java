// Stand-in for Forge's layered HUD: named layers, drawn in the order they were added.
package net.minecraftforge.client.gui.overlay;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.Identifier;

public final class ForgeLayeredDraw {
    private final Map<Identifier, Layer> layers = new LinkedHashMap<>();

    public ForgeLayeredDraw add(Identifier id, Layer layer) {
        layers.put(id, layer);
        return this;
    }

    public Set<Identifier> ids() {
        return layers.keySet();
    }

    public void render(GuiGraphics graphics, float partialTick) {
        for (Layer layer : layers.values()) {
            layer.render(graphics, partialTick);
        }
    }

    public interface Layer {
        void render(GuiGraphics graphics, float partialTick);
    }
}
