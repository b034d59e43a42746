package standin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/**
 * The start command's host (tools/start.sh): starts the stand-in servers on loopback, points the
 * app's server settings at them, starts the app from its launcher activity like a phone, then
 * performs the steps of the file named by -Dsteps, printing what the screen shows after each.
 * Steps, one a line ('#' starts a comment); a TARGET is an id (ID:N the N-th view with it) or a text on screen:
 *   tap ID | tapText TEXT (also in a dialog or popup menu) | tapRow TEXT | type ID TEXT | swipe ID next|prev
 *   | back | wait MS | show | png FILE
 *   | scan CODE (the camera sees CODE) | web URL (the screen's web page goes to URL)
 *   | shortcut CLASS [KEY=VALUE ...] (a launcher shortcut to that screen; a fragment opens in the app's fragment container)
 *   | launch (the app again from its icon, its earlier screens closed)
 *   | bluetooth MAC NAME | sms ID (types the SMS code the stand-in sent last) | touch TARGET (down and up)
 *   | longTap TARGET | drag TARGET TARGET | scrollTo TEXT | enter ID (the keyboard's search/enter key)
 *   | day N (of the calendar on screen) | wheel ID VALUE | titleIcon (the title bar's right icon)
 *   | pick N (the album's first N pictures in the picker) | camera (a photo, from the picker)
 *   | till POINTS (the shop's till takes the payment code on screen)
 *   | boot (the phone has booted: BOOT_COMPLETED reaches the app's receivers) | walk N (the user walks N steps)
 *   | night (the phone's date moves on a day)
 * A backend's name in braces ({python}) stands for its address. The phone's album has three photos
 * at start, and its camera answers a capture with a photo.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppHost {

    @Test
    public void run() throws Exception {
        String stepsFile = System.getProperty("steps");
        List<String> steps = stepsFile == null || stepsFile.isEmpty() ? java.util.Collections.emptyList()
                : Files.readAllLines(new File(stepsFile).toPath(), StandardCharsets.UTF_8);
        StandInServer server = Host.startServers();
        try {
            Phone phone = new Phone().launch().waitFor(1500);
            System.out.println("> start\n" + phone.describe());
            for (String line : steps) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) continue;
                System.out.println("> " + line);
                line = server.state.expand(line);
                try {
                    phone = step(phone, line, server);
                } catch (RuntimeException e) {
                    StackTraceElement at = java.util.Arrays.stream(e.getStackTrace())
                            .filter(f -> f.getClassName().startsWith("com.")).findFirst().orElse(null);
                    System.out.println("  step failed: " + e + (at == null ? "" : " at " + at));
                }
                System.out.println(phone.describe());
            }
        } finally {
            server.stop();
        }
    }

    private static Phone step(Phone phone, String line, StandInServer server) throws Exception {
        String[] p = line.split("\\s+", 3);
        String rest = p.length > 1 ? line.substring(p[0].length()).trim() : "";
        switch (p[0]) {
            case "tap": phone.tap(p[1]).waitFor(500); break;
            case "tapText": phone.tapText(line.substring(8).trim()).waitFor(500); break;
            case "tapRow": phone.tapRow(line.substring(7).trim()).waitFor(500); break;
            case "shortcut": shortcut(phone, line.split("\\s+")).waitFor(500); break;
            case "type": phone.type(p[1], p.length > 2 ? p[2] : ""); break;
            case "swipe": phone.swipe(p[1], p.length < 3 || !p[2].startsWith("prev")); break;
            case "back": phone.back().waitFor(300); break;
            case "wait": phone.waitFor(Long.parseLong(p[1])); break;
            case "show": break;
            case "scan": phone.scan(line.substring(4).trim()).waitFor(500); break;
            case "web": phone.webLink(p[1]).waitFor(500); break;
            case "png": phone.png(new File(p[1])); System.out.println("  saved " + p[1]); break;
            case "launch": return phone.launch().waitFor(1500);
            case "bluetooth": phone.bluetoothDeviceNearby(p[1], p.length > 2 ? p[2] : ""); break;
            case "sms": phone.typeSmsCode(server, p[1]); break;
            case "touch": phone.touch(rest).waitFor(500); break;
            case "longTap": phone.longTap(rest).waitFor(500); break;
            case "drag": phone.drag(p[1], p[2]); break;
            case "scrollTo": phone.scrollTo(rest); break;
            case "enter": phone.enter(p[1]).waitFor(500); break;
            case "day": phone.day(Integer.parseInt(p[1])).waitFor(300); break;
            case "wheel": phone.wheel(p[1], p[2]); break;
            case "titleIcon": phone.tapTitleIcon().waitFor(500); break;
            case "pick": phone.pick(Integer.parseInt(p[1])).waitFor(1000); break;
            case "camera": phone.camera().waitFor(1000); break;
            case "till": phone.till(server, Integer.parseInt(p[1])).waitFor(2000); break;
            case "boot": phone.boot().waitFor(500); break;
            case "walk": phone.walk(Integer.parseInt(p[1])).waitFor(500); break;
            case "night": phone.night(); break;
            default: throw new IllegalArgumentException("unknown step: " + p[0]);
        }
        return phone;
    }

    /** A shortcut to an activity, with KEY=VALUE string extras; a fragment opens in the app's fragment container. */
    private static Phone shortcut(Phone phone, String[] p) throws Exception {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        Class<?> cls = Class.forName(p[1]);
        if (androidx.fragment.app.Fragment.class.isAssignableFrom(cls)) {
            com.lanmetro.gclub.ui.base.FragmentContainerActivityKt.showFragmentInContainer(
                    (androidx.fragment.app.Fragment) cls.getDeclaredConstructor().newInstance(), app, null);
            return phone.settle();
        }
        android.content.Intent intent = new android.content.Intent(app, cls).setAction(android.content.Intent.ACTION_VIEW);
        for (int i = 2; i < p.length; i++) intent.putExtra(p[i].split("=", 2)[0], p[i].split("=", 2)[1]);
        return phone.open(intent);
    }
}
