// Stand-in for Minecraft's DifficultyInstance: the local difficulty handed to a spawn; nothing reads it here.
package net.minecraft.world;

public final class DifficultyInstance {
}
