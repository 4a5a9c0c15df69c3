// Stand-in for Minecraft 1.20.1's MinecraftServer.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.commands.Commands;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class MinecraftServer {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("overworld"));
    private final GameRules gameRules = new GameRules();
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final List<ServerPlayer> players = new ArrayList<>();
    private final Map<UUID, PlayerAdvancements> playerAdvancements = new HashMap<>();
    private final ServerAdvancementManager advancements = new ServerAdvancementManager();
    private final Commands commands = new Commands();

    public MinecraftServer() {
        // Only these two levels exist; the game creates a level for each dimension in the loaded
        // world data.
        for (String id : new String[]{"overworld", "jujutsucraft:cursed_spirit_manipulation_dimension"}) {
            ResourceKey<Level> key = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation(id));
            levels.put(key, new ServerLevel(this, key));
        }
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.getDispatcher()));
    }

    public GameRules m_129900_() {
        return gameRules;
    }

    public Commands m_129892_() {
        return commands;
    }

    public ServerLevel m_129880_(ResourceKey<Level> dimension) {
        return levels.get(dimension);
    }

    public ServerLevel overworld() {
        return levels.get(OVERWORLD);
    }

    public ServerAdvancementManager m_129889_() {
        return advancements;
    }

    public PlayerAdvancements getPlayerAdvancements(ServerPlayer player) {
        return playerAdvancements.computeIfAbsent(player.m_20148_(), uuid -> new PlayerAdvancements());
    }

    /** Adds a player at 0 64 0 in the overworld. */
    public ServerPlayer addPlayer(String name, int permissionLevel) {
        ServerPlayer player = new ServerPlayer(this, overworld(), name, permissionLevel);
        player.setPos(0, 64, 0);
        overworld().addFreshEntity(player);
        players.add(player);
        return player;
    }

    public List<ServerPlayer> getPlayers() {
        return players;
    }

    /** The new player after a death, with the same name and UUID. */
    public ServerPlayer respawn(ServerPlayer old) {
        if (!old.isRemoved())
            old.discard();
        players.remove(old);
        ServerPlayer player = addPlayer(old.m_7755_().getString(), old.getPermissionLevel());
        player.setUUID(old.m_20148_());
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, old));
        return player;
    }

    public void tick() {
        levels.values().forEach(ServerLevel::tick);
    }
}
