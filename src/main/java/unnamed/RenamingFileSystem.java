/*
 * File system whose move renames the source file onto the target with java.io.File.renameTo.
 */
package unnamed;

import java.io.IOException;

public class RenamingFileSystem extends si0 {
    public void move(xw1 source, xw1 target) {
        try {
            target.getClass();
            // A false result becomes an IOException naming both paths. The catch rethrows it, like
            // any other failure, through sneakyThrow without a throws clause.
            if (!source.toFile().renameTo(target.toFile())) {
                throw new IOException("failed to move " + source + " to " + target);
            }
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    @Override
    public String toString() {
        return "JvmSystemFileSystem";
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
