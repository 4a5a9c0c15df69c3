// Stand-in for Minecraft 1.20.1's EntityType.
package net.minecraft.world.entity;

import net.minecraft.resources.ResourceLocation;

public class EntityType<T extends Entity> {
    private final ResourceLocation key;

    public EntityType(ResourceLocation key) {
        this.key = key;
    }

    public ResourceLocation getKey() {
        return key;
    }
}
