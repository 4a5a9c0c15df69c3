// Stand-in for Minecraft 1.20.1's Sound.
package net.minecraft.client.resources.sounds;

public record Sound(boolean stream) {
    public boolean m_119796_() {
        return stream;
    }
}
