// Stand-in for the game's enum net.minecraft.world.level.block.Rotation: quarter turns clockwise.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

public enum Rotation {
    NONE, CLOCKWISE_90, CLOCKWISE_180, COUNTERCLOCKWISE_90;

    /** Turns a horizontal direction; up and down stay. */
    public Direction m_55954_(Direction direction) {
        for (int turn = 0; turn < ordinal(); turn++) {
            direction = direction.clockWise();
        }
        return direction;
    }
}
