// Stand-in for the game's enum net.minecraft.ChatFormatting: text colours.
package net.minecraft;

public enum ChatFormatting {
    DARK_AQUA, GRAY, AQUA, RED, YELLOW
}
