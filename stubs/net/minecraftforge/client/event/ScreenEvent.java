// Stand-in for Forge's ScreenEvent: after a screen is set up, mods may add widgets to it.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.eventbus.api.bus.EventBus;

public abstract class ScreenEvent {
    private final Screen screen;

    protected ScreenEvent(Screen screen) {
        this.screen = screen;
    }

    public Screen getScreen() {
        return screen;
    }

    public abstract static class Init extends ScreenEvent {
        protected Init(Screen screen) {
            super(screen);
        }

        public static class Post extends Init {
            public static final EventBus<Post> BUS = new EventBus<>();

            public Post(Screen screen) {
                super(screen);
            }

            /**
             * Takes only an AbstractWidget, unlike Forge, whose method accepts any
             * GuiEventListener.
             */
            public void addListener(AbstractWidget widget) {
                getScreen().addRenderableWidget(widget);
            }
        }
    }
}
