/*
 * Implements the filing cabinet block, a horizontally facing block whose DRAWER state steps
 * between 0 and 7 one stage per scheduled tick, and whose VISIBLE_FOLDERS state follows the block
 * entity's folder count once the drawer is fully open. The block entity owns the folders, the
 * pending-click flag and the open/closed target; this block reads and sets those, then pushes
 * state changes with flag 3. A plain click on the drawer face schedules a tick ten ticks later,
 * and a second click before that tick absorbs matching items instead of toggling the drawer.
 * Folders travel with the item: removal writes them into the dropped stack's tag, and placement
 * loads them back.
 */
package com.mivanex.realfilingcabinetreforged.block;

import com.mivanex.realfilingcabinetreforged.blockentity.FilingCabinetBlockEntity;
import com.mivanex.realfilingcabinetreforged.item.FolderItem;
import com.mivanex.realfilingcabinetreforged.menu.FilingCabinetMenu;
import com.mivanex.realfilingcabinetreforged.registry.ModItems;
import com.mivanex.realfilingcabinetreforged.registry.ModSounds;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.network.NetworkHooks;

/**
 * The main filing cabinet block.
 *
 * <p>The closed {@link #DRAWER} state is 0 and the open state is 7. A single
 * click triggers a drawer animation handled by {@link FilingCabinetBlockEntity}
 * and {@link #m_213897_}.</p>
 */
public class FilingCabinetBlock extends BaseEntityBlock {

    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    // 0 = closed, 7 = open.
    public static final IntegerProperty DRAWER = IntegerProperty.m_61631_("drawer", 0, 7);
    // Number of folders to show when the drawer is open.
    public static final IntegerProperty VISIBLE_FOLDERS = IntegerProperty.m_61631_("visible_folders", 0, 8);
    // Cabinet shape.
    private static final VoxelShape SHAPE = m_49796_(0, 0, 0, 16, 16, 16);
    // Double-click detection window in ticks.
    private static final int DOUBLE_CLICK_DELAY_TICKS = 10;

    public FilingCabinetBlock(BlockBehaviour.Properties properties) {
        super(properties);
        this.m_49959_(this.f_49792_.m_61090_()
            .m_61124_(FACING, Direction.SOUTH)
            .m_61124_(DRAWER, 0)
            .m_61124_(VISIBLE_FOLDERS, 0));
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new FilingCabinetBlockEntity(pos, state);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // Placement always starts closed with no visible folders; m_6402_ updates VISIBLE_FOLDERS
        // afterwards if the item carried folders.
        return this.m_49966_()
            .m_61124_(FACING, context.m_8125_().m_122424_())
            .m_61124_(DRAWER, 0)
            .m_61124_(VISIBLE_FOLDERS, 0);
    }

    @Override
    public void m_5871_(ItemStack stack, @Nullable BlockGetter level, List<Component> tooltip, TooltipFlag flag) {
        super.m_5871_(stack, level, tooltip, flag);
        // Reads a "Folders" list of folder item tags from the stack; a stack without a tag or
        // without that list adds no lines.
        CompoundTag tag = stack.m_41783_();
        if (tag != null && tag.m_128425_("Folders", Tag.TAG_LIST)) {
            ListTag folderList = tag.m_128437_("Folders", Tag.TAG_COMPOUND);
            // An empty list returns before the header, so no bare "Folders:" line appears.
            if (folderList.isEmpty()) {
                return;
            }
            
            tooltip.add(Component.m_237113_("Folders:").m_130940_(ChatFormatting.GRAY));
            
            for (int i = 0; i < folderList.size(); i++) {
                CompoundTag folderTag = folderList.m_128728_(i);
                ItemStack folderStack = ItemStack.m_41712_(folderTag);
                // Folders holding nothing, or whose stored item resolves to null, are skipped, so
                // the header can appear with no entries under it.
                if (FolderItem.hasStoredItem(folderStack)) {
                    Item storedItem = FolderItem.getStoredItem(folderStack);
                    long count = FolderItem.getStoredCount(folderStack);
                    if (storedItem != null) {
                        ItemStack displayStack = new ItemStack(storedItem);
                        // Each entry reads like "- Cobblestone x64", with the count taken as a
                        // long from the folder.
                        tooltip.add(Component.m_237113_("- ")
                            .m_7220_(displayStack.m_41786_())
                            .m_7220_(Component.m_237113_(" x" + count))
                            .m_130940_(ChatFormatting.DARK_AQUA));
                    }
                }
            }
        }
    }

    @Override
    public void m_6402_(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        super.m_6402_(level, pos, state, placer, stack);
        // Only the server copies folders into the block entity; a stack with no tag leaves the new
        // cabinet empty.
        if (level.f_46443_)
            return;
        BlockEntity blockEntity = level.m_7702_(pos);
        if (!(blockEntity instanceof FilingCabinetBlockEntity cabinet))
            return;
        CompoundTag tag = stack.m_41783_();
        if (tag == null)
            return;
        cabinet.loadFoldersFromTag(tag);
        // Syncs VISIBLE_FOLDERS to the folder count just loaded, with flag 3 as in every other
        // state update here.
        level.m_7731_(pos, state.m_61124_(VISIBLE_FOLDERS, cabinet.getFolderCount()), 3);
    }

    @Override
    public InteractionResult m_6227_(
        BlockState state,
        Level level,
        BlockPos pos,
        Player player,
        InteractionHand hand,
        BlockHitResult hit
    ) {
        ItemStack heldStack = player.m_21120_(hand);
        int drawer = state.m_61143_(DRAWER);
        // The drawer face is the one FACING points to, and most actions below respond only to
        // clicks on it.
        boolean clickedDrawerFace = hit.m_82434_() == state.m_61143_(FACING);

        // The client answers without touching the block entity. Clicking another face with an item
        // passes so the item's own use can run, and everything else reports success.
        if (level.f_46443_) {
            if (!clickedDrawerFace && !heldStack.m_41619_()) {
                return InteractionResult.PASS;
            }
            return InteractionResult.SUCCESS;
        }

        BlockEntity blockEntity = level.m_7702_(pos);
        if (!(blockEntity instanceof FilingCabinetBlockEntity cabinet)) {
            return InteractionResult.PASS;
        }

        boolean fullyClosed = drawer == 0;
        boolean fullyOpen = drawer == 7;
        // animating covers stages 1 to 6, so at every later check the drawer is at 0 or 7.
        boolean animating = drawer > 0 && drawer < 7;

        if (animating) {
            // Clicks during animation are consumed with no effect.
            return InteractionResult.CONSUME;
        }

        // Sneaking with an empty hand on any face but the drawer opens the menu. This runs before
        // the double-click check, so a pending click stays pending.
        if (!clickedDrawerFace && player.m_6144_() && heldStack.m_41619_()) {
            MenuProvider provider = new SimpleMenuProvider(
                (containerId, inv, p) -> new FilingCabinetMenu(containerId, inv, cabinet),
                Component.m_237113_("Filing Cabinet")
            );
            NetworkHooks.openScreen((ServerPlayer) player, provider, pos);
            return InteractionResult.CONSUME;
        }

        // A second click inside the window clears the pending flag first, so the tick already
        // scheduled no longer toggles the drawer. Then matching items are pulled from the player.
        if (cabinet.isSecondClickInTime()) {
            cabinet.stopWaitingForSecondClick();
            boolean absorbed = cabinet.absorbMatchingItemsFromPlayer(player);
            if (absorbed) {
                level.m_7731_(pos, state.m_61124_(VISIBLE_FOLDERS, cabinet.getFolderCount()), 3);
            }
            return InteractionResult.CONSUME;
        }

        // Sneak-clicking the open drawer with an empty hand takes out the last folder; an empty
        // cabinet only shows a status message.
        if (fullyOpen && clickedDrawerFace && player.m_6144_() && heldStack.m_41619_()) {
            ItemStack removedFolder = cabinet.removeLastFolder();
            if (removedFolder.m_41619_()) {
                player.m_5661_(
                    Component.m_237115_("message.realfilingcabinetreforged.cabinet.empty"),
                    true
                );
                return InteractionResult.CONSUME;
            }
            // If m_36054_ reports it could not take the folder, m_36176_ receives it, so the
            // folder leaves the cabinet either way.
            if (!player.m_150109_().m_36054_(removedFolder)) {
                player.m_36176_(removedFolder, false);
            }
            level.m_7731_(pos, state.m_61124_(VISIBLE_FOLDERS, cabinet.getFolderCount()), 3);
            return InteractionResult.CONSUME;
        }

        // fullyClosed || fullyOpen always holds here because animating stages returned earlier.
        // The scheduled tick toggles the drawer unless a second click clears the flag within
        // DOUBLE_CLICK_DELAY_TICKS.
        if (heldStack.m_41619_() && clickedDrawerFace && !player.m_6144_() && (fullyClosed || fullyOpen)) {
            cabinet.startWaitingForSecondClick();
            level.m_186460_(pos, this, DOUBLE_CLICK_DELAY_TICKS);
            return InteractionResult.CONSUME;
        }

        if (
            fullyOpen && clickedDrawerFace &&
            (heldStack.m_150930_(ModItems.FOLDER.get()) || heldStack.m_150930_(ModItems.FLUID_FOLDER.get()))
        ) {
            // A single-item copy is stored, and the held stack shrinks only if addFolder accepts
            // it: holding 3 folders leaves 2 on success and 3 on refusal.
            ItemStack folderToStore = heldStack.m_41777_();
            folderToStore.m_41764_(1);
            if (cabinet.addFolder(folderToStore)) {
                heldStack.m_41774_(1);
                level.m_7731_(pos, state.m_61124_(VISIBLE_FOLDERS, cabinet.getFolderCount()), 3);
            }
            return InteractionResult.CONSUME;
        }

        if (!heldStack.m_41619_()) {
            if (clickedDrawerFace) {
                // Try fluid containers first
                ItemStack emptyContainer = cabinet.tryInsertFluidContainer(heldStack);
                // A non-empty result means the container was emptied into a folder, and the
                // returned container replaces the held stack in that hand.
                if (!emptyContainer.m_41619_()) {
                    player.m_21008_(hand, emptyContainer);
                    level.m_7731_(pos, state.m_61124_(VISIBLE_FOLDERS, cabinet.getFolderCount()), 3);
                    return InteractionResult.CONSUME;
                }
                
                // Fallback to regular items
                boolean inserted = cabinet.tryInsertIntoMatchingFolder(heldStack, player);
                if (inserted) {
                    level.m_7731_(pos, state.m_61124_(VISIBLE_FOLDERS, cabinet.getFolderCount()), 3);
                    return InteractionResult.CONSUME;
                }
                // An item that fits no folder still starts the double-click window, so clicking
                // the drawer face with an unrelated item toggles the drawer like an empty hand.
                cabinet.startWaitingForSecondClick();
                level.m_186460_(pos, this, DOUBLE_CLICK_DELAY_TICKS);
                return InteractionResult.CONSUME;
            }
            // Other faces with an item pass, matching the client's answer.
            return InteractionResult.PASS;
        }

        // Reached only with an empty hand, for example when sneaking on the drawer face while it
        // is closed, which neither removes folders nor starts a click window.
        return InteractionResult.PASS;
    }

    /**
     * Each call advances the drawer one stage and reschedules itself one tick later until it
     * reaches 0 or 7. Example: a single click at tick t runs this at t+10, which sets stage 1;
     * stages 2 to 7 follow at t+11 to t+16, and stage 7 schedules nothing more.
     */
    @Override
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        BlockEntity blockEntity = level.m_7702_(pos);
        if (!(blockEntity instanceof FilingCabinetBlockEntity cabinet))
            return;
        int drawer = state.m_61143_(DRAWER);

        // A pending single click toggles the drawer: closed starts opening, open starts closing.
        if (cabinet.isWaitingForSecondClick()) {
            // The flag is cleared before the stage checks, so a tick that finds the drawer
            // mid-stage drops the pending click and just keeps stepping.
            cabinet.stopWaitingForSecondClick();

            if (drawer == 0) {
                // Opening jumps straight to stage 1, and the step code below takes it the rest of
                // the way.
                cabinet.setTargetOpen(true);
                level.m_7731_(
                    pos,
                    state.m_61124_(DRAWER, 1).m_61124_(VISIBLE_FOLDERS, 0),
                    3
                );
                level.m_5594_(
                    null,
                    pos,
                    ModSounds.FILING_CABINET_OPEN.get(),
                    SoundSource.BLOCKS,
                    1.0F,
                    1.0F
                );
                level.m_186460_(pos, this, 1);
                return;
            } else if (drawer == 7) {
                // Closing starts at 6, so from open the drawer reaches 0 at t+16: stages 6 to 1 at
                // t+10 to t+15, then 0.
                cabinet.setTargetOpen(false);
                level.m_7731_(
                    pos,
                    state.m_61124_(DRAWER, 6).m_61124_(VISIBLE_FOLDERS, 0),
                    3
                );
                level.m_5594_(
                    null,
                    pos,
                    ModSounds.FILING_CABINET_CLOSE.get(),
                    SoundSource.BLOCKS,
                    1.0F,
                    1.0F
                );
                level.m_186460_(pos, this, 1);
                return;
            }
        }

        // A tick left over from a cleared double click finds the drawer at 0 or 7, where these
        // branches move it only if the target points the other way.
        if (cabinet.isTargetOpen() && drawer < 7) {
            int nextDrawer = drawer + 1;
            BlockState nextState = state.m_61124_(DRAWER, nextDrawer);
            // Only show folders on the final open frame.
            if (nextDrawer == 7) {
                nextState = nextState.m_61124_(VISIBLE_FOLDERS, cabinet.getFolderCount());
            } else {
                nextState = nextState.m_61124_(VISIBLE_FOLDERS, 0);
            }
            level.m_7731_(pos, nextState, 3);
            if (nextDrawer < 7) {
                level.m_186460_(pos, this, 1);
            }
        } else if (!cabinet.isTargetOpen() && drawer > 0) {
            level.m_7731_(
                pos,
                state.m_61124_(DRAWER, drawer - 1).m_61124_(VISIBLE_FOLDERS, 0),
                3
            );
            if (drawer - 1 > 0) {
                level.m_186460_(pos, this, 1);
            }
        }
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // Only a change to a different block drops the cabinet item, so the many DRAWER and
        // VISIBLE_FOLDERS updates, which keep the same block, never spill folders.
        if (!state.m_60734_().equals(newState.m_60734_())) {
            BlockEntity blockEntity = level.m_7702_(pos);
            if (blockEntity instanceof FilingCabinetBlockEntity cabinet) {
                // The dropped cabinet carries the folders in its tag, which m_6402_ reads back on
                // placement and m_5871_ lists in its tooltip.
                ItemStack cabinetStack = new ItemStack(this);
                CompoundTag tag = new CompoundTag();
                cabinet.saveFoldersToTag(tag);
                cabinetStack.m_41751_(tag);
                m_49840_(level, pos, cabinetStack);
            }
            super.m_6810_(state, level, pos, newState, isMoving);
        }
    }

    @Override
    public VoxelShape m_5940_(
        BlockState state,
        BlockGetter level,
        BlockPos pos,
        CollisionContext context
    ) {
        return SHAPE;
    }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rotation) {
        // Rotation only turns FACING, keeping the drawer stage and folder count.
        return state.m_61124_(FACING, rotation.m_55954_(state.m_61143_(FACING)));
    }

    @Override
    public BlockState m_6943_(BlockState state, Mirror mirror) {
        return state.m_60717_(mirror.m_54846_(state.m_61143_(FACING)));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // All three properties must be registered here for the state updates on them elsewhere in
        // this class to be valid.
        builder.m_61104_(FACING, DRAWER, VISIBLE_FOLDERS);
    }
}
