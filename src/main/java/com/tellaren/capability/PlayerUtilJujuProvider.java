/*
 * Attaches one SpecialUtilPlayer to its holder as a capability and saves and restores it.
 * getCapability and the NBT methods all work on that single object, so data changed through the
 * capability is what serializeNBT writes.
 */
package com.tellaren.capability;

import com.tellaren.TellaRen;

import net.minecraft.core.Direction;
import net.minecraft.nbt.Tag;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

public class PlayerUtilJujuProvider implements ICapabilitySerializable<Tag> {

    /**
     * Starts at -1 until deserializeNBT overwrites it with stored values.
     */
    private final SpecialUtilPlayer specialUtilPlayer = new SpecialUtilPlayer((short) -1);

    private final LazyOptional<SpecialUtilPlayer> instance = LazyOptional.of(() -> specialUtilPlayer);

    public PlayerUtilJujuProvider() {
    }

    @Override
    public Tag serializeNBT() {
        return specialUtilPlayer.writeNBT();
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        // Only TellaRen.SPECIAL_PLAYER_CAPABILITY yields the instance, and the side argument is
        // ignored.
        return cap == TellaRen.SPECIAL_PLAYER_CAPABILITY ? instance.cast() : LazyOptional.empty();
    }

    @Override
    public void deserializeNBT(Tag nbt) {
        specialUtilPlayer.readNBT(nbt);
    }

}
