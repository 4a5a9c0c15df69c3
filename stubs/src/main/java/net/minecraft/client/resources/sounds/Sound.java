// Stand-in for Minecraft 1.20.1's Sound: a sounds.json entry's sound file, here only whether it is streamed.
package net.minecraft.client.resources.sounds;

public class Sound {
    private final boolean stream;

    public Sound(boolean stream) {
        this.stream = stream;
    }

    public boolean m_119796_() {
        return stream;
    }
}
