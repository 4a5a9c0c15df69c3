// Stand-in for Minecraft 1.20.1's ItemEntity.
package net.minecraft.world.entity.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Never ages or despawns, unlike Minecraft's five-minute item lifetime.
 */
public class ItemEntity extends Entity {
    public static final EntityType<ItemEntity> TYPE = new EntityType<>(new ResourceLocation("item"));
    private final ItemStack item;

    public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
        super(TYPE, level);
        setPos(x, y, z);
        this.item = item;
    }

    public ItemStack getItem() {
        return item;
    }
}
