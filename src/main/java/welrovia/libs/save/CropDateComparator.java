/*
 * Sorts files newest first by swapping the arguments to Long.compare over their last-modified
 * times.
 */
package welrovia.libs.save;

import java.io.File;
import java.util.Comparator;

/**
 * Orders files newest first by their last-modified time.
 */
class CropDateComparator implements Comparator<File> {
    final Activities_CreationCrop activity;

    CropDateComparator(Activities_CreationCrop creationCrop) {
        this.activity = creationCrop;
    }

    public int compare(File first, File second) {
        // With first at 500 and second at 300, Long.compare(300, 500) gives -1, so the newer file
        // sorts ahead.
        return Long.compare(second.lastModified(), first.lastModified());
    }
}
