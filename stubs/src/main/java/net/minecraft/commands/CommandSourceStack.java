// Stand-in for Minecraft 1.20.1's CommandSourceStack.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

public class CommandSourceStack {
    private final CommandSource source;
    private final Vec3 position;
    private final Vec2 rotation;
    private final ServerLevel level;
    private final int permissionLevel;
    private final String textName;
    private final Component displayName;
    private final MinecraftServer server;
    private final Entity entity;

    public CommandSourceStack(CommandSource source, Vec3 position, Vec2 rotation, ServerLevel level, int permissionLevel,
                              String textName, Component displayName, MinecraftServer server, Entity entity) {
        this.source = source;
        this.position = position;
        this.rotation = rotation;
        this.level = level;
        this.permissionLevel = permissionLevel;
        this.textName = textName;
        this.displayName = displayName;
        this.server = server;
        this.entity = entity;
    }

    public CommandSourceStack withLevel(ServerLevel level) {
        return new CommandSourceStack(source, position, rotation, level, permissionLevel, textName, displayName, server, entity);
    }

    public boolean m_6761_(int level) {
        return permissionLevel >= level;
    }

    public Entity getEntity() {
        return entity;
    }

    public Vec3 getPosition() {
        return position;
    }

    public ServerLevel getLevel() {
        return level;
    }

    public MinecraftServer getServer() {
        return server;
    }

    /**
     * Always sends the message and ignores broadcastToOps, whereas Minecraft skips silent sources
     * and, when asked, also tells operators.
     */
    public void m_288197_(Supplier<Component> message, boolean broadcastToOps) {
        source.sendSystemMessage(message.get());
    }

    /**
     * Sent unstyled here; Minecraft colours failures red.
     */
    public void m_81352_(Component message) {
        source.sendSystemMessage(message);
    }
}
