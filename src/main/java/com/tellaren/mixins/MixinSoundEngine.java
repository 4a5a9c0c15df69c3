/*
 * Implements musicPlaying on the client sound engine by reading two of its private fields through
 * @Shadow: a flag that must be true, and a map whose SoundInstance keys are scanned.
 */
package com.tellaren.mixins;

import com.tellaren.mixininterfaces.ISoundEngine;

import java.util.Map;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.sounds.SoundEngine;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@OnlyIn(Dist.CLIENT)
@Mixin(SoundEngine.class)
public abstract class MixinSoundEngine implements ISoundEngine  {

    @Shadow
    private boolean f_120219_;

    @Shadow @Final private Map<SoundInstance,Integer> f_120230_;

    @Override
    public boolean musicPlaying(SoundInstance song) {
        if (this.f_120219_){
        // Matching is by m_7904_ value, not by instance, so a different SoundInstance with an
        // equal value counts. The map's Integer values are ignored.
        for(Map.Entry<SoundInstance, Integer> entry : this.f_120230_.entrySet())
            if(entry.getKey().m_7904_().equals(song.m_7904_()))
                return true;
        }
        return false;
    }
}
