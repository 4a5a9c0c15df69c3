// Stand-in for Minecraft 1.20.1's EquipmentSlot: the armor slots, in the order of the inventory's armor list.
package net.minecraft.world.entity;

public enum EquipmentSlot {
    FEET, LEGS, CHEST, HEAD
}
