// Stand-in for the game's class net.minecraft.world.phys.BlockHitResult: a click on a block face.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class BlockHitResult {
    private final Direction face;

    public BlockHitResult(BlockPos pos, Direction face) {
        this.face = face;
    }

    /** The face hit. */
    public Direction m_82434_() {
        return face;
    }
}
