/*
 * Adds the client's noRepeatSongs setting to the game's option processing by running before
 * Options.processOptions and handing the setting to the same accessor under the name
 * noRepeatSongs.
 */
package com.tellaren.mixins;

import com.tellaren.UtilityJujutsuClient;

import net.minecraft.client.Options;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@OnlyIn(Dist.CLIENT)
@Mixin(Options.class)
public abstract class MixinOptions {

    @Inject(method = "processOptions",at = @At(value = "HEAD"))
    private void processOptions(Options.FieldAccess accessor, CallbackInfo ci){
        accessor.m_213982_("noRepeatSongs", UtilityJujutsuClient.noRepeatSongs);
    }
}
