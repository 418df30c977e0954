// Stand-in for the game's class net.minecraft.world.inventory.AbstractContainerMenu: slots a player works with.
package net.minecraft.world.inventory;

import javax.annotation.Nullable;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final NonNullList<Slot> f_38839_ = NonNullList.m_122780_(0, null);
    @Nullable
    private final MenuType<?> menuType;
    /** The stack on the cursor. */
    private ItemStack carried = ItemStack.f_41583_;

    protected AbstractContainerMenu(@Nullable MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
    }

    public MenuType<?> getType() {
        return menuType;
    }

    protected Slot m_38897_(Slot slot) {
        f_38839_.add(slot);
        return slot;
    }

    /**
     * Moves the stack into slots start to end (exclusive), backwards when reverse: first onto like
     * stacks, then into the first empty slot that may take it. Moved items leave the stack.
     */
    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2 && !stack.m_41619_(); pass++) {
            for (int n = 0; n < end - start && !stack.m_41619_(); n++) {
                Slot slot = f_38839_.get(reverse ? end - 1 - n : start + n);
                ItemStack inSlot = slot.m_7993_();
                if (pass == 0 && !inSlot.m_41619_() && inSlot.isSameItemSameTags(stack)) {
                    int room = slot.getMaxStackSize(inSlot) - inSlot.m_41613_();
                    if (room > 0) {
                        int count = Math.min(room, stack.m_41613_());
                        inSlot.m_41764_(inSlot.m_41613_() + count);
                        stack.m_41774_(count);
                        slot.m_6654_();
                        moved = true;
                    }
                } else if (pass == 1 && inSlot.m_41619_() && slot.m_5857_(stack)) {
                    slot.m_5852_(stack.split(slot.getMaxStackSize(stack)));
                    moved = true;
                }
            }
        }
        return moved;
    }

    public abstract ItemStack m_7648_(Player player, int index);

    public abstract boolean m_6875_(Player player);

    public ItemStack getCarried() {
        return carried;
    }

    public void setCarried(ItemStack carried) {
        this.carried = carried;
    }

    /** A left click on a slot: takes its stack onto an empty cursor, or puts the carried stack into an empty slot that may take it. */
    public void clicked(int index, Player player) {
        Slot slot = f_38839_.get(index);
        if (carried.m_41619_() && slot.m_6657_()) {
            carried = slot.remove(slot.m_7993_().m_41613_());
            slot.m_6654_();
        } else if (!carried.m_41619_() && !slot.m_6657_() && slot.m_5857_(carried)) {
            slot.m_5852_(carried.split(slot.getMaxStackSize(carried)));
        }
    }

    /** A shift-click on a slot, as the game's: m_7648_, repeated while it returns a stack of the item that the slot still holds. */
    public void shiftClicked(int index, Player player) {
        ItemStack moved = m_7648_(player, index);
        while (!moved.m_41619_() && f_38839_.get(index).m_7993_().m_150930_(moved.m_41720_())) {
            moved = m_7648_(player, index);
        }
    }
}
