// Stand-in for Minecraft 1.20.1's Component.
package net.minecraft.network.chat;

import net.minecraft.locale.Language;
import net.minecraft.network.chat.contents.LiteralContents;

public interface Component {
    String getString();

    static MutableComponent m_237113_(String text) {
        return MutableComponent.m_237204_(new LiteralContents(text));
    }

    static MutableComponent m_237115_(String key) {
        return new MutableComponent(() -> Language.getInstance().get(key));
    }
}
