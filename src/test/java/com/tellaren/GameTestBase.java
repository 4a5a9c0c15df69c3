package com.tellaren;

import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.BeforeEach;

/** Loads the mods as the host does (once per JVM) and starts a fresh stand-in server with the op player Dev. */
abstract class GameTestBase {
    protected MinecraftServer server;
    protected ServerPlayer dev;

    @BeforeEach
    void startServer() {
        ModLoader.load(Dist.CLIENT);
        server = new MinecraftServer();
        dev = server.addPlayer("Dev", 4);
    }

    /** Runs a typed command as the player and returns the messages it received. */
    protected List<String> run(ServerPlayer player, String command) {
        // Messages already in chat are skipped. The sublist is copied because a view of the live
        // chat would break once more messages arrive.
        int seen = player.getChat().size();
        server.m_129892_().m_230957_(player.createCommandSourceStack(), command);
        return List.copyOf(player.getChat().subList(seen, player.getChat().size()));
    }
}
