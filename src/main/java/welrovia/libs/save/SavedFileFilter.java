package welrovia.libs.save;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Lists only the PNG files of the folder.
 */
class SavedFileFilter implements FilenameFilter {
    final Activities_CreationSave activity;

    SavedFileFilter(Activities_CreationSave creationSave) {
        this.activity = creationSave;
    }

    public boolean accept(File dir, String name) {
        return name.endsWith(".png");
    }
}
