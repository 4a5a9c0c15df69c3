// Stand-in for Minecraft 1.20.1's SoundEngine (no audio device): which sound instances are playing, on which channel.
package net.minecraft.client.sounds;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.common.MinecraftForge;

public class SoundEngine {
    public final SoundManager f_120217_;
    private boolean f_120219_;
    private final Map<SoundInstance, Integer> f_120230_ = new LinkedHashMap<>();
    private int nextChannel;

    public SoundEngine(SoundManager soundManager) {
        this.f_120217_ = soundManager;
        this.f_120219_ = true;
    }

    /** The event's sound, unless it became null, starts if it resolves; it plays until stopped. */
    public void play(SoundInstance sound) {
        if (!f_120219_)
            return;
        PlaySoundEvent event = new PlaySoundEvent(this, sound);
        MinecraftForge.EVENT_BUS.post(event);
        SoundInstance chosen = event.getSound();
        if (chosen != null && chosen.m_6775_(f_120217_) != null)
            f_120230_.put(chosen, nextChannel++);
    }

    public void stopAll() {
        f_120230_.clear();
    }

    public Collection<SoundInstance> getPlayingSounds() {
        return f_120230_.keySet();
    }
}
