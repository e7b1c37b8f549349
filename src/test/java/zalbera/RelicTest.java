/*
 * Checks relics and spawn eggs by holding and using them through host commands. Eggs hatch a
 * named, equipped boss with a practice bar, and are used up unless the player is in creative. The
 * sigil rebuilds the arena and then cools down. Armour and weapons grant effects on motion or on
 * each hit, and bosses curse whoever they hurt.
 */
package zalbera;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class RelicTest extends ColosseumTest {
    /**
     * Prefix that turns a bare item path into the namespaced id the hold command takes.
     */
    private static final String MOD = TheEternalColosseum.MOD_ID + ":";

    private LivingEntity hatch(String egg) {
        host.run("/colosseum eggs");
        host.run("hold " + MOD + egg + "_spawn_egg");
        host.run("use 3 63 3");
        host.run("tick");
        // The first entity that is not the player is the hatched boss only because the base setup
        // leaves the level otherwise empty.
        return (LivingEntity) host.level().getAllEntities().stream().filter(entity -> entity != player).findFirst().orElseThrow();
    }

    @Test
    void aSpawnEggHatchesItsBossWithAPracticeBarAndIsUsedUpInSurvival() {
        LivingEntity nyxara = hatch("nyxara");
        assertEquals(TheEternalColosseum.NYXARA, nyxara.getType());
        assertEquals("Nyxara", nyxara.getCustomName().getString());
        // The boss hatches at x 3.5, the centre of the used block, and at y 64, on top of it.
        assertEquals(3.5D, nyxara.getX());
        assertEquals(64.0D, nyxara.getY());
        assertEquals(85.0F, nyxara.getHealth());
        assertEquals(Items.ENDER_PEARL, nyxara.getItemBySlot(EquipmentSlot.OFFHAND).getItem());
        assertTrue(player.getItemInHand(InteractionHand.MAIN_HAND).isEmpty());
        // 50 damage leaves 35 of 85, shown as 35 / 85 on the practice bar; a second 50 kills it.
        host.run("attack 50");
        host.run("tick 40");
        assertEquals("Nyxara — Practice", player.getBossBars().iterator().next().getName().getString());
        assertEquals(35.0F / 85.0F, player.getBossBars().iterator().next().getProgress());
        host.run("attack 50");
        host.run("tick 2");
        // The bar is gone within two ticks of the killing blow.
        assertTrue(player.getBossBars().isEmpty());
    }

    @Test
    void aSpawnEggIsKeptInCreative() {
        host.run("mode creative");
        assertEquals(TheEternalColosseum.THAL_VORGATH, hatch("thal_vorgath").getType());
        // In creative the egg stack keeps its count of 1 after hatching.
        assertEquals(1, player.getItemInHand(InteractionHand.MAIN_HAND).getCount());
    }

    @Test
    void theSigilRaisesTheArenaThenCoolsDown() {
        host.run("/colosseum rewards");
        host.run("hold " + MOD + "colosseum_sigil");
        host.run("tick");
        // Removing one marble block gives the sigil's rebuild something visible to restore.
        host.level().setBlock(new BlockPos(20, 63, 0), Blocks.AIR.defaultBlockState(), 3);
        assertTrue(host.run("use").contains("I RISE AROUND YOU, CHAMPION!"));
        assertEquals("colosseum_marble", block(20, 63, 0));
        // A second use at once is refused; 200 ticks later the sigil works again.
        assertTrue(host.run("use").contains("is cooling down"));
        host.run("tick 200");
        assertTrue(host.run("use").contains("THE ARENA ANSWERS!"));
    }

    @Test
    void theIroncladPlateWornOnTheChestGuardsAMovingWearer() {
        host.run("/colosseum rewards");
        host.run("hold " + MOD + "ironclad_plate");
        host.run("use");
        assertEquals(TheEternalColosseum.IRONCLAD_PLATE, player.getItemBySlot(EquipmentSlot.CHEST).getItem());
        host.run("tick");
        // Standing still grants no Resistance, while moving grants Resistance II, amplifier 1.
        assertFalse(player.hasEffect(MobEffects.RESISTANCE));
        host.run("move 0.2 0");
        host.run("tick");
        assertEquals(1, player.getEffect(MobEffects.RESISTANCE).getAmplifier());
    }

    @Test
    void weaponRelicsEmpowerTheirWielderOnEachHit() {
        LivingEntity titus = hatch("titus_ironclad");
        host.run("/colosseum rewards");
        host.run("hold " + MOD + "gladiators_momentum");
        host.run("attack 1");
        assertEquals(1, player.getEffect(MobEffects.STRENGTH).getAmplifier());
        assertTrue(player.hasEffect(MobEffects.SPEED));
        // Each hit costs one point of durability, so one attack leaves a damage value of 1.
        assertEquals(1, player.getItemInHand(InteractionHand.MAIN_HAND).getDamageValue());
        host.run("hold " + MOD + "shadowfang_daggers");
        host.run("attack 1");
        // The daggers wither the struck target and raise the wielder's Speed to amplifier 1.
        assertTrue(titus.hasEffect(MobEffects.WITHER));
        assertEquals(1, player.getEffect(MobEffects.SPEED).getAmplifier());
        assertEquals(1, player.getItemInHand(InteractionHand.MAIN_HAND).getDamageValue());
    }

    @Test
    void theVeilcloakDemandsMotionOrCreative() {
        host.run("/colosseum rewards");
        host.run("hold " + MOD + "veilcloak");
        assertTrue(host.run("use").contains("The Veilcloak demands motion."));
        assertFalse(player.hasEffect(MobEffects.INVISIBILITY));
        host.run("move 0.3 0");
        assertTrue(host.run("use").contains("shadows crown your sprint"));
        assertEquals(1, player.getEffect(MobEffects.SPEED).getAmplifier());
        host.run("move 0 0");
        host.run("mode creative");
        // 300 ticks let the earlier invisibility run out, so the last use shows that creative
        // alone allows a still use.
        host.run("tick 300");
        assertFalse(player.hasEffect(MobEffects.INVISIBILITY));
        host.run("use");
        assertTrue(player.hasEffect(MobEffects.INVISIBILITY));
    }

    @Test
    void theBeastheartTotemCallsThreeEmpoweredWolves() {
        host.run("/colosseum rewards");
        host.run("hold " + MOD + "beastheart_totem");
        assertTrue(host.run("use").contains("allies leap"));
        // Counts only Beastheart Ally wolves that carry both Strength and Resistance, and expects
        // three.
        assertEquals(3, host.level().getAllEntities().stream()
            .filter(e -> e instanceof LivingEntity wolf && e.hasCustomName() && e.getCustomName().getString().equals("Beastheart Ally")
                && wolf.hasEffect(MobEffects.STRENGTH) && wolf.hasEffect(MobEffects.RESISTANCE)).count());
        assertTrue(host.run("use").contains("cooling down"));
    }

    @Test
    void theEmperorsTusksDashAlongTheLook() {
        host.run("/colosseum rewards");
        host.run("hold " + MOD + "emperors_tusks");
        // Yaw 90 looks toward negative x, so a dash of 1.8 along the look gives x -1.8 plus a lift
        // of 0.35.
        player.snapTo(0.5D, 64.0D, 0.5D, 90.0F, 0.0F);
        assertTrue(host.run("use").contains("CHARGE!"));
        assertEquals(-1.8D, player.getDeltaMovement().x, 1.0E-6D);
        assertEquals(0.35D, player.getDeltaMovement().y, 1.0E-6D);
        assertEquals(1, player.getEffect(MobEffects.RESISTANCE).getAmplifier());
        assertTrue(player.getCooldowns().isOnCooldown(player.getItemInHand(InteractionHand.MAIN_HAND)));
    }

    @Test
    void aBossPreparesItselfOnItsFirstTickAndItsHitsCarryItsCurse() {
        Mob thal = TheEternalColosseum.THAL_VORGATH.create(host.level(), EntitySpawnReason.TRIGGERED);
        // Added directly rather than hatched, so its first tick alone must give the boss its name,
        // axe and persistence.
        thal.snapTo(2.5D, 64.0D, 0.5D, 0.0F, 0.0F);
        host.level().addFreshEntity(thal);
        host.run("tick");
        assertEquals("Thal'Vorgath", thal.getCustomName().getString());
        assertEquals(Items.GOLDEN_AXE, thal.getItemBySlot(EquipmentSlot.MAINHAND).getItem());
        assertTrue(thal.isPersistenceRequired());
        host.run("hurt");
        // The hit takes the player from 20 to 10 health and knocks them toward negative x, away
        // from Thal'Vorgath at x 2.5.
        assertEquals(10.0F, player.getHealth());
        assertTrue(player.getDeltaMovement().x < 0.0D);
        assertEquals(0, player.getEffect(MobEffects.SLOWNESS).getAmplifier());
        thal.discard();
        // This tick removes Thal'Vorgath before the later hatches pick the first non-player
        // entity.
        host.run("tick");
        assertEquals(1, hitBy("titus_ironclad").getEffect(MobEffects.SLOWNESS).getAmplifier());
        assertTrue(hitBy("nyxara").hasEffect(MobEffects.BLINDNESS));
        LivingEntity burnt = hitBy("end_of_all");
        assertTrue(burnt.getRemainingFireTicks() > 0 && burnt.hasEffect(MobEffects.WITHER));
    }

    private LivingEntity hitBy(String egg) {
        // Each boss hurts a newly joined operator, so effects from an earlier hit cannot leak in.
        // Every other entity is discarded so hatch finds the new boss.
        player = operator(egg);
        host.level().getAllEntities().stream().filter(entity -> entity != player).forEach(Entity::discard);
        hatch(egg);
        host.run("hurt");
        return player;
    }
}
