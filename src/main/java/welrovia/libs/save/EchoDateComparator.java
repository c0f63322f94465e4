/*
 * Puts the most recently modified file first by comparing the second argument's last-modified time
 * with the first's.
 */
package welrovia.libs.save;

import java.io.File;
import java.util.Comparator;

/**
 * Orders files newest first by their last-modified time.
 */
class EchoDateComparator implements Comparator<File> {
    final Activities_CretionEcho activity;

    EchoDateComparator(Activities_CretionEcho cretionEcho) {
        this.activity = cretionEcho;
    }

    public int compare(File first, File second) {
        // Long.compare avoids the overflow a subtraction of two long times could cause when it is
        // cast to int.
        return Long.compare(second.lastModified(), first.lastModified());
    }
}
