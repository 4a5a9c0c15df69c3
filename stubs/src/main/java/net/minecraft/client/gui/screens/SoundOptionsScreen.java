// Stand-in for Minecraft 1.20.1's SoundOptionsScreen.
package net.minecraft.client.gui.screens;

import java.util.List;
import net.minecraft.client.OptionInstance;
import net.minecraft.client.Options;
import net.minecraft.network.chat.Component;

public class SoundOptionsScreen extends OptionsSubScreen {
    private List<OptionInstance<?>> rows = List.of();

    public SoundOptionsScreen(Screen lastScreen, Options options) {
        super(lastScreen, options, Component.m_237115_("options.sounds.title"));
    }

    public void init() {
        // Only these two rows exist here; Minecraft's screen also lists the volume sliders and the
        // device choice.
        rows = List.of(m_245969_(options));
    }

    public List<OptionInstance<?>> getRows() {
        return rows;
    }

    private static OptionInstance<?>[] m_245969_(Options options) {
        return new OptionInstance<?>[] {options.m_231825_(), options.m_231826_()};
    }
}
