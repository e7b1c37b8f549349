// Stand-in for Minecraft's ZombieRenderState: what a zombie renderer draws from; nothing is drawn here.
package net.minecraft.client.renderer.entity.state;

public class ZombieRenderState {
}
