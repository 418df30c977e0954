/*
 * Builds a container menu whose first eight slots show the cabinet block entity's folder list and
 * whose other 36 slots are the player's main inventory and hotbar. The cabinet slots go through
 * CabinetFolderContainer, which reads and edits that list directly. Taking a folder out therefore
 * shifts later folders down, and placing one past the end appends it. Every edit marks the block
 * entity changed and, on the server, may rewrite the block's visible-folder state through
 * refreshCabinetVisual. The buffer constructor resolves the cabinet from a block position in the
 * extra data, and both constructors add slots in the order that quickMoveStack's index ranges
 * depend on.
 */
package com.mivanex.realfilingcabinetreforged.menu;

import com.mivanex.realfilingcabinetreforged.block.FilingCabinetBlock;
import com.mivanex.realfilingcabinetreforged.blockentity.FilingCabinetBlockEntity;
import com.mivanex.realfilingcabinetreforged.item.FluidFolderItem;
import com.mivanex.realfilingcabinetreforged.item.FolderItem;
import com.mivanex.realfilingcabinetreforged.registry.ModItems;
import com.mivanex.realfilingcabinetreforged.registry.ModMenuTypes;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Menu for the filing cabinet.
 *
 * Displays up to 8 folder slots and the player's main inventory.
 * Folder insertion/removal is synchronized with the cabinet block entity.
 */
public class FilingCabinetMenu extends AbstractContainerMenu {
    /**
     * Also the boundary in quickMoveStack: menu slot indices below it are cabinet slots, and every
     * higher index belongs to the player.
     */
    private static final int CABINET_SLOT_COUNT = 8;

    private final FilingCabinetBlockEntity cabinet;

    public FilingCabinetMenu(
            int containerId,
            Inventory playerInventory,
            FriendlyByteBuf extraData
    ) {
        // Reads the block position and throws IllegalStateException if no filing cabinet block
        // entity is there, so the menu never holds a null cabinet.
        this(containerId, playerInventory, getCabinet(playerInventory, extraData.m_130135_()));
    }

    public FilingCabinetMenu(
            int containerId,
            Inventory playerInventory,
            FilingCabinetBlockEntity cabinet
    ) {
        super(ModMenuTypes.FILING_CABINET_MENU.get(), containerId);

        this.cabinet = cabinet;

        // This order fixes the menu indices: 0-7 cabinet, 8-34 main inventory, 35-43 hotbar.
        addCabinetSlots();
        addPlayerInventory(playerInventory);
        addPlayerHotbar(playerInventory);
    }

    private static FilingCabinetBlockEntity getCabinet(Inventory playerInventory, BlockPos pos) {
        Level level = playerInventory.f_35978_.m_9236_();

        if (level.m_7702_(pos) instanceof FilingCabinetBlockEntity cabinet) {
            return cabinet;
        }

        throw new IllegalStateException("Filing cabinet block entity not found at " + pos);
    }

    private void addCabinetSlots() {
        CabinetFolderContainer container = new CabinetFolderContainer(cabinet);

        int startX = 16;
        int y = 18;

        // Slots sit 18 pixels apart from x = 16, so slot 7 lands at x = 142.
        for (int i = 0; i < CABINET_SLOT_COUNT; i++) {
            this.m_38897_(new FolderSlot(container, i, startX + i * 18, y));
        }
    }

    private void addPlayerInventory(Inventory playerInventory) {
        int startX = 8;
        int startY = 50;

        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                // Main-grid inventory indices run from 9 to 35 as column + row * 9 + 9, so row 0
                // column 0 is index 9 and row 2 column 8 is 35.
                this.m_38897_(new Slot(
                        playerInventory,
                        column + row * 9 + 9,
                        startX + column * 18,
                        startY + row * 18
                ));
            }
        }
    }

    private void addPlayerHotbar(Inventory playerInventory) {
        int startX = 8;
        int y = 108;

        // Hotbar slots use player inventory indices 0-8 and sit below the main grid at y = 108.
        for (int column = 0; column < 9; column++) {
            this.m_38897_(new Slot(
                    playerInventory,
                    column,
                    startX + column * 18,
                    y
            ));
        }
    }

    /**
     * Handles quick-moving folders between the cabinet and player inventory.
     */
    @Override
    public ItemStack m_7648_(Player player, int index) {
        Slot slot = this.f_38839_.get(index);

        // Abort if the slot is empty
        if (slot == null || !slot.m_6657_()) {
            return ItemStack.f_41583_;
        }

        ItemStack stackInSlot = slot.m_7993_();
        ItemStack result = stackInSlot.m_41777_();

        // First slots are cabinet
        if (index < CABINET_SLOT_COUNT) {
            // Folders leaving the cabinet go to the player slots, searched from the end because
            // the reverse flag is true, so the hotbar is tried before the main grid.
            if (!this.m_38903_(
                    stackInSlot,
                    CABINET_SLOT_COUNT,
                    this.f_38839_.size(),
                    true
            )) {
                return ItemStack.f_41583_;
            }
        } else {
            // Other slots are player inventory

            if (!isValidFolder(stackInSlot)) {
                return ItemStack.f_41583_;
            }

            // Only folders with stored data get this far; they fill cabinet slots starting from
            // the first.
            if (!this.m_38903_(
                    stackInSlot,
                    0,
                    CABINET_SLOT_COUNT,
                    false
            )) {
                return ItemStack.f_41583_;
            }
        }

        // An emptied source slot is cleared outright; otherwise the slot is only marked changed so
        // the shrunken stack is kept.
        if (stackInSlot.m_41619_()) {
            slot.m_5852_(ItemStack.f_41583_);
        } else {
            slot.m_6654_();
        }

        // Runs after the move so the block state reflects the new folder count.
        this.refreshCabinetVisual();

        // A folder taken out of the cabinet gives empty: the next folder has moved down into this
        // slot, and the game repeats a shift-click while the slot holds the item returned.
        return index < CABINET_SLOT_COUNT ? ItemStack.f_41583_ : result;
    }

    @Override
    public boolean m_6875_(Player player) {
        // A block entity with no level counts as gone, which closes the menu.
        if (cabinet.m_58904_() == null) {
            return false;
        }

        BlockPos pos = cabinet.m_58899_();

        // The menu stays open only while this same block entity is still at its position and the
        // player is within 8 blocks of the block centre; 64.0 is that distance squared.
        return cabinet.m_58904_().m_7702_(pos) == cabinet
                && player.m_20275_(
                pos.m_123341_() + 0.5D,
                pos.m_123342_() + 0.5D,
                pos.m_123343_() + 0.5D
        ) <= 64.0D;
    }

    private void refreshCabinetVisual() {
        Level level = cabinet.m_58904_();

        // Block state is changed only on the server; clients get it through the block update.
        if (level == null || level.f_46443_) {
            return;
        }

        BlockPos pos = cabinet.m_58899_();
        BlockState state = level.m_8055_(pos);

        if (!state.m_61138_(FilingCabinetBlock.VISIBLE_FOLDERS)) {
            return;
        }

        // VISIBLE_FOLDERS is rewritten only when the block also has a DRAWER property equal to 7,
        // using flag 3 so neighbours are notified and clients are sent the change. The block
        // entity is marked changed whenever the VISIBLE_FOLDERS check passes.
        if (state.m_61138_(FilingCabinetBlock.DRAWER)
                && state.m_61143_(FilingCabinetBlock.DRAWER) == 7) {
            level.m_7731_(
                    pos,
                    state.m_61124_(
                            FilingCabinetBlock.VISIBLE_FOLDERS,
                            cabinet.getFolderCount()
                    ),
                    3
            );
        }

        cabinet.m_6596_();
    }

    /**
     * Accepts only item folders or fluid folders that carry both their type and amount tags, so
     * empty folders can enter the cabinet neither by shift-click nor by placement.
     */
    private static boolean isValidFolder(ItemStack stack) {
        if (stack.m_41619_()) {
            return false;
        }

        if (stack.m_150930_(ModItems.FOLDER.get())) {
            return FolderItem.hasStoredItem(stack);
        }
        if (stack.m_150930_(ModItems.FLUID_FOLDER.get())) {
            return FluidFolderItem.hasStoredFluid(stack);
        }
        return false;
    }

    private class FolderSlot extends Slot {
        public FolderSlot(Container container, int slot, int x, int y) {
            super(container, slot, x, y);
        }

        @Override
        public boolean m_5857_(ItemStack stack) {
            return isValidFolder(stack);
        }

        @Override
        public int m_6641_() {
            // Limits each cabinet slot to a single folder.
            return 1;
        }

        @Override
        public void m_6654_() {
            super.m_6654_();
            refreshCabinetVisual();
        }
    }

    /**
     * Presents the cabinet's folder list as a fixed eight-slot container. None of these overrides
     * read SimpleContainer's own item list, so the folders they work on live in the block entity.
     */
    private class CabinetFolderContainer extends SimpleContainer {
        private final FilingCabinetBlockEntity cabinet;

        public CabinetFolderContainer(FilingCabinetBlockEntity cabinet) {
            super(CABINET_SLOT_COUNT);
            this.cabinet = cabinet;
        }

        @Override
        public int m_6643_() {
            return CABINET_SLOT_COUNT;
        }

        @Override
        public boolean m_7983_() {
            return cabinet.getFolders().isEmpty();
        }

        @Override
        public ItemStack m_8020_(int slot) {
            // Indices past the end of the list read as empty, so the slots after the last folder
            // look blank.
            if (slot < 0 || slot >= cabinet.getFolders().size()) {
                return ItemStack.f_41583_;
            }

            return cabinet.getFolders().get(slot);
        }

        @Override
        public ItemStack m_7407_(int slot, int amount) {
            if (slot < 0 || slot >= cabinet.getFolders().size()) {
                return ItemStack.f_41583_;
            }

            // Removes the whole entry whatever amount is asked for. Later folders shift down one
            // index, which is why the slot a folder came from then shows the next one.
            ItemStack removed = cabinet.getFolders().remove(slot);
            this.m_6596_();

            return removed;
        }

        @Override
        public ItemStack m_8016_(int slot) {
            return this.m_7407_(slot, 1);
        }

        @Override
        public void m_6836_(int slot, ItemStack stack) {
            // An empty stack means the slot is being cleared, so it is handled as a removal.
            if (stack.m_41619_()) {
                this.m_7407_(slot, 1);
                return;
            }

            if (!isValidFolder(stack)) {
                return;
            }

            // Stores a one-count copy, so each list entry is a separate stack holding a single
            // folder.
            ItemStack folderToStore = stack.m_41777_();
            folderToStore.m_41764_(1);

            // An index inside the list replaces that folder, and any index past the end appends
            // while fewer than eight are stored. For example, a folder placed in slot 6 of a
            // cabinet holding two folders ends up at list index 2.
            if (slot < cabinet.getFolders().size()) {
                cabinet.getFolders().set(slot, folderToStore);
            } else if (cabinet.getFolders().size() < CABINET_SLOT_COUNT) {
                cabinet.getFolders().add(folderToStore);
            }

            this.m_6596_();
        }

        @Override
        public void m_6596_() {
            cabinet.m_6596_();
            refreshCabinetVisual();
        }

        @Override
        public boolean m_6542_(Player player) {
            // Always true here; whether the player may keep using the cabinet is decided by the
            // menu's own stillValid.
            return true;
        }

        @Override
        public void m_6211_() {
            cabinet.getFolders().clear();
            this.m_6596_();
        }
    }
}
