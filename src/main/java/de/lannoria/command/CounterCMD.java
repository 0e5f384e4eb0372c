/*
 * Defines the /timer command tree and its four handlers, which change the static state of
 * TimingManager; reset and settings also go through FileManager. Every handler first runs the same
 * two-part guard. When method_9259(4) is false and method_9211().method_3724() is also false, only
 * the no_permission error is sent. Each handler returns 1 whatever happens, so errors are reported
 * by message rather than by the command result.
 */
package de.lannoria.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import de.lannoria.manager.FileManager;
import de.lannoria.manager.TimingManager;

import java.util.StringJoiner;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class CounterCMD {
    /**
     * Registers the nodes as a side effect of construction; the object keeps no state. The root
     * node has no executes, so /timer alone runs nothing. Every argument is a plain string, so
     * countdown receives text and validates it inside the handler.
     */
    public CounterCMD(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(
                class_2170.method_9247("timer")
                        .then(class_2170.method_9247("reset").executes(this::reset))
                        .then(class_2170.method_9247("countdown")
                                .then(class_2170.method_9244("seconds",
                                        StringArgumentType.string()).executes(this::countdown)))
                        .then(class_2170.method_9247("resume").executes(this::resume))
                        .then(class_2170.method_9247("settings")
                                .then(class_2170.method_9244("argument", StringArgumentType.string())
                                        .suggests((ctx, builder) -> {
                                            // Only offers a suggestion; any other argument text is
                                            // still accepted and then rejected by the settings
                                            // switch.
                                            builder.suggest("pausedWhenNoOn");
                                            return builder.buildFuture();
                                        })
                                        .then(class_2170.method_9244("value", StringArgumentType.string())
                                                .executes(this::settings)))));
    }

    @SuppressWarnings("SuspiciousNameCombination")
    public int reset(CommandContext<class_2168> context) {
        if (!context.getSource().method_9259(4) && !context.getSource().method_9211().method_3724()) {
            context.getSource().method_9213(class_2561.method_43471("counter.error.no_permission"));
        } else {
            // Clears every time field but leaves countdown and paused as they were. This happens
            // before FileManager.writeData(), so that call sees the zeros.
            TimingManager.days = 0;
            TimingManager.hours = 0;
            TimingManager.minutes = 0;
            TimingManager.seconds = 0;
            TimingManager.ticks = 0;
            FileManager.writeData();
            context.getSource().method_9226(() -> class_2561.method_43471("counter.text.timer_reset"), false);
        }
        return 1;
    }

    public int countdown(CommandContext<class_2168> context) {
        if (!context.getSource().method_9259(4) && !context.getSource().method_9211().method_3724()) {
            context.getSource().method_9213(class_2561.method_43471("counter.error.no_permission"));
        } else {
            // Non-digit text, or a number too large for int, makes parseInt throw and ends with
            // the not_valid_value error, with no state changed.
            String seconds = StringArgumentType.getString(context, "seconds");
            int totalSeconds = 0;
            try {
                totalSeconds = Integer.parseInt(seconds);
            } catch (NumberFormatException ex) {
                context.getSource().method_9213(class_2561.method_43469("counter.error.not_valid_value", "Number"));
                return 1;
            }
            // Splits total seconds into units. For 90061: 1 day (86400) leaves 3661, which is 1
            // hour; the 61 left is 1 minute and 1 second.
            int days = totalSeconds / (60*60*24);
            int hours = (totalSeconds % (60*60*24)) / (60*60);
            int minutes = (totalSeconds % (60*60)) / (60);
            int secondsInt = totalSeconds % (60);

            // Loads the split time, switches to countdown mode and clears the pause, so starting a
            // countdown also unpauses a paused timer.
            TimingManager.days = days;
            TimingManager.hours = hours;
            TimingManager.minutes = minutes;
            TimingManager.seconds = secondsInt;
            TimingManager.ticks = 20;
            TimingManager.countdown = true;
            TimingManager.paused = false;

            StringJoiner timeString = new StringJoiner(" ");

            // A unit enters the message only when formPlural gives non-null for it; the call runs
            // twice per unit, once to test and once to add.
            if (TimingManager.formPlural("day", days) != null) {
                timeString.add(TimingManager.formPlural("day", days));
            }
            if (TimingManager.formPlural("hour", hours) != null) {
                timeString.add(TimingManager.formPlural("hour", hours));
            }
            if (TimingManager.formPlural("minute", minutes) != null) {
                timeString.add(TimingManager.formPlural("minute", minutes));
            }
            if (TimingManager.formPlural("second", secondsInt) != null) {
                timeString.add(TimingManager.formPlural("second", secondsInt));
            }
            // Only input 0 reaches this branch, and it appends a zero-seconds text from
            // FileManager.messages whatever formPlural returned.
            if (days == 0 && hours == 0 && minutes == 0 && secondsInt == 0) {
                timeString.add("0" + FileManager.messages.getString("time.second.plural"));
            }
            // The joiner itself is the message argument; its text is the kept units separated by
            // single spaces.
            context.getSource().method_9226(() -> class_2561.method_43469("counter.text.countdown_started", timeString), false);
            // Guarded the same way as in resume: skipped when method_44023() returns null.
            if (context.getSource().method_44023() != null) {
                context.getSource().method_44023().method_17356(class_3417.field_14622.comp_349(), class_3419.field_15248, 1, 1);
            }
        }
        return 1;
    }

    public int resume(CommandContext<class_2168> context) {
        if (!context.getSource().method_9259(4) && !context.getSource().method_9211().method_3724()) {
            context.getSource().method_9213(class_2561.method_43471("counter.error.no_permission"));
        } else {
            // The message reflects the state before the toggle below. A paused timer resumes and
            // plays the sound to the player, if any; a running one pauses silently.
            if (TimingManager.paused) {
                context.getSource().method_9226(() -> class_2561.method_43471("counter.text.timer_resumed"), false);
                if (context.getSource().method_44023() != null) {
                    context.getSource().method_44023().method_17356(class_3417.field_14622.comp_349(), class_3419.field_15248, 1, 1);
                }
            } else {
                context.getSource().method_9226(() -> class_2561.method_43471("counter.text.timer_paused"), false);
            }
            TimingManager.paused = !TimingManager.paused;
        }
        return 1;
    }

    public int settings(CommandContext<class_2168> context) {
        if (!context.getSource().method_9259(4) && !context.getSource().method_9211().method_3724()) {
            context.getSource().method_9213(class_2561.method_43471("counter.error.no_permission"));
        } else {
            String argument = StringArgumentType.getString(context, "argument");
            String value = StringArgumentType.getString(context, "value");
            // The argument is lowercased before matching, so any casing of pausedWhenNoOn selects
            // this case; the value words are also matched ignoring case.
            switch(argument.toLowerCase()) {
                case "pausedwhennoon":
                    if (value.equalsIgnoreCase("true")||value.equalsIgnoreCase("yes")) {
                        // Stores the setting in FileManager.memory and mirrors it in
                        // TimingManager.pausedWhenNoOn, so both hold the same value after the
                        // command.
                        FileManager.memory.set("pausedWhenNoOn", true);
                        TimingManager.pausedWhenNoOn = true;
                        context.getSource().method_9226(() -> class_2561.method_43469("counter.text.setting_changed", "pausedWhenNoOn", "true"), false);
                    } else if (value.equalsIgnoreCase("false")||value.equalsIgnoreCase("no")) {
                        FileManager.memory.set("pausedWhenNoOn", false);
                        TimingManager.pausedWhenNoOn = false;
                        context.getSource().method_9226(() -> class_2561.method_43469("counter.text.setting_changed", "pausedWhenNoOn", "false"), false);
                    } else {
                        // Any other value word leaves both copies unchanged.
                        context.getSource().method_9213(class_2561.method_43469("counter.error.not_valid_value", "true/false; yes/no"));
                        return 1;
                    }
                    break;
                default:
                    // Unknown names are echoed in the error as typed, not lowercased.
                    context.getSource().method_9213(class_2561.method_43469("counter.error.no_setting_found", argument));
                    return 1;
            }
        }
        return 1;
    }
}
