/*
 * Hooks the entry of the first lambda in KenjakuCTClickProcedure.execute, which receives the
 * entity and its player variables, and overwrites that capability's PlayerCurseTechnique. Anything
 * the lambda body writes afterward still wins, and no sync is issued here.
 */
package com.tellaren.mixins.mods.jjku;

import com.jujutsu.jujutsucraftaddon.procedures.KenjakuCTClickProcedure;

import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(KenjakuCTClickProcedure.class)
public abstract class MixinKenjakuCTClickProcedure {

    // Set the curse technique to 18 before the capability lambda runs
    @Inject(method = "lambda$execute$0", at = @At("HEAD"))
    private static void setCurseTechnique(Entity entity, JujutsucraftModVariables.PlayerVariables capability, CallbackInfo ci) {
        capability.PlayerCurseTechnique = 18;
    };
}
