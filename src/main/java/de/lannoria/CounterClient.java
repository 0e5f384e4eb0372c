/*
 * Client-only initializer, marked for the client environment; it sets up nothing.
 */
package de.lannoria;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class CounterClient implements ClientModInitializer {

	@Override
	public void onInitializeClient() {

    }
}
