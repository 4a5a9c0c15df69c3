// Stand-in for Minecraft 1.20.1's Mob.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public abstract class Mob extends LivingEntity {
    private boolean persistenceRequired;
    private boolean noAi;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
    }

    public boolean m_21532_() {
        return false;
    }

    /** Removes the mob when nothing keeps it and no player is within 128 blocks. */
    public void checkDespawn() {
        // Never despawns at random between 32 and 128 blocks, as Minecraft does for mobs that may
        // despawn.
        if (persistenceRequired || m_21532_())
            return;
        if (m_9236_().m_6443_(Player.class, new AABB(m_20182_(), m_20182_()).m_82400_(128), p -> p.m_20238_(m_20182_()) <= 128 * 128).isEmpty())
            discard();
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putBoolean("PersistenceRequired", persistenceRequired);
        tag.putBoolean("NoAI", noAi);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        persistenceRequired = tag.m_128471_("PersistenceRequired");
        noAi = tag.m_128471_("NoAI");
    }
}
