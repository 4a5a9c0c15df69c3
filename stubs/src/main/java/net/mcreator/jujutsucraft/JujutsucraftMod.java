// Stand-in for the jujutsucraft mod's main class.
package net.mcreator.jujutsucraft;

import net.minecraftforge.fml.common.Mod;

@Mod("jujutsucraft")
public class JujutsucraftMod {
}
