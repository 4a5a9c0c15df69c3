// Stand-in for Minecraft 1.20.1's ItemStack.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.ItemLike;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null);
    private final Item item;
    private CompoundTag tag;

    public ItemStack(ItemLike item) {
        this.item = item == null ? null : item.asItem();
    }

    public Item m_41720_() {
        return item;
    }

    /**
     * No count; Minecraft also treats zero-count stacks empty.
     */
    public boolean isEmpty() {
        return item == null;
    }

    public CompoundTag m_41783_() {
        return tag;
    }

    public void m_41751_(CompoundTag tag) {
        this.tag = tag;
    }
}
