// Stand-in for Minecraft 1.20.1's Tag: an NBT value with its type id (toString gives its SNBT text).
package net.minecraft.nbt;

public interface Tag {
    byte m_7060_();

    String m_7916_();

    Tag m_6426_();
}
