// Stand-in for the game's class net.minecraft.world.entity.Entity: something in a level at a position.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class Entity {
    private final Level level;
    private double x;
    private double y;
    private double z;
    private boolean removed;

    public Entity(Level level, double x, double y, double z) {
        this.level = level;
        setPos(x, y, z);
    }

    public Level m_9236_() {
        return level;
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    /** The squared distance to a point. */
    public double m_20275_(double toX, double toY, double toZ) {
        return (x - toX) * (x - toX) + (y - toY) * (y - toY) + (z - toZ) * (z - toZ);
    }

    /** Removes the entity from its level. */
    public void m_146870_() {
        removed = true;
        level.entities.remove(this);
    }

    public boolean isRemoved() {
        return removed;
    }
}
