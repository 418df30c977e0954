// Stand-in for the game's class net.minecraft.world.item.Item.
package net.minecraft.world.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements ItemLike {
    private final int maxStackSize;

    public Item(Properties properties) {
        this.maxStackSize = properties.maxStackSize;
    }

    public int m_41459_() {
        return maxStackSize;
    }

    /** Hover text; the base adds nothing. */
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
    }

    /** Used by a player on a face of the block at pos; the base does nothing. */
    public InteractionResult useOn(Player player, ItemStack stack, BlockPos pos, Direction face) {
        return InteractionResult.PASS;
    }

    public Component getName() {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(this);
        // Unlike the game, this stub keeps any slash in the path; the game's description key turns
        // slashes into dots.
        return Component.m_237115_("item." + id.getNamespace() + "." + id.getPath());
    }

    @Override
    public Item asItem() {
        return this;
    }

    public static class Properties {
        private int maxStackSize = 64;

        public Properties m_41487_(int maxStackSize) {
            this.maxStackSize = maxStackSize;
            return this;
        }
    }
}
