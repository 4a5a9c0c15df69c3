// Stand-in for jujutsucraft's GojoSatoruEntity.
package net.mcreator.jujutsucraft.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class GojoSatoruEntity extends Monster {
    public static final EntityType<GojoSatoruEntity> TYPE = new EntityType<>(new ResourceLocation("jujutsucraft", "gojo_satoru"));

    public GojoSatoruEntity(Level level) {
        super(TYPE, level);
    }
}
