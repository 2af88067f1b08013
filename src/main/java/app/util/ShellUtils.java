package app.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

/**
 * Runs a command line in sh (or su when root is asked for), so pipes and redirects work. Its
 * error stream is discarded, so a command that writes much there can't block on a full pipe.
 */
public class ShellUtils {

    public static class CommandResult {
        /** Standard output, lines joined by "\n"; "" when the command could not run. */
        public final String output;

        CommandResult(String output) {
            this.output = output;
        }
    }

    public static CommandResult execCommand(String command, boolean isRoot) {
        StringBuilder output = new StringBuilder();
        try {
            Process process = new ProcessBuilder(isRoot ? "su" : "sh", "-c", command)
                    .redirectError(new File("/dev/null")).start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                if (output.length() > 0) {
                    output.append('\n');
                }
                output.append(line);
            }
            reader.close();
            process.waitFor();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new CommandResult(output.toString());
    }
}
