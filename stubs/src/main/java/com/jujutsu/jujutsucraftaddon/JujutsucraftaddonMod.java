// Stand-in for the jujutsucraftaddon mod's main class.
package com.jujutsu.jujutsucraftaddon;

import java.util.List;

import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.ServerAdvancementManager;
import net.minecraftforge.fml.common.Mod;

@Mod("jujutsucraftaddon")
public class JujutsucraftaddonMod {
    public JujutsucraftaddonMod() {
        ServerAdvancementManager.add(new Advancement(new ResourceLocation("jujutsucraftaddon:world_slash_advancement"),
                List.of("world_slash_unlocked", "world_slash_used")));
    }
}
