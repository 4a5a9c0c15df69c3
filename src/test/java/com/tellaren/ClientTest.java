/*
 * Exercises the static client option UtilityJujutsuClient.noRepeatSongs on fresh clients in a
 * temporary game directory. One test finds it as the third sound options row and checks that its
 * tooltip follows its value. It also checks that switching the option on leaves a button click as
 * the only playing sound, and that options.txt keeps the option for a new client. The other test
 * plays sounds twice through the helpers and counts what is playing.
 */
package com.tellaren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.OptionInstance;
import net.minecraft.client.gui.screens.SoundOptionsScreen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ClientTest extends GameTestBase {
    @Test
    void noRepeatSongsOptionIsListedTogglesAndIsSaved(@TempDir Path gameDir) throws Exception {
        Minecraft minecraft = new Minecraft(gameDir);
        OptionInstance<Boolean> option = UtilityJujutsuClient.noRepeatSongs;
        // Every client and test shares this static field, so each test sets it before relying on
        // it.
        option.set(false);
        SoundOptionsScreen screen = new SoundOptionsScreen(null, minecraft.options);
        screen.init();
        assertEquals(3, screen.getRows().size());
        OptionInstance<?> row = screen.getRows().get(2);
        assertEquals("No Repeat Songs", row.getCaption());
        assertEquals("Addon music may restart or play over itself.", row.getTooltip().message().getString());
        play("jujutsucraftaddon:battle_theme");
        option.set(true);
        // After the toggle only the click remains, so the battle theme started just before is no
        // longer among the playing sounds.
        SoundInstance click = minecraft.m_91106_().getSoundEngine().getPlayingSounds().iterator().next();
        assertEquals(1, playing());
        assertEquals(new ResourceLocation("minecraft:ui.button.click"), click.m_7904_());
        assertEquals(1.0F, ((SimpleSoundInstance) click).getPitch());
        assertEquals("Addon music that is already playing is not started again.", row.getTooltip().message().getString());
        minecraft.options.save();
        assertTrue(Files.readAllLines(gameDir.resolve("options.txt")).contains("noRepeatSongs:true"));

        // The option is set false here so that the true checked after the restart can only come
        // from the options.txt saved above.
        option.set(false);
        Minecraft restarted = new Minecraft(gameDir);
        assertTrue(option.m_231551_());
        assertEquals(0, restarted.m_91106_().getSoundEngine().getPlayingSounds().size());
    }

    @Test
    void playingStreamedAddonMusicIsNotStartedAgain(@TempDir Path gameDir) {
        new Minecraft(gameDir);
        OptionInstance<Boolean> option = UtilityJujutsuClient.noRepeatSongs;
        option.set(true);
        // With the option on, only the battle theme collapses to one playing sound; the addon
        // slash and a vanilla click still play twice, and switching the option off gives the theme
        // two again.
        assertEquals(1, playTwice("jujutsucraftaddon:battle_theme"));
        assertEquals(2, playTwice("jujutsucraftaddon:slash"));
        assertEquals(2, playTwice("minecraft:ui.button.click"));
        option.set(false);
        assertEquals(2, playTwice("jujutsucraftaddon:battle_theme"));
    }

    private int playTwice(String sound) {
        // Later calls expect exactly 1 or 2 after earlier calls have played sounds, so this call
        // must leave nothing playing first.
        Minecraft.m_91087_().m_91106_().m_194526_();
        play(sound);
        play(sound);
        return playing();
    }

    private void play(String sound) {
        Minecraft.m_91087_().m_91106_().m_120367_(SimpleSoundInstance.m_263171_(new SoundEvent(new ResourceLocation(sound)), 1.0F));
    }

    private int playing() {
        return Minecraft.m_91087_().m_91106_().getSoundEngine().getPlayingSounds().size();
    }
}
