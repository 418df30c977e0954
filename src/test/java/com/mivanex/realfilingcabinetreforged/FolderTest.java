/*
 * Checks the five folder recipes by crafting CraftingGrids through a RecipeManager, including what
 * each recipe leaves in the grid, then the folder and fluid folder tooltips and how picked-up
 * items flow into a folder the player carries. Each test gets its own TestWorld and RecipeManager
 * through field initializers, so grid and level state does not carry between tests.
 */
package com.mivanex.realfilingcabinetreforged;

import static com.mivanex.realfilingcabinetreforged.TestWorld.MAX;
import static com.mivanex.realfilingcabinetreforged.TestWorld.X;
import static com.mivanex.realfilingcabinetreforged.TestWorld.Y;
import static com.mivanex.realfilingcabinetreforged.TestWorld.folder;
import static com.mivanex.realfilingcabinetreforged.TestWorld.tooltip;
import static com.mivanex.realfilingcabinetreforged.TestWorld.waterFolder;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mivanex.realfilingcabinetreforged.item.FluidFolderItem;
import com.mivanex.realfilingcabinetreforged.item.FolderItem;
import com.mivanex.realfilingcabinetreforged.registry.ModItems;

import java.util.List;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.CraftingGrid;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;
import org.junit.jupiter.api.Test;

class FolderTest {
    private final TestWorld world = new TestWorld();
    private final RecipeManager recipes = newRecipeManager();

    /**
     * The constructor call is wrapped so the field initializer can use it; any exception it throws
     * becomes an IllegalStateException.
     */
    private static RecipeManager newRecipeManager() {
        try {
            return new RecipeManager();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static ItemStack waterBottle() {
        // Same water bottle stack as CabinetTest fills a water folder with.
        return PotionUtils.m_43549_(new ItemStack(Items.f_42589_), Potions.f_43599_);
    }

    /**
     * Crafts in the shared world's level; tests then read the grid itself to see what each recipe
     * leaves behind.
     */
    private ItemStack craft(CraftingGrid grid) {
        return recipes.craft(grid, world.level);
    }

    @Test
    void allFiveRecipesAreBuiltFromTheirFiles() {
        // One recipe for each of the five serializers LoadingTest expects.
        assertEquals(5, recipes.getRecipes().size());
    }

    @Test
    void emptyFolderAndAnItemMakeALinkedFolderAndALinkedFolderTakesOneMore() {
        CraftingGrid grid = new CraftingGrid(3, 3, new ItemStack(ModItems.EMPTY_FOLDER.get()), new ItemStack(X));
        ItemStack linked = craft(grid);
        assertEquals(X, FolderItem.getStoredItem(linked));
        assertEquals(1, FolderItem.getStoredCount(linked));
        // Both inputs are consumed, leaving the grid empty.
        assertTrue(grid.m_7983_());
        // A linked folder with 5 takes one more of its own item, 5 + 1 = 6.
        assertEquals(6, FolderItem.getStoredCount(craft(new CraftingGrid(3, 3, folder(X, 5), new ItemStack(X)))));
    }

    @Test
    void linkedFolderAloneGivesAStackAndKeepsTheRest() {
        CraftingGrid grid = new CraftingGrid(3, 3, folder(X, 100));
        ItemStack result = craft(grid);
        assertTrue(result.m_150930_(X));
        // A folder of 100 gives one stack of 64 and the folder stays in the grid with 100 - 64 =
        // 36.
        assertEquals(64, result.m_41613_());
        assertEquals(36, FolderItem.getStoredCount(grid.m_8020_(0)));
    }

    @Test
    void drainedFolderClearsBackToAnEmptyFolder() {
        // A linked folder with 0 stored crafts back into an empty folder.
        assertTrue(craft(new CraftingGrid(3, 3, folder(X, 0))).m_150930_(ModItems.EMPTY_FOLDER.get()));
    }

    @Test
    void emptyFluidFolderTakesABucketOrABottleAndGivesTheContainerBack() {
        CraftingGrid grid = new CraftingGrid(3, 3, new ItemStack(ModItems.EMPTY_FLUID_FOLDER.get()), new ItemStack(Items.WATER_BUCKET));
        ItemStack filled = craft(grid);
        assertEquals(1000, FluidFolderItem.getStoredAmount(filled));
        assertSame(Fluids.f_76193_, FluidFolderItem.getStoredFluid(filled));
        // The fluid folder slot is consumed and the bucket's slot holds Items.f_42446_.
        assertTrue(grid.m_8020_(0).m_41619_() && grid.m_8020_(1).m_150930_(Items.f_42446_));

        // Bottle first, folder second: input order in the grid does not matter.
        grid = new CraftingGrid(3, 3, waterBottle(), new ItemStack(ModItems.EMPTY_FLUID_FOLDER.get()));
        // A water bottle gives 250 mB, a quarter of the 1000 from a bucket.
        assertEquals(250, FluidFolderItem.getStoredAmount(craft(grid)));
        assertTrue(grid.m_8020_(0).m_150930_(Items.f_42590_));
    }

    @Test
    void fluidFolderFillsABucketOrABottle() {
        CraftingGrid grid = new CraftingGrid(3, 3, waterFolder(1200), new ItemStack(Items.f_42446_));
        assertTrue(craft(grid).m_150930_(Items.WATER_BUCKET));
        // Filling a bucket takes 1000 mB, 1200 - 1000 = 200 left, and the container is consumed.
        assertEquals(200, FluidFolderItem.getStoredAmount(grid.m_8020_(0)));
        assertTrue(grid.m_8020_(1).m_41619_());

        grid = new CraftingGrid(3, 3, waterFolder(1200), new ItemStack(Items.f_42590_));
        ItemStack bottle = craft(grid);
        assertTrue(bottle.m_150930_(Items.f_42589_) && PotionUtils.m_43579_(bottle) == Potions.f_43599_);
        // A bottle takes 250 mB, 1200 - 250 = 950.
        assertEquals(950, FluidFolderItem.getStoredAmount(grid.m_8020_(0)));
    }

    @Test
    void gridsThatMatchNoRecipe() {
        // In order: a different item; 900 mB is too little for a bucket; an empty folder with a
        // linked one; an extra different item; two folders; an extra item beside a fluid folder
        // and container; two bottles at once.
        List<CraftingGrid> grids = List.of(
                new CraftingGrid(3, 3, folder(X, 5), new ItemStack(Y)),
                new CraftingGrid(3, 3, waterFolder(900), new ItemStack(Items.f_42446_)),
                new CraftingGrid(3, 3, new ItemStack(ModItems.EMPTY_FOLDER.get()), folder(X, 1), new ItemStack(X)),
                new CraftingGrid(3, 3, folder(X, 5), new ItemStack(X), new ItemStack(Y)),
                new CraftingGrid(3, 3, folder(X, 5), folder(Y, 5)),
                new CraftingGrid(3, 3, waterFolder(2000), new ItemStack(Items.f_42446_), new ItemStack(X)),
                new CraftingGrid(3, 3, new ItemStack(ModItems.EMPTY_FLUID_FOLDER.get()), waterBottle(), waterBottle()));
        for (CraftingGrid grid : grids) {
            assertTrue(craft(grid).m_41619_());
        }
    }

    @Test
    void folderTooltipShowsTheItemAndCount() {
        assertEquals(List.of("Empty folder: craft with an item to link it"), tooltip(new ItemStack(ModItems.FOLDER.get())));
        assertEquals(List.of("Contains: Glass Bottle", "Count: 12"), tooltip(folder(X, 12)));
        // At the cap a third line reads FULL.
        assertEquals("FULL", tooltip(folder(X, MAX)).get(2));
        ItemStack invalid = folder(X, 1);
        // Stores an item id that is not registered.
        invalid.m_41784_().m_128359_(FolderItem.TAG_STORED_ITEM, "realfilingcabinetreforged:nothing");
        assertEquals(List.of("Invalid stored item"), tooltip(invalid));
    }

    @Test
    void fluidFolderTooltipShowsTheFluidAndAmount() {
        assertEquals(List.of("Empty fluid folder: craft with a bucket or water bottle to link it"), tooltip(new ItemStack(ModItems.FLUID_FOLDER.get())));
        // 2500 mB splits as 2 whole buckets of 1000 with 500 mB left.
        assertEquals(List.of("Contains: Water", "Amount: 2 buckets 500 mB"), tooltip(waterFolder(2500)));
        assertEquals("FULL", tooltip(waterFolder(FluidFolderItem.MAX_STORED_FLUID)).get(2));
        ItemStack invalid = waterFolder(1);
        // Same check for a fluid id that is not registered.
        invalid.m_41784_().m_128359_(FluidFolderItem.TAG_STORED_FLUID, "realfilingcabinetreforged:nothing");
        assertEquals(List.of("Invalid stored fluid"), tooltip(invalid));
    }

    @Test
    void pickedUpItemsFillACarriedFolder() {
        world.player.m_150109_().m_6836_(5, folder(X, 10));
        ItemEntity entity = new ItemEntity(world.level, 0, 1, 0, new ItemStack(X, 5));
        world.level.addFreshEntity(entity);
        // The pickup event is cancelled, so the folder's handler takes the items itself: 10 + 5 =
        // 15, and the entity is removed from the level.
        assertTrue(MinecraftForge.EVENT_BUS.post(new EntityItemPickupEvent(world.player, entity)));
        assertEquals(15, FolderItem.getStoredCount(world.player.m_150109_().m_8020_(5)));
        assertTrue(entity.isRemoved());
        assertFalse(world.level.entities.contains(entity));
    }

    @Test
    void aNearlyFullFolderTakesWhatFitsAndTheRestIsPickedUp() {
        world.player.m_150109_().m_6836_(5, folder(X, MAX - 3));
        ItemEntity entity = new ItemEntity(world.level, 0, 1, 0, new ItemStack(X, 5));
        world.level.addFreshEntity(entity);
        // The folder accepts only the 3 that fit and the other 2 go to inventory slot 0 by normal
        // pickup, so the entity is still used up.
        entity.playerTouch(world.player);
        assertEquals(MAX, FolderItem.getStoredCount(world.player.m_150109_().m_8020_(5)));
        assertEquals(2, world.player.m_150109_().m_8020_(0).m_41613_());
        assertTrue(entity.isRemoved());
    }
}
