// Stand-in for Minecraft 1.20.1's SimpleSoundInstance.
package net.minecraft.client.resources.sounds;

import net.minecraft.client.sounds.SoundManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public class SimpleSoundInstance implements SoundInstance {
    private final ResourceLocation location;
    private final float pitch;
    private Sound sound;

    private SimpleSoundInstance(SoundEvent event, float pitch) {
        this.location = event.getLocation();
        this.pitch = pitch;
    }

    public static SimpleSoundInstance m_263171_(SoundEvent event, float pitch) {
        return new SimpleSoundInstance(event, pitch);
    }

    public ResourceLocation m_7904_() {
        return location;
    }

    public Sound m_6775_(SoundManager manager) {
        // An unknown location leaves the sound null here, whereas Minecraft stores an empty
        // placeholder sound.
        sound = manager.getSound(location);
        return sound;
    }

    public Sound m_5891_() {
        return sound;
    }

    public float getPitch() {
        return pitch;
    }
}
