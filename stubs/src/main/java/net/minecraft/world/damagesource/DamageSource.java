// Stand-in for Minecraft's DamageSource: who caused a hurt.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public record DamageSource(String type, Entity attacker) {
}
