/*
 * Defines a client-only boolean option, off by default, whose tooltip text follows its current
 * value. Its change callback calls the sound manager and then plays a sound at 1.0. The label and
 * both tooltips come from translation keys under options.noRepeatSongs.
 */
package com.tellaren;

import net.minecraft.client.Minecraft;
import net.minecraft.client.OptionInstance;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class UtilityJujutsuClient
{
    public static final OptionInstance<Boolean> noRepeatSongs = OptionInstance.m_257874_(Component.m_237115_("options.noRepeatSongs").getString(), (bool) -> bool ? Tooltip.m_257550_(Component.m_237115_("options.noRepeatSongs.on.tooltip")) : Tooltip.m_257550_(Component.m_237115_("options.noRepeatSongs.off.tooltip")), false, (val) -> {
        SoundManager soundMngr = Minecraft.m_91087_().m_91106_();
        soundMngr.m_194526_();
        soundMngr.m_120367_(SimpleSoundInstance.m_263171_(SoundEvents.f_12490_, 1.0F));
    });
}
