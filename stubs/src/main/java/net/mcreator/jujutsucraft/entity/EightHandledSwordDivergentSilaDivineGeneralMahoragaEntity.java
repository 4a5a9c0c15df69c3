// Stand-in for jujutsucraft's EightHandledSwordDivergentSilaDivineGeneralMahoragaEntity.
package net.mcreator.jujutsucraft.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class EightHandledSwordDivergentSilaDivineGeneralMahoragaEntity extends Monster {
    public static final EntityType<EightHandledSwordDivergentSilaDivineGeneralMahoragaEntity> TYPE = new EntityType<>(new ResourceLocation("jujutsucraft", "eight_handled_swrod_divergent_sila_divine_general_mahoraga"));

    public EightHandledSwordDivergentSilaDivineGeneralMahoragaEntity(Level level) {
        super(TYPE, level);
    }
}
