// Stand-in for the Bukkit 1.8.8 API (org.bukkit.configuration.file.FileConfiguration): see README.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import org.bukkit.configuration.MemorySection;

public abstract class FileConfiguration extends MemorySection {
    public abstract void save(File file) throws IOException;
}
