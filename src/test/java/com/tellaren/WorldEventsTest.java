/*
 * Checks server-side handling of deaths, ticks and saves around Dev. With getoAbsorbSpiritsWhenDie
 * on and technique 18 in either slot, a named cursed spirit Dev kills is kept: it is moved into
 * the cursed spirit manipulation dimension and recorded in numbered keys of Dev's persistent data.
 * Other tests cover the Gojo six eyes drop chance, kenjakuInstantSwap clearing fatigue, the
 * countdown of shadows to resurrect, and the tellaren capability across respawn and NBT save and
 * load.
 */
package com.tellaren;

import static org.junit.jupiter.api.Assertions.*;

import com.jujutsu.jujutsucraftaddon.init.JujutsucraftaddonModMobEffects;
import com.jujutsu.jujutsucraftaddon.network.JujutsucraftaddonModVariables;
import com.tellaren.capability.SpecialUtilPlayer;
import java.util.List;
import net.mcreator.jujutsucraft.entity.*;
import net.mcreator.jujutsucraft.init.JujutsucraftModItems;
import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.ItemEntity;
import org.junit.jupiter.api.Test;

class WorldEventsTest extends GameTestBase {
    /**
     * SLOT is a key prefix: a slot number, optionally followed by _name or _num, completes each of
     * Dev's persistent data keys.
     */
    static final String DIM = "jujutsucraft:cursed_spirit_manipulation_dimension", SLOT = "data_cursed_spirit_manipulation";

    JujutsucraftModVariables.PlayerVariables jjk() {
        return dev.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY).resolve().get();
    }

    SpecialUtilPlayer util(Entity e) {
        return e.getCapability(TellaRen.SPECIAL_PLAYER_CAPABILITY).resolve().get();
    }

    LivingEntity mob(ServerLevel l, String name) {
        // A null name gives a Gojo that is not a cursed spirit; any name gives a Stevenson screen
        // flagged as one, and a null name shows as the text null.
        LivingEntity m = name == null ? new GojoSatoruEntity(l) : new StevensonScreenEntity(l);
        m.getPersistentData().putBoolean("CursedSpirit", name != null);
        m.setCustomName(Component.m_237113_("" + name));
        l.addFreshEntity(m);
        return m;
    }

    boolean dies(LivingEntity e, Entity by) {
        e.hurt(new DamageSource(by, dev), 1000);
        // Counts as dead only when removed; an absorbed spirit is moved instead, so absorption
        // shows up as false.
        return e.isRemoved();
    }

    @Test
    void getoAbsorbsSpirit() {
        run(dev, "gamerule getoAbsorbSpiritsWhenDie true");
        jjk().PlayerCurseTechnique = 18;
        ServerLevel o = server.overworld();
        LivingEntity a = mob(o, "Spirit A"), a2 = mob(o, "Spirit A"), b = mob(o, "Spirit B");
        assertFalse(dies(a, dev));
        var m = (ServerLevel) a.m_9236_();
        CompoundTag p = dev.getPersistentData(), s = a.getPersistentData(), nbt = a.m_20240_(new CompoundTag());
        // The value under SLOT+1 must lie in [64, 128) and reappear among the spirit's position
        // values checked next; Dev's friend_num must be nonzero, and the spirit's health must be
        // 6.
        double y = p.m_128459_(SLOT + 1), f = p.m_128459_("friend_num");
        assertTrue(y >= 64 && y < 128 && f != 0 && a.getHealth() == 6);
        assertEquals(List.of(DIM, 0.0, y, 0.0, "[0]"), List.of(m.m_46472_().location().toString(), a.m_20185_(), a.m_20186_(), a.m_20189_(),
                m.getForcedChunks().toString()));
        assertTrue(nbt.m_128471_("Invulnerable") && nbt.m_128471_("PersistenceRequired") && nbt.m_128471_("NoAI"));
        // The spirit takes Dev's UUID and name, and Dev's friend_num as both its friend_num and
        // friend_num_worker; slot 1 records the name Spirit A with count 1.
        assertEquals(List.of(dev.m_20149_(), f, f, "Dev", "Spirit A", 1.0), List.of(s.m_128461_("OWNER_UUID"), s.m_128459_("friend_num"),
                s.m_128459_("friend_num_worker"), s.m_128461_("owner_name_data"), p.m_128461_(SLOT + "1_name"), p.m_128459_(SLOT + "1_num")));
        assertFalse(dies(a2, dev) || dies(b, dev));
        // A second Spirit A joins slot 1 at the same stored value, raising its count to 2, while
        // Spirit B opens slot 2 with its own value, name and count 1.
        assertEquals(List.of(y, 2.0, b.m_20186_(), "Spirit B", 1.0), List.of(a2.m_20186_(), p.m_128459_(SLOT + "1_num"),
                p.m_128459_(SLOT + 2), p.m_128461_(SLOT + "2_name"), p.m_128459_(SLOT + "2_num")));
    }

    @Test
    void spiritDiesOtherwise() {
        ServerLevel o = server.overworld();
        jjk().PlayerCurseTechnique = 18;
        assertTrue(dies(mob(o, "S"), dev));
        run(dev, "gamerule getoAbsorbSpiritsWhenDie true");
        assertTrue(dies(mob(o, null), dev) && dies(mob(o, "S"), new StevensonScreenEntity(o)));
        jjk().PlayerCurseTechnique = 3;
        assertTrue(dies(mob(o, "S"), dev));
        jjk().PlayerCurseTechnique2 = 18;
        assertFalse(dies(mob(o, "S"), dev));
        run(dev, "execute in " + DIM + " run tp @s 0 64 0");
        assertTrue(dies(mob((ServerLevel) dev.m_9236_(), "S"), dev));
    }

    @Test
    void gojoDropsSixEyes() {
        assertEquals(List.of(0, 1), List.of(sixEyes(0), sixEyes(1000)));
    }

    int sixEyes(int chance) {
        run(dev, "gamerule gojoDropSixEyesChance " + chance);
        dies(mob(server.overworld(), null), dev);
        int n = 0;
        // Items are counted over the whole overworld and never cleared, so the results 0 and then
        // 1 mean the 1000 chance dropped exactly one.
        for (Entity e : server.overworld().m_8583_())
            n += e instanceof ItemEntity i && i.getItem().m_41720_() == JujutsucraftModItems.ITEM_MASTER_SIX_EYES.get() ? 1 : 0;
        return n;
    }

    @Test
    void kenjakuSwap() {
        assertFalse(cleared(18, 0, "Kenjaku"));
        run(dev, "gamerule kenjakuInstantSwap true");
        // With the rule on, technique 18 in either slot plus clan Kenjaku clears fatigue within
        // one tick; no clan, or technique 5, does not.
        assertTrue(cleared(18, 0, "Kenjaku") && cleared(0, 18, "Kenjaku"));
        assertFalse(cleared(18, 0, null) || cleared(5, 0, "Kenjaku"));
    }

    boolean cleared(double t1, double t2, String clan) {
        jjk().PlayerCurseTechnique = t1;
        jjk().PlayerCurseTechnique2 = t2;
        dev.getCapability(JujutsucraftaddonModVariables.PLAYER_VARIABLES_CAPABILITY).resolve().get().Clans = clan;
        var fatigue = JujutsucraftaddonModMobEffects.FATIGUE.get();
        dev.addEffect(fatigue);
        server.tick();
        return !dev.m_21023_(fatigue);
    }

    @Test
    void shadowCountdown() {
        util(dev).getShadowsToResurrect().add("wolf:2");
        dev.getPersistentData().putBoolean("wolf", true);
        for (String left : List.of("[wolf:1]", "[wolf:0]", "[]")) {
            server.tick();
            assertEquals(left, util(dev).getShadowsToResurrect().toString());
            // Each tick lowers the number, from wolf:2 to wolf:1 to wolf:0, and then the entry
            // goes; only then is the wolf tag removed. A length over 2 tells any entry apart from
            // [].
            assertEquals(left.length() > 2, dev.getPersistentData().m_128441_("wolf"));
        }
    }

    List<Object> state(Entity e) {
        // Cast to int so the boxed value equals the Integer 42 in the expected list; a boxed Short
        // would not.
        return List.of((int) util(e).getChanceVesselSukuna(), util(e).getShadowsToResurrect());
    }

    void give() {
        util(dev).setChanceVesselSukuna((short) 42);
        util(dev).getShadowsToResurrect().add("wolf:5");
    }

    @Test
    void respawnKeepsData() {
        give();
        dies(dev, null);
        // No tick has run after respawn, so wolf:5 is not yet counted down.
        assertEquals(List.of(42, List.of("wolf:5")), state(server.respawn(dev)));
    }

    @Test
    void saveAndLoad() {
        give();
        CompoundTag saved = dev.m_20240_(new CompoundTag()), t = saved.m_128469_("ForgeCaps").m_128469_("tellaren:utiljjkumod");
        assertEquals(List.of(2, "wolf:5"), List.of((int) t.m_128423_("chancevesselsukuna").m_7060_(),
                t.m_128437_("shadowstoresurrect", 8).get(0).m_7916_()));
        var fresh = server.addPlayer("Fresh", 0);
        fresh.m_20258_(saved);
        server.tick();
        // The one tick after loading already counted wolf:5 down to wolf:4.
        assertEquals(List.of(42, List.of("wolf:4")), state(fresh));
    }
}
