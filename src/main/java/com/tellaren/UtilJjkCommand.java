/*
 * Registers the /utiljjk command tree at permission level 2, with every subcommand acting on a
 * shared target: two read and write the vessel chance kept in TellaRen.SPECIAL_PLAYER_CAPABILITY,
 * two set fields in the addon's player capability, and setDataJujutsu edits one named NBT value of
 * any entity. setDataJujutsu serializes the entity, looks the name up at the root and then in two
 * capability compounds under ForgeCaps, coerces numeric input to the stored tag type with
 * convertTagType, loads the edited compound back and syncs both mods' capabilities for server
 * players. JUJUTSU_VARIABLES only feeds tab completion for the variable name.
 */
package com.tellaren;

import com.jujutsu.jujutsucraftaddon.network.JujutsucraftaddonModVariables;
import com.mojang.brigadier.Command;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.NbtTagArgument;
import net.minecraft.commands.arguments.selector.EntitySelector;
import net.minecraft.nbt.ByteTag;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.DoubleTag;
import net.minecraft.nbt.FloatTag;
import net.minecraft.nbt.IntTag;
import net.minecraft.nbt.LongTag;
import net.minecraft.nbt.NumericTag;
import net.minecraft.nbt.ShortTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.contents.LiteralContents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.fml.ModList;

/**
 * register wires every handler; the other methods are private factories that each return one
 * Brigadier Command lambda.
 */
public class UtilJjkCommand {

    /**
     * Completion names for setDataJujutsu's variable argument; the argument accepts any single
     * word, so a name missing here can still be set if the entity's NBT holds it, and a listed
     * name absent from the NBT still fails as not found.
     */
    private static final List<String> JUJUTSU_VARIABLES = new ArrayList<>(Arrays.asList(
            // --- Categoria: Atributos e Status Principais ---
            "PlayerCursePower",
            "PlayerCurseTechnique",
            "PlayerSelectCurseTechnique",
            "PlayerLevel",
            "PlayerExperience",
            "PlayerCursePowerMAX",
            "PlayerCursePowerChange",
            "PlayerCursePowerFormer",
            "cnt_curse1",
            "friend_num_keep",
            "PlayerCharge",
            "PlayerFame",

            // --- Categoria: Profissão, Técnicas e Habilidades ---
            "PlayerProfession",
            "PlayerSelectCurseTechniqueCost",
            "PlayerSelectCurseTechniqueCostOrgin",
            "PlayerTechniqueUsedNumber",
            "flag_shift",
            "flag_sukuna",
            "FlagSixEyes",
            "noChangeTechnique",
            "PassiveTechnique",
            "PhysicalAttack",
            "PlayerFlag_A",
            "PlayerFlag_B",
            "SecondTechnique",
            "use_mainSkill",
            "PlayerSelectCurseTechniqueName",
            "OverlayCost",
            "OverlayCursePower",
            "OVERLAY1",
            "OVERLAY2",
            "CurseLevel",
            "CE",
            "Output",
            "OutputLevel",
            "TechniqueMastery",
            "DomainType",

            // --- Categoria: Clã, Herança e Raça ---
            "Clans",
            "Technique",
            "Subrace",
            "Race",
            "Traits",

            // --- Categoria: Configurações de UI e Mundo ---
            "BGM",
            "AgitoBeast",
            "BarrierlessDomain",
            "BurnOutRCT",
            "Dash",
            "InfusedDomain",
            "IsCursedSpirit",
            "IsInumaki",
            "IsJujutsuSorcerer",
            "IsVessel",
            "PVP",
            "RCTMasteryOn",
            "RCTOutput",
            "RCTOutputActive",
            "rctspirit",
            "fog",
            "bar",
            "save",
            "save1",
            "SimpleDomain",
            "WorldSlash",
            "Ultimate",

            // --- Categoria: Quests e Progresso ---
            "SecondAllowed",
            "FingerReset",
            "AnimationDefense",
            "AnimationSlash",
            "AnimationYuzuki",
            "AttackAnimation",
            "BarrierlessCount",
            "BarrierlessDomainNumber",
            "BFChance",
            "blackflashmastery",
            "BrainDamage",
            "CECap",
            "CEFormer",
            "CEPlus",
            "CEShield",
            "CooldownExp",
            "Copy1",
            "Copy2",
            "Copy3",
            "Copy4",
            "CursedSpiritsKilled",
            "friend_num",
            "FutureSightNumber",
            "GH",
            "GojoQuest",
            "gojosund",
            "Healed",
            "HealthAttribute",
            "History",
            "HPCap",
            "ImpactFramesVariable",
            "ItadoriAwakening",
            "KenjakuCT1",
            "KenjakuCT2",
            "Kokusen",
            "Level",
            "levelrct",
            "Limb",
            "locker",
            "Mahoraga",
            "MahoragaCanAdapt",
            "Mastery",
            "MimicryKatana",
            "Murasaki",
            "OstVariable",
            "CustceneDone",
            "Points",
            "pressed",
            "ProfessionEXP",
            "Purple",
            "QuestOutput",
            "RadiusDomain",
            "random",
            "RCTCount",
            "RCTCount2",
            "RCTLimitLevel",
            "RCTMastery",
            "RCTRegen",
            "Run",
            "Style",

            // --- Categoria: Vários e Minigames ---
            "AttackNumber",
            "SH",
            "SimpleDomainLevel",
            "SimpleQuest",
            "sokamona",
            "sp",
            "speedCount",
            "SpeedValue",
            "TimeLeft",
            "Timer1",
            "Vow2",
            "Vow3",
            "Vow4",
            "VowPower",
            "water",
            "worldslashtimer",
            "YutaCheck",

            // --- Categoria: Datas, Históricos e Diálogos ---
            "HistorySukuna",
            "soka",
            "PointsSpirit",

            // --- Categoria: String Data ---
            "ClanSlot1", "ClanSlot2", "ClanSlot3",
            "Damage",
            "DataSixEyesOne",
            "Description",
            "Element",
            "KenjakuName",
            "MobTexture", "MobTexture2", "MobTexture3",
            "Mode",
            "Profession",
            "QuestActive",
            "Shadow", "ShadowName",
            "SkinName1", "SkinName2", "SkinName3",
            "tag1", "tag2",
            "Team",
            "TeamName",
            "Trait",
            "UUIDBattle",

            // --- Categoria: Aparência Jogador
            "PlayerTexture",
            "Moveset",

            // --- Categoria: Efeitos Ativos ---
            "TrueSpeed",
            "Effects",

            // --- Categoria: DataMaps ---
            "lockOnCapability",
            "Dataperfect_mode",
            "Dataworld_cut",
            "Texture"

    ));

    /**
     * Case-insensitive prefix filter over the list: typing rct offers the nine names starting with
     * RCT or rct, such as RCTOutput and rctspirit, while levelrct is left out; an empty remainder
     * offers every name.
     */
    private static final SuggestionProvider<CommandSourceStack> PLAYER_VARIABLE_SUGGESTIONS = (ctx, builder) -> {
        String remaining = builder.getRemaining().toLowerCase();
        for (String suggestion : JUJUTSU_VARIABLES) {
            if (suggestion.toLowerCase().startsWith(remaining)) {
                builder.suggest(suggestion);
            }
        }
        return builder.buildFuture();
    };

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Applied at the root literal, so every subcommand needs permission level 2.
        Predicate<CommandSourceStack> requiredPermission = source -> source.m_6761_(2);

        // One target node is shared by all five branches; setDataJujutsu reads it as any entity,
        // while the others resolve it through the selector to a single player.
        final var targetArgument = Commands.m_82129_("target", EntityArgument.m_91449_());

        // The argument names target, chance, variable and value are the keys the handlers read
        // back, so renaming one here needs the matching getter changed.
        dispatcher.register(Commands.m_82127_("utiljjk")
                .requires(requiredPermission)
                .then(targetArgument
                        .then(Commands.m_82127_("chancetovessel")
                                .then(Commands.m_82129_("chance", IntegerArgumentType.integer(-1,1000))
                                        .executes(applySukunaChance())))
                        .then(Commands.m_82127_("checkchancetovessel")
                                .executes(checkChancetovessel()))
                        .then(Commands.m_82127_("jjkurResetSukunaQuest")
                                .executes(jjkurResetSukunaQuest()))
                        .then(Commands.m_82127_("jjkurunlockworldslash")
                                .executes(jjkurUnlockWorldSlash()))
                        .then(Commands.m_82127_("setDataJujutsu")
                                .then(Commands.m_82129_("variable", StringArgumentType.word())
                                        .suggests(PLAYER_VARIABLE_SUGGESTIONS)
                                        .then(Commands.m_82129_("value", NbtTagArgument.m_100659_())
                                                .executes(setDataJujutsu()))))));
    }

    /**
     * Edits one named value in the target's serialized NBT and loads it back; returns 1 only when
     * something changed, and 0 for not found, type mismatch with no change, an unchanged value or
     * any exception.
     */
    private static Command<CommandSourceStack> setDataJujutsu() {
        return ctx -> {
            Entity entity = EntityArgument.m_91452_(ctx, "target");
            String variableName = StringArgumentType.getString(ctx, "variable");
            Tag value = NbtTagArgument.m_100662_(ctx, "value");
            CommandSourceStack source = ctx.getSource();

            try {
                // Obtém o NBT da entidade (Atributos, Posição, Fogo, etc)
                CompoundTag current = entity.m_20240_(new CompoundTag());
                // Once the root has the name, found stops the ForgeCaps search even if the root
                // write is then rejected for a type mismatch.
                boolean found = false;
                // Decides whether the compound is loaded back; several capability matches can each
                // set it.
                boolean changed = false;
                // Collects type-mismatch notes, which are shown only when nothing changed.
                StringBuilder errorMsg = new StringBuilder();

                // 1. Busca na raiz (Ex: PlayerVariables se você salvou direto no bloco de capabilities do EntityType)
                if (current.m_128441_(variableName)) {
                    found = true;
                    Tag existing = current.m_128423_(variableName);
                    // Numeric input is converted to the stored numeric type, e.g. an existing
                    // IntTag 5 given 3.7d becomes IntTag 3; other input passes through unchanged.
                    Tag convertedValue = convertTagType(existing, value);

                    // Type ids are compared after conversion, so a mismatch here means one side is
                    // non-numeric, e.g. a quoted string for a stored int or any number for a
                    // stored string.
                    if (existing.m_7060_() == convertedValue.m_7060_()) {
                        // An equal value is not written, so changed stays false and the no-changes
                        // reply stays reachable.
                        if (!existing.equals(convertedValue)) {
                            current.m_128365_(variableName, convertedValue);
                            changed = true;
                        }
                    } else {
                        errorMsg.append("Raiz: Tipo incompatível (Esperado: ").append(existing.m_7060_())
                                .append(", Recebido: ").append(convertedValue.m_7060_()).append("). ");
                    }
                }

                // 2. Busca dentro do ForgeCaps (Onde as variáveis de Jogador e Mob costumam estar)
                if (!found && current.m_128441_("ForgeCaps")) {
                    // Reached only when the root lacks the name; both capability compounds are
                    // searched, and a name present in both is written in both.
                    CompoundTag forgeCaps = current.m_128469_("ForgeCaps");
                    // Lista de capabilities para checar, caso não tenha colocado ele no capability definido
                    List<String> capabilities = List.of("jujutsucraft:player_variables", "jujutsucraftaddon:player_variables");

                    for (String capId : capabilities) {
                        if (forgeCaps.m_128441_(capId)) {
                            CompoundTag capTag = forgeCaps.m_128469_(capId);
                            if (capTag.m_128441_(variableName)) {
                                found = true;
                                Tag existing = capTag.m_128423_(variableName);
                                Tag convertedValue = convertTagType(existing, value);

                                if (existing.m_7060_() == convertedValue.m_7060_()) {
                                    if (!existing.equals(convertedValue)) {
                                        capTag.m_128365_(variableName, convertedValue);
                                        changed = true;
                                    }
                                } else {
                                    // Unlike the root note, this one names only the capability id,
                                    // not the two types.
                                    errorMsg.append("[").append(capId).append("]: Tipo incompatível. ");
                                }
                            }
                        }
                    }
                }

                // --- Validação de Resultados ---
                if (!found) {
                    source.m_81352_(MutableComponent.m_237204_(new LiteralContents("Falha: Variável '" + variableName + "' não encontrada na entidade ou capabilities.")));
                    return 0;
                }

                // A mismatch in one capability goes unreported when another capability changed,
                // because this check needs changed to be false.
                if (errorMsg.length() > 0 && !changed) {
                    source.m_81352_(MutableComponent.m_237204_(new LiteralContents("Falha ao definir valor: " + errorMsg.toString())));
                    return 0;
                }

                // Loading the whole edited compound back is how the new value reaches the entity;
                // the capability syncs for server players run after that load.
                if (changed) {
                    // Aplica o NBT modificado na entidade
                    entity.m_20258_(current);

                    // Sincronização para uso de server com o cliente em players
                    if (entity instanceof ServerPlayer serverPlayer) {
                        serverPlayer.getCapability(JujutsucraftaddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(cap -> {
                            cap.syncPlayerVariables(serverPlayer);
                        });
                        serverPlayer.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(cap -> {
                            cap.syncPlayerVariables(serverPlayer);
                        });
                    }

                    // The message shows the entity's name, not the new value; the true flag marks
                    // it for broadcast to operators, unlike the false used by the other
                    // subcommands.
                    source.m_288197_(() -> MutableComponent.m_237204_(new LiteralContents("Sucesso: '" + variableName + "' atualizado para " + entity.m_7755_().getString())), true);
                    return 1;
                }

                // Found, no mismatch notes and nothing changed: the stored value already equalled
                // the converted input.
                source.m_81352_(MutableComponent.m_237204_(new LiteralContents("Sem mudanças: O valor já era o solicitado.")));
                return 0;

            } catch (Exception e) {
                // Any exception, including one from the load, becomes an error reply with return 0
                // and a stack trace on standard error.
                source.m_81352_(MutableComponent.m_237204_(new LiteralContents("Erro crítico: " + e.getMessage())));
                e.printStackTrace();
                return 0;
            }
        };
    }

    /**
     * Only numeric-to-numeric pairs are converted, using the input's getter for the stored type;
     * e.g. an existing ByteTag given 1 yields ByteTag 1, so a stored byte flag accepts 1 or 0
     * without a b suffix.
     */
    private static Tag convertTagType(Tag existing, Tag value) {
        if (value instanceof NumericTag numericValue) {
            if (existing instanceof DoubleTag) return DoubleTag.m_128500_(numericValue.m_7061_());
            if (existing instanceof FloatTag) return FloatTag.m_128566_(numericValue.m_7057_());
            if (existing instanceof IntTag) return IntTag.m_128679_(numericValue.m_7047_());
            if (existing instanceof LongTag) return LongTag.m_128882_(numericValue.m_7046_());
            if (existing instanceof ShortTag) return ShortTag.m_129258_(numericValue.m_7053_());
            if (existing instanceof ByteTag) return ByteTag.m_128266_(numericValue.m_7063_());
        }
        // Non-numeric input, or a stored tag that is not one of the six numeric types, comes back
        // as given and is judged by the caller's type-id check.
        return value;
    }

    /**
     * Acts only when jujutsucraftaddon is loaded and the player's jujutsucraft technique is 1.0 in
     * either slot; it then sets WorldSlash and OutputLevel 5.0 in the addon capability, grants the
     * remaining criteria of the world slash advancement if that advancement exists, and syncs.
     */
    private static Command<CommandSourceStack> jjkurUnlockWorldSlash() {
        return ctx -> {
            if (ModList.get().isLoaded("jujutsucraftaddon")) {
                CommandSourceStack source = ctx.getSource();
                EntitySelector entitySelector = ctx.getArgument("target", EntitySelector.class);
                ServerPlayer player = entitySelector.m_121163_(source);

                player.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY).ifPresent(cap -> {
                    if (cap.PlayerCurseTechnique2 == 1.0 || cap.PlayerCurseTechnique == 1.0) {
                        player.getCapability(JujutsucraftaddonModVariables.PLAYER_VARIABLES_CAPABILITY).ifPresent(given -> {
                            given.WorldSlash = true;
                            given.OutputLevel = 5.0;

                            Advancement worldSlashAdv = player.f_8924_.m_129889_().m_136041_(new ResourceLocation("jujutsucraftaddon:world_slash_advancement"));
                            // A missing advancement is skipped, and the capability changes and
                            // sync still apply.
                            if (worldSlashAdv != null) {
                                AdvancementProgress progress = player.m_8960_().m_135996_(worldSlashAdv);
                                // Progress that already passes this check is left alone; otherwise
                                // each remaining criterion is awarded in turn.
                                if (!progress.m_8193_()) {
                                    for (String criteria : progress.m_8219_()) {
                                        player.m_8960_().m_135988_(worldSlashAdv, criteria);
                                    }
                                }
                            }
                            given.syncPlayerVariables(player);

                            source.m_288197_(() -> MutableComponent.m_237204_(new LiteralContents("sucess")), false);
                        });
                    }
                });
            }
            // Returns 1 on every path, including when the addon is absent or the technique check
            // fails, in which case no reply is sent.
            return 1;
        };
    }

    /**
     * Sets the addon capability's SH to 0.0 and syncs, only when jujutsucraftaddon is loaded; like
     * the unlock command, it returns 1 even when it does nothing.
     */
    private static Command<CommandSourceStack> jjkurResetSukunaQuest() {
        return ctx -> {
            if (ModList.get().isLoaded("jujutsucraftaddon")) {
                CommandSourceStack source = ctx.getSource();
                EntitySelector entitySelector = ctx.getArgument("target", EntitySelector.class);
                Player player = entitySelector.m_121163_(source);

                player.getCapability(JujutsucraftaddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(cap -> {
                    cap.SH = 0.0;
                    cap.syncPlayerVariables(player);

                    source.m_288197_(() -> MutableComponent.m_237204_(new LiteralContents("sucess")), false);
                });
            }
            return 1;
        };
    }

    /**
     * Reports the stored chance from TellaRen.SPECIAL_PLAYER_CAPABILITY; a player without that
     * capability gets no reply, yet 1 is still returned.
     */
    private static Command<CommandSourceStack> checkChancetovessel() {
        return ctx -> {
            CommandSourceStack source = ctx.getSource();
            EntitySelector entitySelector = ctx.getArgument("target", EntitySelector.class);
            Player player = entitySelector.m_121163_(source);

            player.getCapability(TellaRen.SPECIAL_PLAYER_CAPABILITY, null).ifPresent(cap -> {
                source.m_288197_(() -> MutableComponent.m_237204_(new LiteralContents("Chance of Sukuna Vessel: " + cap.getChanceVesselSukuna())), false);
            });

            return 1;
        };
    }

    /**
     * Stores the chance argument in TellaRen.SPECIAL_PLAYER_CAPABILITY for the selected player.
     */
    private static Command<CommandSourceStack> applySukunaChance() {
        return ctx -> {
            CommandSourceStack source = ctx.getSource();
            int chance = ctx.getArgument("chance", Integer.class);
            EntitySelector entitySelector = ctx.getArgument("target", EntitySelector.class);
            Player player = entitySelector.m_121163_(source);

            player.getCapability(TellaRen.SPECIAL_PLAYER_CAPABILITY, null).ifPresent(cap -> {
                // The short cast is lossless because the argument is bounded to -1..1000.
                cap.setChanceVesselSukuna((short) chance);
            });

            // Sent outside ifPresent, so the reply appears even when the player lacks the
            // capability and nothing was stored.
            source.m_288197_(() -> MutableComponent.m_237204_(new LiteralContents("sucess")), false);

            return 1;
        };
    }

}
