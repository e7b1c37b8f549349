// Stand-in for Minecraft's Items: the vanilla items the mod gives or equips, registered under minecraft:.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class Items {
    public static final Item NETHERITE_INGOT = register("netherite_ingot");
    public static final Item NETHERITE_BLOCK = register("netherite_block");
    public static final Item DRAGON_BREATH = register("dragon_breath");
    public static final Item ENCHANTED_GOLDEN_APPLE = register("enchanted_golden_apple");
    public static final Item NETHERITE_HELMET = register("netherite_helmet");
    public static final Item NETHERITE_CHESTPLATE = register("netherite_chestplate");
    public static final Item NETHERITE_LEGGINGS = register("netherite_leggings");
    public static final Item NETHERITE_BOOTS = register("netherite_boots");
    public static final Item NETHERITE_SWORD = register("netherite_sword");
    public static final Item NETHERITE_AXE = register("netherite_axe");
    public static final Item GOLDEN_HELMET = register("golden_helmet");
    public static final Item GOLDEN_CHESTPLATE = register("golden_chestplate");
    public static final Item GOLDEN_LEGGINGS = register("golden_leggings");
    public static final Item GOLDEN_AXE = register("golden_axe");
    public static final Item IRON_CHESTPLATE = register("iron_chestplate");
    public static final Item IRON_SWORD = register("iron_sword");
    public static final Item LEATHER_CHESTPLATE = register("leather_chestplate");
    public static final Item CARVED_PUMPKIN = register("carved_pumpkin");
    public static final Item ENDER_PEARL = register("ender_pearl");
    public static final Item SKELETON_SKULL = register("skeleton_skull");
    public static final Item DRAGON_HEAD = register("dragon_head");
    public static final Item OBSIDIAN = register("obsidian");
    public static final Item MACE = register("mace");
    public static final Item BLAZE_ROD = register("blaze_rod");

    private Items() {
    }

    private static Item register(String name) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace(name));
        // Every item gets default properties, so unlike Minecraft the armour, tools and mace here
        // stack to 64 with no durability or armour slot, and ender pearls stack to 64 rather than
        // 16.
        return Registry.register(BuiltInRegistries.ITEM, key, new Item(new Item.Properties().setId(key)));
    }
}
