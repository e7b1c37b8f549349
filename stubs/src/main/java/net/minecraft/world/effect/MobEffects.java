// Stand-in for Minecraft's MobEffects: the vanilla effects the mod applies, under minecraft:.
package net.minecraft.world.effect;

/**
 * These are plain values, unlike Minecraft, where each is a registry Holder of MobEffect.
 */
public final class MobEffects {
    public static final MobEffect SPEED = new MobEffect("minecraft:speed");
    public static final MobEffect SLOWNESS = new MobEffect("minecraft:slowness");
    public static final MobEffect STRENGTH = new MobEffect("minecraft:strength");
    public static final MobEffect RESISTANCE = new MobEffect("minecraft:resistance");
    public static final MobEffect INVISIBILITY = new MobEffect("minecraft:invisibility");
    public static final MobEffect BLINDNESS = new MobEffect("minecraft:blindness");
    public static final MobEffect WEAKNESS = new MobEffect("minecraft:weakness");
    public static final MobEffect WITHER = new MobEffect("minecraft:wither");
    public static final MobEffect LEVITATION = new MobEffect("minecraft:levitation");
    public static final MobEffect DARKNESS = new MobEffect("minecraft:darkness");

    private MobEffects() {
    }
}
