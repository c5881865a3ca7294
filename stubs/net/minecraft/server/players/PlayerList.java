// Stand-in for Minecraft's player list: the players online and the server's operators.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
    private final List<ServerPlayer> players = new ArrayList<>();
    private final Set<NameAndId> operators = new HashSet<>();

    public List<ServerPlayer> getPlayers() {
        return players;
    }

    public boolean isOp(NameAndId identity) {
        return operators.contains(identity);
    }

    public void op(NameAndId identity) {
        // Only records the identity; Minecraft also resends the player's permission level.
        operators.add(identity);
    }
}
