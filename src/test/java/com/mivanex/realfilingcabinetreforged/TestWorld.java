/*
 * Test fixture shared by the mod's tests: each instance loads the mod, at most once per JVM, and
 * gets its own server level and player. place and placeItem put a cabinet item in the main hand
 * and use it on the top of the block below POS, so the cabinet stands at POS. The other helpers
 * click the block directly through its state, tick the level, and read back the state's properties
 * and the block entity's folders. The static helpers build folder, fluid folder and cabinet stacks
 * without needing a world.
 */
package com.mivanex.realfilingcabinetreforged;

import com.mivanex.realfilingcabinetreforged.block.FilingCabinetBlock;
import com.mivanex.realfilingcabinetreforged.blockentity.FilingCabinetBlockEntity;
import com.mivanex.realfilingcabinetreforged.item.FluidFolderItem;
import com.mivanex.realfilingcabinetreforged.item.FolderItem;
import com.mivanex.realfilingcabinetreforged.registry.ModItems;

import host.Loader;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.registries.ForgeRegistries;

/** The mod loaded, a server level and a player, who places a cabinet at POS facing north. */
class TestWorld {
    /**
     * It sits one block above the origin, so placeItem can click the top face of (0, 0, 0).
     */
    static final BlockPos POS = new BlockPos(0, 1, 0);
    /** X and Y: two different items; X stacks to 64. */
    static final Item X = Items.f_42590_;
    static final Item Y = Items.f_42446_;
    static final long MAX = FolderItem.MAX_STORED_ITEMS;

    /**
     * The level and player belong to each instance, so every test starts with an empty level,
     * while the registries stay as they were after the first load.
     */
    final ServerLevel level = new ServerLevel();
    final ServerPlayer player = new ServerPlayer(level, 0.5, 1, -1.5);

    TestWorld() {
        // After the first call Loader.load returns its cached result, so creating many worlds
        // loads the mod only once.
        Loader.load();
    }

    /**
     * A linked folder stores its item's registry id as a string plus a count; for example,
     * folder(X, 3) is a folder for X that holds 3.
     */
    static ItemStack folder(Item item, long count) {
        ItemStack folder = new ItemStack(ModItems.FOLDER.get());
        folder.m_41784_().m_128359_(FolderItem.TAG_STORED_ITEM, ForgeRegistries.ITEMS.getKey(item).toString());
        FolderItem.setStoredCount(folder, count);
        return folder;
    }

    static ItemStack waterFolder(long amount) {
        return FluidFolderItem.createLinkedFolder(Fluids.f_76193_, amount);
    }

    static ItemStack cabinetItem(ItemStack... folders) {
        ItemStack cabinet = new ItemStack(ModItems.FILING_CABINET.get());
        // With no folders the cabinet stack gets no tag. Otherwise each folder is saved into a new
        // CompoundTag under "Folders", in argument order, which the placed cabinet's folder
        // indices follow in the tests.
        if (folders.length > 0) {
            ListTag list = new ListTag();
            for (ItemStack folder : folders) {
                list.add(folder.m_41739_(new CompoundTag()));
            }
            cabinet.m_41784_().m_128365_("Folders", list);
        }
        return cabinet;
    }

    /** The stack's hover text, read as the player would. */
    static List<String> tooltip(ItemStack stack) {
        List<Component> lines = new ArrayList<>();
        // The level is passed as null, so the hover text must be built without a world.
        stack.m_41720_().m_7373_(stack, null, lines, TooltipFlag.NORMAL);
        return lines.stream().map(Component::getString).toList();
    }

    TestWorld place(ItemStack... folders) {
        return placeItem(cabinetItem(folders));
    }

    TestWorld placeItem(ItemStack cabinet) {
        hold(cabinet);
        cabinet.m_41720_().useOn(player, cabinet, POS.relative(Direction.DOWN), Direction.UP);
        return this;
    }

    ItemStack hold(ItemStack stack) {
        player.m_21008_(InteractionHand.MAIN_HAND, stack);
        return stack;
    }

    ItemStack held() {
        return player.m_21120_(InteractionHand.MAIN_HAND);
    }

    InteractionResult click(Direction face, InteractionHand hand) {
        return state().m_60734_().m_6227_(state(), level, POS, player, hand, new BlockHitResult(POS, face));
    }

    InteractionResult click(Direction face) {
        return click(face, InteractionHand.MAIN_HAND);
    }

    InteractionResult clickFront() {
        // The front is read from FACING, so it follows whichever way the cabinet was placed.
        return click(state().m_61143_(FilingCabinetBlock.FACING));
    }

    /** Opens the drawer with an empty-hand click and the ticks it takes. */
    TestWorld open() {
        // The held stack is set aside for the empty-hand click and put back afterwards, so the
        // player ends up holding what they held before.
        ItemStack held = hold(ItemStack.f_41583_);
        clickFront();
        level.tick(16);
        hold(held);
        return this;
    }

    BlockState state() {
        return level.m_8055_(POS);
    }

    int drawer() {
        return state().m_61143_(FilingCabinetBlock.DRAWER);
    }

    int visible() {
        return state().m_61143_(FilingCabinetBlock.VISIBLE_FOLDERS);
    }

    FilingCabinetBlockEntity cabinet() {
        return (FilingCabinetBlockEntity) level.m_7702_(POS);
    }

    /**
     * The index counts the folders as they are now, so after a removal every later folder's index
     * drops by one.
     */
    long stored(int folder) {
        return FolderItem.getStoredCount(cabinet().getFolders().get(folder));
    }
}
