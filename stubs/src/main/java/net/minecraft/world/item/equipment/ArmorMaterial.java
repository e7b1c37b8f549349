// Stand-in for Minecraft's ArmorMaterial: what armour is made of, with its durability factor.
package net.minecraft.world.item.equipment;

public record ArmorMaterial(String name, int durability) {
}
