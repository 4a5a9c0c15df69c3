/*
 * Runs the utiljjk and utilmod commands as Dev through run and checks both the chat replies and
 * the values the commands change. Those values are in the tellaren capability, the jujutsucraft
 * and addon player variables, player health and advancement progress. Replies are compared word
 * for word, including the Portuguese setDataJujutsu texts and the spelling sucess, and jj prefixes
 * every line with utiljjk Dev.
 */
package com.tellaren;

import static java.util.List.of;
import static org.junit.jupiter.api.Assertions.*;

import com.jujutsu.jujutsucraftaddon.network.JujutsucraftaddonModVariables;
import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

class CommandsTest extends GameTestBase {
    /**
     * resolve().get() throws if the player lacks the capability, so a missing one fails the test
     * rather than giving null.
     */
    private JujutsucraftModVariables.PlayerVariables jjk(ServerPlayer p) {
        return p.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY).resolve().get();
    }

    private JujutsucraftaddonModVariables.PlayerVariables addon(ServerPlayer p) {
        return p.getCapability(JujutsucraftaddonModVariables.PLAYER_VARIABLES_CAPABILITY).resolve().get();
    }

    private short chance() {
        return dev.getCapability(TellaRen.SPECIAL_PLAYER_CAPABILITY).resolve().get().getChanceVesselSukuna();
    }

    private java.util.List<String> jj(String rest) {
        return run(dev, "utiljjk Dev " + rest);
    }

    /**
     * True only when all three hold: WorldSlash set, OutputLevel exactly 5, and the progress check
     * on jujutsucraftaddon:world_slash_advancement passing.
     */
    private boolean slashed(ServerPlayer p) {
        return addon(p).WorldSlash && addon(p).OutputLevel == 5 && p.m_8960_().m_135996_(server.m_129889_()
                .m_136041_(new ResourceLocation("jujutsucraftaddon:world_slash_advancement"))).m_8193_();
    }

    @Test
    void vesselChance() {
        assertEquals(of("sucess"), jj("chancetovessel 500"));
        assertEquals(500, chance());
        assertEquals(of("Chance of Sukuna Vessel: 500"), jj("checkchancetovessel"));
    }

    @Test
    void chanceRange() {
        // The accepted range is -1 to 1000 inclusive; 1001 and -2 are refused by the integer
        // argument before anything changes, so the value stays at the last accepted 1000.
        jj("chancetovessel -1");
        assertEquals(-1, chance());
        jj("chancetovessel 1000");
        assertTrue(jj("chancetovessel 1001").get(0).startsWith("Integer must not be more than"));
        assertTrue(jj("chancetovessel -2").get(0).startsWith("Integer must not be less than"));
        assertEquals(1000, chance());
    }

    @Test
    void resetSukunaQuest() {
        addon(dev).SH = 3;
        assertEquals(of("sucess"), jj("jjkurResetSukunaQuest"));
        assertEquals(0.0, addon(dev).SH);
    }

    /** Technique 1 in either slot unlocks; another technique does nothing. */
    @Test
    void unlockWorldSlash() {
        var yuji = server.addPlayer("Yuji", 0);
        jjk(dev).PlayerCurseTechnique = 2;
        // Technique 2 gets no reply at all, and WorldSlash stays false.
        assertEquals(of(), jj("jjkurunlockworldslash"));
        assertFalse(addon(dev).WorldSlash);
        jjk(dev).PlayerCurseTechnique = 1;
        jjk(yuji).PlayerCurseTechnique2 = 1;
        assertEquals(of("sucess"), jj("jjkurunlockworldslash"));
        // Yuji is level 0 and the permissions test shows utiljjk is unknown at that level, so Dev
        // runs it naming Yuji.
        run(dev, "utiljjk Yuji jjkurunlockworldslash");
        assertTrue(slashed(dev) && slashed(yuji));
    }

    @Test
    void setDataJujutsu() {
        assertEquals(of("Sucesso: 'PlayerCurseTechnique' atualizado para Dev"), jj("setDataJujutsu PlayerCurseTechnique 18"));
        assertEquals(18.0, jjk(dev).PlayerCurseTechnique);
        // Sending the same value again reports no change instead of success.
        assertEquals(of("Sem mudanças: O valor já era o solicitado."), jj("setDataJujutsu PlayerCurseTechnique 18"));
    }

    /** Addon string, type mismatch, root Health, unknown name, suggestions. */
    @Test
    void setDataJujutsuRules() {
        jj("setDataJujutsu Clans Kenjaku");
        // Clans holds a string, so a number is refused with the addon capability id in the
        // message, and the earlier Kenjaku stays.
        assertEquals(of("Falha ao definir valor: [jujutsucraftaddon:player_variables]: Tipo incompatível. "), jj("setDataJujutsu Clans 5"));
        assertEquals("Kenjaku", addon(dev).Clans);
        jj("setDataJujutsu Health 10");
        assertEquals(10f, dev.getHealth());
        assertTrue(jj("setDataJujutsu Health 10").get(0).startsWith("Sem mudan"));
        assertEquals(of("Falha: Variável 'Nope' não encontrada na entidade ou capabilities."), jj("setDataJujutsu Nope 1"));
        // The prefix rct also matches the lower-case rctspirit, and copying into a set makes the
        // check ignore order.
        assertEquals(java.util.Set.of("RCTCount", "RCTCount2", "RCTLimitLevel", "RCTMastery", "RCTMasteryOn", "RCTOutput", "RCTOutputActive", "RCTRegen", "rctspirit"),
                java.util.Set.copyOf(server.m_129892_().getDispatcher().getCompletionSuggestions("utiljjk Dev setDataJujutsu rct", dev.createCommandSourceStack())));
    }

    @Test
    void playerdata() {
        // The 250s value goes to the vessel chance kept under ForgeCaps for the tellaren
        // capability, so checkchancetovessel reads it back.
        var cmd = "utilmod playerdata Dev ForgeCaps.\"tellaren:utiljjkumod\".chancevesselsukuna 250s";
        assertEquals(of("Successfully modified data for Dev"), run(dev, cmd));
        assertEquals(of("Chance of Sukuna Vessel: 250"), jj("checkchancetovessel"));
        assertEquals(of("Data was already set to that value. No changes made."), run(dev, cmd));
        // A path that continues below Health fails with the NBT error prefix.
        assertTrue(run(dev, "utilmod playerdata Dev Health.x 1").get(0).startsWith("Failed to modify NBT: "));
    }

    /** utilmod test needs no permission; utiljjk is unknown below level 2. */
    @Test
    void permissions() {
        var g = server.addPlayer("Guest", 0);
        assertEquals(of("Test command executed!"), run(g, "utilmod test"));
        assertEquals(of("Unknown or incomplete command, see below for error"), run(g, "utiljjk Guest checkchancetovessel"));
        // For Guest, playerdata gets the same reply as the made-up command foo, so unlike utilmod
        // test it is hidden at level 0.
        assertEquals(run(g, "foo"), run(g, "utilmod playerdata Guest Health 1f"));
    }
}
