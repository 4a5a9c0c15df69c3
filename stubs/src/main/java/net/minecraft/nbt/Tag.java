// Stand-in for Minecraft's Tag.
package net.minecraft.nbt;

public interface Tag {
    byte m_7060_();

    default String m_7916_() {
        return toString();
    }

    default Tag m_6426_() {
        return this;
    }
}
