/*
 * Redirects the call to SukunaFingerFoodEatenProcedure.execute inside finishUsingItem so that, for
 * some entities, the procedure is skipped or runs while the player's abilities flag f_35937_ is
 * briefly set. Entities that fail the gate run the procedure unchanged: those marked CursedSpirit,
 * with zero PlayerCursePowerFormer, isItadori, isCreative, or holding technique 1 or 6. Entities
 * that pass the gate go on only if they are a player on the server side. There the value from the
 * special capability picks the helper: a negative value uses the game-rule survival rate, and any
 * other value is used directly as a chance out of 1000.
 */
package com.tellaren.mixins;

import com.tellaren.TellaRen;

import net.mcreator.jujutsucraft.item.SukunaFingerItem;
import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.mcreator.jujutsucraft.procedures.SukunaFingerFoodEatenProcedure;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Abilities;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(SukunaFingerItem.class)
public abstract class MixinSukunaFingerItem extends Item {

    public MixinSukunaFingerItem(Properties pProperties) {
        super(pProperties);
    }

    /**
     * Depending on the user, have a chance to be immune to the sukuna consumption
     */
    @Redirect(method = "finishUsingItem", at = @At(value = "INVOKE", target = "Lnet/mcreator/jujutsucraft/procedures/SukunaFingerFoodEatenProcedure;execute(Lnet/minecraft/world/level/LevelAccessor;DDDLnet/minecraft/world/entity/Entity;)V"))
    public void finishUsingItem(LevelAccessor level, double x, double y, double z, Entity entity) {
        // A non-Level accessor drops the call entirely, so the procedure does not run at all.
        if (level instanceof Level world) {
            // Get the needed logic to check if the player is valid for the special handling
            JujutsucraftModVariables.PlayerVariables playerCap = entity.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY).orElse(new JujutsucraftModVariables.PlayerVariables());
            double cursed_technique = playerCap.PlayerCurseTechnique;
            double cursed_technique2 = playerCap.PlayerCurseTechnique2;
            boolean isCursedSpirit = entity.getPersistentData().m_128471_("CursedSpirit");
            boolean isItadori = cursed_technique == 21.0 || cursed_technique2 == 21.0;
            boolean isCreative = entity instanceof Player player && player.m_150110_().f_35937_;
            boolean notFushiguroOrSukuna = cursed_technique != 1.0 && cursed_technique2 != 1.0 && cursed_technique != 6.0 && cursed_technique2 != 6.0;

            // Validate between default player and default try to kill, or special player and make use of the capability
            if (
                !isCursedSpirit && playerCap.PlayerCursePowerFormer != 0.0 && !isItadori && !isCreative && notFushiguroOrSukuna
            ) {
                // When the gate passes but the entity is not a player, or this runs on the client,
                // nothing runs, so the finger is eaten with no procedure.
                if (entity instanceof Player player && !world.f_46443_) {
                    short chanceOfSukunaVessel = player.getCapability(TellaRen.SPECIAL_PLAYER_CAPABILITY).resolve().get().getChanceVesselSukuna();

                    // For example, a value of 250 succeeds when nextInt(1000) returns 0 to 249,
                    // which is a 25% chance.
                    if (chanceOfSukunaVessel < 0) {
                        defaultPlayers(world, entity, player, x, y, z);
                    } else {
                        specialPlayers(world, entity, player, x, y, z, chanceOfSukunaVessel);
                    }
                }
            } else {
                SukunaFingerFoodEatenProcedure.execute(world, x, y, z, entity);
            }
        }
    };

    private static void defaultPlayers(Level world, Entity entity, Player player, double x, double y, double z) {
        Abilities abilities = player.m_150110_();
        boolean oldInstabuild = abilities.f_35937_;
        boolean successInAttempt = false;

        // The rate comes from an integer game rule compared against 0 to 999, so a rate of 100
        // gives 10%. If the flag was already set, no roll happens and successInAttempt stays
        // false.
        if (!oldInstabuild && TellaRen.random.nextInt(1000) < world.m_6106_().m_5470_().m_46215_(TellaRen.SUKUNA_FINGER_CONSUMPTION_SURVIVAL_RATE)) {
            abilities.f_35937_ = true;
            successInAttempt = true;
        }

        // When the roll fails and the SUKUNA_FINGER_CAN_KILL rule is off, the procedure is
        // skipped.
        if (world.m_46469_().m_46207_(TellaRen.SUKUNA_FINGER_CAN_KILL) || successInAttempt) {
            SukunaFingerFoodEatenProcedure.execute(world, x, y, z, entity);
        }

        // This restores the flag after execute, so the temporary value only lasts for the duration
        // of that call.
        abilities.f_35937_ = oldInstabuild;
    }

    /**
     * This is the same flow as defaultPlayers, except the threshold is the per-player chance
     * passed in by the caller.
     */
    private static void specialPlayers(Level world, Entity entity, Player player, double x, double y, double z, short chanceOfSukunaVessel) {
        Abilities abilities = player.m_150110_();
        boolean oldInstabuild = abilities.f_35937_;
        boolean successInAttempt = false;

        if (!oldInstabuild && TellaRen.random.nextInt(1000) < chanceOfSukunaVessel) {
            abilities.f_35937_ = true;
            successInAttempt = true;
        }

        if (world.m_46469_().m_46207_(TellaRen.SUKUNA_FINGER_CAN_KILL) || successInAttempt) {
            SukunaFingerFoodEatenProcedure.execute(world, x, y, z, entity);
        }

        abilities.f_35937_ = oldInstabuild;
    }
}
