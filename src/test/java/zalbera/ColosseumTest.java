/*
 * Shared base for the colosseum tests. Each test gets a fresh host with no bout or entities, an
 * operator named after the test class, and helpers that read blocks, inventory counts and named
 * entities.
 */
package zalbera;

import host.StandInServer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import org.junit.jupiter.api.BeforeEach;

/** Each test gets a fresh operator at 0 64 0, an empty level and no bout. */
abstract class ColosseumTest {
    StandInServer host;
    ServerPlayer player;

    @BeforeEach
    void freshPlayer() throws Exception {
        host = StandInServer.start();
        host.run("console /colosseum reset");
        // Discarding every entity leaves the level empty, so helpers that take the first
        // non-player entity find the one a test spawns.
        host.level().getAllEntities().forEach(Entity::discard);
        player = operator(getClass().getSimpleName());
        host.tick();
    }

    ServerPlayer operator(String name) {
        ServerPlayer joined = host.join(name);
        host.level().getServer().getPlayerList().op(joined);
        return joined;
    }

    String block(int x, int y, int z) {
        return BuiltInRegistries.BLOCK.getKey(host.level().getBlockState(new BlockPos(x, y, z)).getBlock()).getPath();
    }

    int count(Item item) {
        Inventory inventory = player.getInventory();
        int total = 0;
        for (int i = 0; i < inventory.getContainerSize(); i++) {
            // Sums stack counts of the matching item across every slot, so split stacks add up.
            total += inventory.getItem(i).getItem() == item ? inventory.getItem(i).getCount() : 0;
        }
        return total;
    }

    /**
     * Returns null when no entity has that custom name; a non-living entity with that name would
     * make the cast throw.
     */
    LivingEntity named(String name) {
        return host.level().getAllEntities().stream()
            .filter(entity -> entity.hasCustomName() && entity.getCustomName().getString().equals(name))
            .map(LivingEntity.class::cast).findFirst().orElse(null);
    }

    /** Starts a bout and kills its boss; the next tick ends it. */
    String win(String boss) {
        host.run("/colosseum start " + boss);
        host.run("attack 1000");
        return host.run("tick");
    }
}
