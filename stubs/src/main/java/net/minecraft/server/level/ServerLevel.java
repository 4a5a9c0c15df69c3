// Stand-in for Minecraft 1.20.1's ServerLevel.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.Set;
import java.util.TreeSet;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEvent;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final Set<Long> forcedChunks = new TreeSet<>();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension, false);
        this.server = server;
    }

    @Override
    public MinecraftServer m_7654_() {
        return server;
    }

    public Iterable<Entity> m_8583_() {
        return new ArrayList<>(entities);
    }

    public boolean setChunkForced(int chunkX, int chunkZ, boolean forced) {
        long chunk = ((long) chunkX << 32) | (chunkZ & 0xFFFFFFFFL);
        return forced ? forcedChunks.add(chunk) : forcedChunks.remove(chunk);
    }

    public Set<Long> getForcedChunks() {
        return forcedChunks;
    }

    /**
     * Only posts the Forge tick events and checks mob despawning; unlike Minecraft, no entity gets
     * its real tick, so nothing moves or acts.
     */
    public void tick() {
        for (Entity entity : m_8583_()) {
            if (entity.isRemoved())
                continue;
            if (entity instanceof Player player)
                MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
            if (entity instanceof LivingEntity living)
                MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(living));
            if (entity instanceof Player player)
                MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
            if (entity instanceof Mob mob)
                mob.checkDespawn();
        }
    }
}
