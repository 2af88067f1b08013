/*
 * Exposes a single count of processes for any implementer to report.
 */
package process.clean;

public interface ProcessCountable {
    int getProcessCount();
}
