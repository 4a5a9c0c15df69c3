// Stand-in for jujutsucraft's JujutsucraftModVariables.
package net.mcreator.jujutsucraft.network;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class JujutsucraftModVariables {
    public static final Capability<PlayerVariables> PLAYER_VARIABLES_CAPABILITY = CapabilityManager.get(new CapabilityToken<PlayerVariables>() {
    });

    @SubscribeEvent
    public static void attachCapabilities(AttachCapabilitiesEvent<Entity> event) {
        PlayerVariables variables = new PlayerVariables();
        attach(event, new ResourceLocation("jujutsucraft", "player_variables"), PLAYER_VARIABLES_CAPABILITY, variables, variables::writeNBT, variables::readNBT);
    }

    /** Gives real players the variables under the key, saved in ForgeCaps; the addon stand-in attaches its own this way too. */
    public static <V> void attach(AttachCapabilitiesEvent<Entity> event, ResourceLocation key, Capability<V> type, V variables,
                                  Supplier<Tag> write, Consumer<Tag> read) {
        if (!(event.getObject() instanceof Player) || event.getObject() instanceof FakePlayer)
            return;
        event.addCapability(key, new ICapabilitySerializable<Tag>() {
            @Override
            public <T> LazyOptional<T> getCapability(Capability<T> capability, Direction side) {
                return capability == type ? LazyOptional.of(() -> variables).cast() : LazyOptional.empty();
            }

            @Override
            public Tag serializeNBT() {
                return write.get();
            }

            @Override
            public void deserializeNBT(Tag nbt) {
                read.accept(nbt);
            }
        });
    }

    /**
     * Holds only three of the real mod's player variables.
     */
    public static class PlayerVariables {
        public double PlayerCurseTechnique = 0;
        public double PlayerCurseTechnique2 = 0;
        public double PlayerCursePowerFormer = 0;

        public Tag writeNBT() {
            CompoundTag nbt = new CompoundTag();
            nbt.m_128347_("PlayerCurseTechnique", PlayerCurseTechnique);
            nbt.m_128347_("PlayerCurseTechnique2", PlayerCurseTechnique2);
            nbt.m_128347_("PlayerCursePowerFormer", PlayerCursePowerFormer);
            return nbt;
        }

        public void readNBT(Tag tag) {
            CompoundTag nbt = (CompoundTag) tag;
            PlayerCurseTechnique = nbt.m_128459_("PlayerCurseTechnique");
            PlayerCurseTechnique2 = nbt.m_128459_("PlayerCurseTechnique2");
            PlayerCursePowerFormer = nbt.m_128459_("PlayerCursePowerFormer");
        }

        /** The real mod sends the variables to the player's client; the stand-in has none. */
        public void syncPlayerVariables(Entity entity) {
        }
    }
}
