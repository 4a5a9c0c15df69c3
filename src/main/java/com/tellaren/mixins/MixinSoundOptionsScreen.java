/*
 * Replaces the static option-list builder of the sound options screen with @Overwrite. Its result
 * is always exactly two options taken from Options followed by UtilityJujutsuClient.noRepeatSongs,
 * whatever the replaced body returned.
 */
package com.tellaren.mixins;

import com.tellaren.UtilityJujutsuClient;

import net.minecraft.client.OptionInstance;
import net.minecraft.client.Options;
import net.minecraft.client.gui.screens.OptionsSubScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.SoundOptionsScreen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

@OnlyIn(Dist.CLIENT)
@Mixin(SoundOptionsScreen.class)
public abstract class MixinSoundOptionsScreen extends OptionsSubScreen {

    @Overwrite
    private static OptionInstance<?>[] m_245969_(Options options) {
        return new OptionInstance[]{options.m_231825_(), options.m_231826_(), UtilityJujutsuClient.noRepeatSongs};
    }

    /**
     * Present only so the class compiles against OptionsSubScreen's constructor.
     */
    public MixinSoundOptionsScreen(Screen lastScreen, Options options, Component title) {
        super(lastScreen, options, title);
    }
}
