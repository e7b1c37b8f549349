// Stand-in for Minecraft's ServerPlayer: a named player whose chat lines go to the server console.
package net.minecraft.server.level;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;

import java.util.LinkedHashSet;
import java.util.Set;

public class ServerPlayer extends Player {
    private final Set<ServerBossEvent> bossBars = new LinkedHashSet<>();

    public ServerPlayer(ServerLevel level, String name) {
        super(EntityType.PLAYER, level, name);
    }

    @Override
    public ServerLevel level() {
        return (ServerLevel) super.level();
    }

    @Override
    public void sendSystemMessage(Component message) {
        level().getServer().sendSystemMessage(message);
    }

    /** The boss bars shown to this player. */
    public Set<ServerBossEvent> getBossBars() {
        return bossBars;
    }
}
