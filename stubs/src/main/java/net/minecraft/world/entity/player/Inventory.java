// Stand-in for Minecraft 1.20.1's Inventory.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final List<ItemStack> items = new ArrayList<>();
    public final List<ItemStack> f_35975_ = Arrays.asList(ItemStack.EMPTY, ItemStack.EMPTY, ItemStack.EMPTY, ItemStack.EMPTY);
    private int timesChanged;

    /**
     * Appends without merging or slot limit, unlike Minecraft.
     */
    public void add(ItemStack stack) {
        if (!stack.isEmpty())
            items.add(stack);
        m_6596_();
    }

    public void m_6596_() {
        timesChanged++;
    }
}
