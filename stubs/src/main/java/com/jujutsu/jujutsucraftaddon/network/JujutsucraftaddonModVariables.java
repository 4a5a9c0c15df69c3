// Stand-in for jujutsucraftaddon's JujutsucraftaddonModVariables.
package com.jujutsu.jujutsucraftaddon.network;

import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class JujutsucraftaddonModVariables {
    public static final Capability<PlayerVariables> PLAYER_VARIABLES_CAPABILITY = CapabilityManager.get(new CapabilityToken<PlayerVariables>() {
    });

    @SubscribeEvent
    public static void attachCapabilities(AttachCapabilitiesEvent<Entity> event) {
        PlayerVariables variables = new PlayerVariables();
        JujutsucraftModVariables.attach(event, new ResourceLocation("jujutsucraftaddon", "player_variables"), PLAYER_VARIABLES_CAPABILITY,
                variables, variables::writeNBT, variables::readNBT);
    }

    public static class PlayerVariables {
        public String Clans = "";
        public boolean WorldSlash = false;
        public double OutputLevel = 0;
        public double SH = 0;
        public double KenjakuCT1 = 0;
        public double KenjakuCT2 = 0;

        public Tag writeNBT() {
            CompoundTag nbt = new CompoundTag();
            nbt.m_128359_("Clans", Clans);
            nbt.putBoolean("WorldSlash", WorldSlash);
            nbt.m_128347_("OutputLevel", OutputLevel);
            nbt.m_128347_("SH", SH);
            nbt.m_128347_("KenjakuCT1", KenjakuCT1);
            nbt.m_128347_("KenjakuCT2", KenjakuCT2);
            return nbt;
        }

        public void readNBT(Tag tag) {
            CompoundTag nbt = (CompoundTag) tag;
            Clans = nbt.m_128461_("Clans");
            WorldSlash = nbt.m_128471_("WorldSlash");
            OutputLevel = nbt.m_128459_("OutputLevel");
            SH = nbt.m_128459_("SH");
            KenjakuCT1 = nbt.m_128459_("KenjakuCT1");
            KenjakuCT2 = nbt.m_128459_("KenjakuCT2");
        }

        /** The real mod sends the variables to the player's client; the stand-in has none. */
        public void syncPlayerVariables(Entity entity) {
        }
    }
}
