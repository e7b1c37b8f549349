// Stand-in for Minecraft's EntityType: creates entities of one kind; the vanilla ones the mod names, under minecraft:.
package net.minecraft.world.entity;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.animal.wolf.Wolf;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    /** Players join the server; they are never created from their type. */
    public static final EntityType<Player> PLAYER = register("player", (type, level) -> null, MobCategory.MISC);
    public static final EntityType<Zombie> ZOMBIE = register("zombie", Zombie::new, MobCategory.MONSTER);
    public static final EntityType<Wolf> WOLF = register("wolf", Wolf::new, MobCategory.CREATURE);
    /**
     * Skeleton through blaze make plain Mob entities, and arrow a plain Entity, unlike Minecraft,
     * where each has its own class.
     */
    public static final EntityType<Mob> SKELETON = register("skeleton", Mob::new, MobCategory.MONSTER);
    public static final EntityType<Mob> WITHER_SKELETON = register("wither_skeleton", Mob::new, MobCategory.MONSTER);
    public static final EntityType<Mob> VEX = register("vex", Mob::new, MobCategory.MONSTER);
    public static final EntityType<Mob> HOGLIN = register("hoglin", Mob::new, MobCategory.MONSTER);
    public static final EntityType<Mob> ENDERMAN = register("enderman", Mob::new, MobCategory.MONSTER);
    public static final EntityType<Mob> BLAZE = register("blaze", Mob::new, MobCategory.MONSTER);
    public static final EntityType<Entity> ARROW = register("arrow", Entity::new, MobCategory.MISC);

    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final float width;
    private final float height;
    private final int clientTrackingRange;

    private EntityType(EntityFactory<T> factory, MobCategory category, float width, float height, int clientTrackingRange) {
        this.factory = factory;
        this.category = category;
        this.width = width;
        this.height = height;
        this.clientTrackingRange = clientTrackingRange;
    }

    /**
     * Every type here keeps the builder's default size of 0.6 by 1.8 and tracking range 5, unlike
     * Minecraft's vanilla sizes.
     */
    private static <T extends Entity> EntityType<T> register(String name, EntityFactory<T> factory, MobCategory category) {
        Identifier id = Identifier.withDefaultNamespace(name);
        return Registry.register(BuiltInRegistries.ENTITY_TYPE, id, Builder.of(factory, category).build(ResourceKey.create(Registries.ENTITY_TYPE, id)));
    }

    public static Identifier getKey(EntityType<?> type) {
        return BuiltInRegistries.ENTITY_TYPE.getKey(type);
    }

    /**
     * Never gives null for a disabled feature; Minecraft checks the level's enabled features
     * first.
     */
    public T create(Level level, EntitySpawnReason reason) {
        return factory.create(this, level);
    }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private float width = 0.6F;
        private float height = 1.8F;
        private int clientTrackingRange = 5;

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory, category);
        }

        public Builder<T> sized(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder<T> clientTrackingRange(int range) {
            this.clientTrackingRange = range;
            return this;
        }

        public EntityType<T> build(ResourceKey<EntityType<?>> key) {
            return new EntityType<>(factory, category, width, height, clientTrackingRange);
        }
    }
}
