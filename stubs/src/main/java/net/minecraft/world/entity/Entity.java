// Stand-in for Minecraft 1.20.1's Entity (with Forge's capability provider part).
package net.minecraft.world.entity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public abstract class Entity {
    private final EntityType<?> type;
    private Level level;
    private Vec3 position = new Vec3(0, 0, 0);
    private UUID uuid = UUID.randomUUID();
    private Component customName;
    private boolean invulnerable;
    private boolean removed;
    private CompoundTag persistentData = new CompoundTag();
    private final Map<ResourceLocation, ICapabilityProvider> capabilities;
    private boolean capabilitiesValid = true;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        AttachCapabilitiesEvent<Entity> event = new AttachCapabilitiesEvent<>(this);
        MinecraftForge.EVENT_BUS.post(event);
        this.capabilities = new LinkedHashMap<>(event.getCapabilities());
    }

    public Level m_9236_() {
        return level;
    }

    public MinecraftServer m_20194_() {
        return level.m_7654_();
    }

    public EntityType<?> m_6095_() {
        return type;
    }

    public Vec3 m_20182_() {
        return position;
    }

    public double m_20185_() {
        return position.x;
    }

    public double m_20186_() {
        return position.y;
    }

    public double m_20189_() {
        return position.z;
    }

    public void setPos(double x, double y, double z) {
        position = new Vec3(x, y, z);
    }

    public Vec2 m_20155_() {
        return new Vec2(0, 0); // the stand-in's entities never turn
    }

    public double m_20238_(Vec3 point) {
        return position.distanceToSqr(point);
    }

    public void teleportTo(ServerLevel destination, double x, double y, double z) {
        // Keeps this same object when changing level; Minecraft recreates a non-player entity in
        // the new level and removes the original.
        if (destination != level) {
            level.removeEntity(this);
            level = destination;
            destination.addFreshEntity(this);
        }
        setPos(x, y, z);
    }

    public UUID m_20148_() {
        return uuid;
    }

    public String m_20149_() {
        return uuid.toString();
    }

    public void setUUID(UUID uuid) {
        this.uuid = uuid;
    }

    public Component m_7755_() {
        if (customName != null)
            return customName;
        ResourceLocation id = type.getKey();
        return Component.m_237115_("entity." + id.m_135827_() + "." + id.getPath());
    }

    public Component m_5446_() {
        return m_7755_();
    }

    public void setCustomName(Component name) {
        customName = name;
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }

    public boolean m_6084_() {
        return !removed;
    }

    public boolean isRemoved() {
        return removed;
    }

    /** Takes the entity out of its level and invalidates its capabilities, as Forge does. */
    public void discard() {
        removed = true;
        level.removeEntity(this);
        invalidateCaps();
    }

    public ItemEntity m_19998_(ItemLike item) {
        ItemEntity drop = new ItemEntity(level, m_20185_(), m_20186_(), m_20189_(), new ItemStack(item));
        level.addFreshEntity(drop);
        return drop;
    }

    public <T> LazyOptional<T> getCapability(Capability<T> capability) {
        return getCapability(capability, null);
    }

    public <T> LazyOptional<T> getCapability(Capability<T> capability, Direction side) {
        if (capabilitiesValid) {
            for (ICapabilityProvider provider : capabilities.values()) {
                LazyOptional<T> found = provider.getCapability(capability, side);
                if (found.isPresent())
                    return found;
            }
        }
        return LazyOptional.empty();
    }

    public void invalidateCaps() {
        capabilitiesValid = false;
    }

    public void revive() {
        removed = false;
        capabilitiesValid = true;
    }

    public CompoundTag m_20240_(CompoundTag tag) {
        tag.putBoolean("Invulnerable", invulnerable);
        CompoundTag caps = new CompoundTag();
        capabilities.forEach((key, provider) -> {
            if (provider instanceof ICapabilitySerializable<?> serializable)
                caps.m_128365_(key.toString(), serializable.serializeNBT());
        });
        tag.m_128365_("ForgeCaps", caps);
        tag.m_128365_("ForgeData", persistentData.m_6426_());
        addAdditionalSaveData(tag);
        return tag;
    }

    @SuppressWarnings("unchecked")
    public void m_20258_(CompoundTag tag) {
        invulnerable = tag.m_128471_("Invulnerable");
        CompoundTag caps = tag.m_128469_("ForgeCaps");
        capabilities.forEach((key, provider) -> {
            if (provider instanceof ICapabilitySerializable<?> serializable && caps.m_128441_(key.toString()))
                ((ICapabilitySerializable<Tag>) serializable).deserializeNBT(caps.m_128423_(key.toString()));
        });
        persistentData = tag.m_128469_("ForgeData").m_6426_();
        readAdditionalSaveData(tag);
    }

    protected void addAdditionalSaveData(CompoundTag tag) {
    }

    protected void readAdditionalSaveData(CompoundTag tag) {
    }
}
