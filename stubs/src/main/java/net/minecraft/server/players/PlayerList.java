// Stand-in for Minecraft's PlayerList: the players on the server, by UUID, and its operators.
package net.minecraft.server.players;

import net.minecraft.server.level.ServerPlayer;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class PlayerList {
    private final Map<UUID, ServerPlayer> players = new LinkedHashMap<>();
    private final Set<UUID> operators = new HashSet<>();

    public void placeNewPlayer(ServerPlayer player) {
        players.put(player.getUUID(), player);
    }

    public void remove(ServerPlayer player) {
        players.remove(player.getUUID());
    }

    public ServerPlayer getPlayer(UUID id) {
        return players.get(id);
    }

    /**
     * Keeps the UUID in memory only; Minecraft also saves the op list and resends permissions.
     */
    public void op(ServerPlayer player) {
        operators.add(player.getUUID());
    }

    public boolean isOp(ServerPlayer player) {
        return operators.contains(player.getUUID());
    }
}
