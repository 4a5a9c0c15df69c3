/*
 * Clears the addon's FATIGUE effect from a living entity whose jujutsucraft variables hold
 * technique 18 in either technique slot and whose addon capability names the Kenjaku clan; an
 * entity without the addon capability is untouched.
 */
package com.tellaren;

import com.jujutsu.jujutsucraftaddon.init.JujutsucraftaddonModMobEffects;
import com.jujutsu.jujutsucraftaddon.network.JujutsucraftaddonModVariables;

import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.minecraft.world.entity.LivingEntity;

public class JJKUAddonCompatHelper {

    public static void handleJJKUAddonLogic(LivingEntity living, JujutsucraftModVariables.PlayerVariables jjkasVariables) {
        living.getCapability(JujutsucraftaddonModVariables.PLAYER_VARIABLES_CAPABILITY).ifPresent(capJJKU -> {
            // "Kenjaku".equals tolerates a null Clans value, which counts as not matching.
            if (!(jjkasVariables.PlayerCurseTechnique == 18.0 || jjkasVariables.PlayerCurseTechnique2 == 18.0 ) || !"Kenjaku".equals(capJJKU.Clans))
                return;
            if (living.m_21023_(JujutsucraftaddonModMobEffects.FATIGUE.get()))
                living.m_21195_(JujutsucraftaddonModMobEffects.FATIGUE.get());
        });
    }

}
