// Stand-in for the game's class net.minecraft.world.item.BlockItem: the item that places a block.
package net.minecraft.world.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
    }

    public Block getBlock() {
        return block;
    }

    /** Places the block against the face: state from m_5573_, set in the level, then m_6402_. */
    @Override
    public InteractionResult useOn(Player player, ItemStack stack, BlockPos pos, Direction face) {
        // Places with no check that the spot is free or the state is valid, shrinks the stack even
        // in creative and always gives SUCCESS, unlike the game's.
        Level level = player.m_9236_();
        BlockPos placePos = pos.relative(face);
        BlockState state = block.m_5573_(new BlockPlaceContext(player));
        level.m_7731_(placePos, state, 3);
        block.m_6402_(level, placePos, state, player, stack);
        stack.m_41774_(1);
        return InteractionResult.SUCCESS;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        block.m_5871_(stack, level, tooltip, flag);
    }

    @Override
    public Component getName() {
        return block.getName();
    }
}
