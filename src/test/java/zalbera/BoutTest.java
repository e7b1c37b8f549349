/*
 * Drives whole bouts through the start, attack and tick commands and reads results from command
 * output, boss bars, named entities and blocks. Titus, Nyxara and Thal'Vorgath must fall before
 * The Arena Eternal. The End of All follows, and its fall brings The King. Defeats stay recorded
 * for later steps of the same test, so several tests win earlier champions before starting later
 * ones.
 */
package zalbera;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

class BoutTest extends ColosseumTest {
    /**
     * Name of the first boss bar the player sees, or "none" when there is no bar, so a missing bar
     * fails a string check instead of throwing.
     */
    private String bar() {
        return player.getBossBars().stream().map(ServerBossEvent::getName).map(name -> name.getString()).findFirst().orElse("none");
    }

    /**
     * These are the three defeats the start command demands before The Arena Eternal.
     */
    private void winFirstThree() {
        win("titus");
        win("nyxara");
        win("thal");
    }

    @Test
    void startRebuildsTheArenaAndSpawnsTheChampion() {
        assertTrue(host.run("/colosseum start titus").contains("LET TITUS IRONCLAD ENTER THE SANDS! THE UNBREAKABLE GLADIATOR!"));
        LivingEntity titus = named("Titus Ironclad");
        assertEquals(TheEternalColosseum.TITUS_IRONCLAD, titus.getType());
        // The champion stands at x 0.5, the centre of block 0, and y 65, one above the player's
        // starting height.
        assertEquals(0.5D, titus.getX());
        assertEquals(65.0D, titus.getY());
        assertEquals(115.0F, titus.getHealth());
        assertEquals(Items.NETHERITE_SWORD, titus.getItemBySlot(EquipmentSlot.MAINHAND).getItem());
        assertEquals("Titus Ironclad — The Unbreakable Gladiator", bar());
        assertEquals("colosseum_marble", block(20, 63, 0));
    }

    @Test
    void laterChampionsUnlockInOrderAndOneBoutRunsAtATime() {
        // Asked before any defeat, a later champion is refused with the list of the first three.
        assertTrue(host.run("/colosseum start arena_eternal").contains("Defeat Titus, Nyxara, and Thal'Vorgath first."));
        host.run("/colosseum start titus");
        assertTrue(host.run("/colosseum start nyxara").contains("The sands are already drinking destiny."));
        // Killing Titus and ticking counts as his defeat, yet the King stays locked while Nyxara
        // and Thal'Vorgath stand.
        host.run("attack 1000");
        host.run("tick");
        assertTrue(host.run("/colosseum start king").contains("Defeat Titus, Nyxara, and Thal'Vorgath first."));
        win("nyxara");
        win("thal");
        assertTrue(host.run("/colosseum start end_of_all").contains("will not descend until The Arena Eternal has fallen."));
        assertTrue(host.run("/colosseum start king").contains("The King will not take the throne"));
        assertTrue(win("arena_eternal").contains("crowns you over The Arena Eternal"));
        assertTrue(host.run("/colosseum start end_of_all").contains("LET THE END OF ALL ENTER THE SANDS!"));
        // A fire block at 24 65 0 matches the fire arena, so starting The End of All raises that
        // arena.
        assertEquals("fire", block(24, 65, 0));
    }

    @Test
    void aBoutChangesPhaseRaisesHazardsAndCallsReinforcements() {
        host.run("/colosseum start titus");
        // 60 damage leaves Titus 55 of 115 health, under half, so the next tick enters phase 2 and
        // the bar shows 55 / 115, about 0.478.
        host.run("attack 60");
        assertTrue(host.run("tick").contains("PHASE 2! THE ARENA REARRANGES ITS TEETH!"));
        assertEquals("enchanted_obsidian", block(-10, 65, 20));
        // With the phase tick this makes 100 ticks into the bout; 220 more reach 320, and 280 more
        // reach 600.
        host.run("tick 99");
        assertTrue(bar().startsWith("Titus Ironclad — Phase 2"));
        assertEquals(55.0F / 115.0F, player.getBossBars().iterator().next().getProgress());
        assertEquals("pointed_dripstone", block(3, 64, 5));
        host.run("tick 220");
        assertNotNull(named("Spectral Gladiator"));
        assertTrue(host.run("tick 280").contains("COLOSSEUM SLAM!"));
        assertTrue(player.getHealth() < 20.0F);
    }

    @Test
    void phaseThreeComesUnderAThirdOnlyForTheBossesThatHaveIt() {
        host.run("/colosseum start titus");
        // 100 damage leaves 15 of 115, well under a third, yet Titus only reaches phase 2 because
        // he has no third phase.
        host.run("attack 100");
        host.run("tick 2");
        assertTrue(bar().endsWith("Phase 2"));
        host.run("/colosseum reset");
        winFirstThree();
        win("arena_eternal");
        host.run("/colosseum start end_of_all");
        host.run("attack 200");
        host.run("tick 100");
        assertTrue(bar().endsWith("Phase 3"));
        assertTrue(player.hasEffect(MobEffects.LEVITATION));
        host.run("attack 1000");
        host.run("tick");
        // The King enters at 340 health; 240 damage leaves 100, and 100 / 340 is about 0.29, under
        // a third, so he reaches phase 3.
        host.run("attack 240");
        host.run("tick 100");
        assertTrue(bar().startsWith("The King — Phase 3"));
        assertNotNull(named("King's Royal Guard"));
        assertEquals("enchanted_obsidian", block(7, 64, 10));
    }

    @Test
    void eachChampionLoosesItsOwnHazard() {
        host.run("/colosseum start nyxara");
        host.run("tick 100");
        assertTrue(player.hasEffect(MobEffects.DARKNESS));
        host.run("attack 40");
        assertTrue(host.run("tick 100").contains("Crowd's Judgment"));
        assertNotNull(named("Nyxara's Reflection"));
        host.run("attack 1000");
        host.run("tick");
        host.run("/colosseum start thal");
        assertTrue(host.run("tick 100").contains("BEAST TIDE!"));
        assertEquals(2, host.level().getAllEntities().stream().filter(e -> e.getType() == EntityType.HOGLIN).count());
        host.run("attack 1000");
        host.run("tick");
        // Nyxara and Thal'Vorgath fell above, so winning Titus completes the three and lets The
        // Arena Eternal start.
        win("titus");
        host.run("/colosseum start arena_eternal");
        assertTrue(host.run("tick 100").contains("THE WALLS MOVE!"));
        assertEquals("enchanted_obsidian", block(3, 64, -10));
        host.run("attack 1000");
        host.run("tick");
        host.run("/colosseum start end_of_all");
        assertTrue(host.run("tick 100").contains("THE COLOSSEUM OF FIRE BREATHES!"));
        assertTrue(player.getRemainingFireTicks() > 0 && player.hasEffect(MobEffects.WITHER));
        host.run("attack 1000");
        host.run("tick");
        // Killing The End of All brings The King in on that tick, so these 100 ticks run his
        // hazard.
        assertTrue(host.run("tick 100").contains("THE KING RAISES HIS CROWN!"));
        assertTrue(player.hasEffect(MobEffects.SLOWNESS));
    }

    @Test
    void aBoutPastTwelveMinutesIsForfeit() {
        host.run("/colosseum start thal");
        // 14400 ticks is 12 minutes at 20 ticks per second, so the bout still stands here and the
        // very next tick forfeits it.
        host.run("tick 14400");
        assertNotNull(named("Beast-Touched Thrall"));
        assertTrue(host.run("tick").contains("THE BOUT IS FORFEIT!"));
        host.run("tick");
        assertNull(named("Beast-Touched Thrall"));
        assertTrue(player.getBossBars().isEmpty());
        assertTrue(host.run("/colosseum status").contains("No bout is active"));
        assertTrue(host.run("/colosseum start arena_eternal").contains("first."));
    }

    @Test
    void victoryRecordsTheDefeatGrantsRelicsAndClearsTheBout() {
        host.run("/colosseum start nyxara");
        host.run("tick 320");
        assertNotNull(named("Shadow Reflection"));
        host.run("attack 1000");
        assertTrue(host.run("tick").contains("VICTORY! The Eternal Colosseum crowns you over Nyxara."));
        assertEquals(1, count(TheEternalColosseum.VEILCLOAK));
        assertEquals(1, count(TheEternalColosseum.SHADOWFANG_DAGGERS));
        assertEquals(64, count(TheEternalColosseum.PHANTOM_CROWD_STONE.asItem()));
        host.run("tick");
        assertNull(named("Shadow Reflection"));
        assertTrue(player.getBossBars().isEmpty());
    }

    @Test
    void theKingFollowsTheEndOfAllOnlyWhileItsChampionStands() {
        winFirstThree();
        win("arena_eternal");
        host.run("/colosseum start end_of_all");
        host.run("attack 1000");
        // The killing tick already announces The King, who spawns at his full 340 health.
        assertTrue(host.run("tick").contains("THE KING ENTERS THE SANDS!"));
        assertEquals(340.0F, named("The King").getHealth());
        // Reset removes The King but keeps The End of All's defeat, since the King's own bout can
        // then be won where earlier he was refused.
        host.run("/colosseum reset");
        host.run("tick");
        assertNull(named("The King"));
        assertTrue(host.run("/colosseum status").contains("No bout is active"));
        assertTrue(win("king").contains("crowns you over The King"));
        // Beating The King gives two netherite blocks, the reward the rewards command leaves out.
        assertEquals(2, count(Items.NETHERITE_BLOCK));
    }
}
