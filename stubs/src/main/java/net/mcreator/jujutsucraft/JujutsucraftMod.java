// Stand-in for the jujutsucraft mod's main class: makes the mod id known to the loader.
package net.mcreator.jujutsucraft;

import net.minecraftforge.fml.common.Mod;

@Mod("jujutsucraft")
public class JujutsucraftMod {
}
