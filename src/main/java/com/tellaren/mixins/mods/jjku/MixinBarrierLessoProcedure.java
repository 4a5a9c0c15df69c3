/*
 * Runs at the start of BarrierLessoProcedure.execute without cancelling it, so the procedure's own
 * body still runs afterward. The injection can add technique 16 to the source player's Kenjaku
 * slots. This happens only when the KENJAKU_ABSORB_MAHORAGA game rule is on and the target's
 * entity-type registry key matches the Mahoraga id. The entity's second technique must also not
 * already be 16.
 */
package com.tellaren.mixins.mods.jjku;

import com.jujutsu.jujutsucraftaddon.network.JujutsucraftaddonModVariables;
import com.jujutsu.jujutsucraftaddon.procedures.BarrierLessoProcedure;
import com.tellaren.TellaRen;

import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(BarrierLessoProcedure.class)
public abstract class MixinBarrierLessoProcedure {

    @Inject(method = "execute", at = @At("HEAD"), remap = false)
    private static void execute(LevelAccessor world, Entity entity, Entity sourceentity, CallbackInfo ci) {
        // A null target or a non-player source skips everything.
        if (entity != null && sourceentity instanceof Player player && world.m_7654_().m_129900_().m_46207_(TellaRen.KENJAKU_ABSORB_MAHORAGA)) {
            JujutsucraftModVariables.PlayerVariables defaultPlayerVariable = new JujutsucraftModVariables.PlayerVariables();
            JujutsucraftaddonModVariables.PlayerVariables defaultSourcePlayerVariable = new JujutsucraftaddonModVariables.PlayerVariables();

            JujutsucraftModVariables.PlayerVariables currentEntityPlayerVariable = entity.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY).orElse(defaultPlayerVariable);

            double mahoragaTechnique = 16;
            boolean isMahoraga = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()).toString().equals("jujutsucraft:eight_handled_swrod_divergent_sila_divine_general_mahoraga");

            // An entity whose PlayerCurseTechnique2 is already 16 is excluded.
            boolean isDifferentTechnique = currentEntityPlayerVariable.PlayerCurseTechnique2 != mahoragaTechnique;

            if (isMahoraga
                    && isDifferentTechnique) {
                JujutsucraftaddonModVariables.PlayerVariables sourceplayervariables = player.getCapability(JujutsucraftaddonModVariables.PLAYER_VARIABLES_CAPABILITY).orElse(defaultSourcePlayerVariable);

                // An empty CT1 (zero) takes 16 first. CT2 takes it only when CT1 is positive, CT2
                // is empty and CT1 is not already 16. For example, CT1=16 and CT2=0 changes
                // nothing, which avoids a duplicate. A negative CT1 fills neither slot.
                if (sourceplayervariables.KenjakuCT1 == 0) {
                    sourceplayervariables.KenjakuCT1 = mahoragaTechnique;
                    // Sync is called only after a slot actually changes.
                    sourceplayervariables.syncPlayerVariables(player);
                } else if (sourceplayervariables.KenjakuCT1 > 0 && sourceplayervariables.KenjakuCT2 == 0 && mahoragaTechnique != sourceplayervariables.KenjakuCT1) {
                    sourceplayervariables.KenjakuCT2 = mahoragaTechnique;
                    sourceplayervariables.syncPlayerVariables(player);
                }
            }
        }
    };
}
