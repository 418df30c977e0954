/*
 * Draws the filing cabinet container screen. The constructor sets fixed field values. The
 * background method draws a 176 by 166 region from the top-left corner of the GUI texture,
 * centered in the window. The render method wraps the superclass render between two extra calls.
 */
package com.mivanex.realfilingcabinetreforged.screen;

import com.mivanex.realfilingcabinetreforged.menu.FilingCabinetMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class FilingCabinetScreen extends AbstractContainerScreen<FilingCabinetMenu> {
    private static final ResourceLocation TEXTURE =
            new ResourceLocation("realfilingcabinetreforged", "textures/gui/guicabinet.png");

    public FilingCabinetScreen(FilingCabinetMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        // 176 and 166 are reused for centering and as the drawn region's size, so the texture must
        // have at least that much artwork starting at its corner.
        this.f_97726_ = 176;
        this.f_97727_ = 166;
        this.f_97728_ = 8;
        this.f_97729_ = 6;
        this.f_97730_ = 8;
        this.f_97731_ = 38;
    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        // Centering example: with f_96543_ at 400, x = (400 - 176) / 2 = 112. Integer division
        // drops the half pixel when the difference is odd.
        int x = (this.f_96543_ - this.f_97726_) / 2;
        int y = (this.f_96544_ - this.f_97727_) / 2;

        // Draws from offset 0.0F, 0.0F with size f_97726_ by f_97727_. 256, 256 are given with
        // them, so resizing the texture file means updating these numbers.
        guiGraphics.m_280163_(TEXTURE, x, y, 0.0F, 0.0F, this.f_97726_, this.f_97727_, 256, 256);
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Order matters: m_280273_ draws before the superclass render and m_280072_ after it. What
        // each one draws therefore lands beneath or above the slots and labels.
        this.m_280273_(guiGraphics);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        this.m_280072_(guiGraphics, mouseX, mouseY);
    }
}
