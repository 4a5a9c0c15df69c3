// Stand-in for jujutsucraft's SukunaFingerItem.
package net.mcreator.jujutsucraft.item;

import net.mcreator.jujutsucraft.procedures.SukunaFingerFoodEatenProcedure;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class SukunaFingerItem extends Item {
    public SukunaFingerItem() {
        super(new Item.Properties());
    }

    public ItemStack finishUsingItem(ItemStack stack, Level world, LivingEntity entity) {
        SukunaFingerFoodEatenProcedure.execute(world, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity);
        return stack;
    }
}
