// Stand-in for Minecraft's InteractionResult: whether a use acted, failed or passed.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS,
    FAIL,
    PASS
}
