// Stand-in for jujutsucraftaddon's BarrierLessoProcedure: a plain body, its own effects lie outside this mod.
package com.jujutsu.jujutsucraftaddon.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class BarrierLessoProcedure {
    public static void execute(LevelAccessor world, Entity entity, Entity sourceentity) {
    }
}
