package com.tellaren.mixininterfaces;

import net.minecraft.client.resources.sounds.SoundInstance;

/**
 * Lets callers ask the sound engine whether a sound is playing.
 */
public interface ISoundEngine {

    /**
     * Returns true, if the given song is playing atm.
     */
    boolean musicPlaying(SoundInstance song);
}
