// Stand-in for Minecraft 1.20.1's ServerAdvancementManager.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;

public class ServerAdvancementManager {
    /**
     * One static map serves all instances, unlike Minecraft's.
     */
    private static final Map<ResourceLocation, Advancement> ADVANCEMENTS = new HashMap<>();

    public static void add(Advancement advancement) {
        ADVANCEMENTS.put(advancement.id(), advancement);
    }

    public Advancement m_136041_(ResourceLocation id) {
        return ADVANCEMENTS.get(id);
    }
}
