// Stand-in for Minecraft 1.20.1's OptionsSubScreen.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Options;
import net.minecraft.network.chat.Component;

public class OptionsSubScreen extends Screen {
    protected final Options options;

    public OptionsSubScreen(Screen lastScreen, Options options, Component title) {
        // lastScreen is dropped here, whereas Minecraft keeps it to return to when the screen
        // closes.
        super(title);
        this.options = options;
    }
}
