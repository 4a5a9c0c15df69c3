// Stand-in for Minecraft 1.20.1's OptionInstance: one setting with its caption, tooltip and change callback.
package net.minecraft.client;

import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.network.chat.Component;

public final class OptionInstance<T> {
    private final Component caption;
    private final TooltipSupplier<T> tooltip;
    private final Consumer<T> onValueUpdate;
    /** options.txt text to value, null when invalid. */
    final Function<String, T> reader;
    private T value;

    public interface TooltipSupplier<T> {
        Tooltip apply(T value);
    }

    private OptionInstance(String captionKey, TooltipSupplier<T> tooltip, T initial, Function<String, T> reader,
            Consumer<T> onValueUpdate) {
        this.caption = Component.m_237115_(captionKey);
        this.tooltip = tooltip;
        this.value = initial;
        this.reader = reader;
        this.onValueUpdate = onValueUpdate;
    }

    public static OptionInstance<Boolean> m_257874_(String captionKey, TooltipSupplier<Boolean> tooltip,
            boolean initial, Consumer<Boolean> onValueUpdate) {
        return new OptionInstance<>(captionKey, tooltip, initial,
                text -> text.matches("true|false") ? Boolean.valueOf(text) : null, onValueUpdate);
    }

    public T m_231551_() {
        return value;
    }

    /** The callback runs only in a running game and only when the value changed. */
    public void set(T value) {
        T old = this.value;
        this.value = value;
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft != null && minecraft.isRunning() && !Objects.equals(old, value))
            onValueUpdate.accept(value);
    }

    public String getCaption() {
        return caption.getString();
    }

    /** The current tooltip, or null. */
    public Tooltip getTooltip() {
        return tooltip.apply(value);
    }
}
