// Stand-in for Minecraft 1.20.1's Minecraft (the client, no window).
package net.minecraft.client;

import java.nio.file.Path;
import net.minecraft.client.sounds.SoundManager;

public class Minecraft {
    private static Minecraft instance;
    public final Options options;
    private final SoundManager soundManager;

    public Minecraft(Path gameDirectory) {
        instance = this;
        this.soundManager = new SoundManager();
        this.options = new Options(gameDirectory);
    }

    public static Minecraft m_91087_() {
        return instance;
    }

    public SoundManager m_91106_() {
        return soundManager;
    }

    /** Running once options.txt has been read. */
    public boolean isRunning() {
        return options != null;
    }
}
