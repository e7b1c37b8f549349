// Stand-in for Minecraft's SimpleParticleType: a particle kind; the stand-in draws none.
package net.minecraft.core.particles;

public record SimpleParticleType(String name) {
}
