// Stand-in for jujutsucraft's SukunaFingerFoodEatenProcedure: kills the eater unless it is a player with instabuild on.
package net.mcreator.jujutsucraft.procedures;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class SukunaFingerFoodEatenProcedure {
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        if (entity instanceof Player player && player.m_150110_().f_35937_)
            return;
        if (entity instanceof LivingEntity living)
            living.hurt(new DamageSource(null, null), Float.MAX_VALUE);
    }
}
