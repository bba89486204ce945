/*
 * Drives the app interactively inside a Robolectric test: main runs run through JUnitCore and
 * exits 0 only on success. run reads command lines from standard input, hands each to the shared
 * AppHost, then settles and shows a numbered screen. It stops at end of input or once no activity
 * is on top, and closes the host either way.
 */
package com.lorvabex.yuedian;

import android.os.Environment;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Starts the app the way its host does and lets a person drive it by lines on standard input:
 * type <view id> <text>, click <view id> [n], drag <view id> <dy>, tap <text>, back, pick <file>, photo <file>. After each line it prints the
 * screen and any new toast, and saves a PNG of it under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRunner {

    /**
     * Going through JUnitCore lets the Robolectric runner set up the Android environment before
     * run executes, and failure traces go to standard error.
     */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(AppRunner.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        AppHost host = new AppHost();
        try {
            host.launch();
            host.settle(3000);
            // Numbers the screens in order, so the launch screen is saved as 1.png and each
            // handled line adds one.
            int shot = 0;
            show(host, ++shot);
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
            // top() is checked before reading, so once the last activity is gone, for example
            // after back, no further line is read.
            for (String line; host.top() != null && (line = in.readLine()) != null; ) {
                // The limit of 3 keeps spaces inside the text: "type et_name Li Ming" gives type,
                // et_name and "Li Ming". A blank line gives a single empty word, which case ""
                // handles.
                String[] words = line.trim().split("\\s+", 3);
                try {
                    switch (words[0]) {
                        case "type":
                            host.type(words[1], words.length > 2 ? words[2] : "");
                            break;
                        case "click":
                            host.click(words[1], words.length > 2 ? Integer.parseInt(words[2]) : 1);
                            break;
                        case "drag":
                            host.drag(words[1], Integer.parseInt(words[2]));
                            break;
                        case "tap":
                            // Takes the rest of the trimmed line after the three letters of tap,
                            // so text with several spaces stays whole.
                            host.clickText(line.trim().substring(3).trim());
                            break;
                        case "back":
                            host.back();
                            break;
                        case "pick":
                            host.pick(new File(line.trim().substring(4).trim()));
                            break;
                        case "photo":
                            // Saves an image in the device's Pictures folder, where the photo picker finds it.
                            File photo = new File(line.trim().substring(5).trim());
                            File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                            pictures.mkdirs();
                            Files.copy(photo.toPath(), new File(pictures, photo.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
                            break;
                        case "":
                            break;
                        default:
                            System.out.println("? type <view id> <text> | click <view id> [n] | drag <view id> <dy> | tap <text> | back | pick <file> | photo <file>");
                            // An unknown command gets no settle and no screen, and so uses no
                            // screen number.
                            continue;
                    }
                } catch (RuntimeException e) {
                    // A missing argument or a bad number still leads to a settle and a screen.
                    System.out.println("! " + e.getMessage());
                }
                host.settle(1500);
                show(host, ++shot);
            }
        } finally {
            host.close();
        }
    }

    private static void show(AppHost host, int shot) throws Exception {
        System.out.print(host.describe());
        if (host.top() != null) {
            File png = new File("target/screens/" + shot + ".png");
            host.savePng(png);
            System.out.println("  (screen: " + png.getPath() + ")");
        }
        System.out.flush();
    }
}
