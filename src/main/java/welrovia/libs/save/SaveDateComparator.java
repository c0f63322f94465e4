/*
 * Orders files from newest to oldest by last-modified time, with the arguments to Long.compare
 * reversed.
 */
package welrovia.libs.save;

import java.io.File;
import java.util.Comparator;

/**
 * Orders files newest first by their last-modified time.
 */
class SaveDateComparator implements Comparator<File> {
    final Activities_CreationSave activity;

    SaveDateComparator(Activities_CreationSave creationSave) {
        this.activity = creationSave;
    }

    public int compare(File first, File second) {
        // File.lastModified is 0 for a file that does not exist, so such a file sorts after every
        // dated one.
        return Long.compare(second.lastModified(), first.lastModified());
    }
}
