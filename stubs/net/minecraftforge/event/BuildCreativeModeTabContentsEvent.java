// Stand-in for Forge's BuildCreativeModeTabContentsEvent: mods may add items to other mods' creative tabs.
package net.minecraftforge.event;

import net.minecraftforge.eventbus.api.bus.EventBus;

public class BuildCreativeModeTabContentsEvent {
    public static final EventBus<BuildCreativeModeTabContentsEvent> BUS = new EventBus<>();
}
