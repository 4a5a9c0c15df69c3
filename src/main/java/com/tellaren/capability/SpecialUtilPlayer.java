/*
 * Holds a short value and a list of "name:time" strings, and converts both to and from a
 * CompoundTag. readNBT expects the layout writeNBT produces, under the keys chancevesselsukuna and
 * shadowstoresurrect.
 */
package com.tellaren.capability;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;

public class SpecialUtilPlayer {
    private short chanceVesselSukuna;
    private List<String> shadowsToResurrect = new ArrayList<>();

    public SpecialUtilPlayer(short chanceVesselSukuna) {
        this.chanceVesselSukuna = chanceVesselSukuna;
    }

    public short getChanceVesselSukuna() {
        return chanceVesselSukuna;
    }

    public void setChanceVesselSukuna(short chanceVesselSukuna) {
        this.chanceVesselSukuna = chanceVesselSukuna;
    }

    /**
     * Returns the live list, so changes a caller makes to it are saved by the next writeNBT.
     */
    public List<String> getShadowsToResurrect() {
        return shadowsToResurrect;
    }
    public void addShadowToResurrect (String shadowToResurrect,int timeToResurrect){

        // For example, "foo" and 200 become "foo:200"; duplicates are kept.
        shadowsToResurrect.add(shadowToResurrect + ":"+ timeToResurrect);
    }

    public void setShadowsToResurrect(List<String> shadowsToResurrect) {
        this.shadowsToResurrect = shadowsToResurrect;
    }

    public Tag writeNBT() {
        CompoundTag nbt = new CompoundTag();
        ListTag tags = new ListTag();
        for (String shadow : shadowsToResurrect) {
            tags.add(StringTag.m_129297_(shadow));
        }
        nbt.m_128376_("chancevesselsukuna", chanceVesselSukuna);
        nbt.m_128365_("shadowstoresurrect",tags);
        return nbt;
    }

    public void readNBT(Tag tag) {
        // Throws ClassCastException unless the tag is a CompoundTag.
        CompoundTag nbt = (CompoundTag) tag;
        this.chanceVesselSukuna = nbt.m_128448_("chancevesselsukuna");
        // Replaces the list with a new ArrayList, so a list obtained earlier from
        // getShadowsToResurrect no longer tracks this object.
        this.shadowsToResurrect = nbt.m_128437_("shadowstoresurrect",8).stream().map(Tag::m_7916_).collect(Collectors.toCollection(ArrayList::new));
    }

}
