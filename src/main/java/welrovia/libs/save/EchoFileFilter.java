package welrovia.libs.save;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Lists only the PNG files of the folder.
 */
class EchoFileFilter implements FilenameFilter {
    final Activities_CretionEcho activity;

    EchoFileFilter(Activities_CretionEcho cretionEcho) {
        this.activity = cretionEcho;
    }

    public boolean accept(File dir, String name) {
        return name.endsWith(".png");
    }
}
