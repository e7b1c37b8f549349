// Stand-in for Minecraft's SpawnEggItem: a plain item; the mod's egg does the hatching.
package net.minecraft.world.item;

public class SpawnEggItem extends Item {
    public SpawnEggItem(Properties properties) {
        super(properties);
    }
}
