// Stand-in for the jujutsucraftaddon mod's main class: makes the mod id known to the loader.
package com.jujutsu.jujutsucraftaddon;

import net.minecraftforge.fml.common.Mod;

@Mod("jujutsucraftaddon")
public class JujutsucraftaddonMod {
}
