// Stand-in for Minecraft 1.20.1's Minecraft (the client, no window): its options and its sound manager.
package net.minecraft.client;

import java.nio.file.Path;

import net.minecraft.client.sounds.SoundManager;

public class Minecraft {
    private static Minecraft instance;
    public final Options options;
    private final SoundManager soundManager;
    private boolean running;

    /** Reads options.txt from the game directory before it counts as running. */
    public Minecraft(Path gameDirectory) {
        instance = this;
        this.soundManager = new SoundManager();
        this.options = new Options(gameDirectory);
        this.running = true;
    }

    public static Minecraft m_91087_() {
        return instance;
    }

    public SoundManager m_91106_() {
        return soundManager;
    }

    public boolean isRunning() {
        return running;
    }
}
