// Stand-in for Minecraft 1.20.1's SoundEngine (no audio device).
package net.minecraft.client.sounds;

import java.util.*;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.common.MinecraftForge;

public class SoundEngine {
    public final SoundManager f_120217_;
    private boolean f_120219_ = true;
    private final Map<SoundInstance, Integer> f_120230_ = new LinkedHashMap<>();

    public SoundEngine(SoundManager soundManager) {
        this.f_120217_ = soundManager;
    }

    /** Starts the event's sound unless it became null or does not resolve. */
    public void play(SoundInstance sound) {
        PlaySoundEvent event = new PlaySoundEvent(this, sound);
        MinecraftForge.EVENT_BUS.post(event);
        SoundInstance chosen = event.getSound();
        if (f_120219_ && chosen != null && chosen.m_6775_(f_120217_) != null)
            f_120230_.put(chosen, f_120230_.size());
    }

    public void stopAll() {
        f_120230_.clear();
    }

    public Collection<SoundInstance> getPlayingSounds() {
        return f_120230_.keySet();
    }
}
