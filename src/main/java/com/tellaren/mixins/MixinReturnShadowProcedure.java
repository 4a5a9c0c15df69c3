/*
 * Runs at the start of ReturnShadowProcedure.execute. When the calling entity's friend_num is
 * nonzero and the world checks involving TellaRen.MAHORAGA_PERMA_ADAPTION pass, it equips the
 * player with a wheel helmet that carries the data tag of the helmet worn by their Mahoraga
 * entity. Ownership is matched through the Mahoraga's OWNER_UUID persistent string. Nothing is
 * cancelled, so the original procedure still runs afterwards.
 */
package com.tellaren.mixins;

import com.tellaren.TellaRen;

import net.mcreator.jujutsucraft.entity.EightHandledSwordDivergentSilaDivineGeneralMahoragaEntity;
import net.mcreator.jujutsucraft.init.JujutsucraftModItems;
import net.mcreator.jujutsucraft.procedures.ReturnShadowProcedure;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.items.ItemHandlerHelper;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = ReturnShadowProcedure.class,remap = false)
public abstract class MixinReturnShadowProcedure {

    @Inject(method = "execute",at = @At(value = "HEAD"))
    private static void execute(LevelAccessor world, double x, double y, double z, Entity entity, CallbackInfo ci){
        if(entity == null)
            return;
        double friendNum = entity.getPersistentData().m_128459_("friend_num");
        // A zero friend_num ends the check without touching any inventory.
        if(friendNum == 0)
            return;
        if (!world.m_5776_()){
            if(world.m_7654_().m_129900_().m_46207_(TellaRen.MAHORAGA_PERMA_ADAPTION)){
                tellaRen$giveAdaptedHelmet(world,entity);
            }
        }
    }

    @Unique
    private static void tellaRen$giveAdaptedHelmet(LevelAccessor world, Entity entityToPlayer) {
        if(!(entityToPlayer instanceof Player player && entityToPlayer.m_6084_())){
            return;
        }
        // The cast only holds for a ServerLevel; execute calls this only after its world checks.
        ServerLevel level = (ServerLevel) world;
        // Scans each entity that level.m_8583_() returns. With several matching Mahoraga entities,
        // each one with a tagged helmet overwrites the slot in turn. From the second on, the
        // helmet being replaced is the wheel helmet itself, so it is not handed back.
        for (Entity entity : level.m_8583_()){
            if(entity instanceof EightHandledSwordDivergentSilaDivineGeneralMahoragaEntity){

                if(entity.getPersistentData().m_128461_("OWNER_UUID").equals(player.m_20148_().toString())){
                    // The cast requires the Mahoraga entity to be a Monster. A helmet with no tag
                    // leaves the player untouched.
                    CompoundTag tagMahoraga = ((Monster) entity).m_6844_(EquipmentSlot.HEAD).m_41783_();
                    if(tagMahoraga != null){
                        // The helmet the player already wears, unless it is a wheel helmet, is
                        // handed back to them before the slot is replaced.
                        ItemStack originalItem = player.m_6844_(EquipmentSlot.HEAD);
                        if(originalItem.m_41720_() != JujutsucraftModItems.MAHORAGA_WHEEL_HELMET.get())
                            ItemHandlerHelper.giveItemToPlayer(player,originalItem);
                        ItemStack headPlayer = new ItemStack(JujutsucraftModItems.MAHORAGA_WHEEL_HELMET.get());
                        headPlayer.m_41751_(tagMahoraga);
                        player.m_150109_().f_35975_.set(3,headPlayer);
                        player.m_150109_().m_6596_();
                    }

                }
            }
        }

    }
}
