// Stand-in for the game's class net.minecraft.client.gui.screens.inventory.AbstractContainerScreen.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> {
    protected final T menu;
    private final Component title;
    /** Image size, label positions and screen size. */
    protected int f_97726_ = 176;
    protected int f_97727_ = 166;
    protected int f_97728_;
    protected int f_97729_;
    protected int f_97730_;
    protected int f_97731_;
    protected int f_96543_;
    protected int f_96544_;

    protected AbstractContainerScreen(T menu, Inventory inventory, Component title) {
        this.menu = menu;
        this.title = title;
    }

    public T getMenu() {
        return menu;
    }

    public Component getTitle() {
        return title;
    }

    /** Set by the host when the screen opens. */
    public void setScreenSize(int width, int height) {
        this.f_96543_ = width;
        this.f_96544_ = height;
    }

    /** Draws the background through m_7286_, then each slot's stack. */
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        m_7286_(guiGraphics, partialTick, mouseX, mouseY);
        int left = (f_96543_ - f_97726_) / 2;
        int top = (f_96544_ - f_97727_) / 2;
        for (Slot slot : menu.f_38839_) {
            if (slot.m_6657_()) {
                guiGraphics.renderItem(slot.m_7993_(), left + slot.x, top + slot.y);
            }
        }
    }

    protected abstract void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY);

    /** Darkens what lies behind the screen. */
    public void m_280273_(GuiGraphics guiGraphics) {
        guiGraphics.fill(0, 0, f_96543_, f_96544_);
    }

    /** Draws the tooltip of the slot under the mouse; the stand-in has no tooltips to draw. */
    protected void m_280072_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
    }
}
