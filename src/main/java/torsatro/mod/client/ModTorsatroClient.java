/*
 * Fabric client entry point whose initialization hook performs no setup.
 */
package torsatro.mod.client;

import net.fabricmc.api.ClientModInitializer;

public class ModTorsatroClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
    }
}
