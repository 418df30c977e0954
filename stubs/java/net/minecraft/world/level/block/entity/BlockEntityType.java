// Stand-in for the game's class net.minecraft.world.level.block.entity.BlockEntityType.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/** The level makes block entities through the block's m_142194_, so the type only names them. */
public class BlockEntityType<T extends BlockEntity> {
    public interface BlockEntitySupplier<T extends BlockEntity> {
        T create(BlockPos pos, BlockState state);
    }

    public static class Builder<T extends BlockEntity> {
        public static <T extends BlockEntity> Builder<T> m_155273_(BlockEntitySupplier<? extends T> factory, Block... blocks) {
            return new Builder<>();
        }

        /** Builds the type; the argument is the game's data fixer type, which the stand-in has none of. */
        public BlockEntityType<T> m_58966_(Object dataType) {
            return new BlockEntityType<>();
        }
    }
}
