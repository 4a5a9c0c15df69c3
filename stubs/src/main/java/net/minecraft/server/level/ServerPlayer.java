// Stand-in for Minecraft 1.20.1's ServerPlayer.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player implements CommandSource {
    public final MinecraftServer f_8924_;
    private final int permissionLevel;
    private final List<String> chat = new ArrayList<>();

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name, int permissionLevel) {
        super(level, name);
        this.f_8924_ = server;
        this.permissionLevel = permissionLevel;
    }

    public int getPermissionLevel() {
        return permissionLevel;
    }

    public PlayerAdvancements m_8960_() {
        return f_8924_.getPlayerAdvancements(this);
    }

    @Override
    public void sendSystemMessage(Component message) {
        // Keeps the text in a list instead of sending it to a client as Minecraft does.
        chat.add(message.getString());
    }

    public List<String> getChat() {
        return chat;
    }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(this, m_20182_(), m_20155_(), (ServerLevel) m_9236_(), permissionLevel,
                m_7755_().getString(), m_5446_(), f_8924_, this);
    }
}
