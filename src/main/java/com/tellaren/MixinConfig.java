package com.tellaren;

import java.util.List;
import java.util.Set;

import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.extensibility.IMixinConfigPlugin;
import org.spongepowered.asm.mixin.extensibility.IMixinInfo;

/**
 * Mixin config plugin named in tellaren.mixins.json: the mixins for the Jujutsu Kaisen addon
 * (package mods.jjku) only apply when the addon is installed.
 */
public class MixinConfig implements IMixinConfigPlugin {

    /**
     * True when the addon's classes are there; checked through the class file as a resource, so no
     * addon class gets loaded this early.
     */
    public static final boolean JJKU_IS_PRESENT = MixinConfig.class.getClassLoader().getResource("com/jujutsu/jujutsucraftaddon/procedures/BarrierLessoProcedure.class") != null;

    private static final String JJKU_MIXINS = "com.tellaren.mixins.mods.jjku.";

    @Override
    public void onLoad(String mixinPackage) {
    }

    @Override
    public String getRefMapperConfig() {
        // Returning null leaves Mixin to use the refmap named in the config file.
        return null;
    }

    @Override
    public boolean shouldApplyMixin(String targetClassName, String mixinClassName) {
        // Without the addon, only mixins outside com.tellaren.mixins.mods.jjku are applied. The
        // trailing dot in the prefix keeps a sibling package such as jjkux from being filtered.
        return JJKU_IS_PRESENT || !mixinClassName.startsWith(JJKU_MIXINS);
    }

    @Override
    public void acceptTargets(Set<String> myTargets, Set<String> otherTargets) {
    }

    @Override
    public List<String> getMixins() {
        // Null adds no mixins beyond those listed in the config file.
        return null;
    }

    @Override
    public void preApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {
    }

    @Override
    public void postApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {
    }
}
