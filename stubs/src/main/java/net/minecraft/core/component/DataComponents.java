// Stand-in for Minecraft's DataComponents: the item component types the mod sets.
package net.minecraft.core.component;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.component.TypedEntityData;

public final class DataComponents {
    public static final DataComponentType<TypedEntityData<EntityType<?>>> ENTITY_DATA = new DataComponentType<>("minecraft:entity_data");

    private DataComponents() {
    }
}
