// Stand-in for the game's class net.minecraft.world.entity.LivingEntity.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    public LivingEntity(Level level, double x, double y, double z) {
        super(level, x, y, z);
    }
}
