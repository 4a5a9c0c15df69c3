// Stand-in for Minecraft 1.20.1's SoundInstance.
package net.minecraft.client.resources.sounds;

import net.minecraft.client.sounds.SoundManager;
import net.minecraft.resources.ResourceLocation;

public interface SoundInstance {
    ResourceLocation m_7904_();

    /** Looks the sound up (null when no sounds.json has it); m_5891_ then returns it. */
    Sound m_6775_(SoundManager manager);

    Sound m_5891_();
}
