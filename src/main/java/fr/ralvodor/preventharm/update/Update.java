/*
 * Reads the newest published version string from the Spigot resource update endpoint and prints to
 * standard output whether the running version matches it.
 */
package fr.ralvodor.preventharm.update;

import fr.ralvodor.preventharm.Main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

public class Update {

    @SuppressWarnings("deprecation")
    public static void runChecks() {
        try {
            final URL checkurl = new URL("https://api.spigotmc.org/legacy/update.php?resource=58672");
            final URLConnection connection = checkurl.openConnection();
            final BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            final String latestversion = reader.readLine();
            reader.close();
            final String currentversion = Main.getInstance().getDescription().getVersion();
            // Any difference is reported as outdated, including a local version newer than the
            // published one.
            if (latestversion.equals(currentversion)) {
                System.out.println("You are running the latest version of PreventHarm (" + latestversion + ").");
            } else {
                System.out.println("You are running an outdated version of PreventHarm (" + currentversion + ").");
            }
        } catch (final Exception e) {
            System.out.println("Failed to connect and check for any newer version of PreventHarm.");
        }
    }

}
