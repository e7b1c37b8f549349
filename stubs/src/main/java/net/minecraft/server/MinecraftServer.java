// Stand-in for Minecraft's MinecraftServer: its player list and its console, which prints each line.
package net.minecraft.server;

import net.minecraft.network.chat.Component;
import net.minecraft.server.players.PlayerList;

import java.util.function.Consumer;

public class MinecraftServer {
    private final PlayerList playerList = new PlayerList();
    private final Consumer<String> console;

    public MinecraftServer(Consumer<String> console) {
        this.console = console;
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    public void sendSystemMessage(Component message) {
        console.accept(message.getString());
    }
}
