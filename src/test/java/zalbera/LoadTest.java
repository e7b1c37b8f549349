/*
 * Checks that starting the host loads the mod. The mod namespace holds the expected counts of
 * blocks, items, entity types and sounds, and the King has 340 max health. The command answers
 * status, rejects an unknown champion and suggests all six names. A second test builds each
 * registered renderer and checks it uses the mod's own 64x64 texture for that entity type.
 */
package zalbera;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.StandInServer;
import java.util.Map;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.BlockItem;
import org.junit.jupiter.api.Test;

class LoadTest {
    /**
     * Counts identifiers in the mod's namespace, so vanilla entries are ignored.
     */
    private static long inModNamespace(java.util.Set<Identifier> ids) {
        return ids.stream().filter(id -> id.getNamespace().equals(TheEternalColosseum.MOD_ID)).count();
    }

    @Test
    void loadsFromFabricModJsonAndAnswersTheCommand() throws Exception {
        StandInServer host = StandInServer.start();
        host.join("Loader");
        assertEquals(3, inModNamespace(BuiltInRegistries.BLOCK.entries().keySet()));
        assertEquals(15, inModNamespace(BuiltInRegistries.ITEM.entries().keySet()));
        assertEquals(6, inModNamespace(BuiltInRegistries.ENTITY_TYPE.entries().keySet()));
        assertEquals(1, inModNamespace(BuiltInRegistries.SOUND_EVENT.entries().keySet()));
        assertTrue(BuiltInRegistries.ITEM.getValue(TheEternalColosseum.id("enchanted_obsidian")) instanceof BlockItem);
        assertTrue(BuiltInRegistries.ITEM.getValue(TheEternalColosseum.id("nyxara_spawn_egg")) instanceof TheEternalColosseum.ColosseumBossSpawnEggItem);
        assertEquals(340.0D, FabricDefaultAttributeRegistry.get(TheEternalColosseum.KING).values().get(Attributes.MAX_HEALTH));

        assertTrue(host.run("console /colosseum status").contains("No bout is active"));
        // An unknown name still parses as a word, so the start command itself answers with the
        // list of champions.
        assertTrue(host.run("/colosseum start bogus").contains("Choose titus, nyxara, thal, arena_eternal, end_of_all, or king."));
        assertEquals("Suggestions: titus, nyxara, thal, arena_eternal, end_of_all, king\n", host.run("suggest /colosseum start "));
    }

    @Test
    void clientRenderersUseEachBossTextureShippedWithTheMod() throws Exception {
        StandInServer.start();
        assertEquals(6, EntityRendererRegistry.providers().size());
        for (Map.Entry<EntityType<?>, EntityRendererProvider<?>> entry : EntityRendererRegistry.providers().entrySet()) {
            // Each provider is built with an empty context, and its texture must be
            // textures/entity/ plus the entity type's registry path plus .png in the mod
            // namespace.
            Identifier texture = StandInServer.texture(entry.getValue().create(new EntityRendererProvider.Context()));
            assertEquals(TheEternalColosseum.id("textures/entity/" + EntityType.getKey(entry.getKey()).getPath() + ".png"), texture);
            assertEquals("64x64", StandInServer.textureSize(texture));
        }
    }
}
