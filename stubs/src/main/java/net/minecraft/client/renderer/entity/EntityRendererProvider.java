// Stand-in for Minecraft's EntityRendererProvider: builds an entity's renderer when the client starts.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T, ?> create(Context context);

    /** What a renderer is built with; the stand-in draws nothing, so it holds nothing. */
    final class Context {
    }
}
