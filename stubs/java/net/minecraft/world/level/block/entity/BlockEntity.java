// Stand-in for the game's class net.minecraft.world.level.block.entity.BlockEntity, with Forge's capability members.
package net.minecraft.world.level.block.entity;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;

public class BlockEntity {
    private final BlockPos worldPosition;
    @Nullable
    private Level level;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.worldPosition = pos;
    }

    @Nullable
    public Level m_58904_() {
        return level;
    }

    public void setLevel(@Nullable Level level) {
        this.level = level;
    }

    public BlockPos m_58899_() {
        return worldPosition;
    }

    /** Marks the block entity as needing a save; the stand-in saves only when asked. */
    public void m_6596_() {
    }

    protected void m_183515_(CompoundTag tag) {
    }

    public void m_142466_(CompoundTag tag) {
    }

    /** What the game saves of this block entity: the tag that m_183515_ writes. */
    public CompoundTag saveWithoutMetadata() {
        CompoundTag tag = new CompoundTag();
        m_183515_(tag);
        return tag;
    }

    public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
        return LazyOptional.empty();
    }

    public void invalidateCaps() {
    }

    /** Run when the block entity is removed from its level. */
    public void setRemoved() {
        invalidateCaps();
        level = null;
    }
}
