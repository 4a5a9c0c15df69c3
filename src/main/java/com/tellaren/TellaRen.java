/*
 * Declares the mod's game rule keys and a per-player capability, then reacts to server events.
 * When a player whose technique value is 18 kills a tagged cursed spirit directly, the death is
 * cancelled and the spirit is moved into the cursed spirit manipulation dimension. The spirit is
 * then recorded in numbered slot keys in that player's persistent data. Gojo deaths may drop a
 * six-eyes item, and each player tick counts down pending shadow timers. The constructor puts this
 * instance on MinecraftForge.EVENT_BUS, so every @SubscribeEvent method here is called from that
 * bus.
 */
package com.tellaren;

import com.jujutsu.jujutsucraftaddon.procedures.BarrierLessoProcedure;
import com.tellaren.capability.PlayerUtilJujuProvider;
import com.tellaren.capability.SpecialUtilPlayer;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

import net.mcreator.jujutsucraft.entity.GojoSatoruEntity;
import net.mcreator.jujutsucraft.init.JujutsucraftModItems;
import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.mcreator.jujutsucraft.procedures.EntityDieProcedure;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod(TellaRen.MODID)
public class TellaRen {
    public static final String MODID = "tellaren";
    /**
     * Each key below is a named game rule with a category and a default: boolean rules default to
     * false unless passed true, and integer rules default to the number given.
     */
    public static final GameRules.Key<GameRules.BooleanValue> ENABLE_SUKUNA_PLAYER_PVP = GameRules.m_46189_("enableSukunaPlayerPvp", GameRules.Category.PLAYER, GameRules.BooleanValue.m_46250_(false));
    public static final GameRules.Key<GameRules.BooleanValue> SUKUNA_CAN_EARN_ACHIEVEMENTS = GameRules.m_46189_("sukunaCanEarnAchievements", GameRules.Category.PLAYER, GameRules.BooleanValue.m_46250_(false));

    public static final GameRules.Key<GameRules.BooleanValue> MAHORAGA_PERMA_ADAPTION = GameRules.m_46189_("mahoragaPermanentAdaptation", GameRules.Category.PLAYER, GameRules.BooleanValue.m_46250_(false));
    public static final GameRules.Key<GameRules.BooleanValue> STEVENSON_NOT_DESPAWN = GameRules.m_46189_("stevensonNotDespawn", GameRules.Category.SPAWNING, GameRules.BooleanValue.m_46250_(false));
    /**
     * This key is null when MixinConfig.JJKU_IS_PRESENT is false, so any read of it must first
     * check the same flag.
     */
    public static final GameRules.Key<GameRules.BooleanValue> KENJAKU_ABSORB_MAHORAGA = MixinConfig.JJKU_IS_PRESENT ? GameRules.m_46189_("kenjakuCanAbsorbMahoraga", GameRules.Category.PLAYER, GameRules.BooleanValue.m_46250_(false)) : null;
    public static final GameRules.Key<GameRules.BooleanValue> CAN_BREAK_DOMAIN_IN_STALEMATE = GameRules.m_46189_("mahoragaBreakDomainInStalemate", GameRules.Category.PLAYER, GameRules.BooleanValue.m_46250_(false));

    public static final GameRules.Key<GameRules.BooleanValue> SUKUNA_FINGER_CAN_KILL = GameRules.m_46189_("sukunaFingerCanKill", GameRules.Category.PLAYER, GameRules.BooleanValue.m_46250_(true));
    public static final GameRules.Key<GameRules.BooleanValue> DONT_FORCE_SIMPLE_DOMAIN = GameRules.m_46189_("dontForceSimpleDomain", GameRules.Category.PLAYER, GameRules.BooleanValue.m_46250_(false));
    /**
     * Read in onGojoDeath as a chance out of 1000, so the default 0 means no drop.
     */
    public static final GameRules.Key<GameRules.IntegerValue> GOJO_DROP_SIX_EYES_CHANCE = GameRules.m_46189_("gojoDropSixEyesChance", GameRules.Category.DROPS, GameRules.IntegerValue.m_46312_(0));

    public static final GameRules.Key<GameRules.IntegerValue> SUKUNA_FINGER_CONSUMPTION_SURVIVAL_RATE = GameRules.m_46189_("sukunaFingerConsumptionSurvivalRate", GameRules.Category.PLAYER, GameRules.IntegerValue.m_46312_(0));
    public static final GameRules.Key<GameRules.IntegerValue> TIME_TO_RESURRECT_SHADOWS = GameRules.m_46189_("timeToResurrectShadows", GameRules.Category.PLAYER, GameRules.IntegerValue.m_46312_(0));
    public static final GameRules.Key<GameRules.IntegerValue> BOOGIE_WOOGIE_CHANCE_WITHIN_EXPANSION = GameRules.m_46189_("todoTelportChanceWithinExpansion", GameRules.Category.PLAYER, GameRules.IntegerValue.m_46312_(17));

    public static final GameRules.Key<GameRules.BooleanValue> FIX_SUKUNA_STORYLINE = GameRules.m_46189_("fixSukunaStoryLine", GameRules.Category.PLAYER, GameRules.BooleanValue.m_46250_(true));
    public static final GameRules.Key<GameRules.BooleanValue> GETO_ABSORB_WHEN_DIE = GameRules.m_46189_("getoAbsorbSpiritsWhenDie", GameRules.Category.PLAYER, GameRules.BooleanValue.m_46250_(false));

    public static final GameRules.Key<GameRules.BooleanValue> KENJAKU_INST_SWAP = GameRules.m_46189_("kenjakuInstantSwap", GameRules.Category.PLAYER, GameRules.BooleanValue.m_46250_(false));
    public static final GameRules.Key<GameRules.BooleanValue> GETO_KEEP_SPIRITS = GameRules.m_46189_("getoKeepSpirits", GameRules.Category.PLAYER, GameRules.BooleanValue.m_46250_(false));

    public static final GameRules.Key<GameRules.BooleanValue> ALLOW_ITEM_SIX_EYES_SURVIVAL = GameRules.m_46189_("allowItemSixEyesInSurvival", GameRules.Category.PLAYER, GameRules.BooleanValue.m_46250_(false));


    /**
     * Resolved by the capability system and used to reach the shadow list and vessel chance stored
     * on each real player.
     */
    public static final Capability<SpecialUtilPlayer> SPECIAL_PLAYER_CAPABILITY = CapabilityManager.get(new CapabilityToken<>(){});

    /**
     * Shared by all handlers and used for the Gojo drop roll.
     */
    public static final Random random = new Random();

    public TellaRen()
    {
        // Registering the instance rather than the class is what lets the non-static
        // @SubscribeEvent methods below receive events.
        MinecraftForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void onEntityDeath(LivingDeathEvent event) {
        LivingEntity entity = event.getEntity();
        Level level = entity.m_9236_();
        // Runs before the side check because it makes its own. It may cancel the death event, but
        // cancelling does not stop onGojoDeath from running afterwards.
        onCursedSpiritDeath(entity, event);
        if (level.f_46443_) {
            return;
        }
        onGojoDeath(level, entity);
    }

    @SubscribeEvent
    public void onLivingTick(LivingEvent.LivingTickEvent event) {
        LivingEntity entity = event.getEntity();
        Level level = entity.m_9236_();
        if (level.f_46443_) {
            return;
        }
        // Only entities holding the jujutsucraft player-variables capability reach the compat
        // helper, and only while the addon is present and the instant-swap rule is on.
        entity.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY).ifPresent(cap -> {
            if (MixinConfig.JJKU_IS_PRESENT && level.m_46469_().m_46207_(TellaRen.KENJAKU_INST_SWAP))
                JJKUAddonCompatHelper.handleJJKUAddonLogic(entity, cap);
        });
    }

    /**
     * Hands the dying entity to addSpiritToGeto only when all of these hold: the absorb rule is
     * on, and the entity is tagged CursedSpirit. The last attacker is a player, and the direct
     * source is either absent or that same player. That player has technique 18 in either slot,
     * and the spirit is not already in the manipulation dimension.
     */
    private void onCursedSpiritDeath(LivingEntity entity, LivingDeathEvent event)  {
        if (entity.m_9236_().f_46443_) {
            return;
        }
        if (!entity.m_9236_().m_46469_().m_46207_(GETO_ABSORB_WHEN_DIE)) {
            return;
        }
        if (entity.getPersistentData().m_128471_("CursedSpirit")) {
            DamageSource lastDamageSource = entity.m_21225_();
            Entity directEntity = lastDamageSource != null ? lastDamageSource.m_7640_() : null;

            LivingEntity lastAttacker = entity.m_271686_();
            if (lastAttacker instanceof Player player) {
                if (directEntity == null || directEntity == lastAttacker) {
                    lastAttacker.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY).ifPresent(cap -> {
                        if (cap.PlayerCurseTechnique == 18 || cap.PlayerCurseTechnique2 == 18) {
                            if (entity.m_9236_().m_46472_() != ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("jujutsucraft:cursed_spirit_manipulation_dimension"))) {
                                addSpiritToGeto(player, entity, event);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Keeps the spirit alive instead of letting it die: it is set to 30% health and the death is
     * cancelled. It is then frozen and teleported to a height tied to its name, and that height
     * plus a count of bound copies go into the player's slot keys. Both blocks run only off the
     * client side, and the second one searches at the y_pos chosen by the first.
     */
    private void addSpiritToGeto(Player player, LivingEntity spirit, LivingDeathEvent event) {
        String slotKey = "";
        boolean isServer = !player.m_9236_().m_5776_();
        double y_pos = 0;
        // Blank display names fall back to "No Name", so all unnamed spirits share one slot.
        String name = spirit.m_5446_().getString().isEmpty() ? "No Name" : spirit.m_5446_().getString();

        if (isServer) {
            spirit.m_21153_((float) (spirit.m_21233_() * 0.3));
            event.setCanceled(true);
            // friend is true only when the spirit already names this player as owner and both
            // carry the same nonzero friend number. Such a spirit skips the death procedures
            // below.
            boolean friend = player.m_20149_().equals(spirit.getPersistentData().m_128461_("OWNER_UUID")) && player.getPersistentData().m_128459_("friend_num") != 0
                    && player.getPersistentData().m_128459_("friend_num") == spirit.getPersistentData().m_128459_("friend_num_worker");
            // If either friend number on the spirit differs from the player's, both are zeroed so
            // the spirit stays unbound until the rebinding search below.
            if (!(player.getPersistentData().m_128459_("friend_num") == spirit.getPersistentData().m_128459_("friend_num_worker")) || !(player.getPersistentData().m_128459_("friend_num") == spirit.getPersistentData().m_128459_("friend_num"))) {
                spirit.getPersistentData().m_128347_("friend_num", 0);
                spirit.getPersistentData().m_128347_("friend_num_worker", 0);
            }

            Commands commands = spirit.m_20194_().m_129892_();
            MinecraftServer server = player.m_9236_().m_7654_();
            // Runs as the player at permission level 4 and force-loads chunk 0 0 of the dimension,
            // so a spirit teleported there stays loaded.
            commands.m_230957_(new CommandSourceStack(CommandSource.f_80164_, player.m_20182_(), player.m_20155_(),
                            player.m_9236_() instanceof ServerLevel ? (ServerLevel) player.m_9236_() : null, 4, player.m_7755_().getString(), player.m_5446_(), server, player),
                    ("execute in jujutsucraft:cursed_spirit_manipulation_dimension run forceload add 0 0 0 0"));
            // A random height in [64, 128): for example, Math.random() returning 0.25 gives 80. If
            // this name already has a slot, its stored height replaces the random one, so
            // same-named spirits gather at one spot.
            y_pos = 64 + Math.random() * 64;
            double slot = 0;

            // Reuse the stored height if a spirit with this name was absorbed before
            for (int index0 = 0; index0 < 10000; index0++) {
                slot = slot + 1;
                slotKey = "data_cursed_spirit_manipulation" + Math.round(slot);
                // A slot value of 0 marks the first unused slot. Slots fill from 1 upward, so
                // reaching one ends the search without a match and keeps the random height.
                if (player.getPersistentData().m_128459_(slotKey) == 0) {
                    break;
                }
                if (player.getPersistentData().m_128461_(slotKey + "_name").equals(name)) {
                    y_pos = player.getPersistentData().m_128459_(slotKey);
                    break;
                }
            }

            spirit.getPersistentData().m_128359_("owner_name_data", player.m_5446_().getString());
            executeCommands(commands, spirit, y_pos);

            // Only spirits not already bound to this player run the jujutsucraft death procedure
            // and, when the addon is present, the barrier procedure.
            if (!friend) {
                EntityDieProcedure.execute(spirit.m_9236_(), spirit.m_20185_(), spirit.m_20186_(), spirit.m_20189_(), spirit.m_21225_(), spirit);
                if (MixinConfig.JJKU_IS_PRESENT)
                    BarrierLessoProcedure.execute(player.m_9236_(), spirit, player);
            }
        }

        if (isServer) {
            MinecraftServer server = player.m_20194_();
            Commands commands = server.m_129892_();
            CommandSourceStack source = new CommandSourceStack(CommandSource.f_80164_, player.m_20182_(), player.m_20155_(),
                    player.m_9236_() instanceof ServerLevel ? (ServerLevel) player.m_9236_() : null, 4, player.m_7755_().getString(), player.m_5446_(), server, player);
            commands.m_230957_(source, ("execute in jujutsucraft:cursed_spirit_manipulation_dimension run forceload add 0 0 0 0"));

            // Gives the player a random friend number on first use. Spirits are bound to a player
            // by copying this number.
            if (player.getPersistentData().m_128459_("friend_num") == 0.0) {
                player.getPersistentData().m_128347_("friend_num", Math.random());
            }

            // The searches below look around (0, y_pos, 0) in the manipulation dimension, which is
            // where executeCommands teleported the spirit.
            LevelAccessor world = server.m_129880_(ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("jujutsucraft:cursed_spirit_manipulation_dimension")));
            {
                Vec3 _center = new Vec3(0, y_pos, 0);
                // Collects entities in a one-block box (0.5 each way) around the centre, sorted
                // nearest first.
                List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(0.5), e -> true).stream()
                        .sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center)))
                        .toList();
                for (Entity entityiterator : _entfound) {
                    if (!(player == entityiterator) && name.equals(entityiterator.m_5446_().getString()) && entityiterator.m_6084_()) {
                        // The first living, same-named entity not yet bound to this player gets
                        // bound. Its height and name go into a slot, and its owner UUID and both
                        // friend numbers are set from the player.
                        if (!(player.getPersistentData().m_128459_("friend_num") == entityiterator.getPersistentData().m_128459_("friend_num_worker"))) {
                            double slot = 0;

                            // Store the height under the first free slot or the slot already holding this name
                            for (int index0 = 0; index0 < 10000; index0++) {
                                slot = slot + 1;
                                slotKey = "data_cursed_spirit_manipulation" + Math.round(slot);
                                // For example, if slots 1 and 2 hold other names and slot 3 is 0,
                                // the height lands in data_cursed_spirit_manipulation3 and the
                                // name in data_cursed_spirit_manipulation3_name.
                                if (player.getPersistentData().m_128459_(slotKey) == 0 || player.getPersistentData().m_128461_(slotKey + "_name").equals(name)) {
                                    player.getPersistentData().m_128347_(slotKey, y_pos);
                                    player.getPersistentData().m_128359_(slotKey + "_name", name);
                                    break;
                                }
                            }

                            entityiterator.getPersistentData().m_128359_("OWNER_UUID", player.m_20149_());
                            entityiterator.getPersistentData().m_128347_("friend_num", player.getPersistentData().m_128459_("friend_num"));
                            entityiterator.getPersistentData().m_128347_("friend_num_worker", player.getPersistentData().m_128459_("friend_num"));
                            // Only one entity is bound per absorption.
                            break;
                        }
                    }
                }
                // slotKey is the slot last touched by either search, so this count belongs to that
                // slot and is reset before recounting.
                player.getPersistentData().m_128347_(slotKey + "_num", 0);
            }
            {
                Vec3 _center = new Vec3(0, y_pos, 0);
                List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(0.5), e -> true).stream()
                        .sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center)))
                        .toList();
                // Counts every living same-named entity at that spot now bound to this player,
                // including any just rebound above. For example, two earlier copies plus this one
                // give 3.
                for (Entity entityiterator : _entfound) {
                    if (!(player == entityiterator) && name.equals(entityiterator.m_5446_().getString()) && entityiterator.m_6084_()) {
                        if (player.getPersistentData().m_128459_("friend_num") == entityiterator.getPersistentData().m_128459_("friend_num_worker")) {
                            player.getPersistentData().m_128347_(slotKey + "_num", player.getPersistentData().m_128459_(slotKey + "_num") + 1);
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs two commands as the spirit itself at level 4. The first makes it invulnerable,
     * persistent and without AI. The second teleports it to (0, y_pos, 0) in the manipulation
     * dimension.
     */
    private static void executeCommands(Commands commands, LivingEntity spirit, double y_pos) {
        MinecraftServer mcSer = spirit.m_9236_().m_7654_();
        CommandSourceStack serverCmdSource = new CommandSourceStack(CommandSource.f_80164_, spirit.m_20182_(),
                spirit.m_20155_(), spirit.m_9236_() instanceof ServerLevel ? (ServerLevel) spirit.m_9236_() : null,
                4, spirit.m_7755_().getString(), spirit.m_5446_(), mcSer, spirit);

        commands.m_230957_(serverCmdSource,
                "data merge entity @s {Invulnerable:1b,PersistenceRequired:1b,NoAI:1b}");

        commands.m_230957_(serverCmdSource,
                "execute in jujutsucraft:cursed_spirit_manipulation_dimension run tp @s 0 " + y_pos + " 0");
    }

    /**
     * Only Gojo entities roll. nextInt(1000) yields 0 to 999, so a rule value of 25 drops the item
     * 25 times in 1000 (2.5%). A value of 0 never drops it, and 1000 or more always does.
     */
    private static void onGojoDeath(Level level, LivingEntity entity) {
        if (!(entity instanceof GojoSatoruEntity))
            return;

        if (random.nextInt(1000) < level.m_6106_().m_5470_().m_46215_(GOJO_DROP_SIX_EYES_CHANCE)) {
            entity.m_19998_(JujutsucraftModItems.ITEM_MASTER_SIX_EYES.get());
        }
    }

    @SubscribeEvent
    public void registerCapabilities(RegisterCapabilitiesEvent event) {
        // Declares SpecialUtilPlayer so that SPECIAL_PLAYER_CAPABILITY can resolve to it.
        event.register(SpecialUtilPlayer.class);
    }

    @SubscribeEvent
    public void playerTick(TickEvent.PlayerTickEvent event)
    {
        // Acts only on server players and only in the end phase, so each timer drops by one per
        // player tick.
        if (!(event.player instanceof ServerPlayer) || event.phase == TickEvent.Phase.START)
            return;

        ServerPlayer player = (ServerPlayer)event.player;

        player.getCapability(SPECIAL_PLAYER_CAPABILITY).ifPresent(cap -> {
            // Each entry has the form "key:ticks". A positive count is decremented in place, so
            // "shadow:3" becomes "shadow:2", while an entry already at 0 is collected for removal.
            List<String> shadowsToResurrect = cap.getShadowsToResurrect();
            List<String> markToRemove = new ArrayList<>();
            for (int c = 0; c < shadowsToResurrect.size(); ++c) {
                String shadow = shadowsToResurrect.get(c);
                String[] split = shadow.split(":");
                if (Integer.parseInt(split[1]) == 0)
                    markToRemove.add(shadow);
                else {
                    shadowsToResurrect.set(c, split[0] + ":" + (Integer.parseInt(split[1]) - 1));
                }
            }
            // Removal waits until after the indexed loop so that loop is not disturbed. Each
            // removed entry also clears the persistent-data tag named by its key part.
            for (String shadow : markToRemove) {
                shadowsToResurrect.remove(shadow);
                player.getPersistentData().m_128473_(shadow.split(":")[0]);
            }
        });
    }

    @SubscribeEvent
    public void playerClone(PlayerEvent.Clone event)
    {
        Player original = event.getOriginal();
        ServerPlayer player = (ServerPlayer) event.getEntity();
        // The original is revived so its capability can be read. If either player lacks the
        // capability, orElse returns a new SpecialUtilPlayer built with -1, which neither player
        // holds.
        original.revive();
        SpecialUtilPlayer oldSpecialUtilPlayer = original.getCapability(SPECIAL_PLAYER_CAPABILITY).orElse(new SpecialUtilPlayer((short) -1));
        SpecialUtilPlayer specialUtilPlayer = player.getCapability(SPECIAL_PLAYER_CAPABILITY).orElse(new SpecialUtilPlayer((short) -1));
        reinsertCapability(specialUtilPlayer, oldSpecialUtilPlayer);
        // Called only after the values have been copied across.
        original.invalidateCaps();
    }

    /**
     * Carries the vessel chance and the pending shadow list over from the old player object to the
     * new one.
     */
    private static void reinsertCapability(SpecialUtilPlayer specialUtilPlayer, SpecialUtilPlayer oldSpecialUtilPlayer) {
        specialUtilPlayer.setChanceVesselSukuna(oldSpecialUtilPlayer.getChanceVesselSukuna());
        specialUtilPlayer.setShadowsToResurrect(oldSpecialUtilPlayer.getShadowsToResurrect());
    }

    @SubscribeEvent
    public void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
        // Only real players get the capability. Fake players get none, so lookups on them take the
        // ifPresent or orElse paths.
        if (event.getObject() instanceof Player && !(event.getObject() instanceof FakePlayer))
            event.addCapability(new ResourceLocation(MODID, "utiljjkumod"), new PlayerUtilJujuProvider());
    }

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        // Both command trees are added to the same dispatcher each time commands are registered.
        UtilJjkCommand.register(event.getDispatcher());
        UtilModCommand.register(event.getDispatcher());
    }
}
