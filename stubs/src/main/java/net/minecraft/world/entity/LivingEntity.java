// Stand-in for Minecraft 1.20.1's LivingEntity.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;

public abstract class LivingEntity extends Entity {
    /**
     * Fixed at 20 for every entity; Minecraft takes maximum health from an attribute.
     */
    private final float maxHealth = 20;
    private float health = maxHealth;
    private DamageSource lastDamageSource;
    private LivingEntity lastAttacker;
    private final Set<MobEffect> activeEffects = new HashSet<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
    }

    public float getHealth() {
        return health;
    }

    public void m_21153_(float health) {
        this.health = Math.max(0, Math.min(health, maxHealth));
    }

    public float m_21233_() {
        return maxHealth;
    }

    @Override
    public boolean m_6084_() {
        return super.m_6084_() && health > 0;
    }

    /** At 0 health an uncancelled LivingDeathEvent removes the entity. */
    public void hurt(DamageSource source, float amount) {
        // Subtracts the raw amount with no invulnerability check, armor or hurt events, and death
        // discards at once rather than after Minecraft's death animation.
        lastDamageSource = source;
        if (source.getEntity() instanceof LivingEntity attacker)
            lastAttacker = attacker;
        m_21153_(health - amount);
        if (health <= 0 && !MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this)))
            discard();
    }

    public DamageSource m_21225_() {
        return lastDamageSource;
    }

    public LivingEntity m_271686_() {
        return lastAttacker;
    }

    public void addEffect(MobEffect effect) {
        activeEffects.add(effect);
    }

    public boolean m_21023_(MobEffect effect) {
        return activeEffects.contains(effect);
    }

    public boolean m_21195_(MobEffect effect) {
        return activeEffects.remove(effect);
    }

    public ItemStack m_6844_(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.EMPTY);
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        tag.putFloat("Health", health);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        if (tag.m_128441_("Health"))
            m_21153_(tag.getFloat("Health"));
    }
}
