// Stand-in for Minecraft's ArmorMaterials: the vanilla armour material the mod names.
package net.minecraft.world.item.equipment;

public final class ArmorMaterials {
    public static final ArmorMaterial NETHERITE = new ArmorMaterial("netherite", 37);

    private ArmorMaterials() {
    }
}
