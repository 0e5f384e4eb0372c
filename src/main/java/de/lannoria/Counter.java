/*
 * Mod entry point that wires the counter into server events. Each command registration builds a
 * CounterCMD on the dispatcher. Server start calls FileManager.init, server stopping calls
 * FileManager.writeData, and TimingManager.tick runs at the start of every server tick.
 * onInitialize also stores the instance that getInstance returns.
 */
package de.lannoria;

import de.lannoria.command.CounterCMD;
import de.lannoria.manager.FileManager;
import de.lannoria.manager.TimingManager;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Counter implements ModInitializer {
	public static final String MOD_ID = "counter";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	private static Counter instance;

	public static boolean paused = false;

	@Override
	public void onInitialize() {
		// Assigned before any callback is registered, so getInstance returns this object once
		// initialization has run and null before it.
		instance = this;
		CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> new CounterCMD(dispatcher));
		ServerLifecycleEvents.SERVER_STARTED.register(this::serverStart);
		ServerLifecycleEvents.SERVER_STOPPING.register(this::serverStop);

		ServerTickEvents.START_SERVER_TICK.register(TimingManager::tick);
	}

	public void serverStart(MinecraftServer server) {
		FileManager.init(server);
	}

	public void serverStop(MinecraftServer server) {
		FileManager.writeData();
	}

	public static Counter getInstance() {
		return instance;
	}
}
