package com.tellaren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tellaren.mixininterfaces.ISoundEngine;

import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.SoundOptionsScreen;
import net.minecraftforge.fml.ModList;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ModLoadingTest extends GameTestBase {
    @Test
    void modsLoadWithTheirMixinsApplied(@TempDir Path gameDir) {
        assertTrue(ModList.get().isLoaded("tellaren") && ModList.get().isLoaded("jujutsucraftaddon"));
        assertTrue(MixinConfig.JJKU_IS_PRESENT);
        Minecraft minecraft = new Minecraft(gameDir);
        assertTrue((Object) minecraft.m_91106_().getSoundEngine() instanceof ISoundEngine);
        SoundOptionsScreen screen = new SoundOptionsScreen(null, minecraft.options);
        screen.init();
        assertEquals(3, screen.getRows().size());
        assertSame(UtilityJujutsuClient.noRepeatSongs, screen.getRows().get(2));
    }
}
