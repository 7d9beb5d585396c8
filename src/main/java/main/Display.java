package main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Display {
// A notice shown without a font of its own uses the first font slot.
public static game.BitmapFont defaultIcon() {
    return game.BitmapFont.fontSlot1;
}

// Registers a class's static hooks under its number.
public static void init(int n) {
    game.Static.regClass(n);
}

// Large screens (320 and wider) show the notice board as a centred box.
public static boolean isWide() {
    return game.main.GameCanvas.tall;
}
}
