// Stand-in for jujutsucraftaddon's JujutsucraftaddonModMobEffects.
package com.jujutsu.jujutsucraftaddon.init;

import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.registries.RegistryObject;

public class JujutsucraftaddonModMobEffects {
    public static final RegistryObject<MobEffect> FATIGUE = new RegistryObject<>(new MobEffect());
}
