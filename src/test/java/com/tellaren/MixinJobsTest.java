/*
 * Checks gameplay rules layered on jujutsucraft and the addon by calling their code directly and
 * setting gamerules as Dev. It covers when eating a Sukuna finger kills, when
 * ReturnShadowProcedure hands the owner Mahoraga's adapted helmet, and when a Stevenson screen
 * despawns. It also covers when killing Mahoraga gives a Kenjaku user technique 16, and that
 * KenjakuCTClickProcedure sets technique 18. Gamerules set within a test stay set for its later
 * steps.
 */
package com.tellaren;

import static org.junit.jupiter.api.Assertions.*;

import com.jujutsu.jujutsucraftaddon.network.JujutsucraftaddonModVariables;
import com.jujutsu.jujutsucraftaddon.procedures.KenjakuCTClickProcedure;
import net.mcreator.jujutsucraft.entity.*;
import net.mcreator.jujutsucraft.init.JujutsucraftModItems;
import net.mcreator.jujutsucraft.item.SukunaFingerItem;
import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.mcreator.jujutsucraft.procedures.ReturnShadowProcedure;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import org.junit.jupiter.api.Test;

class MixinJobsTest extends GameTestBase {
    /**
     * Counts the players that eats creates, giving each call a fresh name P1, P2 and so on.
     */
    private int n;
    /**
     * A plain item put in Dev's head slot; tests check whether the helmet replaced it and whether
     * it moved into items.
     */
    private final ItemStack old = new ItemStack(new Item(new Item.Properties()));

    void gamerule(String rule) {
        run(dev, "gamerule " + rule);
    }

    JujutsucraftModVariables.PlayerVariables jj(Entity p) {
        return p.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY).resolve().get();
    }

    Mob mahoraga(String owner) {
        var m = new EightHandledSwordDivergentSilaDivineGeneralMahoragaEntity(server.overworld());
        m.getPersistentData().m_128359_("OWNER_UUID", owner);
        m.getPersistentData().putBoolean("CursedSpirit", true);
        server.overworld().addFreshEntity(m);
        return m;
    }

    /** A new player (creative, noPower or a tag set) eats a finger; true if alive. */
    boolean eats(int chance, double ct, String flag) {
        var p = server.addPlayer("P" + ++n, 0);
        // Dev sets the chance, since the new player is level 0 and could not run utiljjk itself.
        run(dev, "utiljjk P" + n + " chancetovessel " + chance);
        jj(p).PlayerCursePowerFormer = flag.equals("noPower") ? 0 : 5;
        jj(p).PlayerCurseTechnique = ct;
        p.m_150110_().f_35937_ = flag.equals("creative");
        p.getPersistentData().putBoolean(flag, true);
        var finger = new SukunaFingerItem();
        finger.finishUsingItem(new ItemStack(finger), p.m_9236_(), p);
        // Eating must leave f_35937_ as it was set: true only in the creative case.
        assertEquals(flag.equals("creative"), p.m_150110_().f_35937_);
        return p.m_6084_();
    }

    @Test
    void fingerWithVesselChance1000IsSurvived() {
        assertTrue(eats(1000, 0, ""));
    }

    @Test
    void fingerChanceAndGamerulesDecide() {
        assertFalse(eats(0, 0, ""));
        assertFalse(eats(-1, 0, ""));
        // Survival rate 1000 lets even chance -1 survive; once sukunaFingerCanKill is false,
        // chance 0 survives too.
        gamerule("sukunaFingerConsumptionSurvivalRate 1000");
        assertTrue(eats(-1, 0, ""));
        gamerule("sukunaFingerCanKill false");
        assertTrue(eats(0, 0, ""));
    }

    @Test
    void fingerPlainForCreativeTechnique1621SpiritNoPower() {
        assertTrue(eats(0, 0, "creative"));
        for (double ct : new double[]{1, 6, 21})
            assertFalse(eats(1000, ct, ""));
        assertFalse(eats(1000, 0, "CursedSpirit"));
        assertFalse(eats(1000, 0, "noPower"));
    }

    /**
     * Returns element 3 of f_35975_, which holds what was put in the HEAD slot, as the
     * assertSame(old, ...) checks show.
     */
    ItemStack shadow(boolean rule, double friend, String owner) {
        gamerule("mahoragaPermanentAdaptation " + rule);
        dev.setItemSlot(EquipmentSlot.HEAD, old);
        dev.getPersistentData().m_128347_("friend_num", friend);
        var m = mahoraga(owner);
        var head = new ItemStack(JujutsucraftModItems.MAHORAGA_WHEEL_HELMET.get());
        head.m_41751_(new CompoundTag());
        head.m_41783_().m_128347_("adapt", 3);
        m.setItemSlot(EquipmentSlot.HEAD, head);
        ReturnShadowProcedure.execute(server.overworld(), 0, 64, 0, dev);
        // Discarded so that it is not left in the world for a later call in the same test.
        m.discard();
        return dev.m_150109_().f_35975_.get(3);
    }

    @Test
    void returnShadowGivesOwnerTheAdaptedHelmet() {
        ItemStack head = shadow(true, 0.5, dev.m_20149_());
        assertSame(JujutsucraftModItems.MAHORAGA_WHEEL_HELMET.get(), head.m_41720_());
        assertEquals(3, head.m_41783_().m_128459_("adapt"));
        assertTrue(dev.m_150109_().items.contains(old));
        // The helmet goes back onto a new Mahoraga; after a second return, items still holds only
        // old, so nothing more was pushed there.
        mahoraga(dev.m_20149_()).setItemSlot(EquipmentSlot.HEAD, head);
        ReturnShadowProcedure.execute(server.overworld(), 0, 64, 0, dev);
        assertEquals(1, dev.m_150109_().items.size());
    }

    @Test
    void noHelmetWithRuleOffNoFriendOrOtherOwner() {
        // Rule off, friend_num 0, or another owner each leave old in the head slot, and items
        // stays empty, so old was never moved.
        assertSame(old, shadow(false, 0.5, dev.m_20149_()));
        assertSame(old, shadow(true, 0, dev.m_20149_()));
        assertSame(old, shadow(true, 0.5, server.addPlayer("O", 0).m_20149_()));
        assertTrue(dev.m_150109_().items.isEmpty());
    }

    @Test
    void farStevensonScreenDespawnsOnlyWithRuleOff() {
        var screen = new StevensonScreenEntity(server.overworld());
        screen.setPos(500, 64, 500);
        server.overworld().addFreshEntity(screen);
        // True must come first: removal is permanent, so in the other order the true case would
        // see a screen already gone.
        for (boolean rule : new boolean[]{true, false}) {
            gamerule("stevensonNotDespawn " + rule);
            server.tick();
            assertEquals(!rule, screen.isRemoved());
        }
    }

    String absorb(double ct1, double ct2) {
        gamerule("getoAbsorbSpiritsWhenDie true");
        jj(dev).PlayerCurseTechnique = 18;
        var a = dev.getCapability(JujutsucraftaddonModVariables.PLAYER_VARIABLES_CAPABILITY).resolve().get();
        a.KenjakuCT1 = ct1;
        a.KenjakuCT2 = ct2;
        mahoraga("").hurt(new DamageSource(dev, dev), 100);
        return a.KenjakuCT1 + "/" + a.KenjakuCT2;
    }

    @Test
    void kenjakuKillingMahoragaAbsorbsTechnique16InAFreeSlotOnce() {
        // Without kenjakuCanAbsorbMahoraga nothing changes; with it, 16 fills slot 1, or slot 2
        // when slot 1 holds 5, and is not added again when slot 1 already has 16.
        assertEquals("0.0/0.0", absorb(0, 0));
        gamerule("kenjakuCanAbsorbMahoraga true");
        assertEquals("16.0/0.0", absorb(0, 0));
        assertEquals("5.0/16.0", absorb(5, 0));
        assertEquals("16.0/0.0", absorb(16, 0));
    }

    @Test
    void kenjakuClickSetsTechnique18() {
        KenjakuCTClickProcedure.execute(server.overworld(), dev);
        assertEquals(18, jj(dev).PlayerCurseTechnique);
    }
}
