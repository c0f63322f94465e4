package welrovia.libs.save;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Lists only the PNG files of the folder.
 */
class CropFileFilter implements FilenameFilter {
    final Activities_CreationCrop activity;

    CropFileFilter(Activities_CreationCrop creationCrop) {
        this.activity = creationCrop;
    }

    public boolean accept(File dir, String name) {
        return name.endsWith(".png");
    }
}
