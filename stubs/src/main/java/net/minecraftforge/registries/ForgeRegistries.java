// Stand-in for Forge's ForgeRegistries.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;

public class ForgeRegistries {
    public static final Registry<EntityType<?>> ENTITY_TYPES = EntityType::getKey;

    /**
     * Only lookup of a key by value is offered here, unlike Forge's IForgeRegistry, which also
     * looks up by name and can be iterated.
     */
    public interface Registry<V> {
        ResourceLocation getKey(V value);
    }
}
