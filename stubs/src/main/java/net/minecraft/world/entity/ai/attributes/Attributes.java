// Stand-in for Minecraft's Attributes: the vanilla stats the mod sets, under minecraft:.
package net.minecraft.world.entity.ai.attributes;

/**
 * These are plain values, unlike Minecraft, where each is a registry Holder of Attribute.
 */
public final class Attributes {
    public static final Attribute MAX_HEALTH = new Attribute("minecraft:max_health");
    public static final Attribute MOVEMENT_SPEED = new Attribute("minecraft:movement_speed");
    public static final Attribute ATTACK_DAMAGE = new Attribute("minecraft:attack_damage");
    public static final Attribute KNOCKBACK_RESISTANCE = new Attribute("minecraft:knockback_resistance");
    public static final Attribute FOLLOW_RANGE = new Attribute("minecraft:follow_range");

    private Attributes() {
    }
}
