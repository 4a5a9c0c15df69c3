// Stand-in for Minecraft 1.20.1's SoundInstance: a sound to be played, resolved against the sound manager.
package net.minecraft.client.resources.sounds;

import net.minecraft.client.sounds.SoundManager;
import net.minecraft.resources.ResourceLocation;

public interface SoundInstance {
    ResourceLocation m_7904_();

    /** Looks the location up; afterwards m_5891_ returns the result (null when no sounds.json has it). */
    Sound m_6775_(SoundManager manager);

    Sound m_5891_();
}
