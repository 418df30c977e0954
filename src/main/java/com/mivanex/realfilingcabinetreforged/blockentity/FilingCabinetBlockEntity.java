/*
 * Keeps up to eight folder stacks inside a cabinet block and lets players and automation reach
 * what those folders hold. Folders go in at the end of the list and come out from the end, so the
 * last one added is the first one removed. Each folder's stored item or fluid, and its count, live
 * in the folder stack and are read and written through the static helpers on FolderItem and
 * FluidFolderItem. The player-facing insert methods and the two inner capability adapters all work
 * on the same folders list, so a change made through one path is seen by the other. A saved open
 * flag and an unsaved, timed double-click state are kept alongside the folders.
 */
package com.mivanex.realfilingcabinetreforged.blockentity;

import com.mivanex.realfilingcabinetreforged.advancement.ModCriteriaTriggers;
import com.mivanex.realfilingcabinetreforged.item.FluidFolderItem;
import com.mivanex.realfilingcabinetreforged.item.FolderItem;
import com.mivanex.realfilingcabinetreforged.registry.ModBlockEntities;
import com.mivanex.realfilingcabinetreforged.registry.ModItems;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.items.IItemHandler;

public class FilingCabinetBlockEntity extends BlockEntity {
    /**
     * Also used as the slot count and tank count reported to automation, and as the folder count
     * that the full-cabinet advancement checks require.
     */
    public static final int MAX_FOLDERS = 8;
    /**
     * Compared with <= in isSecondClickInTime, so a second click exactly 500 ms after the first
     * still counts.
     */
    public static final long DOUBLE_CLICK_DELAY_MS = 500L;

    /**
     * A folder's list index is its slot or tank index in the adapters, and every insert scans from
     * index 0, so earlier folders are tried first. getFolders hands out this live list itself.
     */
    private final List<ItemStack> folders = new ArrayList<>();
    /**
     * Persisted under "TargetOpen", unlike the click fields below.
     */
    private boolean targetOpen = false;
    /**
     * Neither click field is saved, and both are reset on load.
     */
    private boolean waitingForSecondClick = false;
    private long firstClickTime = 0L;

    /**
     * Starts empty and is replaced in the constructor; invalidateCaps invalidates whatever these
     * hold at that point.
     */
    private LazyOptional<IItemHandler> itemHandler = LazyOptional.empty();
    private LazyOptional<IFluidHandler> fluidHandler = LazyOptional.empty();

    public FilingCabinetBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.FILING_CABINET.get(), pos, state);
        // Each supplier builds an inner-class adapter bound to this entity, so the handlers read
        // the same folders list as the public methods.
        itemHandler = LazyOptional.of(CabinetItemHandler::new);
        fluidHandler = LazyOptional.of(CabinetFluidHandler::new);
    }

    // =========================
    // Folder storage
    // =========================

    public List<ItemStack> getFolders() {
        return folders;
    }

    public int getFolderCount() {
        return folders.size();
    }

    /**
     * Uses >= rather than ==, so a list that somehow grew past eight also counts as full.
     */
    public boolean isFull() {
        return folders.size() >= MAX_FOLDERS;
    }

    /**
     * Replaces the whole folder list from the tag, reading each "Folders" entry as a compound in
     * index order.
     */
    public void loadFoldersFromTag(CompoundTag tag) {
        folders.clear();

        // The list was cleared above, so returning here leaves the cabinet empty rather than
        // keeping stale folders.
        if (!tag.m_128425_("Folders", Tag.TAG_LIST)) {
            return;
        }

        ListTag folderList = tag.m_128437_("Folders", Tag.TAG_COMPOUND);
        for (int i = 0; i < folderList.size(); i++) {
            CompoundTag folderTag = folderList.m_128728_(i);
            folders.add(ItemStack.m_41712_(folderTag));
        }

        m_6596_();
    }

    /**
     * Writes the folders in list order, so loading restores every folder at the same index and the
     * automation slots keep their meaning.
     */
    public void saveFoldersToTag(CompoundTag tag) {
        ListTag folderList = new ListTag();

        for (ItemStack folder : folders) {
            CompoundTag folderTag = new CompoundTag();
            folder.m_41739_(folderTag);
            folderList.add(folderTag);
        }

        tag.m_128365_("Folders", folderList);
    }

    /**
     * Returns false and leaves the list unchanged when the cabinet already holds MAX_FOLDERS
     * folders or the m_41619_ check on the stack holds.
     */
    public boolean addFolder(ItemStack stack) {
        if (stack.m_41619_() || isFull()) {
            return false;
        }

        folders.add(stack.m_41777_());
        m_6596_();
        return true;
    }

    /**
     * Returns f_41583_ when there are no folders; otherwise it removes and returns the most
     * recently added one.
     */
    public ItemStack removeLastFolder() {
        if (folders.isEmpty()) {
            return ItemStack.f_41583_;
        }

        ItemStack removed = folders.remove(folders.size() - 1);
        m_6596_();
        return removed;
    }

    // =========================
    // Item insertion into folders
    // =========================

    public boolean tryInsertIntoMatchingFolder(ItemStack stack) {
        // With no player, neither advancement trigger fires.
        return tryInsertIntoMatchingFolder(stack, null);
    }

    /**
     * Only the first folder whose stored item matches and that reports a positive added count is
     * used. It returns true after that one folder, even if the stack still has items left, so
     * other folders holding the same item are not tried in the same call.
     */
    public boolean tryInsertIntoMatchingFolder(ItemStack stack, @Nullable Player player) {
        if (stack.m_41619_()) {
            return false;
        }

        for (ItemStack folder : folders) {
            if (!FolderItem.hasStoredItem(folder)) {
                continue;
            }

            Item storedItem = FolderItem.getStoredItem(folder);

            if (storedItem == null || !stack.m_150930_(storedItem)) {
                continue;
            }

            // A result of zero or less is treated as nothing taken, and the next matching folder
            // is tried.
            long added = FolderItem.addStoredCount(folder, stack.m_41613_());

            if (added <= 0L) {
                continue;
            }

            // The stack argument is the caller's own object, so absorbMatchingItemsFromPlayer
            // passes inventory stacks straight into this call.
            stack.m_41774_((int) added);

            // The count sent is the folder's total read back after the add, not the amount just
            // added.
            triggerFolderAdvancements(player, FolderItem.getStoredCount(folder));
            // Runs after every successful add, so the insert that completes the eighth folder is
            // the one that fires the trigger.
            triggerFullCabinetAdvancements(player);

            m_6596_();
            return true;
        }

        return false;
    }

    // =========================
    // Automation access
    // =========================

    private ItemStack insertIntoFolders(ItemStack stack, boolean simulate) {
        // Backs the item adapter's insertItem, which passes no slot. Only the first matching
        // folder below MAX_STORED_ITEMS takes items, and the leftover is returned.
        if (stack.m_41619_()) {
            return ItemStack.f_41583_;
        }

        for (ItemStack folder : folders) {
            if (!FolderItem.hasStoredItem(folder)) {
                continue;
            }

            Item storedItem = FolderItem.getStoredItem(folder);

            if (storedItem == null || !stack.m_150930_(storedItem)) {
                continue;
            }

            long current = FolderItem.getStoredCount(folder);

            // Skipping folders at or above the cap keeps remainingSpace positive below.
            if (current >= FolderItem.MAX_STORED_ITEMS) {
                continue;
            }

            long remainingSpace = FolderItem.MAX_STORED_ITEMS - current;
            // The min is taken in long before the cast, so a large remainingSpace cannot wrap.
            // Example: with m_41613_ at 64 and 40 space left, accepted is 40.
            int accepted = (int) Math.min(stack.m_41613_(), remainingSpace);

            if (accepted <= 0) {
                continue;
            }

            // The remainder is built before the commit, so simulate and execute return the same
            // stack.
            ItemStack remainder = stack.m_41777_();
            remainder.m_41774_(accepted);

            // A simulated insert leaves the folder count unchanged and does not call m_6596_.
            if (!simulate) {
                FolderItem.addStoredCount(folder, accepted);
                m_6596_();
            }

            return remainder;
        }

        // When no folder matches, the original stack object is returned as the leftover.
        return stack;
    }

    /**
     * Returns f_41583_ for an out-of-range slot, a non-positive amount, or a folder with no stored
     * item or count. A simulated call computes the same result without writing anything.
     */
    private ItemStack extractFromFolderSlot(int slot, int amount, boolean simulate) {
        if (slot < 0 || slot >= folders.size() || amount <= 0) {
            return ItemStack.f_41583_;
        }

        ItemStack folder = folders.get(slot);

        if (!FolderItem.hasStoredItem(folder)) {
            return ItemStack.f_41583_;
        }

        Item storedItem = FolderItem.getStoredItem(folder);
        long storedCount = FolderItem.getStoredCount(folder);

        if (storedItem == null || storedCount <= 0L) {
            return ItemStack.f_41583_;
        }

        // Clamped to int before the cast so counts above Integer.MAX_VALUE do not wrap, and to the
        // item's max stack size. Example: 64 requested with 10 stored gives 10.
        int extracted = (int) Math.min(Math.min(amount, storedItem.m_41459_()), Math.min(storedCount, Integer.MAX_VALUE));
        ItemStack result = new ItemStack(storedItem, extracted);

        if (!simulate) {
            // extracted is never more than storedCount, so the new count stays at zero or above.
            FolderItem.setStoredCount(folder, storedCount - extracted);
            m_6596_();
        }

        return result;
    }

    // =========================
    // Fluid insertion from items
    // =========================

    public ItemStack tryInsertFluidContainer(ItemStack stack) {
        // The whole container amount must fit into a single folder of the same fluid; a folder
        // with less free space is skipped and nothing is partly poured. Example: a bucket gives
        // 1000, so a folder with 999 space left is passed over.
        Fluid fluid = getFluidFromContainer(stack);
        long amount = getFluidAmountFromContainer(stack);

        // A null or empty result tells the caller that nothing was taken; the input stack itself
        // is not changed here.
        if (fluid == null || amount <= 0L) {
            return ItemStack.f_41583_;
        }

        for (ItemStack folder : folders) {
            // Only fluid folders are considered here; item folders are never read as fluid stores.
            if (!folder.m_150930_(ModItems.FLUID_FOLDER.get())) {
                continue;
            }

            if (!FluidFolderItem.hasStoredFluid(folder)) {
                continue;
            }

            Fluid storedFluid = FluidFolderItem.getStoredFluid(folder);

            // Fluids are compared by identity.
            if (storedFluid != fluid) {
                continue;
            }

            long current = FluidFolderItem.getStoredAmount(folder);
            long remainingSpace = FluidFolderItem.MAX_STORED_FLUID - current;

            if (remainingSpace < amount) {
                continue;
            }

            FluidFolderItem.addStoredAmount(folder, amount);
            m_6596_();

            // On success the caller gets a fresh empty container to put in place of the full one.
            return getEmptyContainerFor(stack);
        }

        return ItemStack.f_41583_;
    }

    @Nullable
    private Fluid getFluidFromContainer(ItemStack stack) {
        // A BucketItem gives its fluid unless that fluid is null or Fluids.f_76191_.
        if (stack.m_41720_() instanceof BucketItem bucketItem) {
            Fluid fluid = bucketItem.getFluid();
            if (fluid != null && fluid != Fluids.f_76191_) {
                return fluid;
            }
        }

        // Only an Items.f_42589_ stack whose potion is Potions.f_43599_ counts as a fluid
        // container, giving Fluids.f_76193_.
        if (stack.m_150930_(Items.f_42589_) && PotionUtils.m_43579_(stack) == Potions.f_43599_) {
            return Fluids.f_76193_;
        }

        return null;
    }

    private long getFluidAmountFromContainer(ItemStack stack) {
        // Any BucketItem reports 1000 here, even one getFluidFromContainer rejects, but
        // tryInsertFluidContainer stops on the null fluid first.
        if (stack.m_41720_() instanceof BucketItem) {
            return 1000L;
        }

        // 250 per bottle, so four bottles equal one bucket.
        if (stack.m_150930_(Items.f_42589_) && PotionUtils.m_43579_(stack) == Potions.f_43599_) {
            return 250L;
        }

        return 0L;
    }

    private ItemStack getEmptyContainerFor(ItemStack stack) {
        // Returns Items.f_42446_ for any BucketItem and Items.f_42590_ for any Items.f_42589_
        // stack. The potion is not checked again because this is only reached after
        // getFluidFromContainer has accepted the stack.
        if (stack.m_41720_() instanceof BucketItem) {
            return new ItemStack(Items.f_42446_);
        }

        if (stack.m_150930_(Items.f_42589_)) {
            return new ItemStack(Items.f_42590_);
        }

        return ItemStack.f_41583_;
    }

    /**
     * Walks the player's m_150109_ f_35974_ list and gives each non-empty stack one
     * tryInsertIntoMatchingFolder call with the player, so the advancement triggers can fire once
     * per stack. Returns true if any stack was inserted.
     */
    public boolean absorbMatchingItemsFromPlayer(Player player) {
        boolean changed = false;

        for (ItemStack inventoryStack : player.m_150109_().f_35974_) {
            if (inventoryStack.m_41619_()) {
                continue;
            }

            if (tryInsertIntoMatchingFolder(inventoryStack, player)) {
                changed = true;
            }
        }

        if (changed) {
            // tryInsertIntoMatchingFolder already calls m_6596_ after each success, so this is an
            // extra call once the loop has finished.
            m_6596_();
        }

        return changed;
    }

    // =========================
    // Advancements
    // =========================

    private void triggerFolderAdvancements(@Nullable Player player, long newCount) {
        // Null players and players that are not a ServerPlayer are skipped without error.
        if (player instanceof ServerPlayer serverPlayer) {
            ModCriteriaTriggers.FOLDER_COUNT.trigger(serverPlayer, newCount);
        }
    }

    private void triggerFullCabinetAdvancements(@Nullable Player player) {
        if (!(player instanceof ServerPlayer serverPlayer)) {
            return;
        }

        if (!hasFullCabinet()) {
            return;
        }

        // Any full cabinet fires FULL_CABINET with false; the same player also gets a second call
        // with true when the eight stored items all differ.
        ModCriteriaTriggers.FULL_CABINET.trigger(serverPlayer, false);

        if (hasFullCabinetWithDifferentItems()) {
            ModCriteriaTriggers.FULL_CABINET.trigger(serverPlayer, true);
        }
    }

    private boolean hasFullCabinet() {
        // A cabinet counts as full only with at least eight folders, each holding a stored item
        // and each reporting FolderItem.isFull.
        if (folders.size() < MAX_FOLDERS) {
            return false;
        }

        for (ItemStack folder : folders) {
            if (!FolderItem.hasStoredItem(folder)) {
                return false;
            }

            if (!FolderItem.isFull(folder)) {
                return false;
            }
        }

        return true;
    }

    private boolean hasFullCabinetWithDifferentItems() {
        if (!hasFullCabinet()) {
            return false;
        }

        Set<Item> storedItems = new HashSet<>();

        for (ItemStack folder : folders) {
            Item item = FolderItem.getStoredItem(folder);

            if (item == null) {
                return false;
            }

            // HashSet.add returns false for an item already seen, so any duplicate fails the check
            // at once.
            if (!storedItems.add(item)) {
                return false;
            }
        }

        // Example: eight full folders with eight different items give a set of size 8 and the
        // result is true.
        return storedItems.size() == MAX_FOLDERS;
    }

    // =========================
    // Open state / double-click
    // =========================

    public boolean isTargetOpen() {
        return targetOpen;
    }

    /**
     * Each state setter calls m_6596_, including the unsaved click-state ones below.
     */
    public void setTargetOpen(boolean targetOpen) {
        this.targetOpen = targetOpen;
        m_6596_();
    }

    public boolean isWaitingForSecondClick() {
        return waitingForSecondClick;
    }

    public void startWaitingForSecondClick() {
        waitingForSecondClick = true;
        // Wall-clock milliseconds, so the window does not depend on game ticks.
        firstClickTime = System.currentTimeMillis();
        m_6596_();
    }

    public void stopWaitingForSecondClick() {
        waitingForSecondClick = false;
        m_6596_();
    }

    /**
     * True only while waiting and within the window. It does not clear the flag, so the caller
     * must call stopWaitingForSecondClick. Example: a second click at first+499 ms gives true, and
     * at first+501 ms gives false. A clock that moves backward gives a negative difference, which
     * also passes.
     */
    public boolean isSecondClickInTime() {
        long now = System.currentTimeMillis();
        return waitingForSecondClick && now - firstClickTime <= DOUBLE_CLICK_DELAY_MS;
    }

    // =========================
    // NBT
    // =========================

    @Override
    protected void m_183515_(CompoundTag tag) {
        // Writes the parent data, then "TargetOpen", then "Folders"; the click state is never
        // written.
        super.m_183515_(tag);
        tag.m_128379_("TargetOpen", targetOpen);
        saveFoldersToTag(tag);
    }

    /**
     * Resetting the click fields after loading means a reloaded cabinet cannot complete a
     * double-click that started earlier.
     */
    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        targetOpen = tag.m_128471_("TargetOpen");
        loadFoldersFromTag(tag);
        waitingForSecondClick = false;
        firstClickTime = 0L;
    }

    // =========================
    // Capabilities
    // =========================

    @Override
    public void invalidateCaps() {
        // Both handlers are invalidated after the parent call, so holders of the returned
        // LazyOptional see them as gone.
        super.invalidateCaps();
        itemHandler.invalidate();
        fluidHandler.invalidate();
    }

    /**
     * The same handler is returned for every side, including a null side.
     */
    @Nonnull
    @Override
    public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side) {
        if (cap == ForgeCapabilities.ITEM_HANDLER) {
            return itemHandler.cast();
        }

        if (cap == ForgeCapabilities.FLUID_HANDLER) {
            return fluidHandler.cast();
        }

        return super.getCapability(cap, side);
    }

    // =========================
    // Item capability adapter
    // =========================

    private class CabinetItemHandler implements IItemHandler {

        /**
         * Reports MAX_FOLDERS slots even when fewer folders are present; slots past folders.size()
         * read as f_41583_.
         */
        @Override
        public int getSlots() {
            return MAX_FOLDERS;
        }

        /**
         * Shows the whole stored count, capped at Integer.MAX_VALUE, which can be larger than the
         * item's usual stack size; getSlotLimit reports the same cap.
         */
        @Nonnull
        @Override
        public ItemStack getStackInSlot(int slot) {
            if (slot < 0 || slot >= folders.size()) {
                return ItemStack.f_41583_;
            }

            ItemStack folder = folders.get(slot);

            if (!FolderItem.hasStoredItem(folder)) {
                return ItemStack.f_41583_;
            }

            Item storedItem = FolderItem.getStoredItem(folder);
            long storedCount = FolderItem.getStoredCount(folder);

            if (storedItem == null || storedCount <= 0L) {
                return ItemStack.f_41583_;
            }

            int displayed = (int) Math.min(storedCount, Integer.MAX_VALUE);

            return new ItemStack(storedItem, displayed);
        }

        /**
         * The slot argument is ignored, so an insert aimed at any slot lands in the first matching
         * folder.
         */
        @Nonnull
        @Override
        public ItemStack insertItem(int slot, @Nonnull ItemStack stack, boolean simulate) {
            return insertIntoFolders(stack, simulate);
        }

        @Nonnull
        @Override
        public ItemStack extractItem(int slot, int amount, boolean simulate) {
            return extractFromFolderSlot(slot, amount, simulate);
        }

        @Override
        public int getSlotLimit(int slot) {
            return Integer.MAX_VALUE;
        }

        /**
         * Also ignores the slot: it is true if any folder holding the same item is not full.
         */
        @Override
        public boolean isItemValid(int slot, @Nonnull ItemStack stack) {
            if (stack.m_41619_()) {
                return false;
            }

            for (ItemStack folder : folders) {
                if (!FolderItem.hasStoredItem(folder)) {
                    continue;
                }

                Item storedItem = FolderItem.getStoredItem(folder);

                if (storedItem != null && stack.m_150930_(storedItem) && !FolderItem.isFull(folder)) {
                    return true;
                }
            }

            return false;
        }
    }

    // =========================
    // Fluid capability adapter
    // =========================

    private class CabinetFluidHandler implements IFluidHandler {

        /**
         * A tank index is a folder index; item folders and empty fluid folders read as
         * FluidStack.EMPTY.
         */
        @Override
        public int getTanks() {
            return MAX_FOLDERS;
        }

        @Override
        public FluidStack getFluidInTank(int tank) {
            if (tank < 0 || tank >= folders.size()) {
                return FluidStack.EMPTY;
            }

            ItemStack folder = folders.get(tank);

            if (!folder.m_150930_(ModItems.FLUID_FOLDER.get())) {
                return FluidStack.EMPTY;
            }

            if (!FluidFolderItem.hasStoredFluid(folder)) {
                return FluidStack.EMPTY;
            }

            Fluid fluid = FluidFolderItem.getStoredFluid(folder);
            long amount = FluidFolderItem.getStoredAmount(folder);

            if (fluid == null || amount <= 0L) {
                return FluidStack.EMPTY;
            }

            // Capped because FluidStack holds its amount as an int.
            return new FluidStack(fluid, (int) Math.min(amount, Integer.MAX_VALUE));
        }

        /**
         * Reports Integer.MAX_VALUE whatever FluidFolderItem.MAX_STORED_FLUID is.
         */
        @Override
        public int getTankCapacity(int tank) {
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isFluidValid(int tank, FluidStack stack) {
            if (stack.isEmpty()) {
                return false;
            }

            if (tank < 0 || tank >= folders.size()) {
                return false;
            }

            ItemStack folder = folders.get(tank);

            if (!folder.m_150930_(ModItems.FLUID_FOLDER.get())) {
                return false;
            }

            if (!FluidFolderItem.hasStoredFluid(folder)) {
                return false;
            }

            Fluid storedFluid = FluidFolderItem.getStoredFluid(folder);
            return storedFluid != null && storedFluid == stack.getFluid() && !FluidFolderItem.isFull(folder);
        }

        /**
         * Fills only folders that already hold the same fluid, so an empty fluid folder never
         * takes on a new fluid this way. Only the first matching folder with room is used, and a
         * partial fill is allowed. Example: 300 space left and a 1000 offer returns 300.
         */
        @Override
        public int fill(FluidStack resource, FluidAction action) {
            if (resource.isEmpty()) {
                return 0;
            }

            for (ItemStack folder : folders) {
                if (!folder.m_150930_(ModItems.FLUID_FOLDER.get())) {
                    continue;
                }

                if (!FluidFolderItem.hasStoredFluid(folder)) {
                    continue;
                }

                Fluid storedFluid = FluidFolderItem.getStoredFluid(folder);

                if (storedFluid == null || storedFluid != resource.getFluid()) {
                    continue;
                }

                long current = FluidFolderItem.getStoredAmount(folder);
                long remaining = FluidFolderItem.MAX_STORED_FLUID - current;

                if (remaining <= 0L) {
                    continue;
                }

                int accepted = (int) Math.min(resource.getAmount(), Math.min(remaining, Integer.MAX_VALUE));

                if (accepted <= 0) {
                    continue;
                }

                if (action.execute()) {
                    FluidFolderItem.addStoredAmount(folder, accepted);
                    m_6596_();
                }

                return accepted;
            }

            return 0;
        }

        /**
         * Drains from the first folder holding the requested fluid, up to the requested amount,
         * and returns the folder's own fluid.
         */
        @Override
        public FluidStack drain(FluidStack resource, FluidAction action) {
            if (resource.isEmpty()) {
                return FluidStack.EMPTY;
            }

            for (ItemStack folder : folders) {
                if (!folder.m_150930_(ModItems.FLUID_FOLDER.get())) {
                    continue;
                }

                if (!FluidFolderItem.hasStoredFluid(folder)) {
                    continue;
                }

                Fluid storedFluid = FluidFolderItem.getStoredFluid(folder);

                if (storedFluid == null || storedFluid != resource.getFluid()) {
                    continue;
                }

                long stored = FluidFolderItem.getStoredAmount(folder);

                if (stored <= 0L) {
                    continue;
                }

                int drained = (int) Math.min(resource.getAmount(), Math.min(stored, Integer.MAX_VALUE));

                if (drained <= 0) {
                    continue;
                }

                if (action.execute()) {
                    FluidFolderItem.setStoredAmount(folder, stored - drained);
                    m_6596_();
                }

                return new FluidStack(storedFluid, drained);
            }

            return FluidStack.EMPTY;
        }

        /**
         * Takes from the first fluid folder with any positive amount, whatever its fluid. Example:
         * maxDrain 1000 with 400 stored returns 400 and leaves 0.
         */
        @Override
        public FluidStack drain(int maxDrain, FluidAction action) {
            if (maxDrain <= 0) {
                return FluidStack.EMPTY;
            }

            for (ItemStack folder : folders) {
                if (!folder.m_150930_(ModItems.FLUID_FOLDER.get())) {
                    continue;
                }

                if (!FluidFolderItem.hasStoredFluid(folder)) {
                    continue;
                }

                Fluid storedFluid = FluidFolderItem.getStoredFluid(folder);
                long stored = FluidFolderItem.getStoredAmount(folder);

                if (storedFluid == null || stored <= 0L) {
                    continue;
                }

                int drained = (int) Math.min(maxDrain, Math.min(stored, Integer.MAX_VALUE));

                if (action.execute()) {
                    FluidFolderItem.setStoredAmount(folder, stored - drained);
                    m_6596_();
                }

                return new FluidStack(storedFluid, drained);
            }

            return FluidStack.EMPTY;
        }
    }
}
