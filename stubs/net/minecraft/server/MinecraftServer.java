// Stand-in for the Minecraft dedicated server running NeoForge, with ServerStatusMixin merged in as Mixin would.
package net.minecraft.server;

import com.raldelor.privacy.AdminPrivacy;
import com.raldelor.privacy.mixin.ServerStatusMixin;

import java.lang.reflect.Method;
import java.util.List;
import java.util.UUID;

import net.minecraft.network.protocol.status.ServerStatus;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.NameAndId;
import net.minecraft.server.players.PlayerList;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public class MinecraftServer extends ServerStatusMixin {
    private final PlayerList playerList = new PlayerList();

    public PlayerList getPlayerList() {
        return playerList;
    }

    public ServerStatus.Players buildPlayerStatus() throws ReflectiveOperationException {
        List<NameAndId> sample = playerList.getPlayers().stream().map(ServerPlayer::nameAndId).toList();
        CallbackInfoReturnable<Object> callback = new CallbackInfoReturnable<>(
                "buildPlayerStatus", true, new ServerStatus.Players(20, sample.size(), sample));
        for (Method handler : ServerStatusMixin.class.getDeclaredMethods()) {
            if (!handler.isAnnotationPresent(Inject.class)) continue;
            handler.setAccessible(true);
            handler.invoke(this, callback);
        }
        return (ServerStatus.Players) callback.getReturnValue();
    }

    /** Starts the server with each argument online as a player, "@name" as an operator, and answers one status ping. */
    public static void main(String[] args) throws ReflectiveOperationException {
        new AdminPrivacy();
        MinecraftServer server = new MinecraftServer();
        for (String arg : args) {
            NameAndId player = new NameAndId(UUID.randomUUID(), arg.replaceFirst("^@", ""));
            if (arg.startsWith("@")) server.getPlayerList().op(player);
            server.getPlayerList().getPlayers().add(new ServerPlayer(player));
        }
        System.out.println(server.buildPlayerStatus());
    }
}
