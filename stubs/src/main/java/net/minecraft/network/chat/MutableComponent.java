// Stand-in for Minecraft 1.20.1's MutableComponent.
package net.minecraft.network.chat;

import java.util.function.Supplier;

import net.minecraft.network.chat.contents.LiteralContents;

public class MutableComponent implements Component {
    private final Supplier<String> text;

    MutableComponent(Supplier<String> text) {
        this.text = text;
    }

    public static MutableComponent m_237204_(LiteralContents contents) {
        return new MutableComponent(contents::text);
    }

    @Override
    public String getString() {
        return text.get();
    }

    @Override
    public String toString() {
        // The game's toString gives a debug form, not this plain text.
        return getString();
    }
}
