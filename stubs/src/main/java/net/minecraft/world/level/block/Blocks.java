// Stand-in for Minecraft's Blocks: the vanilla blocks the mod places, registered under minecraft:.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class Blocks {
    public static final Block AIR = register("air", 0.0F, 0.0F);
    public static final Block SMOOTH_STONE = register("smooth_stone", 2.0F, 6.0F);
    public static final Block QUARTZ_BLOCK = register("quartz_block", 0.8F, 0.8F);
    public static final Block QUARTZ_SLAB = register("quartz_slab", 2.0F, 6.0F);
    public static final Block OBSIDIAN = register("obsidian", 50.0F, 1200.0F);
    public static final Block CRYING_OBSIDIAN = register("crying_obsidian", 50.0F, 1200.0F);
    public static final Block DEEPSLATE = register("deepslate", 3.0F, 6.0F);
    public static final Block IRON_BARS = register("iron_bars", 5.0F, 6.0F);
    public static final Block LIGHTNING_ROD = register("lightning_rod", 3.0F, 6.0F);
    public static final Block POLISHED_BLACKSTONE = register("polished_blackstone", 2.0F, 6.0F);
    public static final Block MAGMA_BLOCK = register("magma_block", 0.5F, 0.5F);
    public static final Block BASALT = register("basalt", 1.25F, 4.2F);
    public static final Block NETHER_BRICKS = register("nether_bricks", 2.0F, 6.0F);
    public static final Block RED_NETHER_BRICKS = register("red_nether_bricks", 2.0F, 6.0F);
    public static final Block END_STONE_BRICKS = register("end_stone_bricks", 3.0F, 9.0F);
    public static final Block POINTED_DRIPSTONE = register("pointed_dripstone", 1.5F, 3.0F);
    public static final Block LAVA = register("lava", 100.0F, 100.0F);
    public static final Block FIRE = register("fire", 0.0F, 0.0F);

    private Blocks() {
    }

    private static Block register(String name, float destroyTime, float explosionResistance) {
        ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, Identifier.withDefaultNamespace(name));
        return Registry.register(BuiltInRegistries.BLOCK, key, new Block(BlockBehaviour.Properties.of().strength(destroyTime, explosionResistance).setId(key)));
    }
}
