// Stand-in for Minecraft 1.20.1's Player.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    public static final EntityType<Player> TYPE = new EntityType<>(new ResourceLocation("player"));
    private final String name;
    private final Abilities abilities = new Abilities();
    private final Inventory inventory = new Inventory();

    protected Player(Level level, String name) {
        super(TYPE, level);
        this.name = name;
    }

    @Override
    public Component m_7755_() {
        return Component.m_237113_(name);
    }

    public Abilities m_150110_() {
        return abilities;
    }

    public Inventory m_150109_() {
        return inventory;
    }

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        // Ordinal serves as the armor index only because this enum lists armor slots alone, feet
        // first.
        return inventory.f_35975_.get(slot.ordinal());
    }

    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        inventory.f_35975_.set(slot.ordinal(), stack);
    }
}
