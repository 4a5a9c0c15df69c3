/*
 * Overrides m_21532_ on StevensonScreenEntity so its answer comes from the
 * TellaRen.STEVENSON_NOT_DESPAWN setting, read on every call through m_20194_().m_129900_(),
 * instead of the inherited PathfinderMob behaviour.
 */
package com.tellaren.mixins;

import com.tellaren.TellaRen;

import net.mcreator.jujutsucraft.entity.StevensonScreenEntity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(value = StevensonScreenEntity.class,remap = false)
public abstract class MixinStevensonScreenEntity extends PathfinderMob {

    protected MixinStevensonScreenEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    public boolean m_21532_() {
        return this.m_20194_().m_129900_().m_46207_(TellaRen.STEVENSON_NOT_DESPAWN);
    }
}
