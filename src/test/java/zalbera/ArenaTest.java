/*
 * Checks the operator-only arena commands through the host's command line. Build lays marble and
 * obsidian around the player. Both fire spellings swap in blackstone, magma, lava and nether
 * bricks. Any rebuild ends a running bout. It also checks that a non-operator cannot reach build,
 * rewards or eggs, that reset sweeps a bout away, and what rewards, eggs and status hand back.
 * Block coordinates are read relative to the fresh operator at 0 64 0 set up by ColosseumTest.
 */
package zalbera;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

class ArenaTest extends ColosseumTest {
    @Test
    void buildRaisesTheArenaAroundThePlayerAndGivesASigil() {
        assertTrue(host.run("/colosseum build").contains("THE ARENA AWAKENS!"));
        // The floor lies one below the player, and the expected edge runs from smooth stone at x
        // 15 to the marble ring at x 16.
        assertEquals("smooth_stone", block(15, 63, 0));
        assertEquals("colosseum_marble", block(16, 63, 0));
        assertEquals("enchanted_obsidian", block(16, 64, 0));
        assertEquals("colosseum_marble", block(0, 64, 34));
        assertEquals("phantom_crowd_stone", block(0, 65, 34));
        assertEquals("quartz_slab", block(0, 65, 37));
        assertEquals("iron_bars", block(31, 65, 0));
        assertEquals("air", block(31, 66, 2));
        assertEquals("enchanted_obsidian", block(21, 64, 0));
        assertEquals("lightning_rod", block(21, 65, 0));
        assertEquals(1, count(TheEternalColosseum.COLOSSEUM_SIGIL));
        // With the console prefix the build has no player to rise around, so it is expected to
        // refuse with a message instead.
        assertTrue(host.run("console /colosseum build").contains("The Colosseum demands a champion in-world."));
    }

    @Test
    void bothFireCommandsRaiseTheFireArena() {
        for (String command : new String[] {"/colosseum build fire", "/colosseum build_fire"}) {
            // A plain build runs first on each pass, so every fire command starts from the
            // standard arena.
            host.run("/colosseum build");
            assertTrue(host.run(command).contains("THE COLOSSEUM OF FIRE OPENS ITS BURNING GATES!"));
            assertEquals("polished_blackstone", block(12, 63, 0));
            assertEquals("basalt", block(14, 63, 0));
            assertEquals("magma_block", block(15, 63, 0));
            assertEquals("lava", block(18, 63, 0));
            assertEquals("red_nether_bricks", block(0, 64, 34));
            assertEquals("nether_bricks", block(0, 65, 34));
            assertEquals("crying_obsidian", block(24, 64, 0));
            assertEquals("fire", block(24, 65, 0));
            assertEquals("lava", block(31, 68, 0));
        }
        // Two passes, each with one plain build and one fire build, give 4 sigils, so each build
        // command hands out exactly one.
        assertEquals(4, count(TheEternalColosseum.COLOSSEUM_SIGIL));
        assertTrue(host.run("console /colosseum build_fire").contains("The Colosseum of Fire demands a champion in-world."));
    }

    @Test
    void rebuildingEndsTheBoutItsBossAndBossBar() {
        for (String command : new String[] {"/colosseum build", "/colosseum build fire", "/colosseum build_fire"}) {
            host.run("/colosseum start titus");
            host.run(command);
            // The checks follow a tick, so removing the boss and its bar may land on the next
            // server tick.
            host.run("tick");
            assertTrue(player.getBossBars().isEmpty());
            assertNull(named("Titus Ironclad"));
        }
    }

    @Test
    void onlyOperatorsBuildOrTakeRewardsAndEggs() {
        // Replaces the operator with a non-operator, so count() now reads Guest's inventory.
        player = host.join("Guest");
        for (String command : new String[] {"build", "build fire", "build_fire", "rewards", "eggs"}) {
            // The dispatcher skips nodes whose requirement fails, so operator-only words are
            // reported as unknown rather than refused.
            assertTrue(host.run("/colosseum " + command).contains("Unknown or incomplete command"));
        }
        assertEquals(0, count(TheEternalColosseum.COLOSSEUM_SIGIL) + count(TheEternalColosseum.TITUS_IRONCLAD_SPAWN_EGG));
        // Only the three literals open to everyone are offered.
        assertEquals("Suggestions: start, reset, status\n", host.run("suggest /colosseum "));
    }

    @Test
    void resetClearsTheBoutItsMinionsAndBossBar() {
        host.run("/colosseum start thal");
        host.run("tick 100");
        assertEquals(1, player.getBossBars().size());
        assertTrue(named("Colosseum Beast") != null);
        assertTrue(host.run("/colosseum reset").contains("The sands are swept."));
        // As with rebuilds, the checks come one tick after the reset.
        host.run("tick");
        assertTrue(player.getBossBars().isEmpty());
        assertNull(named("Thal'Vorgath"));
        assertNull(named("Colosseum Beast"));
        assertTrue(host.run("/colosseum status").contains("No bout is active"));
    }

    @Test
    void rewardsGrantEverySetBeforeTheKing() {
        host.run("/colosseum rewards");
        assertEquals(1, count(TheEternalColosseum.IRONCLAD_PLATE));
        assertEquals(1, count(TheEternalColosseum.SHADOWFANG_DAGGERS));
        assertEquals(1, count(TheEternalColosseum.EMPERORS_TUSKS));
        assertEquals(2, count(TheEternalColosseum.COLOSSEUM_SIGIL));
        assertEquals(160, count(TheEternalColosseum.ENCHANTED_OBSIDIAN.asItem()));
        assertEquals(8, count(Items.DRAGON_BREATH));
        // Netherite blocks come from beating The King in BoutTest, so this reward set stops short
        // of him.
        assertEquals(0, count(Items.NETHERITE_BLOCK));
    }

    @Test
    void eggsGrantTheFiveSpawnEggs() {
        assertTrue(host.run("/colosseum eggs").contains("Five champion spawn eggs are yours"));
        assertEquals(1, count(TheEternalColosseum.TITUS_IRONCLAD_SPAWN_EGG));
        assertEquals(1, count(TheEternalColosseum.END_OF_ALL_SPAWN_EGG));
        assertTrue(host.run("console /colosseum eggs").contains("The vault eggs must be placed in mortal hands."));
    }

    @Test
    void statusNamesTheChampionPhaseAgeAndAnchor() {
        assertTrue(host.run("/colosseum status").contains("No bout is active"));
        host.run("/colosseum start titus");
        host.run("tick 40");
        // 40 ticks at 20 per second reads as age 2s, and the anchor is the block under the player
        // at 0 64 0.
        assertEquals("Titus Ironclad phase 1, age 2s, anchor 0, 63, 0\n", host.run("console /colosseum status"));
    }
}
