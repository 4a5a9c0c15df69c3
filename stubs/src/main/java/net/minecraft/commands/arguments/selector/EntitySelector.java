// Stand-in for Minecraft 1.20.1's EntitySelector.
package net.minecraft.commands.arguments.selector;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Comparator;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class EntitySelector {
    private final String text;

    public EntitySelector(String text) {
        this.text = text;
    }

    public Entity findSingleEntity(CommandSourceStack source) throws CommandSyntaxException {
        Entity found = find(source);
        if (found == null)
            throw new CommandSyntaxException("No entity was found");
        return found;
    }

    public ServerPlayer m_121163_(CommandSourceStack source) throws CommandSyntaxException {
        if (find(source) instanceof ServerPlayer player)
            return player;
        throw new CommandSyntaxException("No player was found");
    }

    private Entity find(CommandSourceStack source) {
        if (text.equals("@s"))
            return source.getEntity();
        if (text.equals("@p"))
            return source.getServer().getPlayers().stream().min(Comparator.comparingDouble(p -> p.m_20238_(source.getPosition()))).orElse(null);
        // Other text only matches a player name, ignoring case; @a, @e, @r, selector arguments and
        // UUIDs, which the game supports, find nothing.
        return source.getServer().getPlayers().stream().filter(p -> p.m_7755_().getString().equalsIgnoreCase(text)).findFirst().orElse(null);
    }
}
