// Stand-in for Minecraft 1.20.1's OptionInstance.
package net.minecraft.client;

import java.util.function.*;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.network.chat.Component;

public final class OptionInstance<T> {
    private final Component caption;
    private final Function<T, Tooltip> tooltip;
    private final Consumer<T> onValueUpdate;
    private T value;

    private OptionInstance(String captionKey, Function<T, Tooltip> tooltip, T initial, Consumer<T> onValueUpdate) {
        this.caption = Component.m_237115_(captionKey);
        this.tooltip = tooltip;
        this.value = initial;
        this.onValueUpdate = onValueUpdate;
    }

    public static OptionInstance<Boolean> m_257874_(String captionKey, Function<Boolean, Tooltip> tooltip,
            boolean initial, Consumer<Boolean> onValueUpdate) {
        return new OptionInstance<>(captionKey, tooltip, initial, onValueUpdate);
    }

    public T m_231551_() {
        return value;
    }

    /** The callback runs only in a running game and only when the value changed. */
    public void set(T value) {
        T old = this.value;
        // Stored without checks; Minecraft first validates the value against the option's allowed
        // values and falls back to the initial value.
        this.value = value;
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft != null && minecraft.isRunning() && !old.equals(value))
            onValueUpdate.accept(value);
    }

    public String getCaption() {
        return caption.getString();
    }

    public Tooltip getTooltip() {
        return tooltip.apply(value);
    }
}
