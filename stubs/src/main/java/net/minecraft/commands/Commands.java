// Stand-in for Minecraft 1.20.1's Commands.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.NbtTagArgument;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameRules;

public class Commands {
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    public Commands() {
        ArgumentType<ResourceLocation> dimension = reader -> new ResourceLocation(readToken(reader));
        dispatcher.register(m_82127_("execute").requires(s -> s.m_6761_(2))
                .then(m_82127_("in").then(m_82129_("dimension", dimension)
                        .then(m_82127_("run").then(m_82129_("command", StringArgumentType.greedyString()).executes(this::executeIn))))));
        dispatcher.register(m_82127_("tp").requires(s -> s.m_6761_(2))
                .then(m_82129_("target", EntityArgument.m_91449_()).then(m_82129_("x", coordinate()).then(m_82129_("y", coordinate())
                        .then(m_82129_("z", coordinate()).executes(Commands::teleport))))));
        dispatcher.register(m_82127_("data").requires(s -> s.m_6761_(2))
                .then(m_82127_("merge").then(m_82127_("entity").then(m_82129_("target", EntityArgument.m_91449_())
                        .then(m_82129_("nbt", NbtTagArgument.m_100659_()).executes(Commands::mergeData))))));
        dispatcher.register(m_82127_("forceload").requires(s -> s.m_6761_(2))
                .then(m_82127_("add").then(m_82129_("x", block()).then(m_82129_("z", block()).executes(c -> forceload(c, "x", "z"))
                        .then(m_82129_("x2", block()).then(m_82129_("z2", block()).executes(c -> forceload(c, "x2", "z2"))))))));
        LiteralArgumentBuilder<CommandSourceStack> gamerule = m_82127_("gamerule").requires(s -> s.m_6761_(2));
        GameRules.getKeys().forEach((name, key) -> gamerule.then(m_82127_(name)
                .executes(c -> {
                    Object value = c.getSource().getServer().m_129900_().getRule(key);
                    c.getSource().m_288197_(() -> Component.m_237113_("Gamerule " + name + " is currently set to: " + value), false);
                    // Always returns 1; Minecraft returns the rule's own command result.
                    return 1;
                })
                .then(m_82129_("value", StringArgumentType.word()).executes(c -> {
                    GameRules.Value<?> rule = c.getSource().getServer().m_129900_().getRule(key);
                    rule.setFrom(StringArgumentType.getString(c, "value"));
                    c.getSource().m_288197_(() -> Component.m_237113_("Gamerule " + name + " is now set to: " + rule), true);
                    return 1;
                }))));
        dispatcher.register(gamerule);
    }

    public static LiteralArgumentBuilder<CommandSourceStack> m_82127_(String name) {
        return LiteralArgumentBuilder.literal(name);
    }

    public static <T> RequiredArgumentBuilder<CommandSourceStack, T> m_82129_(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    public CommandDispatcher<CommandSourceStack> getDispatcher() {
        return dispatcher;
    }

    /** Runs a typed line (a leading "/" is dropped); an error goes back to the source as a failure. */
    public int m_230957_(CommandSourceStack source, String line) {
        try {
            return dispatcher.execute(line.startsWith("/") ? line.substring(1) : line, source);
        } catch (CommandSyntaxException e) {
            // Sends only the bare message; Minecraft adds a second line showing the input up to
            // where parsing failed.
            source.m_81352_(Component.m_237113_(e.getMessage()));
        } catch (RuntimeException e) {
            source.m_81352_(Component.m_237113_("An unexpected error occurred trying to execute that command"));
        }
        return 0;
    }

    /** Reads up to the next space. */
    public static String readToken(StringReader reader) {
        int start = reader.getCursor();
        while (reader.canRead() && reader.peek() != ' ')
            reader.skip();
        return reader.getString().substring(start, reader.getCursor());
    }

    private static ArgumentType<Double> coordinate() {
        return reader -> {
            String text = readToken(reader);
            try {
                // Accepts plain numbers only, with no ~ or ^ forms, and leaves whole x and z
                // values as they are, whereas Minecraft adds 0.5 to them.
                return Double.parseDouble(text);
            } catch (NumberFormatException e) {
                throw new CommandSyntaxException("Expected double, found '" + text + "'");
            }
        };
    }

    private static ArgumentType<Integer> block() {
        return IntegerArgumentType.integer(Integer.MIN_VALUE, Integer.MAX_VALUE);
    }

    private int executeIn(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        ResourceLocation id = context.getArgument("dimension", ResourceLocation.class);
        ServerLevel level = context.getSource().getServer().m_129880_(ResourceKey.m_135785_(Registries.f_256858_, id));
        if (level == null)
            throw new CommandSyntaxException("Unrecognized dimension " + id);
        return dispatcher.execute(StringArgumentType.getString(context, "command"), context.getSource().withLevel(level));
    }

    private static int teleport(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        Entity entity = EntityArgument.m_91452_(context, "target");
        double x = context.getArgument("x", Double.class), y = context.getArgument("y", Double.class), z = context.getArgument("z", Double.class);
        entity.teleportTo(context.getSource().getLevel(), x, y, z);
        // Always returns 1 and sends no message, whereas Minecraft reports the move and returns
        // the number of targets.
        return 1;
    }

    private static int mergeData(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        Entity entity = EntityArgument.m_91452_(context, "target");
        if (!(NbtTagArgument.m_100662_(context, "nbt") instanceof CompoundTag nbt))
            throw new CommandSyntaxException("Expected compound tag");
        if (entity instanceof Player)
            throw new CommandSyntaxException("Unable to modify player data");
        // Makes no unchanged check; Minecraft fails with an error when the merge leaves the data
        // as it was.
        entity.m_20258_(entity.m_20240_(new CompoundTag()).merge(nbt));
        return 1;
    }

    private static int forceload(CommandContext<CommandSourceStack> context, String toX, String toZ) {
        int x1 = context.getArgument("x", Integer.class), z1 = context.getArgument("z", Integer.class);
        int x2 = context.getArgument(toX, Integer.class), z2 = context.getArgument(toZ, Integer.class);
        ServerLevel level = context.getSource().getLevel();
        int added = 0;
        // Sets no limit on the area and gives no error when nothing was added, whereas Minecraft
        // refuses more than 256 chunks and fails when no chunk was newly forced.
        for (int x = Math.min(x1, x2) >> 4; x <= Math.max(x1, x2) >> 4; x++)
            for (int z = Math.min(z1, z2) >> 4; z <= Math.max(z1, z2) >> 4; z++)
                added += level.setChunkForced(x, z, true) ? 1 : 0;
        return added;
    }
}
