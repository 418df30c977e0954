// Stand-in for the game's class net.minecraft.world.entity.player.Player.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private ItemStack offhand = ItemStack.f_41583_;
    private boolean sneaking;
    private Direction facing = Direction.NORTH;
    /** Messages shown to the player, in order. */
    public final List<Component> messages = new ArrayList<>();
    /** The menu the player has open, if any. */
    public AbstractContainerMenu containerMenu;

    public Player(Level level, double x, double y, double z) {
        super(level, x, y, z);
    }

    public boolean m_6144_() {
        return sneaking;
    }

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    /** The horizontal direction the player looks in. */
    public Direction getFacing() {
        return facing;
    }

    public void setFacing(Direction facing) {
        this.facing = facing;
    }

    public Inventory m_150109_() {
        return inventory;
    }

    /** The item in the hand; the main hand holds the selected hotbar slot. */
    public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.m_8020_(inventory.selected) : offhand;
    }

    public void m_21008_(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) {
            inventory.m_6836_(inventory.selected, stack);
        } else {
            offhand = stack;
        }
    }

    /** Drops the stack as an item entity where the player stands. */
    public ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) {
        ItemEntity entity = new ItemEntity(m_9236_(), getX(), getY(), getZ(), stack);
        m_9236_().addFreshEntity(entity);
        return entity;
    }

    public void m_5661_(Component message, boolean actionBar) {
        messages.add(message);
    }
}
