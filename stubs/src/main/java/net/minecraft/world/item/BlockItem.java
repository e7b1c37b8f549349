// Stand-in for Minecraft's BlockItem: the item of a block, linked so the block names it.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

public class BlockItem extends Item {
    public BlockItem(Block block, Properties properties) {
        super(properties);
        Item.linkBlock(block, this);
    }
}
