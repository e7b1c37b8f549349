// Stand-in for Minecraft's ArmorType: the armour piece, its slot and durability per material factor.
package net.minecraft.world.item.equipment;

import net.minecraft.world.entity.EquipmentSlot;

public enum ArmorType {
    CHESTPLATE(EquipmentSlot.CHEST, 16);

    private final EquipmentSlot slot;
    private final int unitDurability;

    ArmorType(EquipmentSlot slot, int unitDurability) {
        this.slot = slot;
        this.unitDurability = unitDurability;
    }

    public EquipmentSlot getSlot() {
        return slot;
    }

    public int getDurability(int factor) {
        return unitDurability * factor;
    }
}
