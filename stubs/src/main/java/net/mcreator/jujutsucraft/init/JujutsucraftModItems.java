// Stand-in for jujutsucraft's JujutsucraftModItems.
package net.mcreator.jujutsucraft.init;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.RegistryObject;

public class JujutsucraftModItems {
    /**
     * Wraps an item made right away, whereas Forge's RegistryObject looks its value up once
     * registration has run.
     */
    public static final RegistryObject<Item> ITEM_MASTER_SIX_EYES = new RegistryObject<>(new Item(new Item.Properties()));
    public static final RegistryObject<Item> MAHORAGA_WHEEL_HELMET = new RegistryObject<>(new Item(new Item.Properties()));
}
