/*
 * Client-side Forge sound listener: when UtilityJujutsuClient.noRepeatSongs reports true and a
 * requested sound is in the jujutsucraftaddon namespace, it asks the engine, through the
 * ISoundEngine cast, whether that music is already playing, and drops the request if so and the
 * resolved Sound's m_119796_ check also passes.
 */
package com.tellaren;

import com.tellaren.mixininterfaces.ISoundEngine;

import net.minecraft.client.resources.sounds.Sound;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.sounds.SoundEngine;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tellaren", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class ClientEvents {
    @SubscribeEvent
    public static void fixMusics(PlaySoundEvent event) {
        SoundInstance soundInstance = event.getSound();
        if (soundInstance != null && soundInstance.m_7904_().m_135827_().equals("jujutsucraftaddon")) {
            if (UtilityJujutsuClient.noRepeatSongs.m_231551_()) {
                SoundEngine soundEngine = event.getEngine();
                // Resolved first so that the Sound read below is filled in.
                soundInstance.m_6775_(soundEngine.f_120217_);
                if (((ISoundEngine) soundEngine).musicPlaying(soundInstance)) {
                    Sound sound = soundInstance.m_5891_();
                    if (sound.m_119796_()) {
                        // A null sound makes Forge play nothing for this event.
                        event.setSound(null);
                    }
                }

            }
        }
    }
}
