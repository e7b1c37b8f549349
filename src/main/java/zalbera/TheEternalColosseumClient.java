/*
 * Registers client-side renderers for six boss entity types, each drawn with the vanilla zombie
 * renderer but its own fixed texture. Each registration passes a factory lambda that builds a
 * ColosseumBossRenderer once a renderer context is supplied, so textures are chosen here rather
 * than in the entities.
 */
package zalbera;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ZombieRenderer;
import net.minecraft.client.renderer.entity.state.ZombieRenderState;
import net.minecraft.resources.Identifier;

public class TheEternalColosseumClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		// Each texture path sits under textures/entity/ and is named after its boss, so renaming a
		// file means changing the string here.
		EntityRendererRegistry.register(
			TheEternalColosseum.TITUS_IRONCLAD,
			context -> new ColosseumBossRenderer(context, TheEternalColosseum.id("textures/entity/titus_ironclad.png"))
		);
		EntityRendererRegistry.register(
			TheEternalColosseum.NYXARA,
			context -> new ColosseumBossRenderer(context, TheEternalColosseum.id("textures/entity/nyxara.png"))
		);
		EntityRendererRegistry.register(
			TheEternalColosseum.THAL_VORGATH,
			context -> new ColosseumBossRenderer(context, TheEternalColosseum.id("textures/entity/thal_vorgath.png"))
		);
		EntityRendererRegistry.register(
			TheEternalColosseum.ARENA_ETERNAL,
			context -> new ColosseumBossRenderer(context, TheEternalColosseum.id("textures/entity/arena_eternal.png"))
		);
		EntityRendererRegistry.register(
			TheEternalColosseum.END_OF_ALL,
			context -> new ColosseumBossRenderer(context, TheEternalColosseum.id("textures/entity/end_of_all.png"))
		);
		EntityRendererRegistry.register(
			TheEternalColosseum.KING,
			context -> new ColosseumBossRenderer(context, TheEternalColosseum.id("textures/entity/king.png"))
		);
	}

	/**
	 * Inherits the zombie model and rendering, overriding only the texture lookup.
	 */
	private static final class ColosseumBossRenderer extends ZombieRenderer {
		/**
		 * One texture per renderer instance, fixed at construction.
		 */
		private final Identifier texture;

		private ColosseumBossRenderer(EntityRendererProvider.Context context, Identifier texture) {
			super(context);
			this.texture = texture;
		}

		/**
		 * Ignores the render state, so every instance of a boss type looks the same.
		 */
		@Override
		public Identifier getTextureLocation(ZombieRenderState state) {
			return this.texture;
		}
	}
}
