package welrovia.libs.save;

/**
 * One saved picture of a creation list: its date as shown and its file path.
 */
class CreationItem {
    private final String date;
    private final String filePath;

    CreationItem(String date, String filePath) {
        this.date = date;
        this.filePath = filePath;
    }

    String getDate() {
        return this.date;
    }

    String getFilePath() {
        return this.filePath;
    }
}
