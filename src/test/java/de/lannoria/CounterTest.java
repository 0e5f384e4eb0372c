/*
 * Drives the mod end to end: each test starts a MinecraftServer in a fresh temporary game folder,
 * feeds it typed lines and ticks, and checks the lines it printed and the JSON files it wrote.
 * Every printed line is collected in order in console, so last(n) reads the newest ones. Tests
 * seed files with write before start and inspect them with read afterwards. The expected texts pin
 * down the timer's rules: 20 ticks make one second, zero units are left out, and a player's action
 * bar prints only a changed text.
 */
package de.lannoria;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each job of the mod, typed into the stand-in server that loads Counter from fabric.mod.json, in
 * a new game folder.
 */
class CounterTest {
    /**
     * JUnit gives each test a new empty folder, so a test starts with no memory or message file
     * unless it writes one before start.
     */
    @TempDir
    Path gameDir;

    private final List<String> console = new ArrayList<>();
    private MinecraftServer server;

    /**
     * The console sink is set before start, so lines printed while starting are kept too. The flag
     * picks singleplayer, where the last permission test expects the memory under world/ rather
     * than config/.
     */
    private void start(boolean singleplayer) throws Exception {
        server = new MinecraftServer(gameDir, singleplayer);
        server.console = console::add;
        server.start();
    }

    /**
     * A line with a leading slash acts as the player and one without as the console, as the
     * permission test shows.
     */
    private void type(String... lines) {
        for (String line : lines) {
            server.handle(line);
        }
    }

    private void tick(int times) {
        for (int i = 0; i < times; i++) {
            server.tick();
        }
    }

    /**
     * A back of 1 is the newest line and 2 the one before it; this throws when fewer lines were
     * printed.
     */
    private String last(int back) {
        return console.get(console.size() - back);
    }

    private String last() {
        return last(1);
    }

    private JsonElement read(String file) throws IOException {
        return JsonParser.parseString(Files.readString(gameDir.resolve(file)));
    }

    /**
     * Parent folders are made first, so files can be seeded before the server has created them.
     */
    private void write(String file, String json) throws IOException {
        Files.createDirectories(gameDir.resolve(file).getParent());
        Files.writeString(gameDir.resolve(file), json);
    }

    @Test
    void startCreatesTheFilesWithTheirDefaults() throws Exception {
        start(false);
        // Both sides are parsed and compared as JSON objects, which ignores key order and spacing,
        // so only the values must match; Gson's lenient parse also accepts the unquoted keys.
        assertEquals(JsonParser.parseString("{paused:true,pausedWhenNoOn:false,time:{countdown:false,days:0,hours:0,"
                + "minutes:0,seconds:0,ticks:0}}"), read("config/counter/memory.json"));
        assertEquals(" seconds", read("counter/messages.json").getAsJsonObject().getAsJsonObject("time")
                .getAsJsonObject("second").get("plural").getAsString());
        tick(1);
        // The defaults leave the timer paused, so the first tick already shows the paused marker.
        assertEquals("[action bar] 0 seconds (paused)", last());
    }

    @Test
    void ticksCountUpAndDownOnTheActionBar() throws Exception {
        // One tick on 23:59:59 plus 19 ticks makes 20 ticks, which carries through every unit (60
        // s, 60 min, 24 h), so the bar reads just 1 day.
        write("config/counter/memory.json", "{paused:false,time:{hours:23,minutes:59,seconds:59,ticks:19}}");
        start(false);
        tick(1);
        assertEquals("[action bar] 1 day", last());
        type("op", "/timer countdown 3600");
        // 3600 seconds is one hour; 20 ticks take off one second, leaving 59 minutes 59 seconds.
        tick(20);
        assertEquals("[action bar] 59 minutes 59 seconds", last());
        type("/timer countdown 1");
        // Since only a changed bar text is printed, last() is the newest text, not this tick's;
        // the test expects 0 seconds after 21 ticks and the paused marker one tick later.
        tick(21);
        assertEquals("[action bar] 0 seconds", last());
        tick(1);
        assertEquals("[action bar] 0 seconds (paused)", last());
        type("/timer resume");
        // After the finished countdown the resumed timer counts up again from zero: 20 ticks show
        // 1 second.
        tick(20);
        assertEquals("[action bar] 1 second", last());
        type("/timer settings pausedWhenNoOn true", "leave");
        // With pausedWhenNoOn on and no player online, these 40 ticks must add no time: after
        // join, 19 ticks print nothing new and the 20th shows 2 seconds.
        tick(40);
        type("join");
        tick(19);
        assertEquals("Done: join (players online: 1)", last());
        tick(1);
        assertEquals("[action bar] 2 seconds", last());
    }

    @Test
    void resumeTogglesThePause() throws Exception {
        start(false);
        type("op", "/timer resume");
        // Resuming prints the chat text and then a sound line, so the chat text is second from the
        // end.
        assertEquals("[chat] The timer was resumed.", last(2));
        assertEquals("[sound] field_14622 field_15248 volume 1.0 pitch 1.0", last());
        tick(1);
        assertEquals("[action bar] 0 seconds", last());
        type("/timer resume");
        assertEquals("[chat] The timer was paused.", last());
        tick(1);
        assertEquals("[action bar] 0 seconds (paused)", last());
    }

    @Test
    void countdownSplitsItsSecondsIntoUnits() throws Exception {
        start(false);
        // 90061 = 86400 + 3600 + 60 + 1, so each of the four units comes out as one; one more line
        // follows the chat text.
        type("op", "/timer countdown 90061");
        assertEquals("[chat] Countdown started: 1 day 1 hour 1 minute 1 second", last(2));
        // A word that is not a number is rejected and leaves the countdown as it was, as the next
        // tick shows.
        type("/timer countdown soon");
        assertEquals("[error] Not a valid value. Expected: Number", last());
        tick(1);
        assertEquals("[action bar] 1 day 1 hour 1 minute 1 second", last());
    }

    @Test
    void resetZeroesTheTimeAndSavesIt() throws Exception {
        // Keys left out of the seeded file still come back written as zeros after reset.
        write("config/counter/memory.json", "{time:{days:2,seconds:5,ticks:3}}");
        start(false);
        type("op", "/timer reset");
        assertEquals("[chat] The timer was reset.", last());
        assertEquals(JsonParser.parseString("{countdown:false,days:0,hours:0,minutes:0,seconds:0,ticks:0}"),
                read("config/counter/memory.json").getAsJsonObject().get("time"));
    }

    @Test
    void settingsSetPausedWhenNoOn() throws Exception {
        start(false);
        type("op");
        // Each pair is the typed value and the boolean it must be saved as; yes and no are
        // accepted beside true and false.
        for (String[] valueAndResult : new String[][] {{"true", "true"}, {"no", "false"}, {"yes", "true"}, {"false", "false"}}) {
            type("/timer settings pausedWhenNoOn " + valueAndResult[0]);
            assertEquals("[chat] Setting pausedWhenNoOn is now " + valueAndResult[1] + ".", last());
            assertEquals(valueAndResult[1], read("config/counter/memory.json").getAsJsonObject().get("pausedWhenNoOn").toString());
        }
        type("/timer settings pausedWhenNoOn maybe");
        assertEquals("[error] Not a valid value. Expected: true/false; yes/no", last());
        type("/timer settings speed 2");
        assertEquals("[error] No setting named speed.", last());
        // The tab asks for completions of the partial last word p.
        type("/timer settings p\t");
        assertEquals("Suggestions: pausedWhenNoOn", last());
    }

    @Test
    void onlyOperatorsTheConsoleOrSingleplayerMayUseTheTimer() throws Exception {
        start(false);
        // The player is refused because it has not yet been made operator.
        type("/timer resume");
        assertEquals("[error] You don't have permission to use this command.", last());
        // Console lines need no operator; each command prints exactly one line, so the last four
        // lines are their replies in order.
        type("timer resume", "timer countdown 61", "timer settings pausedWhenNoOn yes", "timer reset");
        assertEquals(List.of("[console] The timer was resumed.", "[console] Countdown started: 1 minute 1 second",
                "[console] Setting pausedWhenNoOn is now true.", "[console] The timer was reset."), console.subList(console.size() - 4, console.size()));
        type("stop");
        // A restart in singleplayer lets the player run the timer without op, and the memory file
        // moves into the world folder.
        start(true);
        type("/timer resume");
        assertEquals("[chat] The timer was resumed.", last(2));
        assertTrue(Files.exists(gameDir.resolve("world/counter/memory.json")));
    }

    @Test
    void stopKeepsTheTimeForTheNextStart() throws Exception {
        start(false);
        // The countdown typed before stop is read back on the next start in the same folder.
        type("op", "/timer countdown 90061", "stop");
        start(false);
        tick(1);
        assertEquals("[action bar] 1 day 1 hour 1 minute 1 second", last());
    }

    @Test
    void editedUnitWordsShowInTheTexts() throws Exception {
        // The file gives only one word; the bar shows it in place of the default plural.
        write("counter/messages.json", "{time:{second:{plural:\" secs\"}}}");
        start(false);
        tick(1);
        assertEquals("[action bar] 0 secs (paused)", last());
    }
}
