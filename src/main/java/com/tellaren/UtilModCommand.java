/*
 * Registers /utilmod with an open test literal that only replies, and a playerdata branch that
 * writes an SNBT value at an NBT path in a target player's serialized data. playerdata snapshots
 * the player's NBT, applies the path write to it, and compares the result against an untouched
 * copy. Only on a difference does it load the compound back into the player and sync both mods'
 * player capabilities.
 */
package com.tellaren;

import com.jujutsu.jujutsucraftaddon.network.JujutsucraftaddonModVariables;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.NbtPathArgument;
import net.minecraft.commands.arguments.NbtTagArgument;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class UtilModCommand {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {

        // Only playerdata carries a requires clause, so any command source can run test, while
        // playerdata needs permission level 2.
        dispatcher.register(Commands.m_82127_("utilmod")
                .then(Commands.m_82127_("test")
                        .executes(context -> {
                            context.getSource().m_288197_(() -> Component.m_237113_("Test command executed!"), false);
                            return 1;
                        })
                )
                .then(Commands.m_82127_("playerdata")
                        .requires(source -> source.m_6761_(2))
                        .then(Commands.m_82129_("target", EntityArgument.m_91466_())
                                .then(Commands.m_82129_("path", NbtPathArgument.m_99487_())
                                        .then(Commands.m_82129_("value", NbtTagArgument.m_100659_())
                                                .executes(context -> {
                                                    // Resolved outside the try, so a bad target surfaces
                                                    // as Brigadier's own command error rather than as
                                                    // the failure reply below.
                                                    ServerPlayer player = EntityArgument.m_91474_(context, "target");
                                                    NbtPathArgument.NbtPath path = NbtPathArgument.m_99498_(context, "path");
                                                    Tag value = NbtTagArgument.m_100662_(context, "value");
                                                    CommandSourceStack source = context.getSource();

                                                    try {
                                                        CompoundTag playerData = player.m_20240_(new CompoundTag());
                                                        // The copy is the baseline for the change test,
                                                        // since playerData itself is mutated by the path
                                                        // write.
                                                        CompoundTag originalData = playerData.m_6426_();

                                                        // A path write that cannot be applied throws
                                                        // CommandSyntaxException, which is caught below and
                                                        // answered with a failure reply and return 0.
                                                        path.m_169535_(playerData, value);

                                                        if (!playerData.equals(originalData)) {
                                                            // Loading the edited compound back is what applies
                                                            // the change; the syncs after it run for each mod's
                                                            // capability that the player has.
                                                            player.m_20258_(playerData);

                                                            player.getCapability(JujutsucraftaddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(cap -> {
                                                                cap.syncPlayerVariables(player);
                                                            });

                                                            player.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(cap -> {
                                                                cap.syncPlayerVariables(player);
                                                            });

                                                            // The true flag marks the success message for
                                                            // broadcast to operators.
                                                            source.m_288197_(() -> Component.m_237113_("Successfully modified data for " + player.m_7755_().getString()), true);
                                                            return 1;
                                                        } else {
                                                            // Writing the existing value leaves the compound
                                                            // equal, so nothing is loaded or synced and 0 is
                                                            // returned.
                                                            source.m_81352_(Component.m_237113_("Data was already set to that value. No changes made."));
                                                            return 0;
                                                        }
                                                    } catch (CommandSyntaxException e) {
                                                        source.m_81352_(Component.m_237113_("Failed to modify NBT: " + e.getMessage()));
                                                        return 0;
                                                    }
                                                })
                                        )
                                )
                        )
                )
        );
    }

}
