// Stand-in for jujutsucraft's StevensonScreenEntity.
package net.mcreator.jujutsucraft.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

public class StevensonScreenEntity extends PathfinderMob {
    public static final EntityType<StevensonScreenEntity> TYPE = new EntityType<>(new ResourceLocation("jujutsucraft", "stevenson_screen"));

    public StevensonScreenEntity(Level level) {
        super(TYPE, level);
    }
}
