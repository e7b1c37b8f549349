// Stand-in for Minecraft's Blocks: the vanilla blocks the mod places, registered under minecraft:.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class Blocks {
    public static final Block AIR = register("air");
    public static final Block SMOOTH_STONE = register("smooth_stone");
    public static final Block QUARTZ_BLOCK = register("quartz_block");
    public static final Block QUARTZ_SLAB = register("quartz_slab");
    public static final Block OBSIDIAN = register("obsidian");
    public static final Block CRYING_OBSIDIAN = register("crying_obsidian");
    public static final Block DEEPSLATE = register("deepslate");
    public static final Block IRON_BARS = register("iron_bars");
    public static final Block LIGHTNING_ROD = register("lightning_rod");
    public static final Block POLISHED_BLACKSTONE = register("polished_blackstone");
    public static final Block MAGMA_BLOCK = register("magma_block");
    public static final Block BASALT = register("basalt");
    public static final Block NETHER_BRICKS = register("nether_bricks");
    public static final Block RED_NETHER_BRICKS = register("red_nether_bricks");
    public static final Block END_STONE_BRICKS = register("end_stone_bricks");
    public static final Block POINTED_DRIPSTONE = register("pointed_dripstone");
    public static final Block LAVA = register("lava");
    public static final Block FIRE = register("fire");

    private Blocks() {
    }

    private static Block register(String name) {
        ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, Identifier.withDefaultNamespace(name));
        // Every block gets bare properties, so unlike Minecraft even obsidian has zero hardness
        // and blast resistance, and nothing sets air, lava or fire apart from other blocks.
        return Registry.register(BuiltInRegistries.BLOCK, key, new Block(BlockBehaviour.Properties.of().setId(key)));
    }
}
