/*
 * Receives the chosen export settings: output path, resolution, name, frame rate and quality.
 */
package app.callback;

public interface ExportListener {
    void onExport(String outputPath, int resolution, String customName, int fps, int quality);
}
