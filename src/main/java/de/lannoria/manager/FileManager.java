/*
 * Loads two JSON stores and connects one of them to the timer state. init must run first. It
 * builds the messages store under the game directory and seeds its unit strings. It then builds
 * memory in a place chosen by server.method_3724() and copies its values into TimingManager's
 * static fields. writeData goes the other way, copying those fields back into memory under the
 * same keys.
 */
package de.lannoria.manager;

import de.lannoria.json.JsonFile;
import de.lannoria.json.JsonType;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_5218;
import net.minecraft.server.MinecraftServer;

public class FileManager {

    /**
     * Holds the timer state under "paused", "pausedWhenNoOn" and the "time.*" keys; it is null
     * until init runs.
     */
    public static JsonFile memory;
    /**
     * Unit suffixes that TimingManager reads when formatting; it is null until init runs, so
     * formatting before init throws NullPointerException.
     */
    public static JsonFile messages;

    public static void init(MinecraftServer server){
        messages = new JsonFile(FabricLoader.getInstance().getGameDir().toString() + "/counter/", "/messages.json", JsonType.OBJECT).build();
        basicMessages();

        // When method_3724() is true, the file goes under the path the server returns for
        // class_5218.field_24188; otherwise it goes under the config directory.
        if(server.method_3724()) memory = new JsonFile(server.method_27050(class_5218.field_24188) + "/counter/", "/memory.json", JsonType.OBJECT).build();
        else memory = new JsonFile(FabricLoader.getInstance().getConfigDir().toString() + "/counter/", "/memory.json", JsonType.OBJECT).build();
        basicMemory();
    }

    private static void basicMemory(){
        memory.ifSet("paused", true);
        memory.ifSet("pausedWhenNoOn", false);
        memory.ifSet("time.countdown", false);
        memory.ifSet("time.days", 0);
        memory.ifSet("time.hours", 0);
        memory.ifSet("time.minutes", 0);
        memory.ifSet("time.seconds", 0);
        memory.ifSet("time.ticks", 0);

        // Every key read here passed through ifSet just above.
        TimingManager.paused = memory.getBoolean("paused");
        TimingManager.pausedWhenNoOn = memory.getBoolean("pausedWhenNoOn");
        TimingManager.countdown = memory.getBoolean("time.countdown");
        TimingManager.days = memory.getInt("time.days");
        TimingManager.hours = memory.getInt("time.hours");
        TimingManager.minutes = memory.getInt("time.minutes");
        TimingManager.seconds = memory.getInt("time.seconds");
        TimingManager.ticks = memory.getInt("time.ticks");
    }

    private static void basicMessages(){
        messages.ifSet("time.day.single", " day");
        messages.ifSet("time.day.plural", " days");
        messages.ifSet("time.hour.single", " hour");
        messages.ifSet("time.hour.plural", " hours");
        messages.ifSet("time.minute.single", " minute");
        messages.ifSet("time.minute.plural", " minutes");
        messages.ifSet("time.second.single", " second");
        messages.ifSet("time.second.plural", " seconds");
    }

    public static void writeData(){
        // These keys must match the ones read in basicMemory, or a saved value would not be
        // restored by the next init.
        memory.set("paused", TimingManager.paused);
        memory.set("pausedWhenNoOn", TimingManager.pausedWhenNoOn);
        memory.set("time.countdown", TimingManager.countdown);
        memory.set("time.days", TimingManager.days);
        memory.set("time.hours", TimingManager.hours);
        memory.set("time.minutes", TimingManager.minutes);
        memory.set("time.seconds", TimingManager.seconds);
        memory.set("time.ticks", TimingManager.ticks);
    }
}
