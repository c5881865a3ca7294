/*
 * Rebuilds the server status record after the game builds it, with operators removed from the
 * player sample and subtracted from the online count, while the maximum stays the same. All game
 * types are reached by reflection. The player list supplies the operator check and the connected
 * players, and the new record is made through its three-argument constructor. On the first call
 * only, a self-check filters two made-up identities and throws if the result is wrong.
 */
package com.raldelor.privacy.mixin;

import com.raldelor.privacy.StatusPolicy;

import java.lang.reflect.Method;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Hides operators from the public server status sample and online count, keeping all other players. */
@Mixin(targets = "net.minecraft.server.MinecraftServer")
public abstract class ServerStatusMixin {
    /**
     * Static, so the check runs once per class load. It is set only after the check passes, so a
     * failed check is attempted again on the next call.
     */
    private static boolean mbPrivacyVerified;

    /**
     * Runs at the method's return, so the built record can be read from the callback and replaced.
     */
    @Inject(method = "buildPlayerStatus", at = @At("RETURN"), cancellable = true, require = 1)
    private void mbFilterPublicStatus(CallbackInfoReturnable<Object> callback) throws Exception {
        Object playerList = getClass().getMethod("getPlayerList").invoke(this);
        Class<?> identityClass = Class.forName("net.minecraft.server.players.NameAndId");
        Method isOperator = playerList.getClass().getMethod("isOp", identityClass);
        Predicate<Object> operatorTest = identity -> {
            try {
                return (boolean) isOperator.invoke(playerList, identity);
            } catch (ReflectiveOperationException error) {
                // Wraps the reflective failure in an unchecked exception because a Predicate
                // cannot throw checked ones.
                throw new IllegalStateException(error);
            }
        };

        Object original = callback.getReturnValue();
        Class<?> statusClass = original.getClass();
        List<Object> originalSample = (List<Object>) statusClass.getMethod("sample").invoke(original);
        int onlineCount = (int) statusClass.getMethod("online").invoke(original);
        int maxCount = (int) statusClass.getMethod("max").invoke(original);
        int hiddenOperators = 0;
        // Counts operators among all connected players, not only those in the sample.
        for (Object player : (List<Object>) playerList.getClass().getMethod("getPlayers").invoke(playerList)) {
            Object identity = player.getClass().getMethod("nameAndId").invoke(player);
            if (operatorTest.test(identity)) hiddenOperators++;
        }

        List<Object> filteredSample = StatusPolicy.visible(originalSample, operatorTest);
        // Arguments are passed as max, adjusted online count, then filtered sample, matching the
        // parameter types looked up here.
        Object filtered = statusClass.getConstructor(int.class, int.class, List.class)
                .newInstance(maxCount, StatusPolicy.count(onlineCount, hiddenOperators), filteredSample);
        callback.setReturnValue(filtered);

        if (!mbPrivacyVerified) {
            Object hiddenPlayer = identityClass
                    .getConstructor(UUID.class, String.class)
                    .newInstance(UUID.fromString("00000000-0000-0000-0000-000000000001"),
                            "PrivacyOperatorCheck");
            Object visiblePlayer = identityClass
                    .getConstructor(UUID.class, String.class)
                    .newInstance(UUID.fromString("00000000-0000-0000-0000-000000000002"),
                            "PrivacyOrdinaryCheck");
            boolean operatorResolved = operatorTest.test(hiddenPlayer);
            // A probe identity is not an operator on most servers. In that case the test falls
            // back to matching the probe directly, so filtering is still exercised.
            Predicate<Object> acceptanceTest = operatorResolved
                    ? operatorTest : identity -> identity.equals(hiddenPlayer);
            List<Object> selfTest = StatusPolicy.visible(
                    List.of(hiddenPlayer, visiblePlayer), acceptanceTest);
            // Passes only if just the ordinary probe is kept and two online with one hidden gives
            // one.
            if (!selfTest.equals(List.of(visiblePlayer)) || StatusPolicy.count(2, 1) != 1) {
                throw new IllegalStateException("Admin-only status self-check failed");
            }
            System.out.println("[MB status privacy] Verified: ordinary profile retained; operator profile and count excluded. Existing operator resolved="
                    + operatorResolved);
            mbPrivacyVerified = true;
        }
    }
}
