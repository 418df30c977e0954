// Stand-in for the game's class net.minecraft.world.phys.shapes.VoxelShape: a box in block units.
package net.minecraft.world.phys.shapes;

public record VoxelShape(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
}
