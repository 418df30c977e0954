// Stand-in for the game's class net.minecraft.client.gui.GuiGraphics: records what is drawn instead of drawing.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    /** Everything drawn, in order. */
    public final List<Object> drawn = new ArrayList<>();

    /** Draws part of a texture sheet. */
    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        // The game's blit never checks that the file exists; here, inResources records whether the
        // texture is on the classpath.
        boolean inResources = GuiGraphics.class.getClassLoader()
                .getResource("assets/" + texture.getNamespace() + "/" + texture.getPath()) != null;
        drawn.add(new Blit(texture, x, y, u, v, width, height, textureWidth, textureHeight, inResources));
    }

    public void renderItem(ItemStack stack, int x, int y) {
        drawn.add(new Item(stack, x, y));
    }

    public void fill(int x1, int y1, int x2, int y2) {
        drawn.add(new Fill(x1, y1, x2, y2));
    }

    public record Blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height,
                       int textureWidth, int textureHeight, boolean inResources) {
    }

    public record Item(ItemStack stack, int x, int y) {
    }

    public record Fill(int x1, int y1, int x2, int y2) {
    }
}
