// Stand-in for Minecraft 1.20.1's LevelAccessor.
package net.minecraft.world.level;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;

public interface LevelAccessor {
    boolean m_5776_();

    MinecraftServer m_7654_();

    <T extends Entity> List<T> m_6443_(Class<T> type, AABB area, Predicate<? super T> filter);
}
